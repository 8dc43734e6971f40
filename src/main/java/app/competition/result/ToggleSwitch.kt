/*
 * Builds a wider push-style switch in code: a transition-drawable track holding a round white
 * thumb pinned to the right edge. The flag starts true, and a click runs animateSwitch before
 * flipping the flag, so the direction comes from the old state. setSwitchState lets callers set
 * the state from outside and keeps the thumb in step for the on-to-off case.
 */
package app.competition.result

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.`$$Anko$Factories$Sdk27ViewGroup`
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.internals.AnkoInternals
import nl.selvalia.dorus.R

class ToggleSwitch(context: Context) : _FrameLayout(context) {
    private val animationDuration = 100L
    private lateinit var switchContainer: FrameLayout
    private var on = true

 init {
     this.setOnClickListener {
         animateSwitch()
         setOn(!switchState)
     }
         backgroundResource = R.drawable.push_toggle_switch_background_off
     this.layoutParams = FrameLayout.LayoutParams(
         dip(50),
         dip(22)
     )


     // Rounded, clipped thumb with a white fill
     val thumb = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
     thumb.backgroundResource = R.drawable.toggle_switch_round
     thumb.clipToOutline = true

     val fill = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(thumb), 0))
     fill.backgroundColorResource = R.color.white
     AnkoInternals.addView(thumb, fill)
     fill.layoutParams = FrameLayout.LayoutParams(
         matchParent,  matchParent
     )
     AnkoInternals.addView(this, thumb)
     thumb.layoutParams = FrameLayout.LayoutParams(
         dip(19),
         dip(19)
     ).apply {
         // Right-aligned with a 2dp margin, which is the on position, since the flag starts true.
         gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
         rightMargin = dip(2)

     }
     switchContainer = thumb

 }



    val switchState: Boolean
        get() = on


    fun animateSwitch() {
        // Turning off slides the thumb 17.8dp left of its right-aligned spot. Turning on returns
        // it to zero translation.
        val thumbMoveDistance = if (on) -17.8f else 0f
        val thumbTranslationX = ObjectAnimator.ofFloat(switchContainer, "translationX", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbMoveDistance, context.resources.displayMetrics))


        val transitionDrawable = background as TransitionDrawable


        val thumbAnimatorSet = AnimatorSet().apply {
            playTogether(thumbTranslationX)
            duration = animationDuration
        }


        thumbAnimatorSet.start()


        // Unlike ColorToggleSwitch, the forward transition here plays when going from on to off.
        if (on) {
            transitionDrawable.startTransition(animationDuration.toInt())

        } else {
            transitionDrawable.reverseTransition(animationDuration.toInt())

        }
    }


    fun setOn(on: Boolean) {
        this.on = on
    }

    /**
     * Only a switch from on to off is animated. Passing true stores the flag without moving
     * anything.
     */
    fun setSwitchState(on: Boolean) {
        if (!on && this.on) {
            animateSwitch()
        }
        // Stored after animateSwitch, so the animation still sees the previous state.
        this.on = on
    }
}
