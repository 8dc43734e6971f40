// Stands in for Anko's recyclerview-v7 module, making AndroidX RecyclerViews (org.jetbrains.anko.recyclerview.v7, not served by any registry).
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

open class _RecyclerView(ctx: Context) : RecyclerView(ctx)

object `$$Anko$Factories$RecyclerviewV7ViewGroup` {
    val RECYCLER_VIEW = { ctx: Context -> _RecyclerView(ctx) }
}

fun ViewManager.recyclerView(init: _RecyclerView.() -> Unit): RecyclerView =
    ankoView(`$$Anko$Factories$RecyclerviewV7ViewGroup`.RECYCLER_VIEW, 0, init)
