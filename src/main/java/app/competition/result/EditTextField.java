package app.competition.result;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import nl.selvalia.dorus.R;

/**
 * A vertical label above a single-line EditText. The setters below change its input type,
 * drawables, height and length limit after construction.
 */
public final class EditTextField extends g9.q_2 {
    public EditText editText;
    public TextView labelText;

    public EditTextField(Context context) {
        super(context);
        t6.k_2.e(context, "context");
        setOrientation(1);

        int width = g9.k_2.a();
        int height = g9.k_2.b();
        LayoutParams params = new LayoutParams(width, height);

        setLayoutParams(params);

        g9.b_2 viewFactory = g9.b_2.j;
        s6.l_2<Context, TextView> component = viewFactory.g();
        h9.a_2 viewHierarchy = h9.a_2.a;
        TextView textView = (TextView) component.w(viewHierarchy.c(viewHierarchy.b(this), 0));

        textView.setTextSize(13.0f);
        g9.l_2.f(textView, R.color.gray);

        Typeface fontTypeface = ResourcesKt.getFontTypeface(context, R.font.poppins_medium);
        textView.setTypeface(fontTypeface);

        g6.u_2 unit = g6.u_2.a;
        viewHierarchy.a(this, textView);
        width = g9.k_2.b();
        height = g9.k_2.b();
        LayoutParams params1 = new LayoutParams(width, height);

        textView.setLayoutParams(params1);
        setLabelText(textView);

        EditText editText = (EditText) viewFactory.b().w(viewHierarchy.c(viewHierarchy.b(this), 0));
        g9.n_2.b(editText, R.drawable.background_edit_text);
        editText.setTextSize(16.0f);
        g9.l_2.f(editText, R.color.black);

        Typeface fontTypeface1 = ResourcesKt.getFontTypeface(context, R.font.lora_regular);
        editText.setTypeface(fontTypeface1);

        t6.k_2.b(editText.getContext(), "context");

        int dpToPx = g9.m_2.b(editText.getContext(), 15);
        g9.l_2.d(editText, dpToPx);
        // 16385 is InputType.TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_CAP_SENTENCES. Calling
        // setTextInputType later drops the capitalisation.
        editText.setInputType(16385);
        editText.setMaxLines(1);
        viewHierarchy.a(this, editText);
        // Fixed height of 45 passed through g9.m_2.b. setEditTextHeight replaces it with the same
        // conversion.
        editText.setLayoutParams(new LayoutParams(g9.k_2.a(), g9.m_2.b(getContext(), 45)));

        setEditText(editText);
    }

    public final void setTextInputType() {
        // 1 is plain TYPE_CLASS_TEXT, with no capitalisation flag.
        getEditText().setInputType(1);
    }

    public final void setMultiLineInput() {
        // 147457 is TYPE_CLASS_TEXT, TYPE_TEXT_FLAG_CAP_SENTENCES and TYPE_TEXT_FLAG_MULTI_LINE
        // combined (1 + 16384 + 131072).
        getEditText().setInputType(147457);
        // 48 is Gravity.TOP, so multi-line text starts at the top of the box rather than its
        // centre.
        getEditText().setGravity(48);
    }

    public final void setEmailInput() {
        getEditText().setInputType(32);
    }

    public final void setNumberInput() {
        // 2 is InputType.TYPE_CLASS_NUMBER.
        getEditText().setInputType(2);
    }

    /**
     * Never returns null. `throw null` raises NullPointerException if t6.k_2.q returns.
     */
    public final EditText getEditText() {
        EditText editText = this.editText;
        if (editText != null) {
            return editText;
        } else {
            t6.k_2.q("editText");
            throw null;
        }
    }

    public final TextView getLabelText() {
        TextView textView = this.labelText;
        if (textView != null) {
            return textView;
        } else {
            t6.k_2.q("labelText");
            throw null;
        }
    }

    public final void setEditText(EditText editText) {
        t6.k_2.e(editText, "<set-?>");
        this.editText = editText;
    }

    /**
     * Replaces the whole LayoutParams, keeping width from g9.k_2.a() and converting i the same way
     * as the default 45.
     */
    public final void setEditTextHeight(int i) {
        getEditText().setLayoutParams(new LayoutParams(g9.k_2.a(), g9.m_2.b(getContext(), i)));
    }

    public final void setLabelText(TextView textView) {
        t6.k_2.e(textView, "<set-?>");
        this.labelText = textView;
    }

    public final void setLabelText(String text) {
        t6.k_2.e(text, "text");
        getLabelText().setText(text);
    }

    /**
     * The drawable's padding and the padding applied through g9.l_2.d both use 10. Changing one
     * without the other will unbalance the spacing.
     */
    public final void setLeftDrawable(Drawable drawable) {
        t6.k_2.e(drawable, "drawable");
        ViewsKt.setStartDrawable(getEditText(), drawable);

        t6.k_2.b(getContext(), "context");

        int dpToPx = g9.m_2.b(getContext(), 10);
        getEditText().setCompoundDrawablePadding(dpToPx);

        t6.k_2.b(getContext(), "context");

        dpToPx = g9.m_2.b(getContext(), 10);
        g9.l_2.d(getEditText(), dpToPx);
    }

    public final void setMaxLength(int i) {
        // setFilters replaces every existing filter, so any filter set elsewhere is lost.
        getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(i)
        });
    }

    /**
     * Mirrors setLeftDrawable for the end side, with padding applied through g9.l_2.e instead of
     * g9.l_2.d.
     */
    public final void setRightDrawable(Drawable drawable) {
        t6.k_2.e(drawable, "drawable");
        ViewsKt.setEndDrawable(getEditText(), drawable);

        t6.k_2.b(getContext(), "context");

        int dpToPx = g9.m_2.b(getContext(), 10);
        getEditText().setCompoundDrawablePadding(dpToPx);

        t6.k_2.b(getContext(), "context");

        dpToPx = g9.m_2.b(getContext(), 10);
        g9.l_2.e(getEditText(), dpToPx);
    }
}
