/*
 * Builds one navigation entry in code: a vertical column with a 26 dip icon over an 11 sp title,
 * layered in a frame with a 10 dip indicator pinned to the right. The constructor creates each
 * child and stores it through setIcon, setTitle(TextView) and setIndicator, and later calls work
 * on those stored references. setImageResource changes only the icon. setFocused and
 * setUnfocusedIcon also recolor the title, orange when focused and the default text color
 * otherwise.
 */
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

import nl.selvalia.dorus.R;

/**
 * Bottom navigation entry: an icon above a title, plus a small indicator in the
 * top right corner that starts hidden.
 */
public final class NavItem extends _FrameLayout {
    public TextView title;

    public ImageView icon;

    public FrameLayout indicator;

    public NavItem(Context context) {
        super(context);
        // Wraps its content horizontally and fills the parent's height. A parent that assigns its
        // own layout params, as the bottom bar does, overrides this.
        ViewLayoutKt.updateLayoutSize$default(this, CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        _LinearLayout column = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        ImageView icon = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(column), 0));
        // Default icon until a caller sets another through setImageResource or the focus methods.
        Sdk27PropertiesKt.setImageResource(icon, R.drawable.nav_item);
        AnkoInternals.INSTANCE.addView(column, icon);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DimensionsKt.dip(column.getContext(), 26), DimensionsKt.dip(column.getContext(), 26));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.bottomMargin = DimensionsKt.dip(column.getContext(), 4);
        icon.setLayoutParams(iconParams);
        // Must run before any public icon or title method is used, because those methods read the
        // stored fields and do not search the children.
        setIcon(icon);
        final TextView title = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(column), 0));
        // A float size with no unit is read as scaled pixels, so the title follows the user's font
        // scale.
        title.setTextSize(11.0F);
        CustomViewPropertiesKt.setTextColorResource(title, R.color.textColor);
        title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        AnkoInternals.INSTANCE.addView(column, title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        title.setLayoutParams(titleParams);
        // This calls the TextView overload, which stores the reference. The String overload
        // changes the text instead.
        setTitle(title);
        AnkoInternals.INSTANCE.addView(this, column);
        FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getMatchParent());
        columnParams.gravity = Gravity.CENTER_HORIZONTAL;
        column.setLayoutParams(columnParams);
        // Hidden and taking no space. Callers show it through getIndicator().
        FrameLayout indicator = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        Sdk27PropertiesKt.setBackgroundResource(indicator, R.drawable.background_indicator);
        indicator.setVisibility(View.GONE);
        AnkoInternals.INSTANCE.addView(this, indicator);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 10), DimensionsKt.dip(getContext(), 10));
        // With only a horizontal gravity the frame places the view at the top, so the dot sits in
        // the top right corner, 24 dip in from the right edge.
        indicatorParams.gravity = Gravity.RIGHT;
        indicatorParams.rightMargin = DimensionsKt.dip(getContext(), 24);
        indicator.setLayoutParams(indicatorParams);
        setIndicator(indicator);
    }

    /**
     * Sets the title back to the default text color from the constructor, undoing the orange that
     * setFocused applies.
     */
    public final void setUnfocusedIcon(int iconRes) {
        Sdk27PropertiesKt.setImageResource(getIcon(), iconRes);
        TextView title = getTitle();
        Context context = getContext();
        Sdk27PropertiesKt.setTextColor(title, ResourcesKt.getColorValue(context, R.color.textColor));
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
     * Sets both the icon and the orange title color in one call, so a caller switching focus
     * between entries pairs this with setUnfocusedIcon on the previous entry.
     */
    public final void setFocused(int iconRes) {
        Sdk27PropertiesKt.setImageResource(getIcon(), iconRes);
        TextView title = getTitle();
        Context context = getContext();
        Sdk27PropertiesKt.setTextColor(title, ResourcesKt.getColorValue(context, R.color.orange));
    }

    public final void setIcon(ImageView imageView) {
        this.icon = imageView;
    }

    /**
     * Leaves the title color as it is, so whatever focus color the title has is kept.
     */
    public final void setImageResource(int iconRes) {
        Sdk27PropertiesKt.setImageResource(getIcon(), iconRes);
    }

    public final void setIndicator(FrameLayout frameLayout) {
        this.indicator = frameLayout;
    }

    public final void setTitle(TextView textView) {
        this.title = textView;
    }

    /**
     * Relies on the title field being set, which the constructor does unless setTitle(TextView) is
     * later given null.
     */
    public final void setTitle(String title) {
        getTitle().setText(title);
    }
}
