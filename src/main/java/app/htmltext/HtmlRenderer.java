/*
 * Turns an HTML string into a SpannableStringBuilder for a TextView. fromHtml removes line breaks,
 * parses the string with HtmlCleaner and hands the root to renderNode, which walks the tree
 * depth-first and appends text to one shared builder. When a tag's children are done, applyTagSpan
 * sets spans over the text written since the tag began and appends newlines for block tags. Bold
 * and italic go through applyStyle, which merges them into the four Lora faces held in fonts.
 * Because the builder is a field of the renderer, the helpers work only while fromHtml runs, and
 * one instance cannot render two strings at the same time.
 */
package app.htmltext;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.ext.ResourcesKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.selvalia.dorus.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

public final class HtmlRenderer {

    /**
     * This is the output buffer of the current fromHtml call. Every helper reads it and throws
     * UninitializedPropertyAccessException if no render has started.
     */
    private SpannableStringBuilder spannableString;
    private final String[] headingTags;
    private final Context context;
    private final HtmlCleaner htmlParser;
    /**
     * When this list is non-null, a tag whose name is not in it gets no span and no trailing
     * newline. When it is null, every handled tag is applied.
     */
    private List<String> allowedTags;
    /**
     * Optional hooks whose non-null result is used as the span. The two link handlers receive the
     * href string, while anchorHandler receives the whole a tag and takes over from createLinkSpan
     * completely.
     */
    private Function1<? super String, ? extends Object> absoluteLinkHandler;
    private Function1<? super String, ? extends Object> relativeLinkHandler;
    private Function1<? super Tag, ? extends Object> anchorHandler;
    /**
     * The map is keyed by Typeface style constants. applyStyle throws if the style it asks for has
     * no entry, or if BOLD, ITALIC or BOLD_ITALIC is absent when it merges styles.
     */
    private HashMap<Integer, Typeface> fonts;
    private TextPaint paint;

    public HtmlRenderer(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.headingTags = new String[]{"h1", "h2", "h3", "h4", "h5", "h6"};
        this.htmlParser = new HtmlCleaner();
        ResourcesKt.getColorValue(context, R.color.textColor);

        this.fonts = MapsKt.hashMapOf(new Pair[]{TuplesKt.to(Typeface.NORMAL, ResourcesKt.getFontTypeface(context, R.font.lora_regular)), TuplesKt.to(Typeface.ITALIC, ResourcesKt.getFontTypeface(context, R.font.lora_italic)), TuplesKt.to(Typeface.BOLD, ResourcesKt.getFontTypeface(context, R.font.lora_bold)), TuplesKt.to(Typeface.BOLD_ITALIC, ResourcesKt.getFontTypeface(context, R.font.lora_bold_italic))});
        // This paint is only handed to ListItemSpan.
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTypeface(this.fonts.get(Typeface.NORMAL));
        this.paint.setTextSize(16.0F);

        // With these parser options, entities are translated to characters, script and title
        // elements are pruned from the tree and no XML declaration is emitted.
        CleanerProperties settings = this.htmlParser.getProperties();
        settings.setAdvancedXmlEscape(true);
        settings.setOmitXmlDeclaration(true);
        settings.setOmitDoctypeDeclaration(false);
        settings.setTranslateSpecialEntities(true);
        settings.setTransResCharsToNCR(true);
        settings.setRecognizeUnicodeChars(true);
        settings.setIgnoreQuestAndExclam(true);
        settings.setUseEmptyElementTags(false);
        settings.setPruneTags("script,title");
    }

    // appendNewlines with its default count of one when bit 0 of mask is set
    static void appendNewlines$default(HtmlRenderer renderer, int newlineCount, int mask, Object marker) {
        renderer.appendNewlines((mask & 1) != 0 ? 1 : newlineCount);
    }

