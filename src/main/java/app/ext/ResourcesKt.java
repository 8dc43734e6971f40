/*
 * Looks up fonts, strings, colors and drawables by resource id from a Context. Fonts, colors and
 * drawables go through the androidx compat helpers. The font and drawable lookups turn a null
 * result into a NullPointerException instead of returning null.
 */
package app.ext;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesKt {
    public static final Typeface getFontTypeface(Context context, int fontRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // ResourcesCompat.getFont can return null, and the check below then throws rather than
        // passing null on.
        Typeface font = ResourcesCompat.getFont(context, fontRes);
        Intrinsics.checkNotNull(font);
        Intrinsics.checkNotNullExpressionValue(font, "font");
        return font;
    }

    public static final String getStringRes(Context context, int resource) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // An unknown id throws Resources.NotFoundException from the platform call.
        String string = context.getResources().getString(resource);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resource)");
        return string;
    }

    public static final int getColorValue(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Returns the resolved color as an ARGB int, the form that setTextColor and similar
        // setters take, not the resource id.
        return ContextCompat.getColor(context, colorRes);
    }

    public static final Drawable getDrawableOrThrow(Context context, int drawableRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(this, drawableRes)!!");
        return drawable;
    }
}
