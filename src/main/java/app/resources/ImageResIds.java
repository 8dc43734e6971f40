/*
 * Exposes one int resource identifier, assigned once in a static initializer.
 */
package app.resources;

/**
 * Holds resource identifiers.
 */
public final class ImageResIds {

    public static final int imageId;

    static {
        imageId = 2131034145;
    }
}
