package transition;

import android.animation.Animator;
import android.view.View;

import app.screen.TransitionDirection;
import app.util3.k_2;

/**
 * Switches with no animation at all.
 */
public final class InstantTransition implements Transition {

    @Override
    public Animator createAnimator (
            View from,
            View to,
            TransitionDirection direction,
            EndCallback callback
    ) {
        k_2.e(from, "from");
        k_2.e(to, "to");
        k_2.e(direction, "direction");
        k_2.e(callback, "callback");

        // Called before returning, so the caller's callback has already run when it gets the
        // result.
        callback.onFinished();
        // Null means there is no animator to keep or cancel.
        return null;

    }
}
