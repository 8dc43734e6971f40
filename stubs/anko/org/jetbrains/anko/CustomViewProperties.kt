// Stands in for Anko's CustomViewPropertiesKt (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Reads of these noGetter properties compile here; Anko deprecates their getters at error level,
 * so reads fail to compile.
 */
var View.backgroundColorResource: Int
    get() = AnkoInternals.noGetter()
    set(colorId) = setBackgroundColor(context.getColor(colorId))

var TextView.textColorResource: Int
    get() = AnkoInternals.noGetter()
    set(colorId) = setTextColor(context.getColor(colorId))

var View.leftPadding: Int
    get() = paddingLeft
    set(v) = setPadding(v, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(v) = setPadding(paddingLeft, paddingTop, v, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = setPadding(paddingLeft, paddingTop, paddingRight, v)

var View.horizontalPadding: Int
    get() = AnkoInternals.noGetter()
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

var View.verticalPadding: Int
    get() = AnkoInternals.noGetter()
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.padding: Int
    get() = AnkoInternals.noGetter()
    set(v) = setPadding(v, v, v, v)
