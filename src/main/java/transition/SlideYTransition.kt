/*
 * Does the same overlay-and-slide transition as its horizontal counterpart, but vertically.
 * Forward, the incoming view rises from the bottom edge while a black overlay fades to 0.8 alpha
 * over the view beneath. Backward, the outgoing view drops away while the overlay fades out. The
 * end listener removes the overlay and then signals the callback.
 */
package transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.screen.TransitionDirection
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator

class SlideYTransition : Transition {

    override fun createAnimator(from: View, to: View, direction: TransitionDirection, callback: Transition.EndCallback): Animator {
        val container = from.parent as ViewGroup
        val overlayView = View(from.context)
        overlayView.setBackgroundColor(Color.BLACK)
        // Added last so it covers both views until the moving one is brought to the front.
        container.addView(overlayView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        val toFront = if (direction == TransitionDirection.FORWARD) to else from
        // Only the moving view sits above the overlay; the other one stays dimmed underneath.
        toFront.bringToFront()

        var alphaPropertyValues = floatArrayOf(0f, 0.8f)
        if (direction == TransitionDirection.BACKWARD) {
            alphaPropertyValues = alphaPropertyValues.reversedArray()
        }
        // For a container height of 1920, forward animates translationY from 1920 to 0 and
        // backward from 0 to 1920.
        var translationValues = floatArrayOf(container.height.toFloat(), 0f)
        if (direction == TransitionDirection.BACKWARD) {
            translationValues = translationValues.reversedArray()
        }
        val overlayAnimation = ObjectAnimator.ofFloat(overlayView, "alpha", *alphaPropertyValues)
        val slideAnimation = ObjectAnimator.ofFloat(toFront, "translationY", *translationValues)

        val set = AnimatorSet()
        set.duration = 300
        // Ease-in when leaving, so the view accelerates off screen; ease-out when entering, so it
        // settles into place. Both animations share the set's interpolator and 300 ms duration.
        if (direction == TransitionDirection.BACKWARD) {
             set.interpolator = EasingInterpolator(Ease.QUINT_IN)
        } else {
             set.interpolator = EasingInterpolator(Ease.QUINT_OUT)
        }
        set.addListener(EndListener(container, overlayView, callback))
        set.playTogether(slideAnimation, overlayAnimation)

        set.start()
        return set
    }

    /**
     * Cleans up the overlay view before telling the caller the transition is done.
     */
    private class EndListener(private val group: ViewGroup, private val view: View, val callback: Transition.EndCallback) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            group.removeView(view)
            callback.onFinished()
        }

    }

}
