// Stands in for Anko's support-v4 module, making AndroidX and platform views (org.jetbrains.anko.support.v4, not served by any registry).
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.ViewManager
import android.widget.Space
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.custom.ankoView

object `$$Anko$Factories$SupportV4View` {
    val SPACE = { ctx: Context -> Space(ctx) }
    val SWIPE_REFRESH_LAYOUT = { ctx: Context -> SwipeRefreshLayout(ctx) }
}

fun ViewManager.viewPager(init: ViewPager.() -> Unit): ViewPager = ankoView({ ViewPager(it) }, 0, init)
