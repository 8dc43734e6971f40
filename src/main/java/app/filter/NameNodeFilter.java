/*
 * Accepts an HTML tag node whose name equals the stored tag name, ignoring case; a null node never
 * matches.
 */
package app.filter;

import org.htmlcleaner.TagNode;

public class NameNodeFilter implements NodeFilter {
    private String tagName;

    public NameNodeFilter(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public boolean matches(TagNode node) {
        if (node == null) return false;
        return node.getName().equalsIgnoreCase(tagName);
    }
}
