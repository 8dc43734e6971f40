/*
 * Kotlin wrappers over the DialogsKt error and confirm dialogs; each passes its context straight
 * through and returns the possibly null dialog that DialogsKt gives back.
 */
package app.ext

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.networking.BaseRequest

// Kotlin forms of the DialogsKt helpers, with the optional arguments Java cannot give.

fun Context.showErrorDialog(message: String? = null, request: BaseRequest? = null): AlertDialog? =
    DialogsKt.showErrorDialog(this, message, request)

/**
 * Both showErrorDialog functions compile to the same JVM signature, so this one needs its own
 * name.
 */
@JvmName("showErrorDialogIn")
fun showErrorDialog(context: Context, message: String? = null, request: BaseRequest? = null): AlertDialog? =
    DialogsKt.showErrorDialog(context, message, request)

fun Context.showConfirmDialog(message: String, action: () -> Unit): AlertDialog? =
    DialogsKt.showConfirmDialog(this, message, action)
