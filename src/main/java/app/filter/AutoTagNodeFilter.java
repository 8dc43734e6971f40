package app.filter;

import app.tree.e0_2;

public class AutoTagNodeFilter implements NodeFilter {
    public static final AutoTagNodeFilter INSTANCE = new AutoTagNodeFilter();

    public AutoTagNodeFilter() {
    }

    @Override
    public boolean matches(e0_2 node) {
        // Both r() and t() must hold. When r() is false, t() is never called.
        return node.r() && node.t();
    }

    @Override
    public String toString() {
        return "auto generated tagNode";
    }
}
