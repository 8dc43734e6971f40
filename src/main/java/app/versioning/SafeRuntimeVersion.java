package app.versioning;

import g6.f_2;

public final class SafeRuntimeVersion {

    /**
     * Returns null when the class behind f_2.r cannot be loaded at runtime, so callers must handle
     * null.
     */
    public static String getRuntimeVersion() {
        try {
            return f_2.r.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
