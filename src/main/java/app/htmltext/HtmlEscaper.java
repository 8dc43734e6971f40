package app.htmltext;

import org.htmlcleaner.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * HtmlCleaner leaves character references in text content as they were written (&amp;,
 * &eacute;, &#233;). HtmlRenderer passes that text through escape before appending it, so
 * the styled text shows the characters they stand for.
 */
public final class HtmlEscaper {
    public static final HtmlEscaper.Companion Companion = new HtmlEscaper.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Named and decimal references become characters; hexadecimal ones (&#xE9;) only
         * when recognizeUnicodeChars is set, else they stay as written.
         */
        public final String escape(String text, boolean recognizeUnicodeChars) {
            Intrinsics.checkNotNullParameter(text, "text");
            return Utils.deserializeEntities(text, recognizeUnicodeChars);
        }

        // escape with recognizeUnicodeChars true when bit 1 of mask is set
        public static String escape$default(Companion companion, String text, boolean recognizeUnicodeChars, int mask, Object marker) {
            return companion.escape(text, (mask & 2) != 0 ? true : recognizeUnicodeChars);
        }
    }
}
