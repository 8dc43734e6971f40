/*
 * Runs a horizontal slide between two sibling screens under a temporary black overlay. Forward,
 * the incoming view slides in from the right edge while the overlay darkens the view beneath it.
 * Backward, the outgoing view slides out to the right while the overlay clears. The end listener
 * removes the overlay and then signals the callback.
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

class SlideXTransition : Transition {

    override fun createAnimator(from: View, to: View, direction: TransitionDirection, callback: Transition.EndCallback): Animator {
        // Precondition: from must already sit in a ViewGroup, or this cast throws.
        val container = from.parent as ViewGroup
        val overlayView = View(from.context)
        overlayView.setBackgroundColor(Color.BLACK)
        // The overlay is added last, so it sits above both screens.
        container.addView(overlayView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        val toFront = if (direction == TransitionDirection.FORWARD) to else from
        // bringToFront lifts the moving view above the overlay, leaving the stationary view dimmed
        // beneath it.
        toFront.bringToFront()
        var alphaPropertyValues = floatArrayOf(0f, 0.8f)
        if (direction == TransitionDirection.BACKWARD) {
            alphaPropertyValues = alphaPropertyValues.reversedArray()
        }
        // Measured now: for a width of 1080 the forward slide runs translationX 1080 to 0; a
        // container not yet laid out has width 0 and nothing slides.
        var translationValues = floatArrayOf(container.width.toFloat(), 0f)
        if (direction == TransitionDirection.BACKWARD) {
            translationValues = translationValues.reversedArray()
        }
        val overlayAnimation = ObjectAnimator.ofFloat(overlayView, "alpha", *alphaPropertyValues)
        val slideAnimation = ObjectAnimator.ofFloat(toFront, "translationX", *translationValues)

        val set = AnimatorSet()
        set.duration = 350
        set.interpolator = EasingInterpolator(Ease.CUBIC_OUT)
        set.addListener(EndListener(container, overlayView, callback))
        set.playTogether(slideAnimation, overlayAnimation)

        set.start()
        return set
    }

    /**
     * The overlay is removed before onFinished so the callback sees the container without it.
     */
    private class EndListener(private val group: ViewGroup, private val view: View, val callback: Transition.EndCallback) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            group.removeView(view)
            callback.onFinished()
        }

    }

}
