// Stands in for Anko's SDK 27 view factories and view DSL (org.jetbrains.anko, not served by any registry).
@file:JvmName("Sdk27ViewsKt")
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import org.jetbrains.anko.custom.ankoView

/** Each factory makes its view with the context it is given. */
object `$$Anko$Factories$Sdk27View` {
    val VIEW = { ctx: Context -> View(ctx) }
    val DATE_PICKER = { ctx: Context -> DatePicker(ctx) }
    val EDIT_TEXT = { ctx: Context -> EditText(ctx) }
    val IMAGE_VIEW = { ctx: Context -> ImageView(ctx) }
    val PROGRESS_BAR = { ctx: Context -> ProgressBar(ctx) }
    val SPACE = { ctx: Context -> Space(ctx) }
    val SPINNER = { ctx: Context -> Spinner(ctx) }
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
    val TIME_PICKER = { ctx: Context -> TimePicker(ctx) }
}

object `$$Anko$Factories$Sdk27ViewGroup` {
    val FRAME_LAYOUT = { ctx: Context -> _FrameLayout(ctx) }
    /** Horizontal, LinearLayout's default orientation. */
    val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
    val SCROLL_VIEW = { ctx: Context -> _ScrollView(ctx) }
}

fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView =
    ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_VIEW, 0, init)

fun ViewManager.textView(init: TextView.() -> Unit): TextView =
    ankoView(`$$Anko$Factories$Sdk27View`.TEXT_VIEW, 0, init)

/**
 * Returns _FrameLayout, where Anko's frameLayout declares android.widget.FrameLayout; linearLayout
 * and scrollView below likewise return _LinearLayout and _ScrollView instead of Anko's
 * LinearLayout and ScrollView.
 */
fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): _FrameLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT, 0, init)

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): _LinearLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, 0, init)

fun ViewManager.scrollView(init: _ScrollView.() -> Unit): _ScrollView =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.SCROLL_VIEW, 0, init)