    // Appends newlineCount line breaks, unless nothing has been written yet.
    private final void appendNewlines(int newlineCount) {
        CharSequence text = this.spannableString;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        int appended = 0;
        if (text.length() == 0) {
            return;
        }

        // A count of zero or less appends nothing.
        if (newlineCount > 0) {
            do {
                ++appended;
                SpannableStringBuilder builder = this.spannableString;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spannableString");
                }

                builder.append("\n");
            } while (appended < newlineCount);
        }
    }

    // Applies the font of typefaceStyle to start..end; existing bold or italic spans
    // combined with another style become bold italic.
    private final void applyStyle(int start, int end, int typefaceStyle) {
        Spanned text = this.spannableString;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        // Every TypefaceSpan that overlaps the range is collected with its start and end before
        // anything changes, because the loop below removes and adds spans.
        TypefaceSpan[] typefaceSpans = text.getSpans(start, end, TypefaceSpan.class);
        Intrinsics.checkNotNullExpressionValue(typefaceSpans, "getSpans(start, end, T::class.java)");
        ArrayList<Pair> spanRanges = new ArrayList<>();
        for (int index = 0; index < typefaceSpans.length; ++index) {
            TypefaceSpan spanWithTypeFace = typefaceSpans[index];
            SpannableStringBuilder startBuilder = this.spannableString;
            if (startBuilder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spannableString");
            }

            int spanStart = startBuilder.getSpanStart(spanWithTypeFace);
            SpannableStringBuilder endBuilder = this.spannableString;
            if (endBuilder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spannableString");
            }

            int spanEnd = endBuilder.getSpanEnd(spanWithTypeFace);
            spanRanges.add(TuplesKt.to(new IntRange(spanStart, spanEnd), spanWithTypeFace));
        }

        Typeface styleFont = this.fonts.get(typefaceStyle);
        Intrinsics.checkNotNull(styleFont);
        Intrinsics.checkNotNullExpressionValue(styleFont, "this.fonts[typefaceStyle]!!");

        // Span ends are exclusive. Example: BOLD on 0..10 with an italic span at 3..6. Bold is set
        // on 0..3, the italic span is replaced by bold italic on 3..6, then bold is set on 6..10.
        for (Pair spanPair : spanRanges) {
            IntRange range = (IntRange) spanPair.getFirst();
            TypefaceSpan existingSpan = (TypefaceSpan) spanPair.getSecond();
            if (start < range.getFirst()) {
                this.setSpan(new TypefaceSpan(styleFont), start, range.getFirst());
            }

            // Nothing is merged when the span already has this style's font or when the style is
            // NORMAL. In those cases only the gap before the span is filled, and the span's range
            // is skipped.
            if (!Intrinsics.areEqual(existingSpan.getTypeface(), styleFont) && typefaceStyle != Typeface.NORMAL) {
                Typeface boldFont = this.fonts.get(Typeface.BOLD);
                Intrinsics.checkNotNull(boldFont);
                Intrinsics.checkNotNullExpressionValue(boldFont, "fonts[Typeface.BOLD]!!");
                Typeface italicFont = this.fonts.get(Typeface.ITALIC);
                Intrinsics.checkNotNull(italicFont);
                Intrinsics.checkNotNullExpressionValue(italicFont, "fonts[Typeface.ITALIC]!!");
                Typeface boldItalicFont = this.fonts.get(Typeface.BOLD_ITALIC);
                Intrinsics.checkNotNull(boldItalicFont);
                Intrinsics.checkNotNullExpressionValue(boldItalicFont, "fonts[Typeface.BOLD_ITALIC]!!");
                // A span whose font is neither the bold, the italic nor the bold-italic Lora face,
                // such as a heading font, gets the style font laid over it from start to the
                // span's end.
                if (!Intrinsics.areEqual(existingSpan.getTypeface(), boldFont) && !Intrinsics.areEqual(existingSpan.getTypeface(), italicFont)) {
                    if (!Intrinsics.areEqual(existingSpan.getTypeface(), boldItalicFont)) {
                        this.setSpan(new TypefaceSpan(styleFont), start, range.getLast());
                    }
                } else {
                    SpannableStringBuilder builder = this.spannableString;
                    if (builder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spannableString");
                    }

                    // When bold meets italic or italic meets bold, the old span is replaced by
                    // bold italic over just that span's range.
                    builder.removeSpan(existingSpan);
                    this.setSpan(new TypefaceSpan(boldItalicFont), range.getFirst(), range.getLast());
                }
            }

            // The next gap begins at this span's end, so text already covered is not styled
            // twice.
            start = range.getLast();
        }

        if (start < end) {
            this.setSpan(new TypefaceSpan(styleFont), start, end);
        }
    }

    /**
     * Runs after the tag's children have been rendered, so the range from tag.start() to the
     * current length is the tag's own text. For example, <p>Hi</p> starting at 0 covers 0..2 and
     * is followed by two newlines. An empty tag adds nothing, except br, which adds one newline.
     */
    private final void applyTagSpan(final Tag tag) {
        CharSequence text = this.spannableString;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        int textEndPos = text.length();
        if (tag.start() != textEndPos) {
            if (this.allowedTags != null) {
                List<String> allowed = this.allowedTags;
                Intrinsics.checkNotNull(allowed);
                if (!allowed.contains(tag.node().getName())) {
                    return;
                }
            }

            String tagName = tag.node().getName();
            Object span;
            if (ArraysKt.contains(this.headingTags, tagName)) {
                // h1 and h2 get double size plus one extra newline, and h3 to h6 get 1.2 times
                // size. Every heading then gets the Poppins medium font, orange colour and the
                // shared newline at the end, so h1 and h2 end with two newlines in total.
                if (ArraysKt.contains(new String[]{"h1", "h2"}, tag.node().getName())) {
                    this.setSpan(new RelativeSizeSpan(2.0F), tag.start(), textEndPos);
                    appendNewlines$default(this, 0, 1, null);
                } else {
                    this.setSpan(new RelativeSizeSpan(1.2F), tag.start(), textEndPos);
                }

                this.setSpan(new TypefaceSpan(ResourcesKt.getFontTypeface(context, R.font.poppins_medium)), tag.start(), textEndPos);
                span = new ForegroundColorSpan(ResourcesKt.getColorValue(context, R.color.orange));
                this.setSpan(span, tag.start(), textEndPos);
            } else {
                if (Intrinsics.areEqual(tagName, "p")) {
                    this.appendNewlines(2);
                    return;
                }

                // ul and ol set no span and fall through to the single newline at the end.
                if (!Intrinsics.areEqual(tagName, "ul") && !Intrinsics.areEqual(tagName, "ol")) {
                    if (Intrinsics.areEqual(tagName, "i") || Intrinsics.areEqual(tagName, "em")) {
                        this.applyStyle(tag.start(), textEndPos, Typeface.ITALIC);
                        return;
                    }

                    if (Intrinsics.areEqual(tagName, "b") || Intrinsics.areEqual(tagName, "strong")) {
                        this.applyStyle(tag.start(), textEndPos, Typeface.BOLD);
                        return;
                    }

                    if (!Intrinsics.areEqual(tagName, "li")) {
                        Object tagSpan;
                        if (Intrinsics.areEqual(tagName, "a")) {
                            // A null result from the anchor handler or from createLinkSpan leaves
                            // the text without a link.
                            Function1<? super Tag, ? extends Object> handler = this.anchorHandler;
                            if (handler != null) {
                                Intrinsics.checkNotNull(handler);
                                tagSpan = handler.invoke(tag);
                                if (tagSpan == null) {
                                    return;
                                }
                            } else {
                                tagSpan = this.createLinkSpan(tag);
                                if (tagSpan == null) {
                                    return;
                                }
                            }
                        } else if (Intrinsics.areEqual(tagName, "u")) {
                            tagSpan = new UnderlineSpan();
                        } else if (Intrinsics.areEqual(tagName, "sup")) {
                            // sup and sub each set two spans: the baseline shift and a 0.7
                            // relative size.
                            this.setSpan(new SuperscriptSpan(), tag.start(), textEndPos);
                            tagSpan = new RelativeSizeSpan(0.7F);
                        } else {
                            // Any other tag, such as div or span, returns here with no span and no
                            // newline.
                            if (!Intrinsics.areEqual(tagName, "sub")) {
                                return;
                            }

                            this.setSpan(new SubscriptSpan(), tag.start(), textEndPos);
                            tagSpan = new RelativeSizeSpan(0.7F);
                        }

                        this.setSpan(tagSpan, tag.start(), textEndPos);
                        return;
                    }

                    // Items of an ol get their 1-based index and the parent's child count, while
                    // items under any other parent use ListItemSpan's default arguments. Each item
                    // then ends with one newline.
                    TagNode parent = tag.node().getParent();
                    span = Intrinsics.areEqual(parent != null ? parent.getName() : null, "ol")
                            ? new ListItemSpan(this.paint, this.listItemIndex(tag.node()), this.parentChildCount(tag.node()))
                            : new ListItemSpan(this.paint, 0, 0, 6, null);
                    this.setSpan(span, tag.start(), textEndPos);
                }
            }
        } else if (!Intrinsics.areEqual(tag.node().getName(), "br")) {
            return;
        }

        this.appendNewlines(1);
    }

    /**
     * Runs before a heading, p, ul or ol starts, so the block begins on a fresh line when earlier
     * inline text did not end with one. On an empty builder, appendNewlines adds nothing.
     */
    private final void maybeAppendNewline(String tagName) {
        SpannableStringBuilder text = this.spannableString;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        if (!StringsKt.endsWith(text, "\n", false) && (ArraysKt.contains(this.headingTags, tagName) || Intrinsics.areEqual(tagName, "p") || Intrinsics.areEqual(tagName, "ul") || Intrinsics.areEqual(tagName, "ol"))) {
            this.appendNewlines(1);
        }
    }

    private final void appendText(String text) {
        SpannableStringBuilder builder = this.spannableString;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        // Entities still present in the text are decoded by HtmlUnescaper with its default options
        // before the text is appended.
        builder.append(HtmlUnescaper.Companion.unescape$default(HtmlUnescaper.Companion, text, false, 2, null));
    }

    /**
     * The walk is depth-first. style and script subtrees are skipped whole, and text directly
     * inside ul or ol, such as whitespace between items, is dropped. Child tags recurse before
     * applyTagSpan runs for this node, so inner tags get their spans before the outer one does.
     * The start offset is read after maybeAppendNewline, so the span never covers that leading
     * newline.
     */
    private final void renderNode(TagNode node) {
        if (!Intrinsics.areEqual(node.getName(), "style") && !Intrinsics.areEqual(node.getName(), "script")) {
            String tagName = node.getName();
            Intrinsics.checkNotNullExpressionValue(tagName, "node.name");
            this.maybeAppendNewline(tagName);
            CharSequence text = this.spannableString;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spannableString");
            }

            int start = text.length();
            Tag tag = new Tag(node, start);
            for (BaseToken childNode : node.getAllChildren()) {
                if (childNode instanceof ContentNode) {
                    if (!Intrinsics.areEqual(node.getName(), "ol") && !Intrinsics.areEqual(node.getName(), "ul")) {
                        String content = ((ContentNode) childNode).getContent();
                        Intrinsics.checkNotNullExpressionValue(content, "childNode.content");
                        this.appendText(content);
                    }
                    continue;
                }

                if (childNode instanceof TagNode) {
                    this.renderNode((TagNode) childNode);
                }
            }

            this.applyTagSpan(tag);
        }
    }

    // 1-based position of node among the "li" children of its parent, or -1.
    private final int listItemIndex(TagNode node) {
        if (node.getParent() == null) {
            return -1;
        }

        int index = 1;
        for (BaseToken sibling : node.getParent().getAllChildren()) {
            if (sibling == node) {
                return index;
            }

            // Only li siblings that come before node are counted. For children li, text, li, li,
            // the last li gets 3.
            if (sibling instanceof TagNode && Intrinsics.areEqual("li", ((TagNode) sibling).getName())) {
                ++index;
            }
        }

        return -1;
    }

    /**
     * Every child token of the parent is counted, text nodes included, not only li items. The
     * result is -1 when there is no parent.
     */
    private final int parentChildCount(TagNode node) {
        return node.getParent() == null ? -1 : node.getParent().getAllChildren().size();
    }

    /**
     * A missing or empty href gives null. A relative href, one without a scheme such as /prizes,
     * returns only what relativeLinkHandler gives, and otherwise null. An absolute href returns
     * absoluteLinkHandler's result, or a URLSpan on the href when that is null.
     */
    public final Object createLinkSpan(Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        boolean hasHref = tag.node().hasAttribute("href");
        String hrefLink;
        if (hasHref) {
            hrefLink = tag.node().getAttributeByName("href");
        } else {
            if (hasHref) {
                throw new NoWhenBranchMatchedException();
            }

            hrefLink = "";
        }

        Intrinsics.checkNotNullExpressionValue(hrefLink, "hrefLink");
        Object span = null;
        if (hrefLink.length() > 0) {
            if (Uri.parse(hrefLink).isRelative()) {
                Function1<? super String, ? extends Object> relativeHandler = this.relativeLinkHandler;
                Object handled;
                if (relativeHandler == null) {
                    handled = null;
                } else {
                    handled = relativeHandler.invoke(hrefLink);
                }

                if (handled != null) {
                    return handled;
                }
            } else {
                Function1<? super String, ? extends Object> absoluteHandler = this.absoluteLinkHandler;
                if (absoluteHandler != null) {
                    span = absoluteHandler.invoke(hrefLink);
                }

                if (span != null) {
                    return span;
                }

                span = new URLSpan(hrefLink);
            }
        }

        return span;
    }

    public final SpannableStringBuilder fromHtml(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        // Each call starts a new builder, so no text or spans carry over from an earlier call.
        this.spannableString = new SpannableStringBuilder("");
        // CR and LF are removed before parsing, so line breaks in the source never reach the
        // output. Line breaks come only from tags such as br, p, headings and li.
        TagNode node = this.htmlParser.clean(new Regex("[\\n\\r]").replace(html, ""));
        Intrinsics.checkNotNullExpressionValue(node, "node");
        this.renderNode(node);
        SpannableStringBuilder rendered = this.spannableString;
        if (rendered == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        // Trimming removes leading and trailing whitespace, including the newlines the last block
        // appended. SpannableStringBuilder.subSequence returns a SpannableStringBuilder with the
        // spans in range, which is what the cast depends on.
        SpannableStringBuilder result = (SpannableStringBuilder) StringsKt.trim(rendered);
        this.spannableString = result;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        return result;
    }

    public final void setSpan(Object what, int start, int end) {
        Intrinsics.checkNotNullParameter(what, "what");
        SpannableStringBuilder builder = this.spannableString;
        if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spannableString");
        }

        // Text appended later at either edge is not pulled into the span, which lets spans be set
        // before trailing newlines are added.
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
