/*
 * Kotlin extension getters on JSONObject that hand the receiver, the field name and any default
 * unchanged to JsonExtensionsKt.
 */
package app.ext

import org.json.JSONArray
import org.json.JSONObject

// Extension forms of the JsonExtensionsKt getters; a null default makes the field mandatory.

fun JSONObject.getRequiredString(name: String, defaultValue: String? = null): String =
    JsonExtensionsKt.getRequiredString(this, name, defaultValue)

/**
 * The defaults are nullable boxed types, so null can stand for "no default given".
 */
fun JSONObject.getRequiredInt(name: String, defaultValue: Int? = null): Int =
    JsonExtensionsKt.getRequiredInt(this, name, defaultValue)

fun JSONObject.getRequiredLong(name: String, defaultValue: Long? = null): Long =
    JsonExtensionsKt.getRequiredLong(this, name, defaultValue)

/**
 * The array and object getters take no default at all.
 */
fun JSONObject.getRequiredJsonArray(name: String): JSONArray = JsonExtensionsKt.getRequiredJsonArray(this, name)

fun JSONObject.getRequiredJsonObject(name: String): JSONObject = JsonExtensionsKt.getRequiredJsonObject(this, name)
