// Stands in for Anko's CustomViews (vertical layout factory, verticalLayout, include) (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import org.jetbrains.anko.custom.ankoView

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY = { ctx: Context ->
        val layout = _LinearLayout(ctx)
        layout.orientation = LinearLayout.VERTICAL
        layout
    }
}

/**
 * Anko's verticalLayout also takes a theme argument; here there is none and 0 is always passed.
 */
fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout =
    ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)

/**
 * Inflates the layout resource and adds its root, which must be a T, to this manager. Inside a view
 * group the root keeps the layout params its XML gives it.
 */
fun <T : View> ViewManager.include(layoutId: Int, init: T.() -> Unit = {}): T =
    ankoView({ ctx ->
        @Suppress("UNCHECKED_CAST")
        LayoutInflater.from(ctx).inflate(layoutId, this as? ViewGroup, false) as T
    }, 0, init)
