/*
 * A MetricAffectingSpan that puts one fixed Typeface on the paint both when text is measured and
 * when it is drawn, so line widths match the glyphs shown. The nested Companion holds the single
 * helper that sets it.
 */
package app.htmltext;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Span that draws and measures its text with a given Typeface.
public final class TypefaceSpan extends MetricAffectingSpan {
    public static final TypefaceSpan.Companion Companion = new TypefaceSpan.Companion((DefaultConstructorMarker) null);
    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        super();
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.typeface = typeface;
    }

    /**
     * HtmlRenderer.applyStyle compares this value with its Lora faces to decide how styles merge.
     */
    public final Typeface getTypeface() {
        return this.typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        Intrinsics.checkNotNullParameter(tp, "ds");
        TypefaceSpan.Companion.applyTypeface(Companion, tp, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        TypefaceSpan.Companion.applyTypeface(Companion, paint, this.typeface);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final void setPaintTypeface(Paint paint, Typeface typeface) {
            paint.setTypeface(typeface);
        }

        /**
         * Only the typeface is changed; size, colour and the other paint settings stay as they
         * are.
         */
        public static final void applyTypeface(Companion companion, Paint paint, Typeface typeface) {
            companion.setPaintTypeface(paint, typeface);
        }
    }
}
