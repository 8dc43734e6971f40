/*
 * A leading-margin span that measures and draws its marker with its own copy of the given paint:
 * getLeadingMargin sizes the indent from the larger of index and count, and drawLeadingMargin
 * draws this item's own marker only on the line where the span starts.
 */
package app.htmltext;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Indents a list item and draws its marker before the first line: "index." for an item of an
 * ordered list, a bullet when index is 0. The indent fits the widest number the list can have,
 * taken from count, so the items of one list line up.
 */
public final class ListItemSpan implements LeadingMarginSpan {
    private final TextPaint paint;
    private final int index;
    private final int count;

    public ListItemSpan(TextPaint paint, int index, int count) {
        super();
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The renderer's paint gives the size in sp, as RichTextView does; the copy draws the
        // marker at that size on this display.
        this.paint = new TextPaint(paint);
        this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, paint.getTextSize(), Resources.getSystem().getDisplayMetrics()));
        this.index = index;
        this.count = count;
    }

    // index (bit 1 of mask) and count (bit 2) default to 0, which makes a bullet item.
    public ListItemSpan(TextPaint paint, int index, int count, int mask, DefaultConstructorMarker marker) {
        this(paint, (mask & 2) != 0 ? 0 : index, (mask & 4) != 0 ? 0 : count);
    }

    private final String marker(int number) {
        // Any number above 0 gives digits and a dot, so 3 gives "3."; 0 or below gives the bullet.
        return number > 0 ? number + "." : "\u2022";
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // With index 3 and count 12, this measures "12.", so items 1 to 12 share one indent; in a
        // bullet list both are 0 and the bullet is measured.
        String widest = this.marker(Math.max(this.index, this.count));
        // The two trailing spaces leave a gap between the marker and the text, and ceil keeps the
        // margin from falling short of the measured width.
        return (int) Math.ceil(this.paint.measureText(widest + "  "));
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint linePaint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the item starts gets the marker; wrapped lines keep just the indent.
        if (!first || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }

        // In the colour of the item's text.
        this.paint.setColor(linePaint.getColor());
        String marker = this.marker(this.index);
        // In right-to-left text, x is the right edge of the margin, so the marker is moved left by
        // its own width to end there.
        float markerX = dir > 0 ? x : x - this.paint.measureText(marker);
        canvas.drawText(marker, markerX, baseline, this.paint);
    }
}
