/*
 * Wraps a ProgressBar in a clickable frame that fades between a hidden state (GONE, alpha 0, bar
 * not indeterminate) and a shown state (VISIBLE, alpha 1, bar indeterminate). fadeIn and fadeOut
 * each cancel the last stored animation before acting. With visibility and alpha, the bar's
 * indeterminate flag records which state was last requested.
 */
package app.competition.result;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.internals.AnkoInternals;

public final class LoaderView extends _FrameLayout {
    /**
     * Holds the fade started last; the next fade call cancels it first.
     */
    private ViewPropertyAnimator animator;
    private final ProgressBar progressBar;

    public LoaderView(Context context) {
        super(context);
        // Being clickable, it consumes taps on the area it covers while visible, so they do not
        // reach views beneath it.
        setClickable(true);
        setVisibility(View.GONE);
        setAlpha(0.0f);
        ProgressBar bar = $$Anko$Factories$Sdk27View.INSTANCE.getPROGRESS_BAR().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        AnkoInternals.INSTANCE.addView(this, bar);
        // A bar that is not indeterminate marks the hidden state that both fade methods test.
        bar.setIndeterminate(false);
        this.progressBar = bar;
    }

    public final void fadeOut(boolean animated) {
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        boolean alreadyHidden = true;
        if (viewPropertyAnimator != null) {
            // Cancelling also drops a pending fadeOut end action, because ViewPropertyAnimator
            // runs withEndAction only when an animation ends normally.
            viewPropertyAnimator.cancel();
        }
        if (animated) {
            // Nothing to animate when the loader is already fully hidden
            if (!this.progressBar.isIndeterminate() && getVisibility() == View.GONE) {
                // For example, after fadeOut(false) the bar is not indeterminate, GONE and at
                // alpha 0, so a later fadeOut(true) returns below without animating.
                if (getAlpha() > 0.0f) {
                    alreadyHidden = false;
                }
                if (alreadyHidden) {
                    setAlpha(0.0f);
                    this.progressBar.setIndeterminate(false);
                    setVisibility(View.GONE);
                    return;
                }
            }
            // Fades to alpha 0 over 200 ms; the view goes GONE and the flag resets only in
            // finishFadeOut, once the fade completes.
            ViewPropertyAnimator fadeAnimator = animate().alpha(0.0f).setDuration(200).withEndAction(() -> finishFadeOut(this));
            fadeAnimator.start();
            this.animator = fadeAnimator;
            return;
        }
        setAlpha(0.0f);
        this.progressBar.setIndeterminate(false);
        setVisibility(View.GONE);
    }

    private static void finishFadeOut(LoaderView view) {
        view.progressBar.setIndeterminate(false);
        view.setVisibility(View.GONE);
    }

    public final void fadeIn(boolean animated) {
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
        // Animate only when the loader is not already fully shown
        if (animated && (!this.progressBar.isIndeterminate() || getVisibility() != View.VISIBLE || getAlpha() < 1.0f)) {
            // For example, right after construction the bar is not indeterminate, so fadeIn(true)
            // animates alpha from 0 to 1 over 300 ms. A second call while fully shown falls
            // through and only sets the values.
            this.progressBar.setIndeterminate(true);
            setVisibility(View.VISIBLE);
            ViewPropertyAnimator fadeAnimator = animate().alpha(1.0f).setDuration(300);
            fadeAnimator.start();
            this.animator = fadeAnimator;
            return;
        }
        setAlpha(1.0f);
        this.progressBar.setIndeterminate(true);
        setVisibility(View.VISIBLE);
    }

    public final void setColor(int color) {
        this.progressBar.getIndeterminateDrawable().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
    }
}
