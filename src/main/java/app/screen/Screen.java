/*
 * Base class for a screen hosted in an AppCompatActivity that acts as its own LifecycleOwner,
 * backed by a LifecycleRegistry built on first use. The attach method stores the activity and then
 * builds the container view; getActivity and getContainer throw if they are read before attach
 * runs. An integer state is set from outside through setState$base_release, mirrored onto the
 * registry and reported to an optional listener. A root screen receives window insets through a
 * listener on its container, while a child screen copies the insets last stored on its parent.
 */
package app.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.navigation.StackHostFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import transition.Transition;

public abstract class Screen implements LifecycleOwner {
    public AppCompatActivity activity;

    public ScreenContainer container;

    /**
     * Holds the insets most recently applied; child screens read it through applyParentInsets.
     */
    private WindowInsets windowInsets;

    /**
     * A null parent marks a root screen, and only a root screen installs the insets listener.
     */
    private Screen parent;

    /**
     * ScreenNavigator.attachScreen acts only while this is 1, so a new screen starts out
     * attachable.
     */
    private int state = 1;

    private final Lazy lifecycleRegistry;

    private Transition enterTransition;

    /**
     * Called with the new state after every setState$base_release, once the registry has been
     * updated.
     */
    private Function1<? super Integer, Unit> stateListener;



    public Screen() {
        lifecycleRegistry = LazyKt.lazy(new Function0<LifecycleRegistry>() {
            @Override
            public final LifecycleRegistry invoke() {
                return new LifecycleRegistry(Screen.this);
            }

        });
    }

    /**
     * Forwards the container's insets callback to applyWindowInsets, so a subclass override
     * decides what the view hands back to the framework.
     */
    private static final WindowInsets dispatchInsets(Screen screen, View view, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullExpressionValue(windowInsets, "insets");
        return screen.applyWindowInsets(windowInsets);
    }

    @Override
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }

    private final LifecycleRegistry getLifecycleRegistry() {
        // The cast is needed because the holder field is typed Lazy.
        return (LifecycleRegistry) lifecycleRegistry.getValue();
    }

    /**
     * These callbacks set the registry directly and leave the numeric state alone, so they never
     * notify the state listener.
     */
    public void onStop() {
        getLifecycleRegistry().setCurrentState(Lifecycle.State.CREATED);
    }

    public void onPause() {
        getLifecycleRegistry().setCurrentState(Lifecycle.State.STARTED);
    }

    public void onResume() {
        getLifecycleRegistry().setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Starting returns to STARTED, the same target as onPause.
     */
    public void onStart() {
        getLifecycleRegistry().setCurrentState(Lifecycle.State.STARTED);
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onLowMemory() {
    }

    public void onDestroyed() {
    }

    public void onActivated() {
    }

    public void onDeactivated() {
    }

    public void onBackgrounded() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only checks that both arrays are non-null; subclasses override this to handle the result.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    }

    /**
     * Needs the container from attach, because getContainer throws otherwise; child screens skip
     * this and get their insets from applyParentInsets.
     */
    public void attachInsetsListener() {
        if (parent == null) {
            getContainer().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    return dispatchInsets(Screen.this, view, windowInsets);
                }

            });
        }
    }

    /**
     * Stores the insets and returns them unchanged, so the container passes them on without
     * consuming any.
     */
    public WindowInsets applyWindowInsets(WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        this.windowInsets = windowInsets;
        return windowInsets;
    }

    /**
     * Keeps the current insets when there is no parent or when the parent has not stored any yet.
     */
    public void applyParentInsets() {
        Screen screen = parent;
        WindowInsets windowInsets = screen == null ? null : screen.windowInsets;
        if (windowInsets != null) {
            applyWindowInsets(windowInsets);
        }
    }

    /**
     * The activity must be set before createContainer runs, since the default container is built
     * from getContext, which reads the activity.
     */
    public final void attach(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        setActivity$base_release(activity);
        setContainer(createContainer());
    }

    /**
     * Subclasses may override this; it runs only after the activity has been stored.
     */
    public ScreenContainer createContainer() {
        return new ScreenContainer(getContext());
    }

    public final void setActivity$base_release(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final AppCompatActivity getActivity() {
        AppCompatActivity activity = this.activity;
        if (activity != null) {
            return activity;
        }
        // This branch is reached only when attach has not run. If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises
        // a NullPointerException.
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final Context getContext() {
        return getActivity();
    }

    public final void setWindowInsets(WindowInsets windowInsets) {
        this.windowInsets = windowInsets;
    }

    public final WindowInsets getWindowInsets() {
        return windowInsets;
    }

    /**
     * Returns the parent only when it is a StackHostFragment, otherwise null.
     */
    public final StackHostFragment getParentHost() {
        Screen screen = parent;
        if (screen instanceof StackHostFragment) {
            return (StackHostFragment) screen;
        }
        return null;
    }

    public final Screen getParent() {
        return parent;
    }

    public final void setParent(Screen screen) {
        parent = screen;
    }

    /**
     * Every assignment reruns the lifecycle mapping and notifies the listener, even when the value
     * has not changed.
     */
    public final void setState$base_release(int state) {
        this.state = state;
        updateLifecycleState();
    }

    public final void setEnterTransition(Transition transition) {
        enterTransition = transition;
    }

    public final int getState$base_release() {
        return state;
    }

    public final void setStateListener(Function1<? super Integer, Unit> listener) {
        this.stateListener = listener;
    }

    public final Transition getEnterTransition() {
        return this.enterTransition;
    }

    public void setContainer(ScreenContainer screenContainer) {
        Intrinsics.checkNotNullParameter(screenContainer, "<set-?>");
        container = screenContainer;
    }

    /**
     * Throws until attach has called setContainer.
     */
    public ScreenContainer getContainer() {
        ScreenContainer screenContainer = container;
        if (screenContainer != null) {
            return screenContainer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * By default the back press is reported as not handled.
     */
    public boolean handleBack() {
        return false;
    }

    // Mirrors the numeric screen state onto the lifecycle registry, then notifies the listener.
    private void updateLifecycleState() {
        // Several states share a lifecycle state. For example, 6, set by pauseScreen, lowers
        // RESUMED to STARTED, and 7 lowers it to CREATED. States 1 and 3 fall through to default
        // and leave the registry unchanged.
        switch (state) {
            case 2 :
            case 7 :
                getLifecycleRegistry().setCurrentState(Lifecycle.State.CREATED);
                break;
            case 4 :
            case 6 :
                getLifecycleRegistry().setCurrentState(Lifecycle.State.STARTED);
                break;
            case 5 :
                getLifecycleRegistry().setCurrentState(Lifecycle.State.RESUMED);
                break;
            case 8 :
                getLifecycleRegistry().setCurrentState(Lifecycle.State.DESTROYED);
                break;
            default:
                break;
        }
        // Reads the listener field into a local before the null check and the call.
        Function1<? super Integer, Unit> listener = stateListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.state));
        }
    }

    @Override
    public String toString() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        return simpleName;
    }
}
