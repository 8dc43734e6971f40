/*
 * Paints soft shadow gradients in one base color at three alpha levels. drawEdge fills a rectangle
 * with a vertical linear gradient. drawCorner fills an arc with a radial gradient whose fade
 * covers the outer depth pixels. The color and stop arrays are static and rewritten on every draw
 * call, so all instances share them.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {
    private static final int[] radialColors = new int[4];
    /**
     * drawCorner rewrites indices 1 and 2 on each call, while indices 0 and 3 stay at 0 and 1.
     */
    private static final float[] radialPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private static final int[] linearColors = new int[3];
    private static final float[] linearPositions = new float[]{0.0f, 0.5f, 1.0f};
    private final Path path = new Path();
    private int clearColor;
    private Paint clipPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int lightColor;
    private final Paint linearPaint;
    private int midColor;
    private final Paint radialPaint;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int color) {
        setColors(color);
        this.clipPaint.setColor(Color.TRANSPARENT);
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rect, int depth, float startAngle, float sweepAngle) {
        // A negative sweep picks the reversed ramp, running from clear to mid outward, and skips
        // the inner clip. Any other sweep cuts out the wedge from the centre along the arc and
        // grows rect by depth on every side.
        boolean hugeCorner = sweepAngle < 0.0f;
        Path arcPath = this.path;
        if (hugeCorner) {
            radialColors[0] = 0;
            radialColors[1] = this.clearColor;
            radialColors[2] = this.lightColor;
            radialColors[3] = this.midColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(rect.centerX(), rect.centerY());
            arcPath.arcTo(rect, startAngle, sweepAngle);
            arcPath.close();
            rect.inset(-depth, -depth);
            radialColors[0] = 0;
            radialColors[1] = this.midColor;
            radialColors[2] = this.lightColor;
            radialColors[3] = this.clearColor;
        }
        // Stops are placed so the fade spans the outer depth pixels. With width 40 after the inset
        // and depth 10: radius 20, inner 10, stop 1 is 0.5 and stop 2 is 0.75. A zero-width rect
        // draws nothing.
        float radius = rect.width() / 2.0f;
        if (radius > 0.0f) {
            float innerRadius = radius - depth;
            radialPositions[1] = innerRadius / radius;
            radialPositions[2] = ((1.0f - radialPositions[1]) / 2.0f) + radialPositions[1];
            RadialGradient radialGradient = new RadialGradient(rect.centerX(), rect.centerY(), radius, radialColors, radialPositions, Shader.TileMode.CLAMP);
            this.radialPaint.setShader(radialGradient);
            canvas.save();
            canvas.concat(matrix);
            // Scales y by height/width, so the circular gradient follows a rect that is not
            // square.
            canvas.scale(1.0f, rect.height() / rect.width());
            if (!hugeCorner) {
                // Excluding the original wedge limits paint to the ring between the shape's corner
                // and its outset.
                canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
                canvas.drawPath(arcPath, this.clipPaint);
            }
            canvas.drawArc(rect, startAngle, sweepAngle, true, this.radialPaint);
            canvas.restore();
        }
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int depth) {
        // Grows the rect downward by depth and then shifts it up by depth, so it spans from depth
        // above the old top to the old bottom. With top 100, bottom 110 and depth 8, it becomes 92
        // to 110, fading from clear at the top to mid at the bottom.
        rect.bottom += depth;
        rect.offset(0.0f, -depth);
        linearColors[0] = this.clearColor;
        linearColors[1] = this.lightColor;
        linearColors[2] = this.midColor;
        Shader gradient = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP);
        this.linearPaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, this.linearPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    public void setColors(int startColor) {
        // Alphas out of 255: mid 68, light 20, clear 0. The fill paint uses the mid tone, so
        // filled shapes match the darkest shadow stop.
        this.midColor = ColorUtils.setAlphaComponent(startColor, 68);
        this.lightColor = ColorUtils.setAlphaComponent(startColor, 20);
        this.clearColor = ColorUtils.setAlphaComponent(startColor, 0);
        this.fillPaint.setColor(this.midColor);
    }
}
