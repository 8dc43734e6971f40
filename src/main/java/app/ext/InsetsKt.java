/*
 * Reads the status-bar and keyboard insets from WindowInsets and builds a copy with a new keyboard
 * inset. On Android 11 and later it uses the typed Insets API, and before that the older
 * system-window inset calls. On older versions the bottom system-window inset stands in for the
 * keyboard, so it can also include other system bars at the bottom edge.
 */
package app.ext;

import android.graphics.Insets;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsKt {
    public static final int getStatusBarInset(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "<this>");
        return WindowExtensionsKt.isAndroid11OrLater() ? windowInsets.getInsets(WindowInsets.Type.statusBars()).top : windowInsets.getSystemWindowInsetTop();
    }

    public static final int getKeyboardInset(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "<this>");
        // On Android 11 and later only the IME inset is read, and it is 0 while the keyboard is
        // hidden.
        return WindowExtensionsKt.isAndroid11OrLater() ? windowInsets.getInsets(WindowInsets.Type.ime()).bottom : windowInsets.getSystemWindowInsetBottom();
    }

    public static final WindowInsets withKeyboardInset(WindowInsets windowInsets, int newKeyboardInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "<this>");
        if (WindowExtensionsKt.isAndroid11OrLater()) {
            // The current IME insets are read so that only their bottom edge changes below.
            Insets keyboardInsets = windowInsets.getInsets(WindowInsets.Type.ime());
            Intrinsics.checkNotNullExpressionValue(keyboardInsets, "getInsets(WindowInsets.Type.ime())");
            // Left, top and right keep their current IME values, and only the bottom is set to
            // newKeyboardInsets; the other inset types in the copy are left untouched.
            WindowInsets result = new WindowInsets.Builder(windowInsets).setInsets(WindowInsets.Type.ime(), Insets.of(keyboardInsets.left, keyboardInsets.top, keyboardInsets.right, newKeyboardInsets)).build();
            Intrinsics.checkNotNullExpressionValue(result, "{\n        val keyboardInsets = getInsets(WindowInsets.Type.ime())\n        WindowInsets.Builder(this).setInsets(WindowInsets.Type.ime(), Insets.of(keyboardInsets.left, keyboardInsets.top, keyboardInsets.right, newKeyboardInsets)).build()\n    }");
            return result;
        }
        // Before Android 11, the new value replaces the whole bottom system-window inset rather
        // than a keyboard-only one, while left, top and right are copied unchanged.
        WindowInsets result = windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), newKeyboardInsets);
        Intrinsics.checkNotNullExpressionValue(result, "{\n        replaceSystemWindowInsets(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, newKeyboardInsets)\n    }");
        return result;
    }
}
