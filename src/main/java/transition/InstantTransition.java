/*
 * Switches views with no animation: it reports completion at once and returns null, so callers get
 * no Animator to hold or cancel.
 */
package transition;

import android.animation.Animator;
import android.view.View;

import app.screen.TransitionDirection;
import kotlin.jvm.internal.Intrinsics;

public final class InstantTransition implements Transition {

    @Override
    public Animator createAnimator (
            View from,
            View to,
            TransitionDirection direction,
            EndCallback callback
    ) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Runs synchronously, so completion logic executes before createAnimator returns.
        callback.onFinished();
        return null;

    }
}
