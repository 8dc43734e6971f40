package app.news;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.recyclerview.v7._RecyclerView;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4View;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import app.competition.result.LoaderView;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkParameterIsNotNull(context, "context");
        AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        View root = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(ankoContext), 0));
        _LinearLayout linearContainer = (_LinearLayout) root;
        CustomViewPropertiesKt.setBackgroundColorResource(linearContainer, R.color.homeAndEventBackground);

        // Header with the logo and a decoration
        $$Anko$Factories$Sdk27ViewGroup frameLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        View header = (View) frameLayoutFactory.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer), 0));
        _FrameLayout frameContainer = (_FrameLayout) header;
        CustomViewPropertiesKt.setBackgroundColorResource(frameContainer, R.color.lightGreen);
        $$Anko$Factories$Sdk27View imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View logo = (View) imageViewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(frameContainer), 0));
        ImageView logoView = (ImageView) logo;
        Sdk27PropertiesKt.setImageResource(logoView, R.drawable.logo);
        // With adjustViewBounds and wrap_content height, the logo keeps its aspect ratio at the
        // fixed 104dp width.
        logoView.setAdjustViewBounds(true);
        viewHierarchy.addView(frameContainer, logo);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 104), CustomLayoutPropertiesKt.getWrapContent());
        logoParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        logoParams.bottomMargin = DimensionsKt.dip(frameContainer.getContext(), 13);
        logoView.setLayoutParams(logoParams);
        View decoration = (View) imageViewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(frameContainer), 0));
        ImageView decorationView = (ImageView) decoration;
        Sdk27PropertiesKt.setImageResource(decorationView, R.drawable.decoration_dotted_rectangle_5);
        decorationView.setAdjustViewBounds(true);
        viewHierarchy.addView(frameContainer, decoration);
        FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent());
        decorationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        decorationParams.bottomMargin = DimensionsKt.dip(frameContainer.getContext(), 18);
        decorationParams.rightMargin = DimensionsKt.dip(frameContainer.getContext(), 12);
        decorationView.setLayoutParams(decorationParams);
        viewHierarchy.addView(linearContainer, header);
        FrameLayout headerLayout = (FrameLayout) header;
        // The header is a fixed 72dp tall band across the full width. It takes LinearLayout params
        // because its parent is a LinearLayout.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(linearContainer.getContext(), 72)));

        // Pull-to-refresh content with the list
        View refresh = (View) $$Anko$Factories$SupportV4View.INSTANCE.getSWIPE_REFRESH_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(linearContainer), 0));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) refresh;
        // SwipeRefreshLayout manages a single child, so the list, button and loaders are grouped
        // in this one FrameLayout.
        View content = (View) frameLayoutFactory.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(swipeRefreshLayout), 0));
        _FrameLayout contentContainer = (_FrameLayout) content;
        View list = (View) $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(contentContainer), 0));
        _RecyclerView newsList = (_RecyclerView) list;
        // With clipping off, items can draw past their bounds and scroll through the 30dp padding
        // instead of being cut at it.
        newsList.setClipChildren(false);
        newsList.setClipToPadding(false);
        CustomViewPropertiesKt.setPadding(newsList, DimensionsKt.dip(newsList.getContext(), 30));
        newsList.setLayoutManager(new LinearLayoutManager(context));
        viewHierarchy.addView(contentContainer, list);
        setRecyclerView((RecyclerView) list);

        // Round add button in the bottom right corner
        View addButtonView = (View) frameLayoutFactory.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(contentContainer), 0));
        _FrameLayout buttonContainer = (_FrameLayout) addButtonView;
        Sdk27PropertiesKt.setBackgroundResource(buttonContainer, R.drawable.button_orange_circle);
        View plus = (View) imageViewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(buttonContainer), 0));
        ImageView plusView = (ImageView) plus;
        Sdk27PropertiesKt.setImageResource(plusView, R.drawable.ic_plus);
        viewHierarchy.addView(buttonContainer, plus);
        FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        plusParams.gravity = Gravity.CENTER;
        plusView.setLayoutParams(plusParams);
        viewHierarchy.addView(contentContainer, addButtonView);
        FrameLayout addButtonLayout = (FrameLayout) addButtonView;
        // A 60dp square, so the circle background stays round; it sits bottom-right, 15dp from
        // both edges.
        FrameLayout.LayoutParams addButtonParams = new FrameLayout.LayoutParams(DimensionsKt.dip(contentContainer.getContext(), 60), DimensionsKt.dip(contentContainer.getContext(), 60));
        addButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addButtonParams.bottomMargin = DimensionsKt.dip(contentContainer.getContext(), 15);
        addButtonParams.rightMargin = DimensionsKt.dip(contentContainer.getContext(), 15);
        addButtonLayout.setLayoutParams(addButtonParams);
        setAddButton(addButtonLayout);

        // Small loader below the list and a large loader in the center
        Context listLoaderContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(contentContainer), 0);
        LoaderView listLoader = new LoaderView(listLoaderContext);
        ViewLayoutKt.updateLayoutSize$default(listLoader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        viewHierarchy.addView(contentContainer, listLoader);
        // A small 25dp loader sits bottom-centred, 10dp above the bottom edge.
        FrameLayout.LayoutParams listLoaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(contentContainer.getContext(), 25), DimensionsKt.dip(contentContainer.getContext(), 25));
        listLoaderParams.bottomMargin = DimensionsKt.dip(contentContainer.getContext(), 10);
        listLoaderParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        listLoader.setLayoutParams(listLoaderParams);
        setRecyclerViewLoader(listLoader);
        Context centerLoaderContext = viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(contentContainer), 0);
        // A large 60dp loader sits at the centre. It is added last, so it draws above
        // the list and the add button.
        LoaderView centerLoader = new LoaderView(centerLoaderContext);
        ViewLayoutKt.updateLayoutSize$default(centerLoader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        viewHierarchy.addView(contentContainer, centerLoader);
        FrameLayout.LayoutParams centerLoaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(contentContainer.getContext(), 60), DimensionsKt.dip(contentContainer.getContext(), 60));
        centerLoaderParams.gravity = Gravity.CENTER;
        centerLoader.setLayoutParams(centerLoaderParams);
        setLoaderView(centerLoader);
        // The content is attached only after all its children are in place.
        viewHierarchy.addView(swipeRefreshLayout, content);
        ViewLayoutKt.updateLayoutSize$default((FrameLayout) content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        viewHierarchy.addView(linearContainer, refresh);
        swipeRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        setSwipeRefreshLayout(swipeRefreshLayout);
        // Created here but not shown.
        setBottomSheet(new BottomSheetDialog(context));
        viewHierarchy.addView(ankoContext, root);
        ViewLayoutKt.updateLayoutSize$default((LinearLayout) root, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        setupView(ankoContext.getView());
        // The status bar uses the same lightGreen as the header.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
    }

    public final void setAddButton(FrameLayout frameLayout) {
        Intrinsics.checkParameterIsNotNull(frameLayout, "<set-?>");
        this.addButton = frameLayout;
    }

    public final void setBottomSheet(BottomSheetDialog bottomSheetDialog) {
        Intrinsics.checkParameterIsNotNull(bottomSheetDialog, "<set-?>");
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
        Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
        throw null;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final void setLoaderView(LoaderView loaderView) {
        Intrinsics.checkParameterIsNotNull(loaderView, "<set-?>");
        this.loaderView = loaderView;
    }

    public final LoaderView getLoaderView() {
        LoaderView loaderView = this.loaderView;
        if (loaderView != null) {
            return loaderView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loaderView");
        throw null;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkParameterIsNotNull(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        throw null;
    }

    public final void setRecyclerViewLoader(LoaderView loaderView) {
        Intrinsics.checkParameterIsNotNull(loaderView, "<set-?>");
        this.recyclerViewLoader = loaderView;
    }

    public final LoaderView getRecyclerViewLoader() {
        LoaderView loaderView = this.recyclerViewLoader;
        if (loaderView != null) {
            return loaderView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewLoader");
        throw null;
    }

    public final FrameLayout getAddButton() {
        FrameLayout frameLayout = this.addButton;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("addButton");
        throw null;
    }
}
