package transition;

import android.animation.Animator;
import android.view.View;

import app.screen.TransitionDirection;

/**
 * Switches from one view to another and reports when it is done.
 */
public interface Transition {

    /**
     * Returns the animator already running, or null when the switch has nothing to animate. The
     * callback runs once the switch is over.
     */
    Animator createAnimator (View from, View to, TransitionDirection direction, EndCallback callback);

    interface EndCallback {
        void onFinished();
    }
}
