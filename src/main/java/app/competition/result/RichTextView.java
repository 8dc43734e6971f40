/*
 * Styles a full-width body text view. Its setText(String) turns an HTML string into rendered text
 * with HtmlRenderer. LinkMovementMethod lets clickable spans in that text react to taps.
 */
package app.competition.result;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import app.ext.ViewsKt;
import app.htmltext.HtmlRenderer;

import kotlin.Unit;

import nl.selvalia.dorus.R;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

public final class RichTextView extends AppCompatTextView {
    public RichTextView(Context context) {
        super(context);
        setTextSize(16.0f);
        CustomViewPropertiesKt.setTextColorResource(this, R.color.textColor);
        setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        ViewsKt.setLineSpacingMultiplier(this, 1.12f);
        setMovementMethod(new LinkMovementMethod());
        ViewLayoutKt.updateLayoutSize(this, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), (ViewGroup.MarginLayoutParams params) -> {
            // Leaves 30 dip of space below the text block.
            params.bottomMargin = DimensionsKt.dip(getContext(), 30);
            return Unit.INSTANCE;
        });
    }

    /**
     * An argument typed as String picks this overload over TextView's setText(CharSequence), so
     * such strings are rendered as HTML; each call builds a new HtmlRenderer.
     */
    public final void setText(String text) {
        Context context = getContext();
        setText(new HtmlRenderer(context).fromHtml(text));
    }
}
