package app.nav;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import layoutdsl.DimensionUtils;
import layoutdsl.FrameContainer;
import layoutdsl.LayoutFactory;
import layoutdsl.LayoutSizes;
import layoutdsl.LinearContainer;
import layoutdsl.ViewBinder;
import layoutdsl.ViewFactory;
import layoutdsl.ViewGroupFactory;
import layoutdsl.ViewStyler;

import layoutinternals.ViewHierarchy;

import nl.selvalia.dorus.R;

/**
 * Bottom navigation entry: an icon above a title, plus a small indicator in the
 * top right corner that starts hidden.
 */
public final class NavItem extends FrameContainer {
    /**
     * Public and also reachable through the getters. Each is assigned once in the constructor and
     * never null after construction.
     */
    public TextView title;

    public ImageView icon;

    public FrameLayout indicator;

    /**
     * The frame stacks a vertical column holding the icon and title, then the indicator. The
     * indicator is added last so it draws over the column.
     */
    public NavItem(Context context) {
        super(context);
        ViewLayoutKt.applyLayoutSize(this, LayoutSizes.wrapContent(), LayoutSizes.matchParent(), null, 4, null);
        View columnHolder = ViewGroupFactory.INSTANCE.verticalLayout().invoke(ViewHierarchy.INSTANCE.wrapContext(ViewHierarchy.INSTANCE.contextOf(this), 0));
        LinearContainer column = (LinearContainer) columnHolder;
        View iconHolder = ViewFactory.INSTANCE.imageView().invoke(ViewHierarchy.INSTANCE.wrapContext(ViewHierarchy.INSTANCE.contextOf(column), 0));
        ImageView icon = (ImageView) iconHolder;
        // Placeholder image, shown until a caller sets a real icon.
        ViewBinder.setImageResource(icon, R.drawable.nav_item);
        ViewHierarchy.INSTANCE.addView(column, iconHolder);
        // Icon is fixed at 26x26dp with a 4dp gap above the title.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DimensionUtils.dip(column.getContext(), 26), DimensionUtils.dip(column.getContext(), 26));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.bottomMargin = DimensionUtils.dip(column.getContext(), 4);
        icon.setLayoutParams(iconParams);
        setIcon(icon);
        View titleHolder = ViewFactory.INSTANCE.textView().invoke(ViewHierarchy.INSTANCE.wrapContext(ViewHierarchy.INSTANCE.contextOf(column), 0));
        final TextView title = (TextView) titleHolder;
        // TextView treats this size as scaled pixels, so it follows the user's font scale.
        title.setTextSize(11.0F);
        ViewStyler.setTextColorResource(title, R.color.textColor);
        title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        ViewHierarchy.INSTANCE.addView(column, titleHolder);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        title.setLayoutParams(titleParams);
        setTitle(title);
        ViewHierarchy.INSTANCE.addView(this, columnHolder);
        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.matchParent());
        columnParams.gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout) columnHolder).setLayoutParams(columnParams);
        View indicatorHolder = LayoutFactory.INSTANCE.frameLayout().invoke(ViewHierarchy.INSTANCE.wrapContext(ViewHierarchy.INSTANCE.contextOf(this), 0));
        // 8 is View.GONE: hidden and taking no space. Callers show it through getIndicator().
        FrameLayout indicator = (FrameContainer) indicatorHolder;
        ViewBinder.setBackgroundResource(indicator, R.drawable.background_indicator);
        indicator.setVisibility(8);
        ViewHierarchy.INSTANCE.addView(this, indicatorHolder);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(DimensionUtils.dip(getContext(), 10), DimensionUtils.dip(getContext(), 10));
        // Horizontal gravity alone places the indicator at the top. The result is a 10dp dot 24dp
        // in from the right edge.
        indicatorParams.gravity = Gravity.RIGHT;
        indicatorParams.rightMargin = DimensionUtils.dip(getContext(), 24);
        indicator.setLayoutParams(indicatorParams);
        setIndicator(indicator);
    }

    /**
     * Resets the title to the normal text colour while swapping the icon. It undoes setFocused
     * only if the caller passes the matching unfocused drawable.
     */
    public final void setUnfocusedIcon(int iconRes) {
        ViewBinder.setImageResource(getIcon(), iconRes);
        TextView title = getTitle();
        Context context = getContext();
        ViewBinder.setTextColor(title, ResourcesKt.getColorValue(context, R.color.textColor));
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final FrameLayout getIndicator() {
        return this.indicator;
    }

    public final TextView getTitle() {
        return this.title;
    }

    /**
     * Marks the item active: swaps the icon and colours the title orange.
     */
    public final void setFocused(int iconRes) {
        ViewBinder.setImageResource(getIcon(), iconRes);
        TextView title = getTitle();
        Context context = getContext();
        ViewBinder.setTextColor(title, ResourcesKt.getColorValue(context, R.color.orange));
    }

    public final void setIcon(ImageView imageView) {
        this.icon = imageView;
    }

    /**
     * Changes only the icon; the title colour is left as it is.
     */
    public final void setImageResource(int iconRes) {
        ViewBinder.setImageResource(getIcon(), iconRes);
    }

    public final void setIndicator(FrameLayout frameLayout) {
        this.indicator = frameLayout;
    }

    /**
     * Replaces the stored view reference only. setTitle(String) writes text into whichever view is
     * stored here.
     */
    public final void setTitle(TextView textView) {
        this.title = textView;
    }

    public final void setTitle(String title) {
        getTitle().setText(title);
    }
}
