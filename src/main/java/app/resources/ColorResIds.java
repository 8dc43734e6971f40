/*
 * Groups four int resource identifiers, each assigned once in the static initializer when the
 * class loads and then read as static fields.
 */
package app.resources;

/**
 * Holds resource identifiers.
 */
public final class ColorResIds {

    public static final int colorPrimaryId;

    public static final int colorSecondaryId;

    public static final int colorAccentId;

    public static final int colorSurfaceId;

    static {
        colorPrimaryId = 2131165274;
        colorSecondaryId = 2131165275;
        colorAccentId = 2131165277;
        colorSurfaceId = 2131165278;
    }
}
