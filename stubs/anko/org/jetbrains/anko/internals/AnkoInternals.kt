// Stands in for Anko's org.jetbrains.anko.internals.AnkoInternals (not served by any registry).
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

object AnkoInternals {
    /** Adds the view to a view group, or makes it the root view of an AnkoContext. */
    fun <T : View> addView(manager: ViewManager, view: T) {
        // A manager that is neither a ViewGroup nor an AnkoContext throws IllegalArgumentException
        // in this stub, unlike Anko, which throws AnkoException.
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw IllegalArgumentException("$manager cannot hold views")
        }
    }

    /** The context that children of the manager are made with. */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager has no context")
    }

    /** Theme 0 keeps the context; any other theme wraps it. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme == 0) ctx else ContextThemeWrapper(ctx, theme)

    /** Thrown by the write-only properties when they are read. */
    fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
}
