/*
 * Layout helpers: a dp-to-pixel conversion from the system display metrics, which truncates (3 dp
 * at density 1.5 gives 4), and extensions that forward to ViewsKt and ViewLayoutKt.
 */
package app.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Density-independent pixels to whole pixels, with the screen's density.
 */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

// Extension forms of the ViewsKt and ViewLayoutKt helpers.

fun TextView.setLineSpacingMultiplier(multiplier: Float) = ViewsKt.setLineSpacingMultiplier(this, multiplier)

/**
 * The result comes back typed as the caller's own view type; the default block leaves the margins
 * alone.
 */
fun <T : View> T.updateLayoutSize(width: Int, height: Int, block: ViewGroup.MarginLayoutParams.() -> Unit = {}): T =
    ViewLayoutKt.updateLayoutSize(this, width, height, block)
