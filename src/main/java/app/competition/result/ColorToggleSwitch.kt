/*
 * Builds a two-state switch view in code: a rounded track whose background is a transition
 * drawable, holding a clipped round thumb with an inner fill view. A click first runs
 * animateSwitch, which reads the current flag to pick a direction, then flips the flag through
 * setOn. animateSwitch slides the thumb, fades the fill colour and runs the background transition
 * over the same 100 ms.
 */
package app.competition.result

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import app.ext.ResourcesKt.getColorValue
import org.jetbrains.anko.dip
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.`$$Anko$Factories$Sdk27ViewGroup`
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.backgroundColor
import nl.selvalia.dorus.R

class ColorToggleSwitch(context: Context) : _FrameLayout(context) {
    private var on = false
    private lateinit var switchContainer: FrameLayout
    private lateinit var thumbFill: FrameLayout

    private val animationDuration = 100L
    private val offColor = getColorValue(context, R.color.textColor)
    private val onColor = getColorValue(context, R.color.white)



    init {
        // animateSwitch must run before setOn, because it takes its direction from the flag's
        // current value; swapping them would animate the wrong way.
        this.setOnClickListener {
            animateSwitch()
            setOn(!isOn)
        }
        // animateSwitch casts this background to TransitionDrawable, so this resource must be a
        // transition drawable.
        backgroundResource = R.drawable.toggle_switch_background_off
        this.layoutParams = FrameLayout.LayoutParams(
            dip(40),
            dip(22)
        )


        // Rounded, clipped thumb whose inner fill is animated between colours
        val thumb = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        thumb.backgroundResource = R.drawable.toggle_switch_round
        thumb.clipToOutline = true
        val fill = `$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(thumb), 0))
        fill.backgroundColorResource = R.color.textColor
        AnkoInternals.addView(thumb, fill)

        // Kept so updateTrackColor can repaint this inner fill on every animation frame.
        thumbFill = fill

        fill.layoutParams = FrameLayout.LayoutParams(
            matchParent,  matchParent
        )

        AnkoInternals.addView(this, thumb)
        thumb.layoutParams = FrameLayout.LayoutParams(
            dip(16),
            dip(16)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = dip(3)

        }
        this.switchContainer = thumb
    }


    val isOn: Boolean
        get() = on


    fun animateSwitch() {
        // Turning on moves the thumb 18.5dp right: 3 + 16 + 18.5 = 37.5dp, leaving 2.5dp of the
        // 40dp track. Turning off returns it to zero translation.
        val thumbMoveDistance = if (on) 0f else 18.5f
        val thumbTranslationX = ObjectAnimator.ofFloat(switchContainer, "translationX", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbMoveDistance, context.resources.displayMetrics))

        // This animates the thumb's inner fill, not the track. It runs from onColor to offColor
        // when switching off, and the reverse when switching on.
        val trackColorAnimator = if (on) {
            ValueAnimator.ofObject(ArgbEvaluator(), onColor, offColor).apply {
                addUpdateListener { animator ->
                    updateTrackColor(animator)
                }
            }
        } else {
            ValueAnimator.ofObject(ArgbEvaluator(), offColor, onColor).apply {
                addUpdateListener { animator ->
                    updateTrackColor(animator)
                }
            }
        }

        val transitionDrawable = background as TransitionDrawable


        val thumbAnimatorSet = AnimatorSet().apply {
            playTogether(thumbTranslationX, trackColorAnimator)
            duration = animationDuration
        }


        thumbAnimatorSet.start()


        // The background plays forward when turning on and in reverse when turning off, matching
        // the fill and thumb animations.
        if (on) {
            transitionDrawable.reverseTransition(animationDuration.toInt())

        } else {
            transitionDrawable.startTransition(animationDuration.toInt())

        }
    }

   private fun updateTrackColor(animator: ValueAnimator?) {
        thumbFill.backgroundColor = animator?.animatedValue as Int
    }

    /**
     * Only stores the flag, without moving the thumb or changing colours.
     */
    fun setOn(on: Boolean) {
        this.on = on
    }

}
