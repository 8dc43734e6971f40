/*
 * Android UI helpers for hiding the soft keyboard, checking the SDK level and styling the status
 * bar. The status-bar functions choose an API by the running SDK through isSdkAtLeast, and the
 * @JvmName forms give Java callers plain static calls.
 */
package app.ext

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager

/**
 * Does nothing when the activity has no focused view, because the keyboard is hidden through that
 * view's window token.
 */
public fun Context.hideKeyboard(activity: Activity) {
    val view = activity.currentFocus
    view?.let { v ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}

// The same, for callers that pass the context as the first argument.
@JvmName("hideKeyboardOf")
public fun hideKeyboard(context: Context, activity: Activity) = context.hideKeyboard(activity)

public fun isLegacyAppearanceEnabled(): Boolean = false

public fun isTransparentNavigationEnabled(): Boolean = false

public fun isAndroid11OrLater(): Boolean = isSdkAtLeast(Build.VERSION_CODES.R)

public fun isBeforeOreo(): Boolean = isSdkBelow(Build.VERSION_CODES.O)

public fun isSdkBelow(sdk: Int): Boolean = Build.VERSION.SDK_INT < sdk

public fun isAndroid6OrLater(): Boolean = isSdkAtLeast(Build.VERSION_CODES.M)

public fun isOreoOrLater(): Boolean = isSdkAtLeast(Build.VERSION_CODES.O)

public fun isSdkAtLeast(sdk: Int): Boolean =
    Build.VERSION.SDK_INT >= sdk

@Suppress("DEPRECATION")
fun Window.setLightStatusBar(light: Boolean) {
    // The light status bar starts at API 23, so older devices are left unchanged.
    if (isAndroid6OrLater()) {
        if (isAndroid11OrLater()) {
            // The mask limits the change to the light-status-bar bit, so other appearance flags
            // are kept; passing 0 clears that bit.
            decorView.windowInsetsController?.setSystemBarsAppearance(
                    if (light) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            decorView.apply {
                systemUiVisibility = if (light) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // ANDing with the flag's inverse clears only that flag and leaves the other
                    // visibility flags set.
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }
}

@JvmName("setLightStatusBarOf")
public fun setLightStatusBar(window: Window, light: Boolean) = window.setLightStatusBar(light)

@Suppress("DEPRECATION")
public fun Window.makeStatusBarTransparent() {
    // The layout flags let content draw under the status bar, which then shows through once its
    // colour is transparent.
    decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    statusBarColor = Color.TRANSPARENT
}
