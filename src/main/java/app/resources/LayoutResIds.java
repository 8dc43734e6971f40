package app.resources;

/**
 * Holds a resource identifier.
 */
public final class LayoutResIds {

    /**
     * Assigned in a static block, so the value is not a compile-time constant.
     */
    public static final int layoutMainId;

    static {
        layoutMainId = 2131820578;
    }
}
