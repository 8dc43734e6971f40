/*
 * A stateless helper reached through its single Companion instance: unescape hands text to
 * HtmlCleaner's Utils.deserializeEntities, and unescape$default fills in the optional flag for
 * callers that leave it out.
 */
package app.htmltext;

import org.htmlcleaner.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * HtmlCleaner leaves character references in text content as they were written (&amp;,
 * &eacute;, &#233;). HtmlRenderer passes that text through unescape before appending it, so
 * the styled text shows the characters they stand for.
 */
public final class HtmlUnescaper {
    public static final HtmlUnescaper.Companion Companion = new HtmlUnescaper.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter only gives this constructor a signature apart from the private one;
         * here it is passed null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Named and decimal references become characters; hexadecimal ones (&#xE9;) only
         * when recognizeUnicodeChars is set, else they stay as written.
         */
        public final String unescape(String text, boolean recognizeUnicodeChars) {
            Intrinsics.checkNotNullParameter(text, "text");
            return Utils.deserializeEntities(text, recognizeUnicodeChars);
        }

        // unescape with recognizeUnicodeChars true when bit 1 of mask is set
        public static String unescape$default(Companion companion, String text, boolean recognizeUnicodeChars, int mask, Object marker) {
            // With mask 2, the flag is true whatever recognizeUnicodeChars holds; with mask 0, the
            // value that was passed is kept.
            return companion.unescape(text, (mask & 2) != 0 ? true : recognizeUnicodeChars);
        }
    }
}
