/*
 * Exposes four int icon resource identifiers, set once by the static initializer at class load and
 * read directly as static fields.
 */
package app.resources;

/**
 * Holds resource identifiers.
 */
public final class IconResIds {

    public static final int iconSmallId;

    public static final int iconMediumId;

    public static final int iconLargeId;

    public static final int iconXLargeId;

    static {
        iconSmallId = 2131492892;
        iconMediumId = 2131492893;
        iconLargeId = 2131492894;
        iconXLargeId = 2131492895;
    }
}
