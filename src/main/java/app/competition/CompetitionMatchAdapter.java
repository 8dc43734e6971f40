/*
 * Shows a list of competition matches as cards that are built in code with Anko helpers instead of
 * being inflated from XML. The adapter reads each MatchModel from a Realm list by position and
 * passes it, with the signed-in player's id, to MatchViewHolder.bind. That method runs a fixed
 * series of steps that fill in the names, pictures, date, game icon, card colours, result label
 * and label outline on a MatchCardView. MatchCardView owns the view tree and exposes its child
 * views through getters. It also has three methods that place the crown and result label for a win
 * or for text, and one that hides them. Click listeners are attached once per holder in
 * onCreateViewHolder and look up the match when tapped, so the two optional callbacks can be set
 * or replaced at any time.
 */
package app.competition;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.MatchModel;
import app.model.UserProfile;

import nl.selvalia.dorus.R;

import app.ext.ResourcesKt;
import de.hdodenhof.circleimageview.CircleImageView;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Afficher les rencontres dans une liste
 */

public final class CompetitionMatchAdapter extends RecyclerView.Adapter<CompetitionMatchAdapter.MatchViewHolder> {
    /**
     * Only this reference is kept. onBindViewHolder and getItemCount index and size it on every
     * call, so the cards always reflect the list's current contents and order.
     */
    private final io.realm.RealmList<MatchModel> matches;
    /**
     * Compared with both players' ids in bindCardState and bindResultLabel to choose the blue "own
     * match" styling. It is final, so one adapter always styles for the same player.
     */
    private final int currentPlayerId; // Id du joueur connecté
    /**
     * The listeners read this field on each tap rather than capturing it when they are created, so
     * a callback set after cards exist still takes effect. While it is null, taps do nothing.
     */
    private Function1<? super MatchModel, Unit> onMatchClick; // Quand le bouton edit est cliqué
    /**
     * Receives a profile picture URL string, not a player object or id. It is read on each tap,
     * like onMatchClick.
     */
    private Function1<? super String, Unit> onPlayerClick; // Quand une image de joueur est cliquée


    /**
     * Holds one MatchCardView and fills it from a MatchModel. RecyclerView reuses holders for
     * other rows, so every bind step sets the views it touches in each of its branches
     * (visibility, background, border colour, text). Because of that, nothing from a previously
     * shown match stays on the card.
     */
    public final static class MatchViewHolder extends RecyclerView.ViewHolder {
        private final MatchCardView cardView;
        /**
         * Context the card was built with, used by the bind steps to resolve colours and strings.
         */
        private final Context context;

        // La carte est construite en code, sans fichier XML
        public MatchViewHolder(Context context) {
            // The card is created as the argument to super, so itemView is this MatchCardView.
            super(new MatchCardView(context));
            this.context = context;
            // This cast cannot fail, because itemView is the MatchCardView passed to super just
            // above.
            this.cardView = (MatchCardView) super.itemView;
        }

        // Remplit toute la carte avec les infos de la rencontre
        public void bind(MatchModel competitionMatch, int currentPlayerId) {
            // bindResultText decides whether the result label is visible, while bindResultLabel
            // only picks its outline. The outline is therefore set even when the label stays
            // hidden. bindCardState also shows or hides the edit button through bindEditButton.
            bindNames(competitionMatch);
            bindPlayerPictures(competitionMatch);
            bindDateAndTime(competitionMatch);
            bindGameIcon(competitionMatch);
            bindCardState(competitionMatch, currentPlayerId);
            bindResultText(competitionMatch);
            bindResultLabel(competitionMatch, currentPlayerId);
        }

