// Stands in for Anko's AndroidDialogsKt.alert and its AndroidAlertBuilder (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

/** An alert dialog builder for this context, set up by init. */
fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> {
    val builder = AndroidAlertBuilder(this)
    builder.init()
    return builder
}

/**
 * Unlike Anko's builder, nothing sets a title, message or buttons here.
 */
class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override var customView: View
        get() = AnkoInternals.noGetter()
        set(value) {
            builder.setView(value)
        }

    override fun build(): AlertDialog = builder.create()
}
