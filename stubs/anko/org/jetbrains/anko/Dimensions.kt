// Stands in for Anko's DimensionsKt (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.content.Context
import android.view.View

/** Density-independent pixels to pixels with this context's display density. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

/**
 * Anko's View.dip(Float) and sp are absent here.
 */
fun View.dip(value: Int): Int = context.dip(value)
