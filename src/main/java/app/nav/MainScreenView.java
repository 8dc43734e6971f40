package app.nav;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ext.InsetsKt;
import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Vertical layout with the screen container on top and the bottom navigation below it.
 */
public final class MainScreenView extends BaseScreenLayout {
    /**
     * Both fields are assigned in the constructor and are null before it finishes.
     */
    public BottomNav bottomNav;
    public FrameLayout screenContainer;

    public MainScreenView(Context context) {
        super(context);
        AnkoInternals hierarchy = AnkoInternals.INSTANCE;
        AnkoContext<Context> ctx = new AnkoContextImpl<>(context, context, false);
        _LinearLayout linearLayout = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(ctx), 0));

        FrameLayout container = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(linearLayout), 0));
        hierarchy.addView(linearLayout, container);
        // Height 0 with weight 1 lets the container take all the height left over by the
        // navigation bar.
        container.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), 0, 1.0f));
        this.setScreenContainer(container);

        Context navContext = hierarchy.wrapContextIfNeeded(hierarchy.getContext(linearLayout), 0);
        BottomNav navigation = new BottomNav(navContext);
        navigation.setBackground(ResourcesKt.getDrawableOrThrow(context, R.drawable.navigation_border_top));
        hierarchy.addView(linearLayout, navigation);
        // Fixed bar height of 65dp, converted to pixels for this context's density.
        navigation.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(linearLayout.getContext(), 65)));
        this.setBottomNav(navigation);
        hierarchy.addView(ctx, linearLayout);
        ViewLayoutKt.updateLayoutSize$default(linearLayout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        this.setupView(ctx.getView());
        // The content draws under the status bar, and a color of 0 makes the status bar view
        // transparent.
        this.setStatusbarOverlay(true);
        Sdk27PropertiesKt.setBackgroundColor(this.getStatusBarView(), Color.TRANSPARENT);
    }

    @Override
    public WindowInsets applyWindowInsets(WindowInsets insets) {
        // The navigation bar already covers the bottom, so its height is taken off the keyboard
        // inset, never going below 0. For example, an 800px keyboard with a 195px bar gives 605,
        // and no keyboard gives 0. Before layout the bar height is 0 and the full inset passes
        // through.
        return InsetsKt.withKeyboardInset(insets, Math.max(0, InsetsKt.getKeyboardInset(insets) - this.getBottomNav().getHeight()));
    }

    public final BottomNav getBottomNav() {
        return this.bottomNav;
    }

    public final FrameLayout getScreenContainer() {
        return this.screenContainer;
    }

    public final void setBottomNav(BottomNav bottomNav) {
        this.bottomNav = bottomNav;
    }

    public final void setScreenContainer(FrameLayout frameLayout) {
        this.screenContainer = frameLayout;
    }
}
