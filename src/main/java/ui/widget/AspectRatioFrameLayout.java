/*
 * One measuring override on top of FrameLayout; all other behaviour is inherited unchanged.
 */
package ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [FrameLayout] that, when its height is wrap_content, measures its height as 9/16 of its width.
 */
public class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Delegates to the three-argument constructor with a default style of 0.
     */
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width spec of 320px, the height becomes 320 * 9 / 16 = 180px in EXACTLY mode; any
        // other layout height passes the parent's height spec through unchanged.
        int height = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ?
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY) :
                heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, height);
    }
}
