package app.requests.support;

import android.content.Context;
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
import app.util3.Intrinsics;

import lang.UnitValue;

import layouts.DimensionUtils;
import layouts.FrameContainer;
import layouts.LayoutFactory;
import layouts.LayoutSizes;
import layouts.LinearContainer;
import layouts.UiContext;
import layouts.UiContextImpl;
import layouts.ViewBinder;
import layouts.ViewFactory;
import layouts.ViewGroupFactory;
import layouts.ViewStyler;

import internals.ViewHierarchy;

import recyclerlayouts.RecyclerContainer;
import recyclerlayouts.RecyclerFactory;

import refreshlayouts.RefreshFactory;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class ThreadsView extends BaseScreenLayout {

    public RecyclerView recyclerView;

    public TextView noThreadsText;

    public SwipeRefreshLayout swipeRefreshLayout;

    public LoaderView loaderView;

    public ThreadsView(Context context) {
        super(context);

        ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
        UiContext uiContext = new UiContextImpl<>(context, context, false);
        LayoutFactory frameFactory = LayoutFactory.INSTANCE;
        View root = (View) frameFactory.getFrameLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(uiContext), 0));
        FrameContainer frame = (FrameContainer) root;
        ViewFactory viewFactory = ViewFactory.INSTANCE;

        View noThreadsView = (View) viewFactory.getTextView().invoke(hierarchy.wrapContext(hierarchy.getContext(frame), 0));
        TextView emptyText = (TextView) noThreadsView;
        emptyText.setTextSize(14.0F);
        ViewStyler.setTextColorResource(emptyText, R.color.gray);
        emptyText.setTypeface(ResourcesKt.getFont(context, R.font.poppins_regular));
        ViewBinder.setTextResource(emptyText, R.string.no_active_members);
        // Gravity 1 centers each line of the message horizontally.
        emptyText.setGravity(1);
        // Starts as GONE (8), so it takes no space until a caller makes it visible.
        emptyText.setVisibility(8);
        UnitValue unit = UnitValue.INSTANCE;
        hierarchy.addView(frame, noThreadsView);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent());
        // Gravity 17 centers the message in the frame, with a 25dp margin on every side.
        emptyParams.gravity = 17;
        LayoutSizes.setMargin(emptyParams, DimensionUtils.dip(frame.getContext(), 25));
        emptyText.setLayoutParams(emptyParams);
        this.setNoThreadsText(emptyText);

        View contentView = (View) ViewGroupFactory.INSTANCE.getVerticalLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(frame), 0));
        LinearContainer content = (LinearContainer) contentView;

        // orange header with two decorations and the title
        View headerView = (View) frameFactory.getFrameLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(content), 0));
        FrameContainer header = (FrameContainer) headerView;
        ViewStyler.setBackgroundColorResource(header, R.color.orange);
        View leftTriangleView = (View) viewFactory.getImageView().invoke(hierarchy.wrapContext(hierarchy.getContext(header), 0));
        ImageView leftTriangle = (ImageView) leftTriangleView;
        ViewBinder.setImageResource(leftTriangle, R.drawable.decoration_dotted_triangle_2);
        // Keeps the image's aspect ratio, so the fixed 17dp width sets the height.
        leftTriangle.setAdjustViewBounds(true);
        hierarchy.addView(header, leftTriangleView);
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(DimensionUtils.dip(header.getContext(), 17), LayoutSizes.wrapContent());
        // Gravity 80 is bottom, so this triangle sits in the bottom-left corner, 11dp in from both
        // edges.
        leftParams.gravity = 80;
        leftParams.bottomMargin = DimensionUtils.dip(header.getContext(), 11);
        leftParams.leftMargin = DimensionUtils.dip(header.getContext(), 11);
        leftTriangle.setLayoutParams(leftParams);

        View rightTriangleView = (View) viewFactory.getImageView().invoke(hierarchy.wrapContext(hierarchy.getContext(header), 0));
        ImageView rightTriangle = (ImageView) rightTriangleView;
        ViewBinder.setImageResource(rightTriangle, R.drawable.decoration_dotted_triangle_1);
        rightTriangle.setAdjustViewBounds(true);
        hierarchy.addView(header, rightTriangleView);
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(DimensionUtils.dip(header.getContext(), 17), LayoutSizes.wrapContent());
        // Gravity 85 is bottom plus right, placing this triangle 11dp in from the bottom-right
        // corner.
        rightParams.gravity = 85;
        rightParams.bottomMargin = DimensionUtils.dip(header.getContext(), 11);
        rightParams.rightMargin = DimensionUtils.dip(header.getContext(), 11);
        rightTriangle.setLayoutParams(rightParams);

        View titleView = (View) viewFactory.getTextView().invoke(hierarchy.wrapContext(hierarchy.getContext(header), 0));
        TextView title = (TextView) titleView;
        title.setTextSize(20.0F);
        ViewStyler.setTextColorResource(title, R.color.white);
        title.setTypeface(ResourcesKt.getFont(context, R.font.poppins_semi_bold));
        ViewBinder.setTextResource(title, R.string.support_title);
        hierarchy.addView(header, titleView);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
        // Gravity 81 is bottom plus horizontal center, so the title sits centered 13dp above the
        // header's bottom edge.
        titleParams.gravity = 81;
        titleParams.bottomMargin = DimensionUtils.dip(header.getContext(), 13);
        title.setLayoutParams(titleParams);
        hierarchy.addView(content, headerView);
        // The header is a fixed 72dp strip across the full width, and the refresh area below takes
        // the rest.
        header.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), DimensionUtils.dip(content.getContext(), 72)));

        View refreshView = (View) RefreshFactory.INSTANCE.getSwipeRefreshLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(content), 0));
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) refreshView;
        View listView = (View) RecyclerFactory.INSTANCE.getRecyclerView().invoke(hierarchy.wrapContext(hierarchy.getContext(refreshLayout), 0));
        RecyclerContainer list = (RecyclerContainer) listView;
        // A RecyclerView lays out no items without a layout manager, so this has to be set before
        // the list is used.
        list.setLayoutManager(new LinearLayoutManager(context));
        ViewStyler.setPadding(list, DimensionUtils.dip(list.getContext(), 25));
        // With clipping off, list items scroll through the 25dp padding instead of being cut off
        // at its edge.
        list.setClipToPadding(false);
        hierarchy.addView(refreshLayout, listView);
        this.setRecyclerView((RecyclerView) ViewLayoutKt.applyLayoutParams((RecyclerView) listView, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null));
        hierarchy.addView(content, refreshView);
        // Height 0 with weight 1 makes the refresh area fill all the height left below the 72dp
        // header in the vertical layout.
        refreshLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), 0, 1.0F));
        this.setSwipeRefreshLayout(refreshLayout);
        hierarchy.addView(frame, contentView);
        ViewLayoutKt.applyLayoutParams((LinearLayout) contentView, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null);

        LoaderView loader = new LoaderView(hierarchy.wrapContext(hierarchy.getContext(frame), 0));
        ViewLayoutKt.applyLayoutParams(loader, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null);
        // The loader is added to the frame last, and a FrameLayout draws later children on top, so
        // it shows above the header and the list.
        hierarchy.addView(frame, loader);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(DimensionUtils.dip(frame.getContext(), 60), DimensionUtils.dip(frame.getContext(), 60));
        loaderParams.gravity = 17;
        loader.setLayoutParams(loaderParams);
        this.setLoaderView(loader);
        hierarchy.addView(uiContext, root);
        ViewLayoutKt.applyLayoutParams((FrameLayout) root, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null);

        // Runs only once the whole tree is built and root has been added to uiContext.
        this.setupView(uiContext.getView());
        // Uses the same orange as the header background.
        this.setStatusbarColor(ResourcesKt.getColor(context, R.color.orange));
    }

    /**
     * The constructor assigns all four views, so these getters throw only if one of the public
     * fields is later set to null.
     */
    public final TextView getNoThreadsText() {
        TextView noThreadsText = this.noThreadsText;
        if (noThreadsText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noThreadsText");
        }

        return noThreadsText;
    }

    /**
     * Setters reject null, so a view can be replaced but never cleared.
     */
    public final void setNoThreadsText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        noThreadsText = textView;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        }

        return swipeRefreshLayout;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public final LoaderView getLoaderView() {
        LoaderView param = this.loaderView;
        if (param == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderView");
        }

        return param;
    }

    public final void setLoaderView(LoaderView param) {
        Intrinsics.checkNotNullParameter(param, "<set-?>");
        this.loaderView = param;
    }
}
