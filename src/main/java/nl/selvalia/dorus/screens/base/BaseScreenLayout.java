/*
 * Screen container that puts a screen view below a status bar view sized from window insets, and
 * pads a view by the keyboard height. setupView adds both views. Each layout change of the status
 * bar recomputes the screen view's top margin, which is zero in overlay mode. Keyboard insets
 * arrive through applyImeInsets and are applied at once unless an IME animation is due. On Android
 * 11 and later, an insets animation callback takes the target height and interpolates the bottom
 * padding frame by frame. Subclasses choose which view receives that padding.
 */
package nl.selvalia.dorus.screens.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import app.ext.InsetsKt;
import app.ext.ViewLayoutKt;
import app.ext.ViewsKt;
import app.ext.WindowExtensionsKt;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;

import app.screen.ScreenContainer;

import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomViewPropertiesKt;

public class BaseScreenLayout extends ScreenContainer {
    /**
     * Assigned by setupView; getBaseScreenView throws until then.
     */
    public View baseScreenView;
    /**
     * Keyboard height stored by applyImeInsets while an animation is due; onStart turns it into
     * the animation's end value.
     */
    private int keyboardAnimationInsets;
    /**
     * True from an IME animation's onPrepare until its onEnd. While true, keyboard insets are
     * stored rather than applied.
     */
    private boolean keyboardAnimationWillHandleInsets;
    /**
     * When true, the screen view starts at the top edge, underneath the status bar.
     */
    private boolean statusbarOverlay;
    public View statusBarView;

