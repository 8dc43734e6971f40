package app.versioning;

import kotlin.KotlinVersion;

public final class SafeRuntimeVersion {

    /**
     * Returns null when the class behind KotlinVersion.CURRENT cannot be loaded at runtime, so callers must handle
     * null.
     */
    public static String getRuntimeVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
