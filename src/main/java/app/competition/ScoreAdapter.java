/*
 * Shows a ranked list of member scores in a RecyclerView, with one fixed-height row per
 * MemberScore entry. At bind time the adapter reads the RealmList it was given and passes each
 * entry, its index and the current player's id to ScoreViewHolder.bind. That method fills the text
 * columns, starts a Coil image load for the profile picture and tints the current player's row.
 * RowView builds the whole row in code with Anko helpers and keeps references to its child views
 * in fields, which the holder reads back through getters. Tapping a row's profile picture passes
 * that member's picture URL to an optional listener.
 */
package app.competition;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import io.realm.RealmList;

import app.model.MemberScore;
import app.model.UserProfile;

import app.ext.ResourcesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;

public final class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {
    /**
     * Compared with each member's UserProfile id during bind; only a row whose member id equals
     * this value gets the light blue background.
     */
    private final int currentPlayerId;
    /**
     * Optional; while it is null, picture taps do nothing. It is read at tap time, so a listener
     * set after rows exist still receives taps.
     */
    private Function1<? super String, Unit> itemClickListener;
    /**
     * Held by reference and not copied here, so the item count and every bind read the list's
     * current contents. Its index order is the rank order shown, and nothing in this adapter sorts
     * it.
     */
    private final RealmList<MemberScore> scores;

    public ScoreAdapter(RealmList<MemberScore> scores, int currentPlayerId) {
        this.scores = scores;
        this.currentPlayerId = currentPlayerId;
    }

    /**
     * Narrows the stored wildcard type to Function1<String, Unit> with an unchecked cast, and
     * returns whatever was last set, or null.
     */
    public final Function1<String, Unit> getItemClickListener() {
        return (Function1<String, Unit>) this.itemClickListener;
    }

