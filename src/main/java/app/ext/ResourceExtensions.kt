/*
 * Context extensions that forward a resource id to ResourcesKt and return a string, a font
 * typeface or a colour value.
 */
package app.ext

import android.content.Context
import android.graphics.Typeface

// Extension forms of the ResourcesKt helpers: Kotlin cannot call a Java static as an extension.

fun Context.getStringRes(resource: Int): String = ResourcesKt.getStringRes(this, resource)

fun Context.getFontTypeface(fontRes: Int): Typeface = ResourcesKt.getFontTypeface(this, fontRes)

fun Context.getColorValue(colorRes: Int): Int = ResourcesKt.getColorValue(this, colorRes)
