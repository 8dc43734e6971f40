/*
 * Small View and TextView helpers: a layout request that is skipped during layout, replacing one
 * compound drawable while keeping the other three, and changing the line spacing multiplier while
 * keeping the extra spacing.
 */
package app.ext;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewsKt {
    public static final void requestLayoutSafely(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // A call made while a layout pass is running is dropped, not deferred.
        if (view.isInLayout()) {
            return;
        }
        view.requestLayout();
    }

    public static final void setStartDrawable(TextView view, Drawable drawable) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Indexes 0 to 3 are left, top, right and bottom, matching the setter's argument order, so
        // this replaces the left slot and keeps the others.
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "compoundDrawables");
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public static final void setEndDrawable(TextView view, Drawable drawable) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "compoundDrawables");
        // Replaces the right slot (index 2) and passes the other three drawables back unchanged.
        view.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }

    public static final void setLineSpacingMultiplier(TextView view, float multiplier) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // setLineSpacing always sets both values, so the current extra spacing is read first to
        // keep it.
        view.setLineSpacing(view.getLineSpacingExtra(), multiplier);
    }
}
