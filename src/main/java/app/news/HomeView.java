package app.news;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dsl.AnkoContext;
import dsl.AnkoContextImpl;
import dsl.DimensionUtils;
import dsl.FrameContainer;
import dsl.LayoutFactory;
import dsl.LayoutSizes;
import dsl.LinearContainer;
import dsl.ViewBinder;
import dsl.ViewFactory;
import dsl.ViewGroupFactory;
import dsl.ViewStyler;

import dslinternal.ViewHierarchy;
import dslrecycler.CompetitionList;
import dslrecycler.RecyclerFactory;
import dslrefresh.ProgressFactory;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import app.competition.result.LoaderView;

import runtime.NullChecks;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Home screen built in code: a green header with the logo, a pull-to-refresh list with an add
 * button and two loaders, and a bottom sheet. Each view is created with a context taken from the
 * container it is added to. Children added later to the same FrameLayout draw above earlier ones,
 * so the add order sets the stacking.
 */
public final class HomeView extends BaseScreenLayout {
    public FrameLayout addButton;
    public BottomSheetDialog bottomSheet;
    public LoaderView loaderView;
    public RecyclerView recyclerView;
    public LoaderView recyclerViewLoader;
    public SwipeRefreshLayout swipeRefreshLayout;

    public HomeView(Context context) {
        super(context);
        NullChecks.checkParameterIsNotNull(context, "context");
        ViewHierarchy viewHierarchy = ViewHierarchy.INSTANCE;
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        View root = (View) ViewGroupFactory.INSTANCE.getLinearLayout().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(ankoContext), 0));
        LinearContainer linearContainer = (LinearContainer) root;
        ViewStyler.setBackgroundColorResource(linearContainer, R.color.homeAndEventBackground);

        // Header with the logo and a decoration
        LayoutFactory frameLayoutFactory = LayoutFactory.INSTANCE;
        View header = (View) frameLayoutFactory.getFrameLayout().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(linearContainer), 0));
        FrameContainer frameContainer = (FrameContainer) header;
        ViewStyler.setBackgroundColorResource(frameContainer, R.color.lightGreen);
        ViewFactory imageViewFactory = ViewFactory.INSTANCE;
        View logo = (View) imageViewFactory.getImageView().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(frameContainer), 0));
        ImageView logoView = (ImageView) logo;
        ViewBinder.setImageResource(logoView, R.drawable.logo);
        // With adjustViewBounds and wrap_content height, the logo keeps its aspect ratio at the
        // fixed 104dp width.
        logoView.setAdjustViewBounds(true);
        viewHierarchy.addView(frameContainer, logo);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(DimensionUtils.dip(frameContainer.getContext(), 104), LayoutSizes.getWrapContent());
        // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL (80 | 1), so the logo sits bottom-centred, 13dp
        // above the header edge.
        logoParams.gravity = 81;
        logoParams.bottomMargin = DimensionUtils.dip(frameContainer.getContext(), 13);
        logoView.setLayoutParams(logoParams);
        View decoration = (View) imageViewFactory.getImageView().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(frameContainer), 0));
        ImageView decorationView = (ImageView) decoration;
        ViewBinder.setImageResource(decorationView, R.drawable.decoration_dotted_rectangle_5);
        decorationView.setAdjustViewBounds(true);
        viewHierarchy.addView(frameContainer, decoration);
        FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(DimensionUtils.dip(frameContainer.getContext(), 30), LayoutSizes.getWrapContent());
        // 85 is Gravity.BOTTOM | RIGHT (80 | 5), so the decoration sits in the bottom-right
        // corner, 18dp up and 12dp in.
        decorationParams.gravity = 85;
        decorationParams.bottomMargin = DimensionUtils.dip(frameContainer.getContext(), 18);
        decorationParams.rightMargin = DimensionUtils.dip(frameContainer.getContext(), 12);
        decorationView.setLayoutParams(decorationParams);
        viewHierarchy.addView(linearContainer, header);
        FrameLayout headerLayout = (FrameLayout) header;
        // The header is a fixed 72dp tall band across the full width. It takes LinearLayout params
        // because its parent is a LinearLayout.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.getMatchParent(), DimensionUtils.dip(linearContainer.getContext(), 72)));

        // Pull-to-refresh content with the list
        View refresh = (View) ProgressFactory.INSTANCE.getSwipeRefreshLayout().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(linearContainer), 0));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) refresh;
        // SwipeRefreshLayout manages a single child, so the list, button and loaders are grouped
        // in this one FrameLayout.
        View content = (View) frameLayoutFactory.getFrameLayout().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(swipeRefreshLayout), 0));
        FrameContainer contentContainer = (FrameContainer) content;
        View list = (View) RecyclerFactory.INSTANCE.getRecyclerView().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(contentContainer), 0));
        CompetitionList competitionList = (CompetitionList) list;
        // With clipping off, items can draw past their bounds and scroll through the 30dp padding
        // instead of being cut at it.
        competitionList.setClipChildren(false);
        competitionList.setClipToPadding(false);
        ViewStyler.applyPadding(competitionList, DimensionUtils.dip(competitionList.getContext(), 30));
        competitionList.setLayoutManager(new LinearLayoutManager(context));
        viewHierarchy.addView(contentContainer, list);
        setRecyclerView((RecyclerView) list);

        // Round add button in the bottom right corner
        View addButtonView = (View) frameLayoutFactory.getFrameLayout().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(contentContainer), 0));
        FrameContainer buttonContainer = (FrameContainer) addButtonView;
        ViewBinder.setBackgroundResource(buttonContainer, R.drawable.button_orange_circle);
        View plus = (View) imageViewFactory.getImageView().invoke(viewHierarchy.wrapContext(viewHierarchy.getContext(buttonContainer), 0));
        ImageView plusView = (ImageView) plus;
        ViewBinder.setImageResource(plusView, R.drawable.ic_plus);
        viewHierarchy.addView(buttonContainer, plus);
        FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(LayoutSizes.getWrapContent(), LayoutSizes.getWrapContent());
        // 17 is Gravity.CENTER (16 | 1), so the plus icon is centred in the circle.
        plusParams.gravity = 17;
        plusView.setLayoutParams(plusParams);
        viewHierarchy.addView(contentContainer, addButtonView);
        FrameLayout addButtonLayout = (FrameLayout) addButtonView;
        // A 60dp square, so the circle background stays round; it sits bottom-right, 15dp from
        // both edges.
        FrameLayout.LayoutParams addButtonParams = new FrameLayout.LayoutParams(DimensionUtils.dip(contentContainer.getContext(), 60), DimensionUtils.dip(contentContainer.getContext(), 60));
        addButtonParams.gravity = 85;
        addButtonParams.bottomMargin = DimensionUtils.dip(contentContainer.getContext(), 15);
        addButtonParams.rightMargin = DimensionUtils.dip(contentContainer.getContext(), 15);
        addButtonLayout.setLayoutParams(addButtonParams);
        setAddButton(addButtonLayout);

        // Small loader below the list and a large loader in the center
        Context listLoaderContext = viewHierarchy.wrapContext(viewHierarchy.getContext(contentContainer), 0);
        LoaderView listLoader = new LoaderView(listLoaderContext);
        ViewLayoutKt.setLayoutSize(listLoader, LayoutSizes.getMatchParent(), LayoutSizes.getMatchParent(), null, 4, null);
        viewHierarchy.addView(contentContainer, listLoader);
        // A small 25dp loader sits bottom-centred (gravity 81), 10dp above the bottom edge.
        FrameLayout.LayoutParams listLoaderParams = new FrameLayout.LayoutParams(DimensionUtils.dip(contentContainer.getContext(), 25), DimensionUtils.dip(contentContainer.getContext(), 25));
        listLoaderParams.bottomMargin = DimensionUtils.dip(contentContainer.getContext(), 10);
        listLoaderParams.gravity = 81;
        listLoader.setLayoutParams(listLoaderParams);
        setRecyclerViewLoader(listLoader);
        Context centerLoaderContext = viewHierarchy.wrapContext(viewHierarchy.getContext(contentContainer), 0);
        // A large 60dp loader sits at the centre (gravity 17). It is added last, so it draws above
        // the list and the add button.
        LoaderView centerLoader = new LoaderView(centerLoaderContext);
        ViewLayoutKt.setLayoutSize(centerLoader, LayoutSizes.getMatchParent(), LayoutSizes.getMatchParent(), null, 4, null);
        viewHierarchy.addView(contentContainer, centerLoader);
        FrameLayout.LayoutParams centerLoaderParams = new FrameLayout.LayoutParams(DimensionUtils.dip(contentContainer.getContext(), 60), DimensionUtils.dip(contentContainer.getContext(), 60));
        centerLoaderParams.gravity = 17;
        centerLoader.setLayoutParams(centerLoaderParams);
        setLoaderView(centerLoader);
        // The content is attached only after all its children are in place.
        viewHierarchy.addView(swipeRefreshLayout, content);
        ViewLayoutKt.setLayoutSize((FrameLayout) content, LayoutSizes.getMatchParent(), LayoutSizes.getMatchParent(), null, 4, null);
        viewHierarchy.addView(linearContainer, refresh);
        swipeRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.getMatchParent(), LayoutSizes.getMatchParent()));
        setSwipeRefreshLayout(swipeRefreshLayout);
        // Created here but not shown.
        setBottomSheet(new BottomSheetDialog(context));
        viewHierarchy.addView(ankoContext, root);
        ViewLayoutKt.setLayoutSize((LinearLayout) root, LayoutSizes.getMatchParent(), LayoutSizes.getMatchParent(), null, 4, null);
        setupView(ankoContext.getView());
        // The status bar uses the same lightGreen as the header.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
    }

    public final void setAddButton(FrameLayout frameLayout) {
        NullChecks.checkParameterIsNotNull(frameLayout, "<set-?>");
        this.addButton = frameLayout;
    }

    public final void setBottomSheet(BottomSheetDialog bottomSheetDialog) {
        NullChecks.checkParameterIsNotNull(bottomSheetDialog, "<set-?>");
        this.bottomSheet = bottomSheetDialog;
    }

    /**
     * The getter never returns null: the throw after the call ensures that. The public field can
     * still be read as null before it is set.
     */
    public final BottomSheetDialog getBottomSheet() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        if (bottomSheetDialog != null) {
            return bottomSheetDialog;
        }
        NullChecks.throwUninitializedPropertyAccessException("bottomSheet");
        throw null;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        NullChecks.checkParameterIsNotNull(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        NullChecks.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final void setLoaderView(LoaderView loaderView) {
        NullChecks.checkParameterIsNotNull(loaderView, "<set-?>");
        this.loaderView = loaderView;
    }

    public final LoaderView getLoaderView() {
        LoaderView loaderView = this.loaderView;
        if (loaderView != null) {
            return loaderView;
        }
        NullChecks.throwUninitializedPropertyAccessException("loaderView");
        throw null;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        NullChecks.checkParameterIsNotNull(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        NullChecks.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        throw null;
    }

    public final void setRecyclerViewLoader(LoaderView loaderView) {
        NullChecks.checkParameterIsNotNull(loaderView, "<set-?>");
        this.recyclerViewLoader = loaderView;
    }

    public final LoaderView getRecyclerViewLoader() {
        LoaderView loaderView = this.recyclerViewLoader;
        if (loaderView != null) {
            return loaderView;
        }
        NullChecks.throwUninitializedPropertyAccessException("recyclerViewLoader");
        throw null;
    }

    public final FrameLayout getAddButton() {
        FrameLayout frameLayout = this.addButton;
        if (frameLayout != null) {
            return frameLayout;
        }
        NullChecks.throwUninitializedPropertyAccessException("addButton");
        throw null;
    }
}
