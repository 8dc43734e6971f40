// Stands in for Anko's CustomLayoutPropertiesKt (org.jetbrains.anko, not served by any registry).
package org.jetbrains.anko

import android.view.ViewGroup
import org.jetbrains.anko.internals.AnkoInternals

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Reads compile here; Anko's error-level deprecated getter rejects them.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = AnkoInternals.noGetter()
    set(v) {
        leftMargin = v
        topMargin = v
        rightMargin = v
        bottomMargin = v
    }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = AnkoInternals.noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = AnkoInternals.noGetter()
    set(v) {
        topMargin = v
        bottomMargin = v
    }
