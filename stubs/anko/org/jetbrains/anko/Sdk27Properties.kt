// Stands in for Anko's Sdk27PropertiesKt (org.jetbrains.anko, not served by any registry).
@file:JvmName("Sdk27PropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Reads compile here; Anko deprecates these getters at error level.
 */
var View.backgroundColor: Int
    get() = AnkoInternals.noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setBackgroundResource(v)

var ImageView.imageResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setImageResource(v)

var TextView.textResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setText(v)

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)
