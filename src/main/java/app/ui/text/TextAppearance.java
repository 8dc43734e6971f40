/*
 * Reads a text appearance style into fixed values and applies them to a TextPaint, resolving the
 * font either at once or through a callback. The constructor copies size, colours, style, shadow,
 * font family and, on API 21 and above, letter spacing, without resolving a typeface.
 * ensureTypeface builds a fallback from the family name or the generic family index. loadTypeface
 * and fetchFont try the font resource and then set fontLoaded, after which the stored typeface is
 * reused. updateMeasureState takes the synchronous path when canLoadFontSync allows it; otherwise
 * it applies the fallback now and re-applies the real font when it arrives.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import attrs.Styleable;

import fonts.FontResources;

public class TextAppearance {
    public final float letterSpacing;
    public final String fontFamilyName;
    private final int fontId;
    public final boolean hasLetterSpacing;
    public final int fontFamilyIndex;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    /**
     * Not final, so it can change after construction; applyToPaint reads it on every call.
     */
    public float textSize;
    private Typeface typeface;
    /**
     * Set once the font resource has been tried, whether it loaded, failed or there was none.
     * After that, loadTypeface and fetchFont hand out the stored typeface without trying again.
     */
    private boolean fontLoaded = false;

    public TextAppearance(Context context, int attr) {
        TypedArray appearance = context.obtainStyledAttributes(attr, Styleable.TextAppearance);
        this.textSize = appearance.getDimension(Styleable.TextAppearance_textSize, 0.0f);
        this.textColor = StyleAttributes.getColorStateList(context, appearance, Styleable.TextAppearance_textColor);
        StyleAttributes.getColorStateList(context, appearance, Styleable.TextAppearance_textColorHint);
        StyleAttributes.getColorStateList(context, appearance, Styleable.TextAppearance_textColorLink);
        this.textStyle = appearance.getInt(Styleable.TextAppearance_textStyle, 0);
        this.fontFamilyIndex = appearance.getInt(Styleable.TextAppearance_typeface, 1);
        int fontFamilyId = StyleAttributes.getIndexWithValue(appearance, Styleable.TextAppearance_fontFamily, Styleable.TextAppearance_fontFamilyFallback);
        // This is 0 when the chosen attribute is absent or is not a resource reference. fetchFont
        // treats 0 as having no font resource to load.
        this.fontId = appearance.getResourceId(fontFamilyId, 0);
        this.fontFamilyName = appearance.getString(fontFamilyId);
        appearance.getBoolean(Styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = StyleAttributes.getColorStateList(context, appearance, Styleable.TextAppearance_shadowColor);
        this.shadowDx = appearance.getFloat(Styleable.TextAppearance_shadowDx, 0.0f);
        this.shadowDy = appearance.getFloat(Styleable.TextAppearance_shadowDy, 0.0f);
        this.shadowRadius = appearance.getFloat(Styleable.TextAppearance_shadowRadius, 0.0f);
        // Recycled before the second lookup; nothing reads this array afterwards.
        appearance.recycle();
        if (Build.VERSION.SDK_INT >= 21) {
            TypedArray androidAppearance = context.obtainStyledAttributes(attr, Styleable.MaterialTextAppearance);
            int letterSpacingIndex = Styleable.MaterialTextAppearance_letterSpacing;
            // hasValue separates an unset spacing from an explicit 0, so applyToPaint can leave
            // the paint's own spacing alone when the style gives none.
            this.hasLetterSpacing = androidAppearance.hasValue(letterSpacingIndex);
            this.letterSpacing = androidAppearance.getFloat(letterSpacingIndex, 0.0f);
            androidAppearance.recycle();
            return;
        }
        // Below API 21 no spacing is read, and applyToPaint never sets one.
        this.hasLetterSpacing = false;
        this.letterSpacing = 0.0f;
    }

    private void ensureTypeface() {
        // Runs only while no typeface is stored, so a font that is already loaded is kept. The
        // family name is tried first, combined with textStyle.
        if (this.typeface == null) {
            String familyName = this.fontFamilyName;
            if (familyName != null) {
                this.typeface = Typeface.create(familyName, this.textStyle);
            }
        }
        if (this.typeface == null) {
            // 1 = sans, 2 = serif, 3 = monospace, anything else the default typeface
            int index = this.fontFamilyIndex;
            this.typeface = index != 1 ? index != 2 ? index != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF;
            // The generic face is re-created with textStyle; for example, index 3 with style 1
            // asks for a bold monospace face.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    private boolean canLoadFontSync(Context context) {
        if (FontConfig.shouldLoadFontSynchronously()) {
            return true;
        }
        int id = this.fontId;
        // Synchronous loading is allowed when FontConfig forces it or when the font resource is
        // already cached. A fontId of 0 never counts as cached.
        return (id != 0 ? FontResources.getCachedFont(context, id) : null) != null;
    }

    public void applyToPaint(TextPaint tp, Typeface tf) {
        tp.setTypeface(tf);
        // Fake the bold and italic styles that the typeface itself lacks
        int style = this.textStyle & (~tf.getStyle());
        tp.setFakeBoldText((style & 1) != 0);
        tp.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        tp.setTextSize(this.textSize);
        if (Build.VERSION.SDK_INT >= 21 && this.hasLetterSpacing) {
            tp.setLetterSpacing(this.letterSpacing);
        }
    }

    public Typeface getTypeface() {
        ensureTypeface();
        return this.typeface;
    }

    public Typeface loadTypeface(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        // A restricted context skips the resource load and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface typeFromRes = FontResources.loadFont(context, this.fontId);
                this.typeface = typeFromRes;
                // A null result leaves typeface null, so ensureTypeface below rebuilds it from the
                // family name or the generic family.
                if (typeFromRes != null) {
                    this.typeface = Typeface.create(typeFromRes, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e2) {
                // Any other exception is logged. Every path still reaches ensureTypeface and marks
                // the font as loaded.
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e2);
            }
        }
        ensureTypeface();
        // Marked loaded even after a failure, so later calls reuse the fallback instead of
        // retrying.
        this.fontLoaded = true;
        return this.typeface;
    }

    public void applyTypefaceAsync(Context context, final TextPaint tp, final FontCallback callback) {
        // The fallback is applied at once so the paint is usable before the font arrives. The
        // wrapper callback re-applies the paint with the real font before passing it on.
        applyToPaint(tp, getTypeface());
        fetchFont(context, new FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
                TextAppearance.this.applyToPaint(tp, typeface);
                callback.onFontRetrieved(typeface, fromMemoryCache);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFontRetrievalFailed(reason);
            }
        });
    }

    public void fetchFont(Context context, final FontCallback callback) {
        // Loads inline when allowed; otherwise it only prepares the fallback, which is what gets
        // handed out if nothing is pending.
        if (canLoadFontSync(context)) {
            loadTypeface(context);
        } else {
            ensureTypeface();
        }
        int id = this.fontId;
        // With no font resource there is nothing to fetch, so the fallback is final.
        if (id == 0) {
            this.fontLoaded = true;
        }
        Typeface typeface = this.typeface;
        // Reached after an inline load or when there is no resource. The callback then fires
        // synchronously with fromMemoryCache set to true.
        if (this.fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            FontResources.loadFontAsync(context, id, new FontResources.FontLoadCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    // A failure also marks the font as loaded, so the fallback stays in use with
                    // no further attempts.
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface loaded) {
                    TextAppearance textAppearance = TextAppearance.this;
                    // The loaded face is re-created with textStyle, stored, and passed on with
                    // fromMemoryCache set to false.
                    textAppearance.typeface = Typeface.create(loaded, textAppearance.textStyle);
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrieved(TextAppearance.this.typeface, false);
                }
            }, null);
        } catch (Resources.NotFoundException e) {
            // Failures while starting the load also end loading. They are reported through
            // onFontRetrievalFailed rather than thrown to the caller.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e2);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public void updateDrawState(Context context, TextPaint tp, FontCallback callback) {
        updateMeasureState(context, tp, callback);
        ColorStateList textColors = this.textColor;
        // The colour is picked for the paint's drawableState, falling back to the list's default
        // colour, or to black when no textColor was set.
        tp.setColor(textColors != null ? textColors.getColorForState(tp.drawableState, textColors.getDefaultColor()) : Color.BLACK);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColors = this.shadowColor;
        // Without a shadowColor the colour is 0, while the radius and offsets still come from the
        // style.
        tp.setShadowLayer(radius, dx, dy, shadowColors != null ? shadowColors.getColorForState(tp.drawableState, shadowColors.getDefaultColor()) : 0);
    }

    public void updateMeasureState(Context context, TextPaint tp, FontCallback callback) {
        // updateDrawState calls this first, so typeface, style, size and spacing are set before
        // colour and shadow.
        if (canLoadFontSync(context)) {
            applyToPaint(tp, loadTypeface(context));
        } else {
            applyTypefaceAsync(context, tp, callback);
        }
    }
}
