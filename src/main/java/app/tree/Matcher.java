/*
 * Tests a value against a pattern and exposes a label string.
 */
package app.tree;

public interface Matcher {
    boolean matches(String value, String pattern);

    String getLabel();
}
