/*
 * Builds the home screen's view tree in code and hands its interactive parts to callers through
 * checked accessors. The constructor creates a vertical root holding a fixed-height header and a
 * pull-to-refresh area. That area wraps one frame that layers the list, a round add button and two
 * loaders, in that drawing order. Each child is created from its parent's context, added, and only
 * then given layout params of its parent's type. The finished root goes to the base class's
 * setupView, and the list, button, loaders, refresh layout and a bottom sheet are kept in fields
 * that the getters return.
 */
package app.news;

import android.content.Context;
import android.view.Gravity;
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
 * The six public fields are filled once, in the constructor. The getters throw rather than return
 * null if a field is read while it is still unset.
 */
public final class HomeView extends BaseScreenLayout {
    public FrameLayout addButton;
    /**
     * Created with the screen's context; this class never adds it to any container.
     */
    public BottomSheetDialog bottomSheet;
    public LoaderView loaderView;
    public RecyclerView recyclerView;
    public LoaderView recyclerViewLoader;
    public SwipeRefreshLayout swipeRefreshLayout;

    public HomeView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Shared helper that wraps contexts and attaches children. Every view below is created
        // from the context of the container it will join, always with theme argument 0.
        AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;
        // The last argument false means this context does not set itself as an activity's content.
        // It only collects the root, so that getView() can hand the root to setupView at the end.
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        // Root column with the header on top and the refresh area below. Its direct children
        // therefore need LinearLayout.LayoutParams.
        _LinearLayout root = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(ankoContext), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(root, R.color.homeAndEventBackground);