    public BaseScreenLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        CustomViewPropertiesKt.setBackgroundColorResource(this, R.color.default_background);
        // The callback is registered once per layout. Before Android 11 it is not registered, so
        // keyboard insets are always applied directly.
        setupInsetsAnimation();
    }

    private static final void onStatusBarLayoutChanged(BaseScreenLayout this$0, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any change in the status bar's bounds, including a new height taken from insets, moves
        // the screen view's top margin.
        this$0.updateBaseScreenMargin();
    }

    protected void applyKeyboardInset(int inset) {
        // Sets the animating view's bottom padding to the keyboard height in pixels; 0 removes the
        // padding.
        CustomViewPropertiesKt.setBottomPadding(getKeyboardAnimatingView(), inset);
    }

    public WindowInsets applyWindowInsets(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // Status bar first, then keyboard. The insets are returned unchanged, so nothing is
        // consumed for the caller.
        applyStatusBarInsets(windowInsets);
        applyImeInsets(windowInsets);
        return windowInsets;
    }

    public final boolean isStatusbarOverlay() {
        return this.statusbarOverlay;
    }

    protected void setupInsetsAnimation() {
        if (WindowExtensionsKt.isAndroid11OrLater()) {
            // DISPATCH_MODE_STOP keeps child views from receiving these animation callbacks.
            setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                // animationStart comes from the current padding in onPrepare, and animationEnd
                // from the stored keyboard height in onStart. Between the two calls, the flag
                // makes the inset pass store its value instead of applying it.
                private int animationStart;
                private int animationEnd;

                private boolean isImeAnimation(WindowInsetsAnimation windowInsetsAnimation) {
                    // Matches any animation whose type mask includes the IME bit, even when other
                    // inset types animate with it.
                    return (windowInsetsAnimation.getTypeMask() & WindowInsets.Type.ime()) == WindowInsets.Type.ime();
                }

                public final int getAnimationEnd() {
                    return this.animationEnd;
                }

                public final int getAnimationStart() {
                    return this.animationStart;
                }

                @Override
                public void onEnd(WindowInsetsAnimation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    if (this.isImeAnimation(animation)) {
                        // Settles the padding on the target height. Clearing the range and the
                        // flag afterwards lets later inset passes apply directly again.
                        applyKeyboardInset(this.animationEnd);
                        this.animationStart = 0;
                        this.animationEnd = 0;
                        setKeyboardAnimationWillHandleInsets(false);
                    }
                }

                @Override
                public void onPrepare(WindowInsetsAnimation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    if (this.isImeAnimation(animation)) {
                        setKeyboardAnimationWillHandleInsets(true);
                        // The current bottom padding is the animation's starting point.
                        this.animationStart = getKeyboardAnimatingViewStart();
                    }
                }

                @Override
                public WindowInsets onProgress(WindowInsets windowInsets, List<WindowInsetsAnimation> list) {
                    WindowInsetsAnimation imeAnimation;
                    Intrinsics.checkNotNullParameter(windowInsets, "insets");
                    Intrinsics.checkNotNullParameter(list, "runningAnimations");
                    // Finds the first running IME animation and ignores any others in the list.
                    Iterator<WindowInsetsAnimation> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            imeAnimation = null;
                            break;
                        }
                        imeAnimation = it.next();
                        if (isImeAnimation(imeAnimation)) {
                            break;
                        }
                    }
                    // With start 0, end 800 and fraction 0.25, the padding becomes 200. When the
                    // keyboard closes, start 800, end 0 and fraction 0.25 give 600. The cast
                    // truncates toward zero.
                    if (imeAnimation != null) {
                        // Interpolate the keyboard inset between the start and end values.
                        applyKeyboardInset((int) (imeAnimation.getInterpolatedFraction() * (getAnimationEnd() - getAnimationStart())) + getAnimationStart());
                    }
                    return windowInsets;
                }

                @Override
                public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    Intrinsics.checkNotNullParameter(bounds, "bounds");
                    if (this.isImeAnimation(animation)) {
                        // applyImeInsets has already stored the target keyboard height here,
                        // because onPrepare set the flag before the insets pass.
                        this.animationEnd = getKeyboardAnimationInsets();
                    }
                    return bounds;
                }
            });
        }
    }

    public final View getBaseScreenView() {
        // Throws UninitializedPropertyAccessException until setupView has run.
        View view = this.baseScreenView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baseScreenView");
        throw null;
    }

    protected View getKeyboardAnimatingView() {
        // By default the layout pads itself; subclasses override this to pad an inner view
        // instead.
        return this;
    }

    protected int getKeyboardAnimatingViewStart() {
        return getKeyboardAnimatingView().getPaddingBottom();
    }

    protected final int getKeyboardAnimationInsets() {
        return this.keyboardAnimationInsets;
    }

    protected final boolean getKeyboardAnimationWillHandleInsets() {
        return this.keyboardAnimationWillHandleInsets;
    }

    public final View getStatusBarView() {
        // Throws UninitializedPropertyAccessException until setupView has added the status bar
        // view.
        View view = this.statusBarView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("statusBarView");
        throw null;
    }

    // While the keyboard animation runs, the inset is only stored for the animation to apply.
    public void applyImeInsets(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        boolean willAnimate = this.keyboardAnimationWillHandleInsets;
        // Keyboard height in pixels, taken from the insets by InsetsKt.
        int imeHeight = InsetsKt.getKeyboardInset(windowInsets);
        if (willAnimate) {
            this.keyboardAnimationInsets = imeHeight;
        } else {
            applyKeyboardInset(imeHeight);
        }
    }

    public void applyStatusBarInsets(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // The status bar view must already be added, so that its layout params exist.
        getStatusBarView().getLayoutParams().height = InsetsKt.getStatusBarInset(windowInsets);
        ViewsKt.requestLayoutSafely(getStatusBarView());
    }

    public void updateBaseScreenMargin() {
        View baseScreenView = getBaseScreenView();
        // For example, a status bar view ending at y = 63 pushes the screen view down by 63 px. In
        // overlay mode the margin is 0 and the screen view sits under the status bar.
        ViewLayoutKt.marginParamsOf(baseScreenView).topMargin = isStatusbarOverlay() ? 0 : getStatusBarView().getBottom();
        baseScreenView.requestLayout();
    }

    public final void setBaseScreenView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.baseScreenView = view;
    }

    protected final void setKeyboardAnimationInsets(int insets) {
        this.keyboardAnimationInsets = insets;
    }

    protected final void setKeyboardAnimationWillHandleInsets(boolean willHandle) {
        this.keyboardAnimationWillHandleInsets = willHandle;
    }

    public final void setStatusBarTransparent(boolean transparent) {
        // Overlay mode with a transparent colour lets screen content show where the status bar is.
        setStatusbarOverlay(transparent);
        Sdk27PropertiesKt.setBackgroundColor(getStatusBarView(), Color.TRANSPARENT);
    }

    public final void setStatusBarView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.statusBarView = view;
    }

    public final void setStatusbarColor(int color) {
        Sdk27PropertiesKt.setBackgroundColor(getStatusBarView(), color);
    }

    public final void setStatusbarOverlay(boolean overlay) {
        this.statusbarOverlay = overlay;
        updateBaseScreenMargin();
    }

    public final void setStatusbarTranslucent(boolean translucent) {
        // Overlay mode with the statusBarTranslucent colour drawn over the content.
        setStatusbarOverlay(translucent);
        CustomViewPropertiesKt.setBackgroundColorResource(getStatusBarView(), R.color.statusBarTranslucent);
    }

    protected void setupView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        setBaseScreenView(view);
        addView(view);
        // Builds a plain View for the status bar through Anko's view factory with this layout's
        // context, adds it after the screen view and keeps it in statusBarView.
        Function1<Context, View> viewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getVIEW();
        Context themedContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0);
        View statusBar = viewFactory.invoke(themedContext);
        CustomViewPropertiesKt.setBackgroundColorResource(statusBar, R.color.statusBarColor);
        AnkoInternals.INSTANCE.addView(this, statusBar);
        setStatusBarView(statusBar);
        // The status bar's bottom is known only after it is laid out, so the margin is recomputed
        // after each layout.
        getStatusBarView().addOnLayoutChangeListener((changedView, left,  top,  right,  bottom,  oldLeft,  oldTop,  oldRight,  oldBottom) -> {
            BaseScreenLayout.onStatusBarLayoutChanged(this, changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }
}
