// Stands in for Anko's _FrameLayout, _LinearLayout and _ScrollView (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * Anko's layouts also give lparams overloads from another LayoutParams or from attributes; these
 * stubs have only the size forms.
 */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    /** Gives a child of this layout FrameLayout params of the given size, set up by init. */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

/** Horizontal unless its orientation is set (VERTICAL_LAYOUT_FACTORY and verticalLayout make vertical ones). */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /** Gives a child of this layout LinearLayout params of the given size, set up by init. */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = LinearLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }

    /** LinearLayout params with a weight, which shares out the space left over along the orientation. */
    fun <T : View> T.lparams(width: Int, height: Int, weight: Float): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight)
        return this
    }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    /** ScrollView lays its child out as a FrameLayout does, so the child gets FrameLayout params. */
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}