        // Affiche les noms des 2 joueurs séparés par "vs"
        private void bindNames(MatchModel competitionMatch) {
            UserProfile player1 = competitionMatch.getPlayer1Value();
            UserProfile player2 = competitionMatch.getPlayer2Value();
            SpannableString names = new SpannableString((player1 == null ? null : player1.getFirstName()) + " vs " + (player2 == null ? null : player2.getFirstName()));
            // The grey span starts one character after the first player's name, skipping the
            // space. With a five-letter first name, the name fills indexes 0 to 4 and the space is
            // at 5. indexStartVs is then 6, so the span runs from 6 up to 8 exclusive and covers
            // exactly "vs".
            int indexStartVs = competitionMatch.getPlayer1Value().getFirstName().length() + 1;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the grey colour from spreading to text inserted at
            // either edge of the "vs" range.
            names.setSpan(new ForegroundColorSpan(ResourcesKt.getColorValue(context, R.color.gray)), indexStartVs, indexStartVs + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cardView.getNames().setText(names); // appliquer les couleurs au texte
            cardView.getNames().requestLayout(); // forcer le recalcul du layout
        }

        // Affiche les photos de profil des 2 joueurs ou une image par défaut
        private void bindPlayerPictures(MatchModel competitionMatch) {
            // Image joueur 1
            if (!kotlin.text.StringsKt.isBlank(competitionMatch.getPlayer1Value().getProfilePictureUrl())) {
                // Only a URL containing a non-whitespace character reaches this branch. An empty
                // or whitespace-only URL falls through to the placeholder below.
                ImageView profilePictureP1 = cardView.getProfilePictureP1();
                // enqueue returns at once. Coil loads the image in the background using the loader
                // for the view's context and sets it on the target view when it is ready.
                Coil.imageLoader(profilePictureP1.getContext()).enqueue(new ImageRequest.Builder(profilePictureP1.getContext()).data(competitionMatch.getPlayer1Value().getProfilePictureUrl()).target(profilePictureP1).build());
            } else {
                ImageView profilePictureP1 = cardView.getProfilePictureP1();
                // The placeholder is also loaded as a Coil request rather than set directly, so
                // every picture change on this view goes through the same image loader.
                Coil.imageLoader(profilePictureP1.getContext()).enqueue(new ImageRequest.Builder(profilePictureP1.getContext()).data(R.drawable.profile_picture_placeholder).target(profilePictureP1).build());
            }
            // Image joueur 2
            if (!kotlin.text.StringsKt.isBlank(competitionMatch.getPlayer2Value().getProfilePictureUrl())) {
                // Same rule for the second player, applied to the right-hand picture.
                ImageView profilePictureP2 = cardView.getProfilePictureP2();
                Coil.imageLoader(profilePictureP2.getContext()).enqueue(new ImageRequest.Builder(profilePictureP2.getContext()).data(competitionMatch.getPlayer2Value().getProfilePictureUrl()).target(profilePictureP2).build());
            } else {
                ImageView profilePictureP2 = cardView.getProfilePictureP2();
                Coil.imageLoader(profilePictureP2.getContext()).enqueue(new ImageRequest.Builder(profilePictureP2.getContext()).data(R.drawable.profile_picture_placeholder).target(profilePictureP2).build());
            }
        }

        // Affiche la date et l'heure ou le message si pas encore planifié
        private void bindDateAndTime(MatchModel competitionMatch) {
            // A timestamp of exactly 0 marks an unplanned match. Any other value, including one in
            // the past, shows the formatted date and time joined by " | ".
            if (competitionMatch.getMatchTimestampValue() != 0L) {
                cardView.getDateAndTime().setText(competitionMatch.getDisplayMatchDateValue() + " | " + competitionMatch.getDisplayMatchTimeValue());
            } else {
                // Text comes from a string resource, so it follows the device language.
                cardView.getDateAndTime().setText(ResourcesKt.getStringRes(context, R.string.competition_match_no_date));
            }
        }

        // Affiche l'icône du jeu si disponible
        private void bindGameIcon(MatchModel competitionMatch) {
            if (!kotlin.text.StringsKt.isBlank(competitionMatch.getGameImageUrlValue())) {
                // Visibility is set in both branches, so a recycled card that showed another
                // game's icon hides it when this match has none.
                cardView.getGameIcon().setVisibility(View.VISIBLE);
                ImageView gameIcon = cardView.getGameIcon();
                Coil.imageLoader(gameIcon.getContext()).enqueue(new ImageRequest.Builder(gameIcon.getContext()).data(competitionMatch.getGameImageUrlValue()).target(gameIcon).build());
            } else {
                cardView.getGameIcon().setVisibility(View.GONE);
            }
        }

        // Choisit le fond et les bordures selon la participation du joueur connecté et la date du match
        private void bindCardState(MatchModel competitionMatch, int currentPlayerId) {
            // Si c'est votre propre match
            if ((competitionMatch.getPlayer1Value().getId() == currentPlayerId)
                    ||
                    (competitionMatch.getPlayer2Value().getId() == currentPlayerId)
            ) {
                // fond bleu
                Sdk27PropertiesKt.setBackgroundResource(cardView.getContainer(), R.drawable.matches_background_blue);
                // bordures bleu clair
                cardView.getProfilePictureP1().setBorderColor(ResourcesKt.getColorValue(context, R.color.lightBlue));
                // The own-match test comes first, so a match involving the signed-in player always
                // gets the blue style, whether it is upcoming or past.
                cardView.getProfilePictureP2().setBorderColor(ResourcesKt.getColorValue(context, R.color.lightBlue));
                // montrer le bouton edit si pas de résultat
                bindEditButton(competitionMatch);
            }
            // Si le match est à venir
            else if (competitionMatch.getMatchTimestampValue() > System.currentTimeMillis() / 1000) {
                // Reached only when the signed-in player is in neither slot. The stored timestamp
                // is in seconds, hence the division. For example, at a current time of
                // 1,700,000,000,000 ms, a match at 1,700,003,600 s is still ahead and gets the
                // white card. A timestamp of 0 for an unplanned match is never ahead, so such a
                // match falls to the grey branch.
                Sdk27PropertiesKt.setBackgroundResource(cardView.getContainer(), R.drawable.background_white_rounded_gray_outline); // fond blanc
                // bordures blanches
                cardView.getProfilePictureP1().setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
                cardView.getProfilePictureP2().setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
                // The edit button is hidden in both branches for other players' matches, so only
                // the signed-in player's own cards can show it.
                cardView.getEditButton().setVisibility(View.GONE);
            } else {
                // ni votre match, ni à venir
                Sdk27PropertiesKt.setBackgroundResource(cardView.getContainer(), R.drawable.matches_background_gray); // fond gris
                // bordures blanches
                cardView.getProfilePictureP1().setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
                cardView.getProfilePictureP2().setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
                cardView.getEditButton().setVisibility(View.GONE);
            }
        }

        // Mettre le bouton edit visible si pas de résultat
        private void bindEditButton(final MatchModel competitionMatch) {
            // Blank means empty or whitespace-only. Any stored result hides the button, so editing
            // is offered only until a result exists.
            if (kotlin.text.StringsKt.isBlank(competitionMatch.getResultValue())) {
                cardView.getEditButton().setVisibility(View.VISIBLE);
            } else {
                cardView.getEditButton().setVisibility(View.GONE);
            }
        }

        // Affiche le label du résultat (victoire joueur 1 / joueur 2, égalité, absence) ou le cache
        private void bindResultText(final MatchModel competitionMatch) {
            // Each case compares the whole string, with case counting. Any other value, including
            // an empty string, takes the default and hides both the label and the crown.
            switch (competitionMatch.getResultValue()) {
                case "player1Wins":
                    // The win states also move the label and crown, because which side they appear
                    // on shows who won.
                    cardView.showPlayer1WinsState();
                    break;
                case "player2Wins":
                    cardView.showPlayer2WinsState();
                    break;
                case "draw":
                    // Draw and no-show share one centred layout and differ only in the text
                    // resource.
                    cardView.showResultText(R.string.competition_match_draw);
                    break;
                case "noShow":
                    cardView.showResultText(R.string.competition_match_noShow);
                    break;
                default:
                    cardView.hideResult();
                    break;
            }
        }

        // Choisir la bonne couleur pour le label en fonction du résultat / de la participation
        private void bindResultLabel(final MatchModel competitionMatch, int currentPlayerId) {
            // Egalité ou absence
            if ("draw".equals(competitionMatch.getResultValue()) || "noShow".equals(competitionMatch.getResultValue())) {
                // votre propre match
                if ((competitionMatch.getPlayer1Value().getId() == currentPlayerId)
                        ||
                        (competitionMatch.getPlayer2Value().getId() == currentPlayerId)
                ) {
                    // Same own-match test as bindCardState, so the label outline matches the card:
                    // a blue outline on the blue own-match card and a white outline otherwise.
                    Sdk27PropertiesKt.setBackgroundResource(cardView.getResultLabel(), R.drawable.matches_draw_label_background_blue_outline);
                } else {
                    // pas votre propre match
                    Sdk27PropertiesKt.setBackgroundResource(cardView.getResultLabel(), R.drawable.matches_draw_label_background_white_outline);
                }
            } else {
                // victoire
                // votre propre match
                if ((competitionMatch.getPlayer1Value().getId() == currentPlayerId)
                        ||
                        (competitionMatch.getPlayer2Value().getId() == currentPlayerId)
                ) {
                    // Every result other than draw or noShow ends up in this branch, including a
                    // blank one. In that case bindResultText has already hidden the label, so this
                    // background is not seen.
                    Sdk27PropertiesKt.setBackgroundResource(cardView.getResultLabel(), R.drawable.matches_winner_label_background_blue_outline);
                } else {
                    // pas votre propre match
                    Sdk27PropertiesKt.setBackgroundResource(cardView.getResultLabel(), R.drawable.matches_winner_label_background_white_outline);
                }
            }
        }
    }


