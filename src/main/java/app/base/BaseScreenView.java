package app.base;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseScreenView extends MainCoroutineDispatcher {
    /**
     * Only reachable through the marker constructor below.
     */
    private BaseScreenView() {}

    // Synthetic constructor that lets subclasses reach the private one.
    public BaseScreenView(DefaultConstructorMarker marker) {
        this();
    }
}
