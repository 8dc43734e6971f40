/*
 * An immutable pair of a parsed element and an output offset, read through node() and start().
 */
package app.htmltext;

import org.htmlcleaner.TagNode;

import kotlin.jvm.internal.Intrinsics;

/**
 * An element being rendered and the position in the output where its text starts. HtmlRenderer
 * makes one before rendering the element's children and sets the element's spans from start()
 * to the output's length once they are rendered.
 */
public final class Tag {
    private final TagNode node;
    /**
     * Any int is accepted here; nothing checks it against the length of the output.
     */
    private final int start;

    public Tag(TagNode node, int start) {
        Intrinsics.checkNotNullParameter(node, "node");
        this.node = node;
        this.start = start;
    }

    public final TagNode node() {
        return this.node;
    }

    public final int start() {
        return this.start;
    }
}
