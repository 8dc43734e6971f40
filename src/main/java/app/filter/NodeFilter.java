package app.filter;

import app.tree.e0_2;

public interface NodeFilter {
    /**
     * Returns true when the node passes this filter's test.
     */
    boolean matches(e0_2 node);
}
