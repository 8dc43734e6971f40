/*
 * Static guards throw IllegalArgumentException when a condition is false or a value is null; the
 * two value-taking checks return the value unchanged, so a check can sit inside an expression.
 */
package app.util;

public final class Preconditions {

    public static <T> T checkStateWithValue(String message, T obj, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("state should be: " + message);
        }
        return obj;
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("state should be: " + message);
        }
    }

    public static <T> T checkNotNull(String message, T obj) {
        if (obj == null) {
            throw new IllegalArgumentException(message + " can not be null");
        }
        return obj;
    }
}
