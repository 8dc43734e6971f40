/*
 * A final flag-value type built from a single boolean argument.
 */
package app.flags;

public final class FlagValue implements y5.a_2 {
    public FlagValue(boolean value) {
    }
}
