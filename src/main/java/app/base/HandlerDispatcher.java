/*
 * An abstract coroutine main dispatcher whose only public constructor takes a
 * DefaultConstructorMarker and runs the private no-argument constructor.
 */
package app.base;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher {
    /**
     * Only reachable through the marker constructor below.
     */
    private HandlerDispatcher() {}

    // Synthetic constructor that lets subclasses reach the private one.
    public HandlerDispatcher(DefaultConstructorMarker marker) {
        this();
    }
}