    /**
     * Builds the card's whole view tree in its constructor and keeps references to the children
     * that binding changes. An outer frame holds a horizontal row with the edit button laid over
     * its right end. The row contains a picture area and then a text column. The picture area
     * stacks both pictures, the crown and the result label in a single frame, so they can overlap.
     */
    public static final class MatchCardView extends _FrameLayout {
        /**
         * Filled once by the constructor through the setters below. The bind code reads them
         * through the getters.
         */
        public LinearLayout container;
        public TextView names, dateAndTime, resultLabelText;
        public CircleImageView profilePictureP1, profilePictureP2;
        public ImageView gameIcon, crown;
        public FrameLayout resultLabel, editButton;

        // carte créée directement en Java (au lieu d'un fichier XML)
        public MatchCardView(Context context) {
            super(context);

            // Taille minimum et marges autour de la carte
            setMinimumHeight(DimensionsKt.dip(getContext(), 77));
            // dip converts density-independent pixels to screen pixels, so these margins scale
            // with density. For example, the 10 dp bottom margin becomes 30 px at a density of 3.
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
            cardParams.bottomMargin = DimensionsKt.dip(getContext(), 10);
            cardParams.leftMargin = DimensionsKt.dip(getContext(), 25);
            cardParams.rightMargin = DimensionsKt.dip(getContext(), 16);
            setLayoutParams(cardParams);

            // The Anko factories build each child from the parent's context. Passing 0 as the
            // theme to wrapContextIfNeeded leaves that context as it is.
            $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
            AnkoInternals internals = AnkoInternals.INSTANCE;

            // Conteneur de la carte
            _LinearLayout linearContainer = layoutFactory.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0));
            linearContainer.setMinimumHeight(DimensionsKt.dip(linearContainer.getContext(), 77)); // taille minimum 77dp
            Sdk27PropertiesKt.setBackgroundResource(linearContainer, R.drawable.background_white_rounded_gray_outline); // fond avec bords arrondis gris

