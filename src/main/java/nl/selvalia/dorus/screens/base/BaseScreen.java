/*
 * Base class for app screens. It hides the keyboard when a screen is deactivated and gives typed
 * access to a hosting MainActivity. It also lets a BaseScreenLayout container handle window insets
 * before the screen stores them.
 */
package nl.selvalia.dorus.screens.base;

import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import app.ext.WindowExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.activities.MainActivity;

import app.screen.Screen;
import app.screen.ScreenContainer;

public abstract class BaseScreen extends Screen {
    @Override
    public void onDeactivated() {
        super.onDeactivated();
        WindowExtensionsKt.hideKeyboard(getActivity(), getActivity());
    }

    /**
     * Returns null when the screen is hosted by a different activity.
     */
    public final MainActivity getMainActivity() {
        AppCompatActivity activity = getActivity();

        if (!(activity instanceof MainActivity)) {
            return null;
        }

        return (MainActivity) activity;
    }

    @Override
    public WindowInsets applyWindowInsets(WindowInsets insets) {
        Intrinsics.checkNotNullParameter(insets, "insets");
        // Insets pass through a BaseScreenLayout first, which sizes the status bar and the
        // keyboard padding; other containers leave them untouched. The stored value is read back,
        // and checkNotNull throws if it is null.
        ScreenContainer container = getContainer();
        BaseScreenLayout baseScreenLayout = container instanceof BaseScreenLayout ? (BaseScreenLayout) container : null;

        if (baseScreenLayout != null) {
            WindowInsets applyWindowInsets = baseScreenLayout.applyWindowInsets(insets);
            if (applyWindowInsets != null) {
                insets = applyWindowInsets;
            }
        }

        setWindowInsets(insets);
        WindowInsets windowInsets = getWindowInsets();
        Intrinsics.checkNotNull(windowInsets);
        return windowInsets;
    }
}