    public final void setItemClickListener(Function1<? super String, Unit> listener) {
        this.itemClickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The holder builds its own RowView, so parent supplies only its Context and viewType is
        // ignored; every row has the same layout.
        final ScoreViewHolder scoreViewHolder = new ScoreViewHolder(context);
        ((RowView) scoreViewHolder.itemView).getProfilePicture().setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The listener is attached once per holder, not on each bind. The member is looked
                // up at tap time from the holder's current adapter position, so a recycled holder
                // reports the member it shows now.
                ScoreAdapter.onProfilePictureClicked(ScoreAdapter.this, scoreViewHolder, view);
            }
        });
        return scoreViewHolder;
    }

    // Hands the tapped member's profile picture URL to the click listener, if one is set.
    private static final void onProfilePictureClicked(ScoreAdapter scoreAdapter, ScoreViewHolder scoreViewHolder, View view) {
        Function1<String, Unit> listener = scoreAdapter.getItemClickListener();
        if (listener != null) {
            RealmList<MemberScore> realmList = scoreAdapter.scores;
            // getAdapterPosition maps the holder to its index in scores at the moment of the tap.
            // The entry and its member must both be non-null, or checkNotNull throws a
            // NullPointerException before the listener runs.
            Object entry = realmList.get(scoreViewHolder.getAdapterPosition());
            Intrinsics.checkNotNull(entry);
            UserProfile memberValue = ((MemberScore) entry).getMember();
            Intrinsics.checkNotNull(memberValue);
            // The listener receives only the picture URL, not the member or its id. A blank URL is
            // passed on unchanged, even though bind shows the placeholder for it.
            listener.invoke(memberValue.getProfilePictureUrl());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ScoreViewHolder scoreViewHolder, int position) {
        // The index in scores is also the rank shown; a null entry makes checkNotNull throw a
        // NullPointerException.
        MemberScore memberScore = this.scores.get(position);
        Intrinsics.checkNotNull(memberScore);
        scoreViewHolder.bind(memberScore, position, this.currentPlayerId);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Read from the RealmList on every call; an empty list gives no rows.
        return this.scores.size();
    }

    public static final class ScoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field initializer runs after super() has stored the RowView in itemView, so the cast
         * succeeds and row is set before any bind.
         */
        private final RowView row = ((RowView) this.itemView);

        public ScoreViewHolder(Context context) {
            // Each holder creates a fresh RowView from the given Context, and that view stays its
            // itemView for the holder's whole life.
            super(new RowView(context));
        }

        public final void bind(MemberScore competitionScore, int position, int currentPlayerId) {
            // The rank is the zero-based index plus one, so position 0 shows "1" and position 9
            // shows "10".
            this.row.getPosition().setText(String.valueOf(position + 1));
            TextView name = this.row.getName();
            UserProfile memberValue = competitionScore.getMember();
            Intrinsics.checkNotNull(memberValue);
            // Only the first name is shown. A null member throws from checkNotNull after the rank
            // has already been written.
            name.setText(memberValue.getFirstName());
            // Counts are written as plain decimal strings. RowView fixes the column order as
            // played, wins, draw, lost, score, so the order of these calls does not affect the
            // layout.
            this.row.getMatchesPlayed().setText(String.valueOf(competitionScore.getMatchesPlayed()));
            this.row.getWins().setText(String.valueOf(competitionScore.getWon()));
            this.row.getDraw().setText(String.valueOf(competitionScore.getDraw()));
            this.row.getScore().setText(String.valueOf(competitionScore.getScore()));
            this.row.getLost().setText(String.valueOf(competitionScore.getLost()));
            // The image and the background are set on every bind, because a recycled row still
            // holds the picture and colour of the member it showed before.
            loadProfileImage(competitionScore);
            highlightCurrentPlayer(competitionScore, currentPlayerId);
        }

        /**
         * Both branches send a Coil request to the same ImageView, so a recycled row's earlier
         * picture is replaced whichever branch runs.
         */
        private final void loadProfileImage(MemberScore competitionScore) {
            UserProfile memberValue = competitionScore.getMember();
            Intrinsics.checkNotNull(memberValue);
            // Only when StringsKt.isBlank returns false for the URL is the member's picture loaded; otherwise
            // the placeholder drawable is used.
            if (!StringsKt.isBlank(memberValue.getProfilePictureUrl())) {
                ImageView profilePicture = this.row.getProfilePicture();
                UserProfile member = competitionScore.getMember();
                Intrinsics.checkNotNull(member);
                String profilePictureUrl = member.getProfilePictureUrl();
                // The member is fetched and null-checked again. enqueue is asynchronous, and the
                // image appears on profilePicture only when the request completes.
                Coil.imageLoader(profilePicture.getContext()).enqueue(new ImageRequest.Builder(profilePicture.getContext()).data(profilePictureUrl).target(profilePicture).build());
                return;
            }
            ImageView placeholderTarget = this.row.getProfilePicture();
            // The drawable resource id is boxed to Integer so that Coil loads it as an Android
            // resource rather than as a URL string.
            Coil.imageLoader(placeholderTarget.getContext()).enqueue(new ImageRequest.Builder(placeholderTarget.getContext()).data(Integer.valueOf((int) R.drawable.profile_picture_placeholder)).target(placeholderTarget).build());
        }

        private final void highlightCurrentPlayer(MemberScore memberScore, int currentPlayerId) {
            UserProfile memberValue = memberScore.getMember();
            Intrinsics.checkNotNull(memberValue);
            // Ids compare as ints: with currentPlayerId 7, only the row whose member id is 7 turns
            // light blue.
            if (memberValue.getId() == currentPlayerId) {
                CustomViewPropertiesKt.setBackgroundColorResource(this.row, R.color.lightBlue);
            } else {
                // This branch is needed because a recycled row that was highlighted for the
                // current player would otherwise stay blue for another member.
                Sdk27PropertiesKt.setBackgroundResource(this.row, R.color.white);
            }
        }
    }

    /**
     * A FrameLayout holding one horizontal LinearLayout. Inside it, a weighted left block shows
     * rank, picture and name, and a block of fixed-width statistics columns sits at the right. The
     * child view fields start null and are filled by the constructor through their setters.
     */
    public static final class RowView extends _FrameLayout {
        /**
         * Holds the inner row LinearLayout, which is stored through setBackground(LinearLayout).
         * That method overloads View.setBackground(Drawable) and does not replace it.
         */
        public LinearLayout backgroundLayout;
        public TextView draw;
        public TextView lost;
        public TextView matchesPlayed;
        public TextView name;
        public TextView position;
        public ImageView profilePicture;
        public TextView score;
        public TextView wins;

        public RowView(Context context) {
            super(context);
            // dip converts density-independent pixels to screen pixels. At density 2.0, the 71 dp
            // height becomes 142 px and the 25 dp left padding becomes 50 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), 71));
            CustomViewPropertiesKt.setLeftPadding(this, DimensionsKt.dip(getContext(), 25));
            setLayoutParams(layoutParams);
            $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
            AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;

            // Row container: left part (position, picture, name) and right part (statistics)
            _LinearLayout row = layoutFactory.getLINEAR_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));
            // The border drawable goes on the inner row, while highlightCurrentPlayer changes the
            // outer RowView's background; these are two separate views.
            Sdk27PropertiesKt.setBackgroundResource(row, R.drawable.background_transparant_bottom_border_gray);

            _LinearLayout leftPart = layoutFactory.getLINEAR_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(row), 0));
            $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;

            // Each child is created with a context taken from its future parent and attached with
            // addView. Its LayoutParams are assigned afterwards, replacing the defaults that
            // addView gave it.
            TextView positionView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(leftPart), 0));
            positionView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(positionView, R.color.orange);
            positionView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
            // The rank text sits left inside its fixed-width slot.
            positionView.setGravity(Gravity.LEFT);
            viewHierarchy.addView(leftPart, positionView);
            // The rank slot is a fixed 20 dp wide, so longer rank text does not widen it or push
            // the picture to the right.
            LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(DimensionsKt.dip(leftPart.getContext(), 20), CustomLayoutPropertiesKt.getWrapContent());
            // Keeps rank, picture and name on one centre line.
            positionParams.gravity = Gravity.CENTER_VERTICAL;
            positionParams.rightMargin = DimensionsKt.dip(leftPart.getContext(), 5);
            positionView.setLayoutParams(positionParams);
            setPosition(positionView);

            // CircleImageView is constructed directly rather than through a factory. Its
            // placeholder image shows until the Coil request from bind completes.
            CircleImageView picture = new CircleImageView(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(leftPart), 0));
            picture.setBorderWidth(DimensionsKt.dip(picture.getContext(), 1));
            picture.setBorderColor(ResourcesKt.getColorValue(context, R.color.lightGray));
            Sdk27PropertiesKt.setImageResource(picture, R.drawable.profile_picture_placeholder);
            viewHierarchy.addView(leftPart, picture);
            LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(DimensionsKt.dip(leftPart.getContext(), 41), DimensionsKt.dip(leftPart.getContext(), 41));
            pictureParams.gravity = Gravity.CENTER_VERTICAL;
            pictureParams.rightMargin = DimensionsKt.dip(leftPart.getContext(), 10);
            picture.setLayoutParams(pictureParams);
            setProfilePicture(picture);

            TextView nameView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(leftPart), 0));
            nameView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(nameView, R.color.black);
            nameView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
            viewHierarchy.addView(leftPart, nameView);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            nameParams.gravity = Gravity.CENTER_VERTICAL;
            nameView.setLayoutParams(nameParams);
            setName(nameView);

            viewHierarchy.addView(row, leftPart);
            // Width 0 with weight 1 gives the left block whatever width remains. On a 360 dp wide
            // list, the 25 dp left padding leaves 335 dp, and the left block gets 335 − 10 − 150 −
            // 25 = 150 dp.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0f);
            leftParams.gravity = Gravity.CENTER_VERTICAL;
            leftParams.rightMargin = DimensionsKt.dip(row.getContext(), 10);
            leftPart.setLayoutParams(leftParams);

            // The default horizontal orientation places the five 30 dp columns side by side, 150
            // dp in all, in the order they are added: played, wins, draw, lost, score.
            _LinearLayout statsRow = layoutFactory.getLINEAR_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(row), 0));

            TextView playedView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(statsRow), 0));
            playedView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(playedView, R.color.textColor);
            playedView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_light));
            // The statistics columns all have the same fixed width, so values line up under each
            // other from row to row.
            playedView.setGravity(Gravity.CENTER_HORIZONTAL);
            viewHierarchy.addView(statsRow, playedView);
            playedView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(statsRow.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent()));
            setMatchesPlayed(playedView);

            TextView winsView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(statsRow), 0));
            winsView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(winsView, R.color.textColor);
            winsView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_light));
            winsView.setGravity(Gravity.CENTER_HORIZONTAL);
            viewHierarchy.addView(statsRow, winsView);
            winsView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(statsRow.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent()));
            setWins(winsView);

            TextView drawView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(statsRow), 0));
            drawView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(drawView, R.color.textColor);
            drawView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_light));
            drawView.setGravity(Gravity.CENTER_HORIZONTAL);
            viewHierarchy.addView(statsRow, drawView);
            drawView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(statsRow.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent()));
            setDraw(drawView);

            TextView lostView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(statsRow), 0));
            lostView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(lostView, R.color.textColor);
            lostView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_light));
            lostView.setGravity(Gravity.CENTER_HORIZONTAL);
            viewHierarchy.addView(statsRow, lostView);
            lostView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(statsRow.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent()));
            setLost(lostView);

            TextView scoreView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(statsRow), 0));
            scoreView.setTextSize(16.0f);
            CustomViewPropertiesKt.setTextColorResource(scoreView, R.color.textColor);
            scoreView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
            // Score digits align on their right edge.
            scoreView.setGravity(Gravity.RIGHT);
            viewHierarchy.addView(statsRow, scoreView);
            scoreView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(statsRow.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent()));
            setScore(scoreView);

            viewHierarchy.addView(row, statsRow);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            rightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            rightParams.rightMargin = DimensionsKt.dip(row.getContext(), 25);
            statsRow.setLayoutParams(rightParams);

            viewHierarchy.addView(this, row);
            // The row fills the whole 71 dp RowView, so its bottom border sits at the foot of each
            // list item.
            row.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
            // Stores the row in backgroundLayout. Because this calls the LinearLayout overload,
            // the view's background drawable is not changed.
            setBackground(row);
        }

        /**
         * Throws UninitializedPropertyAccessException naming "position" if called before the
         * constructor has set the field. The trailing throw null is never reached.
         */
        public final TextView getPosition() {
            TextView textView = this.position;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("position");
            throw null;
        }

        /**
         * Replacing the view here changes only which view bind writes to; the new view is not
         * added to the layout.
         */
        public final void setPosition(TextView textView) {
            this.position = textView;
        }

        /**
         * Used both by bind for image loading and by onCreateViewHolder to attach the tap
         * listener, so it must be set before the holder is returned.
         */
        public final ImageView getProfilePicture() {
            ImageView imageView = this.profilePicture;
            if (imageView != null) {
                return imageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("profilePicture");
            throw null;
        }

        public final void setProfilePicture(ImageView imageView) {
            this.profilePicture = imageView;
        }

        public final TextView getName() {
            TextView textView = this.name;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }

        public final void setName(TextView textView) {
            this.name = textView;
        }

        public final TextView getMatchesPlayed() {
            TextView textView = this.matchesPlayed;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("matchesPlayed");
            throw null;
        }

        public final void setMatchesPlayed(TextView textView) {
            this.matchesPlayed = textView;
        }

        public final TextView getWins() {
            TextView textView = this.wins;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("wins");
            throw null;
        }

        public final void setWins(TextView textView) {
            this.wins = textView;
        }

        public final TextView getDraw() {
            TextView textView = this.draw;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("draw");
            throw null;
        }

        public final void setDraw(TextView textView) {
            this.draw = textView;
        }

        public final TextView getLost() {
            TextView textView = this.lost;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("lost");
            throw null;
        }

        public final void setLost(TextView textView) {
            this.lost = textView;
        }

        public final TextView getScore() {
            TextView textView = this.score;
            if (textView != null) {
                return textView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("score");
            throw null;
        }

        public final void setScore(TextView textView) {
            this.score = textView;
        }

        /**
         * Not read anywhere in this adapter; like the other getters, it throws if called before
         * setBackground has run.
         */
        public final LinearLayout getBackgroundLayout() {
            LinearLayout linearLayout = this.backgroundLayout;
            if (linearLayout != null) {
                return linearLayout;
            }
            // The exception message says "background", not the field name backgroundLayout.
            Intrinsics.throwUninitializedPropertyAccessException("background");
            throw null;
        }

        public final void setBackground(LinearLayout linearLayout) {
            this.backgroundLayout = linearLayout;
        }
    }
}
