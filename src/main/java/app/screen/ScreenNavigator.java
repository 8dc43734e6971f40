/*
 * Moves a Screen through numbered states by calling its hooks and then setState$base_release:
 * attach 1→2, create view 2→3, start 4, resume 5, pause 6, stop 7, destroy 8. Each method first
 * checks the current state and returns without effect when its step does not apply, so repeating a
 * call changes nothing. Resume, stop and destroy first run a missing earlier step: start, pause or
 * stop.
 */
package app.screen;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenNavigator {
    /**
     * The single shared instance holds no state; all state lives on each screen.
     */
    public static final ScreenNavigator INSTANCE = new ScreenNavigator();

    private ScreenNavigator() {
    }

    public final void attachScreen(Screen screen, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A second attach is ignored because the state is no longer 1.
        if (screen.getState$base_release() != 1) {
            return;
        }
        screen.attach(activity);
        screen.setState$base_release(2);
    }

    public final void createScreenView(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Runs only after attachScreen, because the insets listener needs the container that
        // attach creates.
        if (screen.getState$base_release() != 2) {
            return;
        }
        screen.attachInsetsListener();
        screen.setState$base_release(3);
    }

    public final void startScreen(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        if (screen.getState$base_release() == 1) {
            return;
        }
        if (screen.getState$base_release() == 8) {
            return;
        }
        if (screen.getState$base_release() == 4) {
            return;
        }
        // Any other state moves to 4 with the parent's insets; for example a paused screen goes
        // from 6 to 4.
        screen.applyParentInsets();
        screen.setState$base_release(4);
    }

    public final void resumeScreen(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        if (screen.getState$base_release() == 1) {
            return;
        }
        if (screen.getState$base_release() == 8) {
            return;
        }
        if (screen.getState$base_release() == 5) {
            return;
        }
        // For example, a screen in state 3 is started to 4, then activated to 5. A stopped screen
        // in state 7 skips the start step and goes straight to 5.
        if (screen.getState$base_release() < 4) {
            startScreen(screen);
        }
        screen.onActivated();
        screen.setState$base_release(5);
    }

    public final void pauseScreen(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        if (screen.getState$base_release() == 1) {
            return;
        }
        if (screen.getState$base_release() == 8) {
            return;
        }
        if (screen.getState$base_release() == 6) {
            return;
        }
        screen.onDeactivated();
        screen.setState$base_release(6);
    }

    public final void stopScreen(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        if (screen.getState$base_release() == 1) {
            return;
        }
        if (screen.getState$base_release() == 8) {
            return;
        }
        if (screen.getState$base_release() == 7) {
            return;
        }
        // From states 2 to 5 the screen is paused first, so onDeactivated runs before
        // onBackgrounded.
        if (screen.getState$base_release() < 6) {
            pauseScreen(screen);
        }
        screen.onBackgrounded();
        screen.setState$base_release(7);
    }

    public final void destroyScreen(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // A screen that was never attached (state 1) is left alone.
        if (screen.getState$base_release() < 2) {
            return;
        }
        // States 2 to 6 are stopped first, and stopScreen pauses when needed.
        if (screen.getState$base_release() < 7) {
            stopScreen(screen);
        }
        // Only a screen that is not yet destroyed gets onDestroyed, so it runs at most once.
        if (screen.getState$base_release() < 8) {
            screen.onDestroyed();
            screen.setState$base_release(8);
        }
    }
}
