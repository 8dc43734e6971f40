/*
 * Builds the events screen in code as a vertical column: a light blue header of fixed height with
 * two zigzag images and a title, then a pull-to-refresh area. Inside that area one frame stacks a
 * hidden empty-state message, a vertical list, a round add button in the lower right and a centred
 * loader, and each later child is drawn over the earlier ones. The constructor creates every view
 * and stores five views and a bottom sheet dialog through the setters so callers can reach them.
 * It then hands the finished root to the base layout and sets the status bar colour. The getters
 * throw if their field is null, which cannot happen after construction unless a public field is
 * reset.
 */
package app.events;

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

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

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

import app.competition.result.LoaderView;

import org.jetbrains.anko.recyclerview.v7._RecyclerView;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;

import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4View;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class EventsView extends BaseScreenLayout {
    /**
     * These public fields stay null until the constructor's setter calls. Reading them through the
     * getters turns a null into an uninitialized-property exception instead of a later
     * NullPointerException.
     */
    public FrameLayout addButton;
    public BottomSheetDialog bottomSheet;
    public LoaderView loaderView;
    public TextView noEventsText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Builds the tree from the top down. Each child is created from its parent's context and added
     * to the parent, and only then gets layout params of the parent's type: FrameLayout params
     * inside frames and LinearLayout params directly under the root.
     */
    public EventsView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        AnkoInternals hierarchy = AnkoInternals.INSTANCE;
        // The Anko context collects the finished root near the end so getView can return it, and
        // false keeps Anko from setting it as an activity's content view.
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        // Theme id 0 is passed on every wrapContextIfNeeded call, so each view takes its parent's
        // context without an extra theme wrapper.
        _LinearLayout root = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(ankoContext), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(root, R.color.homeAndEventBackground);

        // header with decorations and title
        $$Anko$Factories$Sdk27ViewGroup viewGroupFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        _FrameLayout header = viewGroupFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(root), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.lightBlue);
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        ImageView rightZigzag = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(rightZigzag, R.drawable.decoration_zigzag_1);
        // With a fixed width and wrap-content height, adjusting bounds lets the height follow the
        // drawable's aspect ratio; a 2:1 drawable at 70dp wide ends up 35dp tall.
        rightZigzag.setAdjustViewBounds(true);
        hierarchy.addView(header, rightZigzag);
        Context headerContext = header.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "context");
        // dip converts density-independent pixels to pixels using the screen density, so at
        // density 3.0 this 70dp width becomes 210px.
        int rightZigzagWidth = DimensionsKt.dip(headerContext, 70);
        int rightZigzagHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams rightZigzagParams = new FrameLayout.LayoutParams(rightZigzagWidth, rightZigzagHeight);
        // Anchors the image to the header's lower right corner, lifted 18dp off the bottom edge.
        rightZigzagParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        headerContext = header.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "context");
        rightZigzagParams.bottomMargin = DimensionsKt.dip(headerContext, 18);
        rightZigzag.setLayoutParams(rightZigzagParams);

        ImageView leftZigzag = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(leftZigzag, R.drawable.decoration_zigzag_3);
        leftZigzag.setAdjustViewBounds(true);
        hierarchy.addView(header, leftZigzag);
        headerContext = header.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "context");
        int leftZigzagWidth = DimensionsKt.dip(headerContext, 30);
        int leftZigzagHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams leftZigzagParams = new FrameLayout.LayoutParams(leftZigzagWidth, leftZigzagHeight);
        // Only a vertical gravity is given, so the frame keeps its default horizontal placement at
        // the left edge.
        leftZigzagParams.gravity = Gravity.BOTTOM;
        headerContext = header.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "context");
        leftZigzagParams.bottomMargin = DimensionsKt.dip(headerContext, 20);
        leftZigzag.setLayoutParams(leftZigzagParams);

        TextView title = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        // The float overload reads the size as scaled pixels, so 20 follows the user's font-size
        // setting.
        title.setTextSize(20.0F);
        CustomViewPropertiesKt.setTextColorResource(title, R.color.textColor);
        title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(title, R.string.events_title);
        hierarchy.addView(header, title);
        int titleWidth = CustomLayoutPropertiesKt.getWrapContent();
        int titleHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        // The title shares the bottom edge with both zigzags. It sits 13dp up and is centred
        // across the header width.
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        headerContext = header.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "context");
        titleParams.bottomMargin = DimensionsKt.dip(headerContext, 13);
        title.setLayoutParams(titleParams);
        // Adding the header to the vertical root before the refresh area places it above that
        // area.
        hierarchy.addView(root, header);
        int headerWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context rootContext = root.getContext();
        Intrinsics.checkNotNullExpressionValue(rootContext, "context");
        // The 72dp height is the band that the 18, 20 and 13dp bottom margins of the header's
        // children are measured inside.
        int headerHeight = DimensionsKt.dip(rootContext, 72);
        header.setLayoutParams(new LinearLayout.LayoutParams(headerWidth, headerHeight));

        // pull-to-refresh content
        SwipeRefreshLayout swipeRefresh = $$Anko$Factories$SupportV4View.INSTANCE.getSWIPE_REFRESH_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(root), 0));
        // A single frame goes under the refresh layout, which handles the pull gesture for one
        // child. The frame lets the message, list, button and loader overlap.
        _FrameLayout content = viewGroupFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(swipeRefresh), 0));
        TextView noEvents = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));
        noEvents.setTextSize(14.0F);
        CustomViewPropertiesKt.setTextColorResource(noEvents, R.color.gray);
        noEvents.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        Sdk27PropertiesKt.setTextResource(noEvents, R.string.no_events);
        // The empty-state text starts hidden and takes no space until made visible.
        noEvents.setVisibility(View.GONE);
        // Centres each line of text inside the full-width view.
        noEvents.setGravity(Gravity.CENTER_HORIZONTAL);
        hierarchy.addView(content, noEvents);
        int noEventsWidth = CustomLayoutPropertiesKt.getMatchParent();
        int noEventsHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams noEventsParams = new FrameLayout.LayoutParams(noEventsWidth, noEventsHeight);
        // With a match-parent width, CENTER only moves the view vertically. setMargin below insets
        // it by 25dp on all four sides.
        noEventsParams.gravity = Gravity.CENTER;
        Context contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        CustomLayoutPropertiesKt.setMargin(noEventsParams, DimensionsKt.dip(contentContext, 25));
        noEvents.setLayoutParams(noEventsParams);
        // Stored for access through getNoEventsText. Nothing in this class changes its visibility
        // after the GONE set above.
        setNoEventsText(noEvents);

        _RecyclerView list = $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));
        // LinearLayoutManager defaults to a vertical, top-to-bottom list.
        list.setLayoutManager(new LinearLayoutManager(context));
        // With clipping off, rows scroll through the 50dp bottom padding instead of being cut at
        // it. When the list is fully scrolled, the last row still stops 50dp above the bottom
        // edge.
        list.setClipToPadding(false);
        Context listContext = list.getContext();
        Intrinsics.checkNotNullExpressionValue(listContext, "context");
        CustomViewPropertiesKt.setBottomPadding(list, DimensionsKt.dip(listContext, 50));
        // Added after the message text, so the list is drawn above it within the frame.
        hierarchy.addView(content, list);
        int listWidth = CustomLayoutPropertiesKt.getMatchParent();
        int listHeight = CustomLayoutPropertiesKt.getMatchParent();
        list.setLayoutParams(new FrameLayout.LayoutParams(listWidth, listHeight));
        setRecyclerView(list);

        _FrameLayout addButtonFrame = viewGroupFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));
        // The circle drawable is the background of the whole 60x60dp frame, and the plus icon is
        // centred on it at its own size.
        Sdk27PropertiesKt.setBackgroundResource(addButtonFrame, R.drawable.button_orange_circle);
        ImageView plusIcon = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(addButtonFrame), 0));
        Sdk27PropertiesKt.setImageResource(plusIcon, R.drawable.ic_plus);
        hierarchy.addView(addButtonFrame, plusIcon);
        int plusIconWidth = CustomLayoutPropertiesKt.getWrapContent();
        int plusIconHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams plusIconParams = new FrameLayout.LayoutParams(plusIconWidth, plusIconHeight);
        plusIconParams.gravity = Gravity.CENTER;
        plusIcon.setLayoutParams(plusIconParams);
        // Added after the list, so the button is drawn over the rows.
        hierarchy.addView(content, addButtonFrame);
        contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        int addButtonWidth = DimensionsKt.dip(contentContext, 60);
        contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        int addButtonHeight = DimensionsKt.dip(contentContext, 60);
        FrameLayout.LayoutParams addButtonParams = new FrameLayout.LayoutParams(addButtonWidth, addButtonHeight);
        // The 60x60dp button sits in the lower right corner, 15dp in from both edges.
        addButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        addButtonParams.bottomMargin = DimensionsKt.dip(contentContext, 15);
        contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        addButtonParams.rightMargin = DimensionsKt.dip(contentContext, 15);
        addButtonFrame.setLayoutParams(addButtonParams);
        setAddButton(addButtonFrame);

        // The loader is built with its own constructor instead of an Anko factory, so its context
        // is taken from the content frame and wrapped by hand in the same way.
        Context loaderContext = hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0);
        LoaderView loader = new LoaderView(loaderContext);
        // Mask 4 leaves the third argument of updateLayoutSize at its default.
        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // As the frame's last child, the loader is drawn on top of the message, list and button.
        hierarchy.addView(content, loader);
        contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        int loaderWidth = DimensionsKt.dip(contentContext, 60);
        contentContext = content.getContext();
        Intrinsics.checkNotNullExpressionValue(contentContext, "context");
        int loaderHeight = DimensionsKt.dip(contentContext, 60);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight);
        // These 60x60dp params replace the size set a few lines up and centre the loader in the
        // content area.
        loaderParams.gravity = Gravity.CENTER;
        loader.setLayoutParams(loaderParams);
        setLoaderView(loader);
        // content is attached to the refresh layout only after all four of its children are in
        // place.
        hierarchy.addView(swipeRefresh, content);
        ViewLayoutKt.updateLayoutSize$default(content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        hierarchy.addView(root, swipeRefresh);
        int swipeWidth = CustomLayoutPropertiesKt.getMatchParent();
        // Inside the vertical root the refresh area spans the full width below the 72dp header and
        // takes its height from its content.
        int swipeHeight = CustomLayoutPropertiesKt.getWrapContent();
        swipeRefresh.setLayoutParams(new LinearLayout.LayoutParams(swipeWidth, swipeHeight));
        setSwipeRefreshLayout(swipeRefresh);
        // The bottom sheet is only created here, not shown, and uses the screen's context.
        setBottomSheet(new BottomSheetDialog(context));
        // Adding root to the Anko context makes it the view that getView returns two lines down.
        hierarchy.addView(ankoContext, root);
        ViewLayoutKt.updateLayoutSize$default(root, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // The finished column is passed to the base layout's setupView. What becomes of it there
        // is decided by BaseScreenLayout.
        setupView(ankoContext.getView());
        // Uses the same colour resource as the header background, so the status bar matches the
        // header.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightBlue));
    }

    /**
     * Returns the add button frame. It throws an uninitialized-property exception if the field is
     * null, which after construction only happens if the public field was cleared directly.
     */
    public final FrameLayout getAddButton() {
        FrameLayout addButton = this.addButton;
        if (addButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addButton");
            throw null;
        }
        return addButton;
    }

    /**
     * Returns the dialog created in the constructor. Showing it and filling its content are left
     * to the caller.
     */
    public final BottomSheetDialog getBottomSheet() {
        BottomSheetDialog bottomSheet = this.bottomSheet;
        if (bottomSheet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
            throw null;
        }
        return bottomSheet;
    }

    /**
     * Returns the centred 60x60dp loader, with the same null guard as the other getters.
     */
    public final LoaderView getLoaderView() {
        LoaderView loaderView = this.loaderView;
        if (loaderView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderView");
            throw null;
        }
        return loaderView;
    }

    /**
     * Returns the empty-state text, which starts out GONE.
     */
    public final TextView getNoEventsText() {
        TextView noEventsText = this.noEventsText;
        if (noEventsText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noEventsText");
            throw null;
        }
        return noEventsText;
    }

    /**
     * Returns the list so a caller can attach an adapter. The constructor sets only its layout
     * manager and padding.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        return recyclerView;
    }

    /**
     * Returns the refresh layout so callers can react to the pull gesture and end the refresh
     * indicator.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        return swipeRefreshLayout;
    }

    /**
     * Rejects null up front, so the matching getter's null check can only trip when the public
     * field is written directly.
     */
    public final void setAddButton(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.addButton = frameLayout;
    }

    /**
     * Called once from the constructor with a new dialog. A later call replaces the stored dialog
     * without dismissing the old one.
     */
    public final void setBottomSheet(BottomSheetDialog bottomSheet) {
        Intrinsics.checkNotNullParameter(bottomSheet, "<set-?>");
        this.bottomSheet = bottomSheet;
    }

    public final void setLoaderView(LoaderView loaderView) {
        Intrinsics.checkNotNullParameter(loaderView, "<set-?>");
        this.loaderView = loaderView;
    }

    public final void setNoEventsText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.noEventsText = textView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
