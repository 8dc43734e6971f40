/*
 * Builds the push-settings layout in code with Anko. A scroll view with a light green background
 * holds a vertical column of a title, a white rounded card with five ToggleRowViews, and a
 * LoadingButton. Each row and the button is stored through its setter during construction. Each
 * getter throws an uninitialized-property exception if its field is still null. The fragment reads
 * these getters to load, save and send switch states. Each child is added to its parent before its
 * layout params are set, and the finished tree is handed to setupView with the status bar coloured
 * to match the background.
 */
package app.pushsettings;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.internals.AnkoInternals;

import app.competition.result.LoadingButton;
import app.competition.result.ToggleRowView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;

import nl.selvalia.dorus.screens.base.BaseScreenLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PushSettingsView extends BaseScreenLayout {
    /**
     * These six fields are assigned once in the constructor. Reads go through the guarded getters
     * below.
     */
    public ToggleRowView competitions;
    public ToggleRowView events;
    public ToggleRowView general;
    public ToggleRowView news;
    public LoadingButton saveButton;
    public ToggleRowView support;

    /**
     * Construction order sets the on-screen order: title, then card rows top to bottom, then
     * button.
     */
    public PushSettingsView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // AnkoInternals supplies per-child contexts and attaches each view to its parent.
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // The owner is the same context, and false means Anko does not set any activity content
        // view; the built view is retrieved later with getView.
        AnkoContext ankoContext = new AnkoContextImpl(context, context, false);
        // A theme of 0 makes wrapContextIfNeeded return the parent context unchanged, so every
        // child here shares the caller's context.
        _ScrollView scrollContainer = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getSCROLL_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(scrollContainer, R.color.extraLightGreen);
        $$Anko$Factories$CustomViews viewGroupFactory = $$Anko$Factories$CustomViews.INSTANCE;
        // The title, the card and the button are stacked in it in that order.
        _LinearLayout linearContainer = viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(scrollContainer), 0));
        TextView title = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(linearContainer), 0));
        // The plain float overload of setTextSize takes scaled pixels, so this is 20 sp.
        title.setTextSize(20.0f);
        CustomViewPropertiesKt.setTextColorResource(title, R.color.black);
        title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(title, R.string.push_title);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        // The title is added before its params exist. The params set next replace the defaults
        // from addView.
        internals.addView(linearContainer, title);
        // Full width and content height. The top margin pushes the title 70 dp down from the top
        // of the scroll content.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context titleMarginContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleMarginContext, "context");
        // dip converts density-independent pixels to pixels. At density 2.0, 70 dp becomes 140 px.
        titleParams.topMargin = DimensionsKt.dip(titleMarginContext, 70);
        title.setLayoutParams(titleParams);
        // The card is a nested vertical column with 32 dp side padding, 12 dp top and bottom
        // padding, and a white rounded background.
        _LinearLayout card = viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(linearContainer), 0));
        Context cardHorizontalPaddingContext = card.getContext();
        Intrinsics.checkExpressionValueIsNotNull(cardHorizontalPaddingContext, "context");
        CustomViewPropertiesKt.setHorizontalPadding(card, DimensionsKt.dip(cardHorizontalPaddingContext, 32));
        Context cardVerticalPaddingContext = card.getContext();
        Intrinsics.checkExpressionValueIsNotNull(cardVerticalPaddingContext, "context");
        CustomViewPropertiesKt.setVerticalPadding(card, DimensionsKt.dip(cardVerticalPaddingContext, 12));
        Sdk27PropertiesKt.setBackgroundResource(card, R.drawable.background_white_rounded);
        // Each row follows the same steps: card-derived context, title and description strings,
        // addView into the card, then its setter. Reordering these blocks reorders the rows.
        Context generalContext = internals.wrapContextIfNeeded(internals.getContext(card), 0);
        ToggleRowView generalRow = new ToggleRowView(generalContext);
        Sdk27PropertiesKt.setTextResource(generalRow.getTitle(), R.string.push_general_title);
        Sdk27PropertiesKt.setTextResource(generalRow.getText(), R.string.push_general_text);
        internals.addView(card, generalRow);
        setGeneral(generalRow);
        Context supportContext = internals.wrapContextIfNeeded(internals.getContext(card), 0);
        ToggleRowView supportRow = new ToggleRowView(supportContext);
        Sdk27PropertiesKt.setTextResource(supportRow.getTitle(), R.string.push_support_title);
        Sdk27PropertiesKt.setTextResource(supportRow.getText(), R.string.push_support_text);
        internals.addView(card, supportRow);
        setSupport(supportRow);
        Context newsContext = internals.wrapContextIfNeeded(internals.getContext(card), 0);
        ToggleRowView newsRow = new ToggleRowView(newsContext);
        Sdk27PropertiesKt.setTextResource(newsRow.getTitle(), R.string.push_news_title);
        Sdk27PropertiesKt.setTextResource(newsRow.getText(), R.string.push_news_text);
        internals.addView(card, newsRow);
        setNews(newsRow);
        Context eventsContext = internals.wrapContextIfNeeded(internals.getContext(card), 0);
        ToggleRowView eventsRow = new ToggleRowView(eventsContext);
        Sdk27PropertiesKt.setTextResource(eventsRow.getTitle(), R.string.push_events_title);
        Sdk27PropertiesKt.setTextResource(eventsRow.getText(), R.string.push_events_text);
        internals.addView(card, eventsRow);
        setEvents(eventsRow);
        Context competitionsContext = internals.wrapContextIfNeeded(internals.getContext(card), 0);
        ToggleRowView competitionsRow = new ToggleRowView(competitionsContext);
        Sdk27PropertiesKt.setTextResource(competitionsRow.getTitle(), R.string.push_competitions_title);
        Sdk27PropertiesKt.setTextResource(competitionsRow.getText(), R.string.push_competitions_text);
        // Only the last row calls clearBottomBorder; the four rows above it keep their default
        // border.
        competitionsRow.clearBottomBorder();
        internals.addView(card, competitionsRow);
        setCompetitions(competitionsRow);
        // The card joins the column only after its five rows are in place.
        internals.addView(linearContainer, card);
        // 32 dp above the card separates it from the title, and 50 dp below separates it from the
        // button.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context cardTopMarginContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(cardTopMarginContext, "context");
        cardParams.topMargin = DimensionsKt.dip(cardTopMarginContext, 32);
        Context cardBottomMarginContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(cardBottomMarginContext, "context");
        cardParams.bottomMargin = DimensionsKt.dip(cardBottomMarginContext, 50);
        card.setLayoutParams(cardParams);
        Context buttonContext = internals.wrapContextIfNeeded(internals.getContext(linearContainer), 0);
        // The button label comes from the outer context, not the wrapped one.
        LoadingButton loadingButton = new LoadingButton(buttonContext);
        loadingButton.setText(ResourcesKt.getStringRes(context, R.string.save_btn));
        internals.addView(linearContainer, loadingButton);
        int buttonWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context buttonHeightContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonHeightContext, "context");
        // Full width, fixed height of 45 dp, with 32 dp below it as the last item in the column.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, DimensionsKt.dip(buttonHeightContext, 45));
        Context buttonMarginContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonMarginContext, "context");
        buttonParams.bottomMargin = DimensionsKt.dip(buttonMarginContext, 32);
        loadingButton.setLayoutParams(buttonParams);
        setSaveButton(loadingButton);
        // ScrollView is a FrameLayout, so the column takes FrameLayout params with 25 dp margins
        // on both sides.
        internals.addView(scrollContainer, linearContainer);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context contentMarginContext = scrollContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentMarginContext, "context");
        CustomLayoutPropertiesKt.setHorizontalMargin(contentParams, DimensionsKt.dip(contentMarginContext, 25));
        linearContainer.setLayoutParams(contentParams);
        // The scroll view becomes the single view held by ankoContext.
        internals.addView(ankoContext, scrollContainer);
        // Mask 4 leaves the third parameter at its default, so only width and height are set, both
        // to match parent.
        ViewLayoutKt.updateLayoutSize$default(scrollContainer, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // getView returns the scroll view added just above, which becomes this screen's content.
        setupView(ankoContext.getView());
        // Uses the same colour resource as the scroll background.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.extraLightGreen));
    }

    /**
     * Like the five getters below it, this returns the field or throws Kotlin's
     * uninitialized-property exception naming the field. The throw null after that call is never
     * reached, because the call always throws; it only satisfies the compiler.
     */
    public final ToggleRowView getCompetitions() {
        ToggleRowView toggleRowView = this.competitions;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("competitions");
        throw null;
    }

    public final ToggleRowView getEvents() {
        ToggleRowView toggleRowView = this.events;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("events");
        throw null;
    }

    public final ToggleRowView getGeneral() {
        ToggleRowView toggleRowView = this.general;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("general");
        throw null;
    }

    public final ToggleRowView getNews() {
        ToggleRowView toggleRowView = this.news;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("news");
        throw null;
    }

    /**
     * The fragment calls this on every click and callback, so it must follow construction.
     */
    public final LoadingButton getSaveButton() {
        LoadingButton loadingButton = this.saveButton;
        if (loadingButton != null) {
            return loadingButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("saveButton");
        throw null;
    }

    public final ToggleRowView getSupport() {
        ToggleRowView toggleRowView = this.support;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("support");
        throw null;
    }

    /**
     * Like the other setters, this rejects null through checkNotNullParameter, so a field that is
     * set stays non-null.
     */
    public final void setCompetitions(ToggleRowView toggleRowView) {
        Intrinsics.checkNotNullParameter(toggleRowView, "<set-?>");
        this.competitions = toggleRowView;
    }

    public final void setEvents(ToggleRowView toggleRowView) {
        Intrinsics.checkNotNullParameter(toggleRowView, "<set-?>");
        this.events = toggleRowView;
    }

    public final void setGeneral(ToggleRowView toggleRowView) {
        Intrinsics.checkNotNullParameter(toggleRowView, "<set-?>");
        this.general = toggleRowView;
    }

    public final void setNews(ToggleRowView toggleRowView) {
        Intrinsics.checkNotNullParameter(toggleRowView, "<set-?>");
        this.news = toggleRowView;
    }

    public final void setSaveButton(LoadingButton loadingButton) {
        Intrinsics.checkNotNullParameter(loadingButton, "<set-?>");
        this.saveButton = loadingButton;
    }

    public final void setSupport(ToggleRowView toggleRowView) {
        Intrinsics.checkNotNullParameter(toggleRowView, "<set-?>");
        this.support = toggleRowView;
    }
}
