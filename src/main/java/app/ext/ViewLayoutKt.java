package app.ext;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewLayoutKt {
    public static final ViewGroup.MarginLayoutParams marginParamsOf(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // When the current params do not carry margins, a new copy is returned that is not
        // attached to the view; edits to it take effect only after setLayoutParams. A view without
        // params gets new wrap-content ones, as updateLayoutSize$default gives.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (layoutParams == null) {
            return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return marginLayoutParams == null ? new ViewGroup.MarginLayoutParams(view.getLayoutParams()) : marginLayoutParams;
    }

    /**
     * Bit 1 of mask means width was omitted and bit 2 means height was omitted; both default to
     * WRAP_CONTENT. Bit 4 means block was omitted.
     */
    public static View updateLayoutSize$default(View view, int width, int height, Function1 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if ((mask & 2) != 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if ((mask & 4) != 0) {
            block = null;
        }
        return updateLayoutSize(view, width, height, block);
    }

    /**
     * Sets the size, lets block adjust margins only when the params carry them, then reassigns the
     * params so the view lays out again.
     */
    public static final <T extends View> T updateLayoutSize(T view, int width, int height, Function1<? super ViewGroup.MarginLayoutParams, Unit> block) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without params gets fresh ones with margins, so block still runs.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        if ((layoutParams instanceof ViewGroup.MarginLayoutParams) && block != null) {
            block.invoke((ViewGroup.MarginLayoutParams) layoutParams);
        }
        view.setLayoutParams(layoutParams);
        return view;
    }
}
