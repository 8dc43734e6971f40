/*
 * Exposes two int resource identifiers, assigned once in a static initializer when the class
 * loads.
 */
package app.resources;

/**
 * Holds resource identifiers.
 */
public final class TextResIds {

    public static final int titleTextId;

    public static final int subtitleTextId;

    static {
        titleTextId = 2131099731;
        subtitleTextId = 2131099732;
    }
}
