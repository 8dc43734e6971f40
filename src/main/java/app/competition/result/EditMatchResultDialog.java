/*
 * Builds and fills an Anko alert dialog for editing a competition match result: a game-type
 * spinner, four outcome options, a save button and a hidden error line. The constructor hands
 * DialogLayoutLambda to the alert as its custom view, and that lambda creates each view and stores
 * it on the owner through the public setters. The getters throw until that has happened, so bind,
 * which sets titles, spinner items and any stored result, must run after the layout is built.
 * Option clicks go through selectResult and updateSelection, which keep selectedResult and the
 * checked option in step. Callers read the choice back through getDropdown and getSelectedResult,
 * and wire saving through getSaveButton.
 */
package app.competition.result;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import app.model.GameModel;
import app.model.MatchModel;
import app.model.SupportAgent;
import app.model.UserProfile;
import io.realm.RealmResults;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import nl.selvalia.dorus.R;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EditMatchResultDialog
{
    /**
     * Context used by bind for formatted strings and the spinner adapter; the views themselves are
     * created from the AnkoContext passed to the constructor.
     */
    private final Context context;
    /**
     * Stays null when the built DialogInterface is not a Dialog, so callers of getDialog must
     * handle null.
     */
    private Dialog dialog;
    /**
     * Holds one of "player1Wins", "player2Wins", "draw" or "noShow", or null until bind applies a
     * stored result or the user picks an option.
     */
    private String selectedResult;

    /**
     * These view fields are null until DialogLayoutLambda assigns them; their getters throw
     * UninitializedPropertyAccessException naming the field if read before then.
     */
    public TextView gameTypeTitle;
    public Spinner dropdown;
    public CheckableOptionView drawCheckBox;
    public CheckableOptionView noShowCheckBox;
    public CheckableOptionView player1WinsCheckBox;
    public CheckableOptionView player2WinsCheckBox;
    public LoadingButton saveButton;
    public TextView saveFailed;

    public EditMatchResultDialog(Context context, final AnkoContext<? extends View> ui)
    {
        this.context = context;
        // alert creates an AlertBuilder on the UI context and runs the Function1 below to
        // configure it; build() then creates the dialog from that builder.
        DialogInterface builtDialog = AndroidDialogsKt.alert(ui.getCtx(), new Function1<AlertBuilder<? extends DialogInterface>, Unit>()
        {
            public final void configureAlert(AlertBuilder<? extends DialogInterface> builder) {
                // The layout lambda keeps a reference to this instance so it can store each
                // created view in the owner's fields.
                AlertBuilderKt.customView(builder, new DialogLayoutLambda(EditMatchResultDialog.this, ui));
            }

            @Override
            public Unit invoke(AlertBuilder<? extends DialogInterface> builder) {
                configureAlert(builder);
                return Unit.INSTANCE;
            }
        }).build();
        // The instanceof check keeps the field typed as Dialog without risking a
        // ClassCastException.
        this.setDialog(builtDialog instanceof Dialog ? (Dialog) builtDialog : null);
    }

    /**
     * Creates the dialog's content as one vertical LinearLayout; the order of the addView calls is
     * the top-to-bottom order on screen.
     */
    private static final class DialogLayoutLambda implements Function1<ViewManager, Unit>
    {
        final EditMatchResultDialog owner;
        final AnkoContext<? extends View> ui;

        DialogLayoutLambda(EditMatchResultDialog owner, AnkoContext<? extends View> ui)
        {
            this.owner = owner;
            this.ui = ui;
        }

        public final void buildView(ViewManager manager) {
            EditMatchResultDialog owner = this.owner;
            AnkoInternals internals = AnkoInternals.INSTANCE;
            Function1<Context, _LinearLayout> layoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
            // Theme id 0 passed to wrapContextIfNeeded leaves the context unthemed, and the same
            // call is repeated for every child below.
            _LinearLayout layout = layoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(manager), 0));
            // dip converts 36dp to pixels using the screen density, so at density 2.0 each side
            // gets 72px of padding.
            int padding = DimensionsKt.dip(layout.getContext(), 36);
            layout.setPadding(padding, padding, padding, padding);
            $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;

            // Its text depends on the match, so bind fills it later; only style and spacing are
            // set here.
            TextView gameTypeTitle = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            gameTypeTitle.setTextSize(13.0F);
            CustomViewPropertiesKt.setTextColorResource(gameTypeTitle, R.color.gray);
            gameTypeTitle.setTypeface(ResourcesKt.getFontTypeface(gameTypeTitle.getContext(), R.font.poppins_medium));
            internals.addView(layout, gameTypeTitle);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            titleParams.bottomMargin = DimensionsKt.dip(layout.getContext(), 2);
            gameTypeTitle.setLayoutParams(titleParams);
            owner.setGameTypeTitle(gameTypeTitle);

            // Receives its adapter and selection in bind; the 35dp bottom margin below separates
            // it from the score section.
            Spinner dropdown = views.getSPINNER().invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            Sdk27PropertiesKt.setBackgroundResource(dropdown, R.drawable.dropdown_background);
            internals.addView(layout, dropdown);
            LinearLayout.LayoutParams dropdownParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(layout.getContext(), 45));
            dropdownParams.bottomMargin = DimensionsKt.dip(layout.getContext(), 35);
            dropdown.setLayoutParams(dropdownParams);
            owner.setDropdown(dropdown);

            // Fixed heading for the outcome options; it is not stored on the owner because nothing
            // changes it after creation.
            TextView scoreTitle = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            scoreTitle.setTextSize(13.0F);
            CustomViewPropertiesKt.setTextColorResource(scoreTitle, R.color.gray);
            scoreTitle.setTypeface(ResourcesKt.getFontTypeface(scoreTitle.getContext(), R.font.poppins_medium));
            Sdk27PropertiesKt.setTextResource(scoreTitle, R.string.competition_edit_result_score);
            internals.addView(layout, scoreTitle);
            LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            scoreParams.bottomMargin = DimensionsKt.dip(layout.getContext(), 2);
            scoreTitle.setLayoutParams(scoreParams);

            // The player options get their titles in bind, since those include player names, while
            // draw and no-show are titled here.
            CheckableOptionView player1WinsCheckBox = new CheckableOptionView(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            // Each click listener captures its own option view and routes a fixed result key to
            // selectResult.
            player1WinsCheckBox.setOnClickListener(view -> onPlayer1WinsClick(owner, player1WinsCheckBox, view));
            internals.addView(layout, player1WinsCheckBox);
            LinearLayout.LayoutParams player1Params = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(layout.getContext(), 45));
            player1Params.bottomMargin = DimensionsKt.dip(layout.getContext(), 5);
            player1WinsCheckBox.setLayoutParams(player1Params);
            owner.setPlayer1WinsCheckBox(player1WinsCheckBox);

            CheckableOptionView player2WinsCheckBox = new CheckableOptionView(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            player2WinsCheckBox.setOnClickListener(view -> onPlayer2WinsClick(owner, player2WinsCheckBox, view));
            internals.addView(layout, player2WinsCheckBox);
            LinearLayout.LayoutParams player2Params = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(layout.getContext(), 45));
            player2Params.bottomMargin = DimensionsKt.dip(layout.getContext(), 5);
            player2WinsCheckBox.setLayoutParams(player2Params);
            owner.setPlayer2WinsCheckBox(player2WinsCheckBox);

            // All four options share the same 45dp height; only the last one, no-show, has a 35dp
            // gap before the save button.
            CheckableOptionView drawCheckBox = new CheckableOptionView(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            drawCheckBox.setTitle(ResourcesKt.getStringRes(drawCheckBox.getContext(), R.string.competition_match_draw));
            drawCheckBox.setOnClickListener(view -> onDrawClick(owner, drawCheckBox, view));
            internals.addView(layout, drawCheckBox);
            LinearLayout.LayoutParams drawParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(layout.getContext(), 45));
            drawParams.bottomMargin = DimensionsKt.dip(layout.getContext(), 5);
            drawCheckBox.setLayoutParams(drawParams);
            owner.setDrawCheckBox(drawCheckBox);

            CheckableOptionView noShowCheckBox = new CheckableOptionView(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            noShowCheckBox.setTitle(ResourcesKt.getStringRes(noShowCheckBox.getContext(), R.string.competition_match_noShow));
            noShowCheckBox.setOnClickListener(view -> onNoShowClick(owner, noShowCheckBox, view));
            internals.addView(layout, noShowCheckBox);
            LinearLayout.LayoutParams noShowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(layout.getContext(), 45));
            noShowParams.bottomMargin = DimensionsKt.dip(layout.getContext(), 35);
            noShowCheckBox.setLayoutParams(noShowParams);
            owner.setNoShowCheckBox(noShowCheckBox);

            // No click listener is attached here; saving is left to whoever reads getSaveButton.
            LoadingButton saveButton = new LoadingButton(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            saveButton.setText(ResourcesKt.getStringRes(saveButton.getContext(), R.string.save_btn));
            internals.addView(layout, saveButton);
            // The button has no margin, so the error line's 25dp top margin sets the gap between
            // them.
            saveButton.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(layout.getContext(), 45)));
            owner.setSaveButton(saveButton);

            // Red, smaller text that stays hidden by the GONE setting until a caller makes it
            // visible.
            TextView saveFailed = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(layout), 0));
            // The message takes no space until it is made visible.
            saveFailed.setVisibility(View.GONE);
            saveFailed.setTextSize(12.0F);
            Sdk27PropertiesKt.setTextColor(saveFailed, Color.RED);
            saveFailed.setTypeface(ResourcesKt.getFontTypeface(saveFailed.getContext(), R.font.poppins_regular));
            Sdk27PropertiesKt.setTextResource(saveFailed, R.string.competition_edit_result_save_failed);
            internals.addView(layout, saveFailed);
            LinearLayout.LayoutParams saveFailedParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            saveFailedParams.topMargin = DimensionsKt.dip(layout.getContext(), 25);
            saveFailed.setLayoutParams(saveFailedParams);
            owner.setSaveFailed(saveFailed);

            // The root layout is added to the dialog first, so updateLayoutSize can replace its
            // layout params with ones that carry the 25dp margin.
            internals.addView(manager, layout);
            // Sets width to match parent and height to wrap content, and MarginLayoutLambda adds
            // the margin around the whole layout.
            ViewLayoutKt.updateLayoutSize(layout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), new MarginLayoutLambda(this.ui));
        }

        @Override
        public Unit invoke(ViewManager manager) {
            buildView(manager);
            return Unit.INSTANCE;
        }
    }

    /**
     * Marks a stored result without unchecking the other options, so it relies on all four
     * starting unchecked. Any string other than the four keys returns early, leaving
     * selectedResult and every option unchanged.
     */
    private final void applyResult(String result) {
        CheckableOptionView checkBox;
        switch (result){
            case "noShow":
                this.selectedResult = "noShow";
                checkBox = this.getNoShowCheckBox();
                break;
            case "draw":
                this.selectedResult = "draw";
                checkBox = this.getDrawCheckBox();
                break;
            case "player1Wins":
                this.selectedResult = "player1Wins";
                checkBox = this.getPlayer1WinsCheckBox();
                break;
            case "player2Wins":
                this.selectedResult = "player2Wins";
                checkBox = this.getPlayer2WinsCheckBox();
                break;
            default:
                return;
        }
        checkBox.setChecked();
    }

    /**
     * Clicking the option that is already selected does nothing, so a choice can be switched but
     * never cleared by a click. For example, with "draw" selected, clicking player 1 sets
     * "player1Wins", unchecks all four, then checks only player 1.
     */
    private final void updateSelection(String result, CheckableOptionView checkBox) {
        if (!Intrinsics.areEqual(this.selectedResult, result)) {
            this.selectedResult = result;
            this.uncheckAll();
            checkBox.setChecked();
        }
    }

    /**
     * Clearing all four before checking one keeps exactly one option checked after each click.
     */
    private final void uncheckAll() {
        this.getPlayer1WinsCheckBox().setUnchecked();
        this.getPlayer2WinsCheckBox().setUnchecked();
        this.getDrawCheckBox().setUnchecked();
        this.getNoShowCheckBox().setUnchecked();
    }

    /**
     * Each view getter returns its field or throws UninitializedPropertyAccessException with the
     * field name if the layout has not assigned it yet.
     */
    public final CheckableOptionView getDrawCheckBox() {
        CheckableOptionView checkBox = this.drawCheckBox;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawCheckBox");
        }

        return checkBox;
    }

    public final Spinner getDropdown() {
        Spinner spinner = this.dropdown;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dropdown");
        }

        return spinner;
    }

    /**
     * Returns null when the constructor's built dialog was not a Dialog.
     */
    public final Dialog getDialog() {
        return this.dialog;
    }

    public final TextView getGameTypeTitle() {
        TextView title = this.gameTypeTitle;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTypeTitle");
        }

        return title;
    }

    public final CheckableOptionView getNoShowCheckBox() {
        CheckableOptionView checkBox = this.noShowCheckBox;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noShowCheckBox");
        }

        return checkBox;
    }

    public final CheckableOptionView getPlayer1WinsCheckBox() {
        CheckableOptionView checkBox = this.player1WinsCheckBox;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player1WinsCheckBox");
        }

        return checkBox;
    }

    public final CheckableOptionView getPlayer2WinsCheckBox() {
        CheckableOptionView checkBox = this.player2WinsCheckBox;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player2WinsCheckBox");
        }

        return checkBox;
    }

    public final LoadingButton getSaveButton() {
        LoadingButton button = this.saveButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
        }

        return button;
    }

    public final TextView getSaveFailed() {
        TextView text = this.saveFailed;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveFailed");
        }

        return text;
    }

    /**
     * Static entry point that the click handlers use to reach the private updateSelection.
     */
    public static final void selectResult(EditMatchResultDialog dialog, String result, CheckableOptionView checkBox) {
        dialog.updateSelection(result, checkBox);
    }

    /**
     * Null means no result has been applied or chosen yet.
     */
    public final String getSelectedResult() {
        return this.selectedResult;
    }

    public final void setDrawCheckBox(CheckableOptionView checkBox) {
        this.drawCheckBox = checkBox;
    }

    public final void setDropdown(Spinner spinner) {
        this.dropdown = spinner;
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    // Fills the dialog for a match; only player 1 may change the game type.
    public final void bind(MatchModel competitionMatch, RealmResults<GameModel> games, SupportAgent user) {
        // Each title is a formatted string resource whose single argument is the player's first
        // name, or null when that player is absent.
        TextView gameTypeTitle = this.getGameTypeTitle();
        Object[] pickGameArgs = new Object[1];
        UserProfile player1 = competitionMatch.getPlayer1Value();
        pickGameArgs[0] = player1 != null ? player1.getFirstName() : null;
        gameTypeTitle.setText(this.context.getString(R.string.competition_edit_result_pick_game, pickGameArgs));
        TextView player1Title = this.getPlayer1WinsCheckBox().getTitle();
        Object[] player1Args = new Object[1];
        UserProfile player1Winner = competitionMatch.getPlayer1Value();
        player1Args[0] = player1Winner != null ? player1Winner.getFirstName() : null;
        player1Title.setText(this.context.getString(R.string.competition_edit_result_player_won, player1Args));
        TextView player2Title = this.getPlayer2WinsCheckBox().getTitle();
        Object[] player2Args = new Object[1];
        UserProfile player2 = competitionMatch.getPlayer2Value();
        player2Args[0] = player2 != null ? player2.getFirstName() : null;
        player2Title.setText(this.context.getString(R.string.competition_edit_result_player_won, player2Args));
        // Unlike the title steps above, this one requires player 1: checkNotNull throws
        // NullPointerException when the match has none.
        UserProfile owningPlayer = competitionMatch.getPlayer1Value();
        Intrinsics.checkNotNull(owningPlayer);
        if (owningPlayer.getId() != user.getId()) {
            // Setting enabled and clickable to false, plus a gray background, blocks and visibly
            // marks the spinner for anyone other than player 1.
            this.getDropdown().setEnabled(false);
            this.getDropdown().setClickable(false);
            Sdk27PropertiesKt.setBackgroundResource(this.getDropdown(), R.drawable.background_light_gray_rounded);
        }

        // Capacity is the results' size, and the titles keep the order in which the RealmResults
        // yields the games.
        List<String> gameTitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(games, 10));
        Iterator<GameModel> iterator = games.iterator();

        while(iterator.hasNext()) {
            gameTitles.add(iterator.next().getTitleValue());
        }

        // Spinner positions match the order of gameTitles, so a position maps back to the game at
        // the same index in games.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, R.layout.support_simple_spinner_dropdown_item, gameTitles);
        this.getDropdown().setAdapter(adapter);
        if (!StringsKt.isBlank(competitionMatch.getGameTypeValue())) {
            // getPosition matches by equals on the title string and returns -1 when the stored
            // game type is not among the titles.
            int position = adapter.getPosition(competitionMatch.getGameTypeValue());
            this.getDropdown().setSelection(position);
        }

        // A blank stored result leaves every option unchecked and selectedResult as it was.
        if (!StringsKt.isBlank(competitionMatch.getResultValue())) {
            this.applyResult(competitionMatch.getResultValue());
        }

    }

    public final void setGameTypeTitle(TextView title) {
        this.gameTypeTitle = title;
    }

    public final void setNoShowCheckBox(CheckableOptionView checkBox) {
        this.noShowCheckBox = checkBox;
    }

    public final void setPlayer1WinsCheckBox(CheckableOptionView checkBox) {
        this.player1WinsCheckBox = checkBox;
    }

    public final void setPlayer2WinsCheckBox(CheckableOptionView checkBox) {
        this.player2WinsCheckBox = checkBox;
    }

    public final void setSaveButton(LoadingButton button) {
        this.saveButton = button;
    }

    public final void setSaveFailed(TextView text) {
        this.saveFailed = text;
    }

    /**
     * Each handler passes its own fixed key; the clicked view argument is not read, the captured
     * option is used instead.
     */
    private static final void onPlayer2WinsClick(EditMatchResultDialog dialog, CheckableOptionView checkBox, View it) {
        selectResult(dialog, "player2Wins", checkBox);
    }

    /**
     * Sends "player1Wins" with the player 1 option so that option becomes the only checked one.
     */
    private static final void onPlayer1WinsClick(EditMatchResultDialog dialog, CheckableOptionView checkBox, View it) {
        selectResult(dialog, "player1Wins", checkBox);
    }

    /**
     * Sends "draw" with the draw option.
     */
    private static final void onDrawClick(EditMatchResultDialog dialog, CheckableOptionView checkBox, View it) {
        selectResult(dialog, "draw", checkBox);
    }

    /**
     * Sends "noShow" with the no-show option.
     */
    private static final void onNoShowClick(EditMatchResultDialog dialog, CheckableOptionView checkBox, View it) {
        selectResult(dialog, "noShow", checkBox);
    }

    /**
     * Applied by updateLayoutSize to the root layout's params after it joins the dialog.
     */
    private static final class MarginLayoutLambda implements Function1<ViewGroup.MarginLayoutParams, Unit>
    {
        final AnkoContext<? extends View> ui;

        MarginLayoutLambda(AnkoContext<? extends View> ui)
        {
            this.ui = ui;
        }

        public final void applyMargin(ViewGroup.MarginLayoutParams params) {
            // setMargin sets all four sides to the same value, 25dp converted to pixels through
            // the UI context, so at density 3.0 each side is 75px.
            CustomLayoutPropertiesKt.setMargin(params, DimensionsKt.dip(this.ui.getCtx(), 25));
        }

        @Override
        public Unit invoke(ViewGroup.MarginLayoutParams params) {
            applyMargin(params);
            return Unit.INSTANCE;
        }
    }
}
