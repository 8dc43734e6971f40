// Stands in for Anko's AnkoContext, AnkoContextImpl and Context.UI (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Holds the context and the single root view that a layout built in code adds to it. */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException("AnkoContext holds one view and has no layout")
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException("AnkoContext holds one view and cannot remove it")
    }

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

open class AnkoContextImpl<T>(
    override val ctx: Context,
    private val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var root: View? = null

    override val view: View
        get() = root ?: throw IllegalStateException("No view was added to this AnkoContext")

    /** The first view added becomes the root; with setContentView it is also shown by the owner activity. */
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (root != null) throw IllegalStateException("This AnkoContext already has a view")
        root = view
        // Anko sets the content view through ctx, unwrapping ContextWrappers to find an Activity;
        // this stub casts owner to Activity instead.
        if (setContentView) (owner as Activity).setContentView(view)
    }
}

/** Builds a layout with this context as context and owner, and returns the context holding its root view. */
fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> {
    val ui = AnkoContextImpl(this, this, false)
    ui.init()
    return ui
}