            // conteneur des photos de profil, de la couronne et du label
            _FrameLayout frameContainer = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(linearContainer), 0));

            // photo de profil du joueur 1
            CircleImageView picture1 = new CircleImageView(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            // 2 dp border. Its colour starts white, and bindCardState switches it to light blue on
            // own matches and back to white otherwise.
            picture1.setBorderWidth(DimensionsKt.dip(picture1.getContext(), 2));
            picture1.setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
            Sdk27PropertiesKt.setImageResource(picture1, R.drawable.profile_picture_placeholder);
            internals.addView(frameContainer, picture1);
            FrameLayout.LayoutParams picture1Params = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 50), DimensionsKt.dip(frameContainer.getContext(), 50));
            picture1Params.gravity = Gravity.CENTER_VERTICAL;
            picture1.setLayoutParams(picture1Params);
            // The setter only stores the reference for later binding, because the view is already
            // attached to the frame.
            setProfilePictureP1(picture1);

            // pareil pour le joueur à droite
            CircleImageView picture2 = new CircleImageView(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            picture2.setBorderWidth(DimensionsKt.dip(picture2.getContext(), 2));
            picture2.setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
            Sdk27PropertiesKt.setImageResource(picture2, R.drawable.profile_picture_placeholder);
            internals.addView(frameContainer, picture2);
            FrameLayout.LayoutParams picture2Params = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 50), DimensionsKt.dip(frameContainer.getContext(), 50));
            // Both pictures are 50 dp wide inside an 85 dp wide frame. With the first at the left
            // edge and the second at the right, they overlap by 15 dp (50 + 50 − 85).
            picture2Params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            picture2.setLayoutParams(picture2Params);
            setProfilePictureP2(picture2);

            // Couronne pour le gagnant
            $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
            // The crown is added after both pictures, and a FrameLayout draws later children above
            // earlier ones, so the crown appears on top of the pictures.
            ImageView crownView = viewFactory.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            Sdk27PropertiesKt.setImageResource(crownView, R.drawable.matches_winner_crown);
            crownView.setAdjustViewBounds(true);  // ajuste la hauteur selon la largeur
            // Starts hidden. Only showPlayer1WinsState and showPlayer2WinsState make it visible,
            // and hideResult and showResultText hide it again.
            crownView.setVisibility(View.GONE);
            internals.addView(frameContainer, crownView);
            // 24 dp wide with wrap-content height. Together with adjustViewBounds, the height
            // follows the crown drawable's aspect ratio.
            FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 24), CustomLayoutPropertiesKt.getWrapContent());
            crownParams.gravity = Gravity.CENTER_VERTICAL;
            crownView.setLayoutParams(crownParams);
            setCrown(crownView);

            // label du résultat, caché par défaut
            _FrameLayout resultLabelFrame = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            // 6 dp of padding on the left and right and 2 dp on the top and bottom leave room
            // between the text and the outlined background.
            CustomViewPropertiesKt.setHorizontalPadding(resultLabelFrame, DimensionsKt.dip(resultLabelFrame.getContext(), 6));
            CustomViewPropertiesKt.setVerticalPadding(resultLabelFrame, DimensionsKt.dip(resultLabelFrame.getContext(), 2));
            // Starting background only. bindResultLabel replaces it on every bind.
            Sdk27PropertiesKt.setBackgroundResource(resultLabelFrame, R.drawable.matches_winner_label_background_white_outline);
            // Hidden until a result is shown. showResultText, showPlayer1WinsState and showPlayer2WinsState
            // each replace these layout params.
            resultLabelFrame.setVisibility(View.GONE);

            TextView labelTextView = viewFactory.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(resultLabelFrame), 0));
            // setTextSize with a single float uses scaled pixels, so the 8 sp label follows the
            // user's font-size setting.
            labelTextView.setTextSize(8.0F);
            CustomViewPropertiesKt.setTextColorResource(labelTextView, R.color.white);
            labelTextView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
            // Turning off font padding keeps the small label's height close to the glyphs inside
            // its 2 dp vertical padding.
            labelTextView.setIncludeFontPadding(false);
            internals.addView(resultLabelFrame, labelTextView);
            FrameLayout.LayoutParams labelTextParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            labelTextParams.gravity = Gravity.CENTER;
            labelTextView.setLayoutParams(labelTextParams);
            setResultLabelText(labelTextView);

            // Added after the crown, so the label is drawn above both pictures and the crown.
            internals.addView(frameContainer, resultLabelFrame);
            // Starting params only. Each show method swaps in its own params with new margins and
            // gravity.
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            labelParams.gravity = Gravity.CENTER_VERTICAL;
            resultLabelFrame.setLayoutParams(labelParams);
            setResultLabel(resultLabelFrame);

            internals.addView(linearContainer, frameContainer);
            // The picture area is 85 dp wide, takes the row's full height and has 15 dp margins on
            // both sides. It therefore uses 115 dp of the row before the text column begins.
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(DimensionsKt.dip(linearContainer.getContext(), 85), CustomLayoutPropertiesKt.getMatchParent());
            CustomLayoutPropertiesKt.setHorizontalMargin(frameParams, DimensionsKt.dip(linearContainer.getContext(), 15));
            frameParams.gravity = Gravity.CENTER_VERTICAL;
            frameContainer.setLayoutParams(frameParams);

            // colonne verticale (noms et icône en haut + date/heure en bas)
            _LinearLayout textColumn = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(linearContainer), 0));
            _LinearLayout titleRow = layoutFactory.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));
            titleRow.setGravity(Gravity.CENTER_VERTICAL);

            // nom des joueurs
            TextView namesView = viewFactory.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(titleRow), 0));
            namesView.setTextSize(16.0F);
            CustomViewPropertiesKt.setTextColorResource(namesView, R.color.textColor);
            namesView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
            internals.addView(titleRow, namesView);
            // Zero width with weight 1 lets the names take the row's spare width, while the game
            // icon keeps its fixed 20 dp size.
            LinearLayout.LayoutParams namesParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F);
            namesParams.rightMargin = DimensionsKt.dip(titleRow.getContext(), 12); // marge droite = 12
            namesView.setLayoutParams(namesParams);
            setNames(namesView);

            // icône du jeu
            ImageView gameIconView = viewFactory.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(titleRow), 0));
            // Hidden until bindGameIcon finds a non-blank game image URL.
            gameIconView.setVisibility(View.GONE);
            internals.addView(titleRow, gameIconView);
            gameIconView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(titleRow.getContext(), 20), DimensionsKt.dip(titleRow.getContext(), 20)));
            setGameIcon(gameIconView);

            // The title row is added to the column before the date, so it stays on top.
            internals.addView(textColumn, titleRow);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            rowParams.rightMargin = DimensionsKt.dip(textColumn.getContext(), 25); // marge droite = 25
            titleRow.setLayoutParams(rowParams);

            // date + heure du match
            TextView dateView = viewFactory.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));
            dateView.setTextSize(12.0F);
            CustomViewPropertiesKt.setTextColorResource(dateView, R.color.textColor);
            dateView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
            // 10 dp of bottom padding leaves space under the date inside the card's minimum 77 dp
            // height.
            CustomViewPropertiesKt.setBottomPadding(dateView, DimensionsKt.dip(dateView.getContext(), 10));
            internals.addView(textColumn, dateView);
            dateView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
            setDateAndTime(dateView);

            internals.addView(linearContainer, textColumn);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            columnParams.topMargin = DimensionsKt.dip(linearContainer.getContext(), 15); // marge au-dessus = 15
            textColumn.setLayoutParams(columnParams);

            // The row is added to the card before the edit button, so the button, added later, is
            // drawn over the row's right end.
            internals.addView(this, linearContainer);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
            // With an 8 dp right margin on the row and the 30 dp button centred on the card's
            // right edge, the button covers the last 22 dp of the row (30 − 8) and sticks out 8 dp
            // past it.
            containerParams.rightMargin = DimensionsKt.dip(getContext(), 8);
            containerParams.gravity = Gravity.CENTER_VERTICAL;
            linearContainer.setLayoutParams(containerParams);
            setContainer(linearContainer);

            // bouton "edit", caché par défaut
            _FrameLayout editContainer = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0));
            // Hidden until bindEditButton shows it for an own match that has no result.
            editContainer.setVisibility(View.GONE);
            Sdk27PropertiesKt.setBackgroundResource(editContainer, R.drawable.matches_edit_btn_background);

            ImageView editIcon = viewFactory.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(editContainer), 0));
            Sdk27PropertiesKt.setImageResource(editIcon, R.drawable.ic_edit_white);
            internals.addView(editContainer, editIcon);
            FrameLayout.LayoutParams editIconParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            // Centres the icon inside the 30 dp button square.
            editIconParams.gravity = Gravity.CENTER;
            editIcon.setLayoutParams(editIconParams);

            internals.addView(this, editContainer);
            FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 30), DimensionsKt.dip(getContext(), 30));
            editParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            editContainer.setLayoutParams(editParams);
            setEditButton(editContainer);
        }

        // Pas de résultat -> cacher le label et la couronne
        public void hideResult() {
            // Only visibility changes here. The label's layout params and text stay as the last
            // show call left them, and the next show call replaces both.
            getResultLabel().setVisibility(View.GONE);
            getCrown().setVisibility(View.GONE);
        }

        // Montrer un texte dans le label, centré (égalité / absence)
        public void showResultText(int resultText) {
            // New params are created rather than editing the current ones, so side margins left by
            // a win layout are dropped. With centre gravity, the 22 dp top margin moves the label
            // 22 dp below the centre of the picture area.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            layoutParams.topMargin = DimensionsKt.dip(getContext(), 22);
            layoutParams.gravity = Gravity.CENTER;
            getResultLabel().setLayoutParams(layoutParams);
            Sdk27PropertiesKt.setTextResource(getResultLabelText(), resultText);
            getResultLabel().setVisibility(View.VISIBLE);
            // The crown is hidden because the text layout is used for draw and no-show results,
            // which have no winner.
            getCrown().setVisibility(View.GONE);
        }

        // victoire du joueur 1 -> couronne et label à gauche
        public void showPlayer1WinsState() {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()); // largeur et hauteur dépendent du contenu
            // With vertical centring, the 23 dp top margin pushes the label below the left
            // picture, 9 dp in from the left edge.
            layoutParams.leftMargin = DimensionsKt.dip(getContext(), 9);
            layoutParams.topMargin = DimensionsKt.dip(getContext(), 23);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            getResultLabel().setLayoutParams(layoutParams);
            FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 24), CustomLayoutPropertiesKt.getWrapContent());
            crownParams.leftMargin = DimensionsKt.dip(getContext(), 25);
            // With vertical centring, the 25 dp bottom margin lifts the crown above centre, and
            // its 25 dp left margin sets it over the first picture.
            crownParams.bottomMargin = DimensionsKt.dip(getContext(), 25);
            crownParams.gravity = Gravity.CENTER_VERTICAL;
            getCrown().setLayoutParams(crownParams);
            // Both win states use the same text, so only the side shows which player won.
            Sdk27PropertiesKt.setTextResource(getResultLabelText(), R.string.competition_match_won);
            getResultLabel().setVisibility(View.VISIBLE);
            getCrown().setVisibility(View.VISIBLE);
        }

        // victoire du joueur 2 -> couronne et label à droite
        // même disposition que showPlayer1WinsState(), mais à droite
        public void showPlayer2WinsState() {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            // Differs from the player 1 layout in its 11 dp right margin instead of 9 dp on the
            // left. The crown has no side margin and sits flush against the right edge.
            layoutParams.rightMargin = DimensionsKt.dip(getContext(), 11);
            layoutParams.topMargin = DimensionsKt.dip(getContext(), 23);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            getResultLabel().setLayoutParams(layoutParams);
            FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 24), CustomLayoutPropertiesKt.getWrapContent());
            crownParams.bottomMargin = DimensionsKt.dip(getContext(), 25);
            crownParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            getCrown().setLayoutParams(crownParams);
            Sdk27PropertiesKt.setTextResource(getResultLabelText(), R.string.competition_match_won);
            getResultLabel().setVisibility(View.VISIBLE);
            getCrown().setVisibility(View.VISIBLE);
        }

        /**
         * These getters and setters only read or store the public fields. The constructor sets
         * each field through them before the card is first bound.
         */
        public final LinearLayout getContainer() {
            return container;
        }

        public final void setContainer(LinearLayout linearLayout) {
            container = linearLayout;
        }

        public final TextView getNames() {
            return names;
        }

        public final void setNames(TextView textView) {
            names = textView;
        }

        public final ImageView getGameIcon() {
            return gameIcon;
        }

        public final void setGameIcon(ImageView imageView) {
            gameIcon = imageView;
        }

        public final ImageView getCrown() {
            return crown;
        }

        public final void setCrown(ImageView imageView) {
            crown = imageView;
        }

        public final TextView getDateAndTime() {
            return dateAndTime;
        }

        public final void setDateAndTime(TextView textView) {
            dateAndTime = textView;
        }

        public final TextView getResultLabelText() {
            return resultLabelText;
        }

        public final void setResultLabelText(TextView textView) {
            resultLabelText = textView;
        }

        public final CircleImageView getProfilePictureP1() {
            return profilePictureP1;
        }

        public final void setProfilePictureP1(CircleImageView circleImageView) {
            profilePictureP1 = circleImageView;
        }

        public final CircleImageView getProfilePictureP2() {
            return profilePictureP2;
        }

        public final void setProfilePictureP2(CircleImageView circleImageView) {
            profilePictureP2 = circleImageView;
        }

        public final FrameLayout getResultLabel() {
            return resultLabel;
        }

        public final void setResultLabel(FrameLayout frameLayout) {
            resultLabel = frameLayout;
        }

        public final FrameLayout getEditButton() {
            return editButton;
        }

        public final void setEditButton(FrameLayout frameLayout) {
            editButton = frameLayout;
        }
    }

    /**
     * Stores the list reference and the signed-in player's id. Both callbacks start as null, so
     * taps do nothing until a setter is called.
     */
    public CompetitionMatchAdapter(io.realm.RealmList<MatchModel> matches, int currentPlayerId) {
        this.matches = matches;
        this.currentPlayerId = currentPlayerId;
    }

    /** Créer un MatchViewHolder pour afficher une carte */
    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context gives the card the theme and resources of the list it is placed in.
        final Context context = parent.getContext();
        final MatchViewHolder holder = new MatchViewHolder(context);
        final MatchCardView cardView = (CompetitionMatchAdapter.MatchCardView) holder.itemView;
        // Bouton d'edition
        cardView.getEditButton().setOnClickListener(c -> {
            // The callback is read from the field on each tap, so a callback set or replaced later
            // is the one used.
            Function1<? super MatchModel, Unit> matchClick = onMatchClick;
            if (matchClick != null) {
                // The position is looked up at tap time because the holder may have been rebound
                // to another row since it was created.
                MatchModel match = matches.get(holder.getAdapterPosition());
                matchClick.invoke(match);
            }
        });

        // Listeners are attached here, once per holder, rather than in onBindViewHolder, so
        // rebinding never stacks up extra listeners.
        cardView.getProfilePictureP1().setOnClickListener(c -> {
            Function1<? super String, Unit> playerClick = onPlayerClick;
            if (playerClick != null) {
                MatchModel match = matches.get(holder.getAdapterPosition());
                UserProfile player = match.getPlayer1Value();
                // Passes player 1's profile picture URL, which may be blank, not the player's id.
                playerClick.invoke(player.getProfilePictureUrl());
            }
        });

        cardView.getProfilePictureP2().setOnClickListener(c -> {
            Function1<? super String, Unit> playerClick = onPlayerClick;
            if (playerClick != null) {
                MatchModel match = matches.get(holder.getAdapterPosition());
                // Same as the first picture, but for player 2's profile.
                UserProfile player = match.getPlayer2Value();
                playerClick.invoke(player.getProfilePictureUrl());
            }
        });

        return holder;
    }

    /** Fonction de rappel quand une carte est affichée à l'écran */
    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        // position indexes the list directly, so the display order is the list order.
        MatchModel match = matches.get(position);
        holder.bind(match, currentPlayerId);
    }

    // Montrer le nombre total d'éléments à la liste
    @Override
    public int getItemCount() {
        // Read from the list on every call, so the count follows the list's current size.
        return matches.size();
    }

    // Definir les fonctions appelees lors d'un clic sur le bouton edit ou une photo de profil
    public final void setOnMatchClick(@Nullable Function1<? super MatchModel, Unit> callback) {
        // Passing null turns tap handling off. The listeners already attached check this field on
        // each tap.
        this.onMatchClick = callback;
    }
    public final void setOnPlayerClick(@Nullable Function1<? super String, Unit> callback) {
        this.onPlayerClick = callback;
    }

    @Nullable
    public final Function1<MatchModel, Unit> getOnMatchClick() {
        // Returns the stored callback with an unchecked cast to the narrower generic type. Nothing
        // is wrapped or converted.
        return (Function1<MatchModel, Unit>) this.onMatchClick;
    }
    @Nullable
    public final Function1<String, Unit> getOnPlayerClick() {
        // Same unchecked cast as getOnMatchClick, for the player callback.
        return (Function1<String, Unit>) this.onPlayerClick;
    }
}
