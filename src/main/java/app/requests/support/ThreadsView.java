/*
 * Builds a support screen in code with Anko view factories. A root frame stacks a hidden
 * empty-state message, then a vertical column of a 72dp orange header over a swipe-to-refresh
 * list, then a 60dp centered loader added last so it draws on top. The constructor creates every
 * view, stores four of them through their setters, hands the root frame to the base layout and
 * tints the status bar orange to match the header. Each stored view is read through a getter that
 * throws while its field is null.
 */
package app.requests.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.competition.result.LoaderView;
import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.recyclerview.v7._RecyclerView;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;

import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4View;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class ThreadsView extends BaseScreenLayout {

    /**
     * The vertical list inside the refresh layout, read through getRecyclerView.
     */
    public RecyclerView recyclerView;

    /**
     * The empty-state message, read through getNoThreadsText.
     */
    public TextView noThreadsText;

    /**
     * The parent of the list that supplies the pull-down refresh gesture.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The 60dp loader centered over the whole frame.
     */
    public LoaderView loaderView;

    /**
     * Each child is created with the context of the parent it joins, wrapped with theme 0 so no
     * extra theme applies. Order matters: children added to the frame later are drawn above
     * earlier ones.
     */
    public ThreadsView(Context context) {
        super(context);

        AnkoInternals hierarchy = AnkoInternals.INSTANCE;
        // The false flag keeps Anko from setting the built view as an activity's content; the root
        // is instead taken from uiContext.getView() at the end.
        AnkoContext uiContext = new AnkoContextImpl<>(context, context, false);
        $$Anko$Factories$Sdk27ViewGroup frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        _FrameLayout frame = frameFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(uiContext), 0));
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;

        TextView emptyText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(frame), 0));
        emptyText.setTextSize(14.0F);
        CustomViewPropertiesKt.setTextColorResource(emptyText, R.color.gray);
        emptyText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        Sdk27PropertiesKt.setTextResource(emptyText, R.string.no_active_members);
        emptyText.setGravity(Gravity.CENTER_HORIZONTAL);
        // Starts as GONE, so it takes no space until a caller makes it visible.
        emptyText.setVisibility(View.GONE);
        hierarchy.addView(frame, emptyText);
        // Full width combined with CENTER_HORIZONTAL text gravity centers each line of a wrapped
        // message across the frame.
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centers the message in the frame, with a 25dp margin on every side.
        emptyParams.gravity = Gravity.CENTER;
        CustomLayoutPropertiesKt.setMargin(emptyParams, DimensionsKt.dip(frame.getContext(), 25));
        emptyText.setLayoutParams(emptyParams);
        this.setNoThreadsText(emptyText);

        _LinearLayout content = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(frame), 0));

        // orange header with two decorations and the title
        _FrameLayout header = frameFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.orange);
        ImageView leftTriangle = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(leftTriangle, R.drawable.decoration_dotted_triangle_2);
        leftTriangle.setAdjustViewBounds(true);
        hierarchy.addView(header, leftTriangle);
        // The width is fixed at 17dp and the height is wrap-content; with adjustViewBounds on, the
        // height follows the drawable's aspect ratio, so a square drawable ends up 17dp tall.
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(DimensionsKt.dip(header.getContext(), 17), CustomLayoutPropertiesKt.getWrapContent());
        // This triangle sits in the bottom-left corner, 11dp in from both
        // edges.
        leftParams.gravity = Gravity.BOTTOM;
        leftParams.bottomMargin = DimensionsKt.dip(header.getContext(), 11);
        leftParams.leftMargin = DimensionsKt.dip(header.getContext(), 11);
        leftTriangle.setLayoutParams(leftParams);

        ImageView rightTriangle = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(rightTriangle, R.drawable.decoration_dotted_triangle_1);
        rightTriangle.setAdjustViewBounds(true);
        hierarchy.addView(header, rightTriangle);
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(DimensionsKt.dip(header.getContext(), 17), CustomLayoutPropertiesKt.getWrapContent());
        // Places this triangle 11dp in from the bottom-right
        // corner.
        rightParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightParams.bottomMargin = DimensionsKt.dip(header.getContext(), 11);
        rightParams.rightMargin = DimensionsKt.dip(header.getContext(), 11);
        rightTriangle.setLayoutParams(rightParams);

        TextView title = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        title.setTextSize(20.0F);
        CustomViewPropertiesKt.setTextColorResource(title, R.color.white);
        title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(title, R.string.support_title);
        hierarchy.addView(header, title);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // The title sits centered 13dp above the
        // header's bottom edge.
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        titleParams.bottomMargin = DimensionsKt.dip(header.getContext(), 13);
        title.setLayoutParams(titleParams);
        hierarchy.addView(content, header);
        // The header is full width and fixed at 72dp tall, and the triangles and title are
        // anchored to its bottom edge.
        header.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(content.getContext(), 72)));

        SwipeRefreshLayout refreshLayout = $$Anko$Factories$SupportV4View.INSTANCE.getSWIPE_REFRESH_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));
        _RecyclerView list = $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(refreshLayout), 0));
        // A LinearLayoutManager built from only a context lays items out vertically.
        list.setLayoutManager(new LinearLayoutManager(context));
        CustomViewPropertiesKt.setPadding(list, DimensionsKt.dip(list.getContext(), 25));
        // With clipToPadding off, the 25dp padding insets the first and last items at rest, but
        // items keep drawing through the padding while scrolling instead of being cut off at it.
        list.setClipToPadding(false);
        hierarchy.addView(refreshLayout, list);
        // Mask 4 leaves updateLayoutSize's third argument at its default while both dimensions
        // become match-parent; the returned view is cast to RecyclerView and stored.
        this.setRecyclerView((RecyclerView) ViewLayoutKt.updateLayoutSize$default(list, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null));
        hierarchy.addView(content, refreshLayout);
        // Zero height with weight 1 gives the refresh layout all the height left under the header;
        // in a 640dp-tall column, the list gets 640 − 72 = 568dp.
        refreshLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), 0, 1.0F));
        this.setSwipeRefreshLayout(refreshLayout);
        hierarchy.addView(frame, content);
        // The column fills the frame and is added after the empty-state text, so it draws over the
        // text wherever the two overlap.
        ViewLayoutKt.updateLayoutSize$default(content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        LoaderView loader = new LoaderView(hierarchy.wrapContextIfNeeded(hierarchy.getContext(frame), 0));
        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        hierarchy.addView(frame, loader);
        // These centered 60dp-square params replace the match-parent size set just before, so the
        // loader ends up 60 by 60dp in the middle of the frame.
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frame.getContext(), 60), DimensionsKt.dip(frame.getContext(), 60));
        loaderParams.gravity = Gravity.CENTER;
        loader.setLayoutParams(loaderParams);
        this.setLoaderView(loader);
        // Adding the frame to uiContext makes it the view that uiContext.getView() returns below.
        hierarchy.addView(uiContext, frame);
        ViewLayoutKt.updateLayoutSize$default(frame, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        this.setupView(uiContext.getView());
        this.setStatusbarColor(ResourcesKt.getColorValue(context, R.color.orange));
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException, naming the field, if noThreadsText is
     * null; otherwise returns it.
     */
    public final TextView getNoThreadsText() {
        TextView noThreadsText = this.noThreadsText;
        if (noThreadsText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noThreadsText");
        }

        return noThreadsText;
    }

    /**
     * checkNotNullParameter rejects null before storing, so a value set through this path is never
     * null.
     */
    public final void setNoThreadsText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        noThreadsText = textView;
    }

    /**
     * This is the same null-guarded read as getNoThreadsText, for the list.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        return recyclerView;
    }

    /**
     * This rejects null before storing, like setNoThreadsText.
     */
    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    /**
     * This is the same null-guarded read, for the refresh layout.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        }

        return swipeRefreshLayout;
    }

    /**
     * This rejects null before storing the refresh layout.
     */
    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * This is the same null-guarded read, for the loader.
     */
    public final LoaderView getLoaderView() {
        LoaderView loaderView = this.loaderView;
        if (loaderView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderView");
        }

        return loaderView;
    }

    /**
     * This rejects null before storing the loader.
     */
    public final void setLoaderView(LoaderView loaderView) {
        Intrinsics.checkNotNullParameter(loaderView, "<set-?>");
        this.loaderView = loaderView;
    }
}
