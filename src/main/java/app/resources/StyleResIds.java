package app.resources;

/**
 * Holds a resource identifier.
 */
public final class StyleResIds {

    /**
     * Assigned in a static block, so callers read it at run time instead of inlining it.
     */
    public static final int styleDefaultId;

    static {
        styleDefaultId = 2131755008;
    }
}
