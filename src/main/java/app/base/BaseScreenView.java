package app.base;

import c7.w1_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseScreenView extends w1_2 {
    /**
     * Only reachable through the marker constructor below.
     */
    private BaseScreenView() {}

    // Synthetic constructor that lets subclasses reach the private one.
    public BaseScreenView(DefaultConstructorMarker marker) {
        this();
    }
}
