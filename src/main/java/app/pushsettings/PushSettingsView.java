package app.pushsettings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.Unit;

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

/**
 * Builds a scroll view holding a vertical container with a title, a white rounded card of five
 * toggle rows, and a save button. The fragment reads the rows and the button through the getters.
 */
public final class PushSettingsView extends BaseScreenLayout {
    /**
     * These fields are public. Every getter throws if its field is still null, and the constructor
     * sets all six.
     */
    public ToggleRowView competitions;
    public ToggleRowView events;
    public ToggleRowView general;
    public ToggleRowView news;
    public LoadingButton saveButton;
    public ToggleRowView support;

    public PushSettingsView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;
        AnkoContext ankoContext = new AnkoContextImpl(context, context, false);
        View view = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getSCROLL_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(ankoContext), 0));
        // The root is cast to ScrollView again at the end, so this factory must produce a
        // ScrollView.
        _ScrollView scrollContainer = (_ScrollView) view;
        CustomViewPropertiesKt.setBackgroundColorResource(scrollContainer, R.color.extraLightGreen);
        $$Anko$Factories$CustomViews viewGroupFactory = $$Anko$Factories$CustomViews.INSTANCE;
        View view2 = (View) viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(scrollContainer), 0));
        // This is later cast to LinearLayout, so it must be one. The title, the card and the
        // button are stacked in it in that order.
        _LinearLayout linearContainer = (_LinearLayout) view2;
        View view3 = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer), 0));
        TextView textView = (TextView) view3;
        textView.setTextSize(20.0f);
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.black);
        textView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(textView, R.string.push_title);
        // The size 20 is in scaled pixels, and gravity 1 is Gravity.CENTER_HORIZONTAL.
        textView.setGravity(1);
        viewHierarchy.addView(linearContainer, view3);
        // Children of the linear container take LinearLayout.LayoutParams. The params are set
        // after the view has been added.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context context2 = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        layoutParams2.topMargin = DimensionsKt.dip(context2, 70);
        textView.setLayoutParams(layoutParams2);
        View view4 = (View) viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer), 0));
        _LinearLayout linearContainer2 = (_LinearLayout) view4;
        Context context3 = linearContainer2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context3, "context");
        CustomViewPropertiesKt.setHorizontalPadding(linearContainer2, DimensionsKt.dip(context3, 32));
        Context context4 = linearContainer2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context4, "context");
        CustomViewPropertiesKt.setVerticalPadding(linearContainer2, DimensionsKt.dip(context4, 12));
        Sdk27PropertiesKt.setBackgroundResource(linearContainer2, R.drawable.background_white_rounded);
        Context generalContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer2), 0);
        ToggleRowView toggleRowView = new ToggleRowView(generalContext);
        Sdk27PropertiesKt.setTextResource(toggleRowView.getTitle(), R.string.push_general_title);
        Sdk27PropertiesKt.setTextResource(toggleRowView.getText(), R.string.push_general_text);
        Unit unit = Unit.INSTANCE;
        viewHierarchy.addView(linearContainer2, toggleRowView);
        // Each row is stored in its field right after being added, and the order here is the order
        // shown in the card.
        setGeneral(toggleRowView);
        Context supportContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer2), 0);
        ToggleRowView toggleRowView2 = new ToggleRowView(supportContext);
        Sdk27PropertiesKt.setTextResource(toggleRowView2.getTitle(), R.string.push_support_title);
        Sdk27PropertiesKt.setTextResource(toggleRowView2.getText(), R.string.push_support_text);
        viewHierarchy.addView(linearContainer2, toggleRowView2);
        setSupport(toggleRowView2);
        Context newsContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer2), 0);
        ToggleRowView toggleRowView3 = new ToggleRowView(newsContext);
        Sdk27PropertiesKt.setTextResource(toggleRowView3.getTitle(), R.string.push_news_title);
        Sdk27PropertiesKt.setTextResource(toggleRowView3.getText(), R.string.push_news_text);
        viewHierarchy.addView(linearContainer2, toggleRowView3);
        setNews(toggleRowView3);
        Context eventsContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer2), 0);
        ToggleRowView toggleRowView4 = new ToggleRowView(eventsContext);
        Sdk27PropertiesKt.setTextResource(toggleRowView4.getTitle(), R.string.push_events_title);
        Sdk27PropertiesKt.setTextResource(toggleRowView4.getText(), R.string.push_events_text);
        viewHierarchy.addView(linearContainer2, toggleRowView4);
        setEvents(toggleRowView4);
        Context competitionsContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer2), 0);
        ToggleRowView toggleRowView5 = new ToggleRowView(competitionsContext);
        Sdk27PropertiesKt.setTextResource(toggleRowView5.getTitle(), R.string.push_competitions_title);
        Sdk27PropertiesKt.setTextResource(toggleRowView5.getText(), R.string.push_competitions_text);
        // Only the last row loses its bottom border, so the card does not end with one.
        toggleRowView5.clearBottomBorder();
        viewHierarchy.addView(linearContainer2, toggleRowView5);
        setCompetitions(toggleRowView5);
        viewHierarchy.addView(linearContainer, view4);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context context5 = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context5, "context");
        layoutParams3.topMargin = DimensionsKt.dip(context5, 32);
        Context context6 = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context6, "context");
        layoutParams3.bottomMargin = DimensionsKt.dip(context6, 50);
        ((LinearLayout) view4).setLayoutParams(layoutParams3);
        Context buttonContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer), 0);
        LoadingButton loadingButton = new LoadingButton(buttonContext);
        loadingButton.setText(ResourcesKt.getStringRes(context, R.string.save_btn));
        viewHierarchy.addView(linearContainer, loadingButton);
        int buttonWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context context7 = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context7, "context");
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(buttonWidth, DimensionsKt.dip(context7, 45));
        Context context8 = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context8, "context");
        layoutParams4.bottomMargin = DimensionsKt.dip(context8, 32);
        loadingButton.setLayoutParams(layoutParams4);
        // Stored after its params are set, so the fragment can bind its click handler.
        setSaveButton(loadingButton);
        viewHierarchy.addView(scrollContainer, view2);
        // These must be FrameLayout.LayoutParams because the parent is a ScrollView, which extends
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context context9 = scrollContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context9, "context");
        CustomLayoutPropertiesKt.setHorizontalMargin(layoutParams5, DimensionsKt.dip(context9, 25));
        ((LinearLayout) view2).setLayoutParams(layoutParams5);
        viewHierarchy.addView(ankoContext, view);
        ViewLayoutKt.updateLayoutSize$default((ScrollView) view, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        setupView(ankoContext.getView());
        // Uses the same color as the scroll background, so the status bar blends into the screen.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.extraLightGreen));
    }

    public final ToggleRowView getCompetitions() {
        ToggleRowView toggleRowView = this.competitions;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("competitions");
        // throw null raises a NullPointerException, so the getter never returns null.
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