        // Header with the logo and a decoration
        $$Anko$Factories$Sdk27ViewGroup frameLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // The header frame is later fixed at full width and 72dp tall, and it stacks the logo and
        // decoration along its bottom edge.
        _FrameLayout header = frameLayoutFactory.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(root), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.lightGreen);
        $$Anko$Factories$Sdk27View imageViewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        ImageView logo = imageViewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(logo, R.drawable.logo);
        // With a fixed 104dp width and wrap_content height, adjustViewBounds lets the height
        // follow the drawable's aspect ratio.
        logo.setAdjustViewBounds(true);
        // The child is added first and its params are set afterwards, replacing the default ones
        // addView gave it. The params must be FrameLayout's type because the header is a
        // FrameLayout.
        viewHierarchy.addView(header, logo);
        // dip converts dp to pixels for the header's display density; for example, 104dp is 104px
        // at density 1 and 312px at density 3.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(DimensionsKt.dip(header.getContext(), 104), CustomLayoutPropertiesKt.getWrapContent());
        logoParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        logoParams.bottomMargin = DimensionsKt.dip(header.getContext(), 13);
        logo.setLayoutParams(logoParams);
        ImageView decoration = imageViewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(decoration, R.drawable.decoration_dotted_rectangle_5);
        decoration.setAdjustViewBounds(true);
        viewHierarchy.addView(header, decoration);
        FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(DimensionsKt.dip(header.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent());
        // Pinned bottom-right, 18dp up from the bottom and 12dp in from the right, while the logo
        // stays centred horizontally.
        decorationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        decorationParams.bottomMargin = DimensionsKt.dip(header.getContext(), 18);
        decorationParams.rightMargin = DimensionsKt.dip(header.getContext(), 12);
        decoration.setLayoutParams(decorationParams);
        viewHierarchy.addView(root, header);
        // Full width and 72dp high. Because the refresh area below asks for match_parent, it fills
        // whatever height the column has left under the header.
        header.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(root.getContext(), 72)));

        // Pull-to-refresh content with the list
        SwipeRefreshLayout swipeRefreshLayout = $$Anko$Factories$SupportV4View.INSTANCE.getSWIPE_REFRESH_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(root), 0));
        _FrameLayout content = frameLayoutFactory.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(swipeRefreshLayout), 0));
        _RecyclerView newsList = $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(content), 0));
        // With clipping off and 30dp of padding on every side, items scroll through the padding
        // area and can draw past their bounds instead of being cut at the inner edge.
        newsList.setClipChildren(false);
        newsList.setClipToPadding(false);
        CustomViewPropertiesKt.setPadding(newsList, DimensionsKt.dip(newsList.getContext(), 30));
        // A default LinearLayoutManager lays the items out as a vertical list.
        newsList.setLayoutManager(new LinearLayoutManager(context));
        viewHierarchy.addView(content, newsList);
        setRecyclerView(newsList);

        // Round add button in the bottom right corner
        _FrameLayout addButtonView = frameLayoutFactory.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(content), 0));
        Sdk27PropertiesKt.setBackgroundResource(addButtonView, R.drawable.button_orange_circle);
        ImageView plus = imageViewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(addButtonView), 0));
        Sdk27PropertiesKt.setImageResource(plus, R.drawable.ic_plus);
        viewHierarchy.addView(addButtonView, plus);
        FrameLayout.LayoutParams plusParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        plusParams.gravity = Gravity.CENTER;
        plus.setLayoutParams(plusParams);
        viewHierarchy.addView(content, addButtonView);
        // A 60dp square pinned 15dp from the bottom and right edges of the content frame. The plus
        // icon keeps its own size and is centred inside it.
        FrameLayout.LayoutParams addButtonParams = new FrameLayout.LayoutParams(DimensionsKt.dip(content.getContext(), 60), DimensionsKt.dip(content.getContext(), 60));
        addButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addButtonParams.bottomMargin = DimensionsKt.dip(content.getContext(), 15);
        addButtonParams.rightMargin = DimensionsKt.dip(content.getContext(), 15);
        addButtonView.setLayoutParams(addButtonParams);
        setAddButton(addButtonView);

        // Small loader below the list and a large loader in the center
        LoaderView listLoader = new LoaderView(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(content), 0));
        ViewLayoutKt.updateLayoutSize$default(listLoader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        viewHierarchy.addView(content, listLoader);
        // A small 25dp loader sits bottom-centred, 10dp above the bottom edge.
        FrameLayout.LayoutParams listLoaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(content.getContext(), 25), DimensionsKt.dip(content.getContext(), 25));
        listLoaderParams.bottomMargin = DimensionsKt.dip(content.getContext(), 10);
        listLoaderParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        listLoader.setLayoutParams(listLoaderParams);
        setRecyclerViewLoader(listLoader);
        // A large 60dp loader sits at the centre. It is added last, so it draws above
        // the list and the add button.
        LoaderView centerLoader = new LoaderView(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(content), 0));
        ViewLayoutKt.updateLayoutSize$default(centerLoader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        viewHierarchy.addView(content, centerLoader);
        FrameLayout.LayoutParams centerLoaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(content.getContext(), 60), DimensionsKt.dip(content.getContext(), 60));
        centerLoaderParams.gravity = Gravity.CENTER;
        centerLoader.setLayoutParams(centerLoaderParams);
        setLoaderView(centerLoader);
        // The frame is placed into the refresh layout only after all its descendants exist, and it
        // is then sized to fill the refresh layout.
        viewHierarchy.addView(swipeRefreshLayout, content);
        ViewLayoutKt.updateLayoutSize$default(content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        viewHierarchy.addView(root, swipeRefreshLayout);
        swipeRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        setSwipeRefreshLayout(swipeRefreshLayout);
        // The bottom sheet is created with the same context but is not attached to the view tree
        // here.
        setBottomSheet(new BottomSheetDialog(context));
        // Attaching the root to the AnkoContext records it as that context's view, which getView()
        // returns for setupView two lines below.
        viewHierarchy.addView(ankoContext, root);
        ViewLayoutKt.updateLayoutSize$default(root, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        setupView(ankoContext.getView());
        // The status bar uses the same lightGreen resource as the header background, so the two
        // match.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
    }

    /**
     * Each setter throws on a null argument. A field can therefore only become null through direct
     * assignment to the public field.
     */
    public final void setAddButton(FrameLayout frameLayout) {
        Intrinsics.checkParameterIsNotNull(frameLayout, "<set-?>");
        this.addButton = frameLayout;
    }

    public final void setBottomSheet(BottomSheetDialog bottomSheetDialog) {
        Intrinsics.checkParameterIsNotNull(bottomSheetDialog, "<set-?>");
        this.bottomSheet = bottomSheetDialog;
    }

    /**
     * Returns the dialog. If the field is null, it throws UninitializedPropertyAccessException
     * naming the field; the following throw null only ends the method and is never reached.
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

    /**
     * Same pattern as getBottomSheet. The constructor passes the list to setRecyclerView, so this
     * only throws if the public field was set to null afterwards.
     */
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

    /**
     * Returns the small bottom-centred loader, as opposed to getLoaderView, which returns the 60dp
     * centred one.
     */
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
