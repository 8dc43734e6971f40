package app.filter;

import app.tree.e0_2;

public class NameNodeFilter implements NodeFilter {
    private String tagName;

    public NameNodeFilter(String str) {
        tagName = str;
    }

    @Override
    public boolean matches(e0_2 node) {
        if (node == null) return false;
        // The match is case-insensitive. A null tagName never matches, because
        // equalsIgnoreCase(null) is false.
        return node.e().equalsIgnoreCase(tagName);
    }
}
