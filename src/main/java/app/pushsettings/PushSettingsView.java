package app.pushsettings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import g6.Unit;

import g9.AnkoContext;
import g9.AnkoContextImpl;
import g9.a_2;
import g9.b_2;
import g9.c_2;
import g9.k_2;
import g9.l_2;
import g9.m_2;
import g9.n_2;
import g9.q_2;
import g9.r_2;

import app.competition.result.LoadingButton;
import app.competition.result.ToggleRowView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;

import nl.selvalia.dorus.screens.base.BaseScreenLayout;

import app.util3.Intrinsics;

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
        Intrinsics.e(context, "context");
        h9.a_2 viewHierarchy = h9.a_2.a;
        AnkoContext ankoContext = new AnkoContextImpl(context, context, false);
        View view = (View) c_2.d.c().w(viewHierarchy.c(viewHierarchy.b(ankoContext), 0));
        // The root is cast to ScrollView again at the end, so this factory must produce a
        // ScrollView.
        r_2 scrollContainer = (r_2) view;
        l_2.a(scrollContainer, R.color.extraLightGreen);
        a_2 viewGroupFactory = a_2.b;
        View view2 = (View) viewGroupFactory.a().w(viewHierarchy.c(viewHierarchy.b(scrollContainer), 0));
        // This is later cast to LinearLayout, so it must be one. The title, the card and the
        // button are stacked in it in that order.
        q_2 linearContainer = (q_2) view2;
        View view3 = (View) b_2.j.g().w(viewHierarchy.c(viewHierarchy.b(linearContainer), 0));
        TextView textView = (TextView) view3;
        textView.setTextSize(20.0f);
        l_2.f(textView, R.color.black);
        textView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        n_2.e(textView, R.string.push_title);
        // The size 20 is in scaled pixels, and gravity 1 is Gravity.CENTER_HORIZONTAL.
        textView.setGravity(1);
        viewHierarchy.a(linearContainer, view3);
        // Children of the linear container take LinearLayout.LayoutParams. The params are set
        // after the view has been added.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(k_2.a(), k_2.b());
        Context context2 = linearContainer.getContext();
        Intrinsics.b(context2, "context");
        layoutParams2.topMargin = m_2.b(context2, 70);
        textView.setLayoutParams(layoutParams2);
        View view4 = (View) viewGroupFactory.a().w(viewHierarchy.c(viewHierarchy.b(linearContainer), 0));
        q_2 linearContainer2 = (q_2) view4;
        Context context3 = linearContainer2.getContext();
        Intrinsics.b(context3, "context");
        l_2.c(linearContainer2, m_2.b(context3, 32));
        Context context4 = linearContainer2.getContext();
        Intrinsics.b(context4, "context");
        l_2.h(linearContainer2, m_2.b(context4, 12));
        n_2.b(linearContainer2, R.drawable.background_white_rounded);
        Context generalContext = viewHierarchy.c(viewHierarchy.b(linearContainer2), 0);
        ToggleRowView toggleRowView = new ToggleRowView(generalContext);
        n_2.e(toggleRowView.getTitle(), R.string.push_general_title);
        n_2.e(toggleRowView.getText(), R.string.push_general_text);
        Unit unit = Unit.a;
        viewHierarchy.a(linearContainer2, toggleRowView);
        // Each row is stored in its field right after being added, and the order here is the order
        // shown in the card.
        setGeneral(toggleRowView);
        Context supportContext = viewHierarchy.c(viewHierarchy.b(linearContainer2), 0);
        ToggleRowView toggleRowView2 = new ToggleRowView(supportContext);
        n_2.e(toggleRowView2.getTitle(), R.string.push_support_title);
        n_2.e(toggleRowView2.getText(), R.string.push_support_text);
        viewHierarchy.a(linearContainer2, toggleRowView2);
        setSupport(toggleRowView2);
        Context newsContext = viewHierarchy.c(viewHierarchy.b(linearContainer2), 0);
        ToggleRowView toggleRowView3 = new ToggleRowView(newsContext);
        n_2.e(toggleRowView3.getTitle(), R.string.push_news_title);
        n_2.e(toggleRowView3.getText(), R.string.push_news_text);
        viewHierarchy.a(linearContainer2, toggleRowView3);
        setNews(toggleRowView3);
        Context eventsContext = viewHierarchy.c(viewHierarchy.b(linearContainer2), 0);
        ToggleRowView toggleRowView4 = new ToggleRowView(eventsContext);
        n_2.e(toggleRowView4.getTitle(), R.string.push_events_title);
        n_2.e(toggleRowView4.getText(), R.string.push_events_text);
        viewHierarchy.a(linearContainer2, toggleRowView4);
        setEvents(toggleRowView4);
        Context competitionsContext = viewHierarchy.c(viewHierarchy.b(linearContainer2), 0);
        ToggleRowView toggleRowView5 = new ToggleRowView(competitionsContext);
        n_2.e(toggleRowView5.getTitle(), R.string.push_competitions_title);
        n_2.e(toggleRowView5.getText(), R.string.push_competitions_text);
        // Only the last row loses its bottom border, so the card does not end with one.
        toggleRowView5.clearBottomBorder();
        viewHierarchy.a(linearContainer2, toggleRowView5);
        setCompetitions(toggleRowView5);
        viewHierarchy.a(linearContainer, view4);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(k_2.a(), k_2.b());
        Context context5 = linearContainer.getContext();
        Intrinsics.b(context5, "context");
        layoutParams3.topMargin = m_2.b(context5, 32);
        Context context6 = linearContainer.getContext();
        Intrinsics.b(context6, "context");
        layoutParams3.bottomMargin = m_2.b(context6, 50);
        ((LinearLayout) view4).setLayoutParams(layoutParams3);
        Context buttonContext = viewHierarchy.c(viewHierarchy.b(linearContainer), 0);
        LoadingButton loadingButton = new LoadingButton(buttonContext);
        loadingButton.setText(ResourcesKt.getStringRes(context, R.string.save_btn));
        viewHierarchy.a(linearContainer, loadingButton);
        int buttonWidth = k_2.a();
        Context context7 = linearContainer.getContext();
        Intrinsics.b(context7, "context");
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(buttonWidth, m_2.b(context7, 45));
        Context context8 = linearContainer.getContext();
        Intrinsics.b(context8, "context");
        layoutParams4.bottomMargin = m_2.b(context8, 32);
        loadingButton.setLayoutParams(layoutParams4);
        // Stored after its params are set, so the fragment can bind its click handler.
        setSaveButton(loadingButton);
        viewHierarchy.a(scrollContainer, view2);
        // These must be FrameLayout.LayoutParams because the parent is a ScrollView, which extends
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(k_2.a(), k_2.b());
        Context context9 = scrollContainer.getContext();
        Intrinsics.b(context9, "context");
        k_2.c(layoutParams5, m_2.b(context9, 25));
        ((LinearLayout) view2).setLayoutParams(layoutParams5);
        viewHierarchy.a(ankoContext, view);
        ViewLayoutKt.setLayoutSize((ScrollView) view, k_2.a(), k_2.a(), null, 4, null);
        setupView(ankoContext.a());
        // Uses the same color as the scroll background, so the status bar blends into the screen.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.extraLightGreen));
    }

    public final ToggleRowView getCompetitions() {
        ToggleRowView toggleRowView = this.competitions;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.q("competitions");
        // throw null raises a NullPointerException, so the getter never returns null.
        throw null;
    }

    public final ToggleRowView getEvents() {
        ToggleRowView toggleRowView = this.events;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.q("events");
        throw null;
    }

    public final ToggleRowView getGeneral() {
        ToggleRowView toggleRowView = this.general;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.q("general");
        throw null;
    }

    public final ToggleRowView getNews() {
        ToggleRowView toggleRowView = this.news;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.q("news");
        throw null;
    }

    public final LoadingButton getSaveButton() {
        LoadingButton loadingButton = this.saveButton;
        if (loadingButton != null) {
            return loadingButton;
        }
        Intrinsics.q("saveButton");
        throw null;
    }

    public final ToggleRowView getSupport() {
        ToggleRowView toggleRowView = this.support;
        if (toggleRowView != null) {
            return toggleRowView;
        }
        Intrinsics.q("support");
        throw null;
    }

    public final void setCompetitions(ToggleRowView toggleRowView) {
        Intrinsics.e(toggleRowView, "<set-?>");
        this.competitions = toggleRowView;
    }

    public final void setEvents(ToggleRowView toggleRowView) {
        Intrinsics.e(toggleRowView, "<set-?>");
        this.events = toggleRowView;
    }

    public final void setGeneral(ToggleRowView toggleRowView) {
        Intrinsics.e(toggleRowView, "<set-?>");
        this.general = toggleRowView;
    }

    public final void setNews(ToggleRowView toggleRowView) {
        Intrinsics.e(toggleRowView, "<set-?>");
        this.news = toggleRowView;
    }

    public final void setSaveButton(LoadingButton loadingButton) {
        Intrinsics.e(loadingButton, "<set-?>");
        this.saveButton = loadingButton;
    }

    public final void setSupport(ToggleRowView toggleRowView) {
        Intrinsics.e(toggleRowView, "<set-?>");
        this.support = toggleRowView;
    }
}
