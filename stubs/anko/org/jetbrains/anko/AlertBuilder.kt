// Stands in for Anko's AlertBuilder and AlertBuilderKt.customView (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.content.DialogInterface
import android.content.Context
import android.view.View
import android.view.ViewManager

/** Sets up a dialog and builds it. */
interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var customView: View
    /**
     * No show(), title or buttons here, unlike Anko's AlertBuilder.
     */
    fun build(): D
}

/** Builds the dialog's content view with the given layout code, which adds one root view. */
fun AlertBuilder<*>.customView(dsl: ViewManager.() -> Unit) {
    customView = ctx.UI { dsl() }.view
}
