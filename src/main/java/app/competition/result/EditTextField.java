/*
 * Builds a vertical form field: a small gray label above a single-line text box, 45dp tall, with a
 * custom background and a 15dp left inset. The constructor stores the label and the box in fields.
 * The public methods then change the box's input type, height, length limit or side icons, or the
 * label's text. Each input-type method replaces the whole type, so flags set by one call are lost
 * when another runs. The getters throw while a field is still null, so those methods rely on the
 * constructor having run.
 */
package app.competition.result;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import nl.selvalia.dorus.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

public final class EditTextField extends _LinearLayout {
    /**
     * Both fields are filled by the constructor and read through getters that throw while they are
     * null.
     */
    public EditText editText;
    public TextView labelText;

    public EditTextField(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Vertical orientation stacks the label above the box, in the order they are added.
        setOrientation(LinearLayout.VERTICAL);

        int width = CustomLayoutPropertiesKt.getMatchParent();
        int height = CustomLayoutPropertiesKt.getWrapContent();
        LayoutParams params = new LayoutParams(width, height);

        setLayoutParams(params);

        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        kotlin.jvm.functions.Function1<Context, TextView> component = viewFactory.getTEXT_VIEW();
        AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;
        TextView textView = component.invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));

        // The label is 13sp, smaller than the 16sp text typed into the box.
        textView.setTextSize(13.0f);
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.gray);

        Typeface labelTypeface = ResourcesKt.getFontTypeface(context, R.font.poppins_medium);
        textView.setTypeface(labelTypeface);

        viewHierarchy.addView(this, textView);
        width = CustomLayoutPropertiesKt.getWrapContent();
        height = CustomLayoutPropertiesKt.getWrapContent();
        LayoutParams labelParams = new LayoutParams(width, height);

        textView.setLayoutParams(labelParams);
        setLabelText(textView);

        // addView appends children, so the box added here always sits below the label.
        EditText editText = viewFactory.getEDIT_TEXT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));
        Sdk27PropertiesKt.setBackgroundResource(editText, R.drawable.background_edit_text);
        editText.setTextSize(16.0f);
        CustomViewPropertiesKt.setTextColorResource(editText, R.color.black);

        Typeface inputTypeface = ResourcesKt.getFontTypeface(context, R.font.lora_regular);
        editText.setTypeface(inputTypeface);

        Intrinsics.checkExpressionValueIsNotNull(editText.getContext(), "context");

        // 15dp becomes 45px at density 3.0. setLeftPadding changes only the left side and keeps
        // the other three paddings.
        int dpToPx = DimensionsKt.dip(editText.getContext(), 15);
        CustomViewPropertiesKt.setLeftPadding(editText, dpToPx);
        // Calling setTextInputType later drops the capitalisation.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Limits the box's displayed height to one line of text.
        editText.setMaxLines(1);
        viewHierarchy.addView(this, editText);
        // Fixed height of 45 passed through DimensionsKt.dip. setEditTextHeight replaces it with the same
        // conversion.
        editText.setLayoutParams(new LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), 45)));

        setEditText(editText);
    }

    /**
     * Sets plain text with no flags, removing any variation or flag set earlier, including
     * multi-line.
     */
    public final void setTextInputType() {
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Keeps sentence capitalisation and adds the multi-line flag on top of the text class.
     */
    public final void setMultiLineInput() {
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Multi-line text starts at the top of the box rather than its centre.
        getEditText().setGravity(Gravity.TOP);
    }

    /**
     * The email variation carries no capitalisation flag, so the keyboard does not capitalise the
     * first letter.
     */
    public final void setEmailInput() {
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * Uses the number class with no sign or decimal flag, so only digits can be typed; -3 and 2.5
     * are rejected.
     */
    public final void setNumberInput() {
        getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Uses the URI variation of text, again without the capitalisation flag set in the
     * constructor.
     */
    public final void setUrlInput() {
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    }

    /**
     * Never returns null. `throw null` raises NullPointerException if Intrinsics.throwUninitializedPropertyAccessException returns.
     */
    public final EditText getEditText() {
        EditText editText = this.editText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
    }

    public final TextView getLabelText() {
        TextView textView = this.labelText;
        if (textView != null) {
            return textView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("labelText");
            throw null;
        }
    }

    public final void setEditText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editText = editText;
    }

    /**
     * Replaces the whole LayoutParams, keeping width from CustomLayoutPropertiesKt.getMatchParent() and converting height the same way
     * as the default 45.
     */
    public final void setEditTextHeight(int height) {
        // For example, 100 at density 3.0 gives 300px. Because new params replace the old ones,
        // any margins set earlier are dropped.
        getEditText().setLayoutParams(new LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), height)));
    }

    public final void setLabelText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.labelText = textView;
    }

    /**
     * This overload changes only the text of the stored label view.
     */
    public final void setLabelText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        getLabelText().setText(text);
    }

    /**
     * The drawable's padding and the padding applied through CustomViewPropertiesKt.setLeftPadding both use 10. Changing one
     * without the other will unbalance the spacing.
     */
    public final void setLeftDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        ViewsKt.setStartDrawable(getEditText(), drawable);

        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");

        int dpToPx = DimensionsKt.dip(getContext(), 10);
        getEditText().setCompoundDrawablePadding(dpToPx);

        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");

        dpToPx = DimensionsKt.dip(getContext(), 10);
        CustomViewPropertiesKt.setLeftPadding(getEditText(), dpToPx);
    }

    /**
     * Replaces the whole filter array with one length cap, removing any earlier filter. With 5, a
     * sixth typed character is refused and pasted text is cut to fit.
     */
    public final void setMaxLength(int maxLength) {
        getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
    }

    /**
     * Mirrors setLeftDrawable for the end side, with padding applied through CustomViewPropertiesKt.setRightPadding instead of
     * CustomViewPropertiesKt.setLeftPadding.
     */
    public final void setRightDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        ViewsKt.setEndDrawable(getEditText(), drawable);

        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");

        int dpToPx = DimensionsKt.dip(getContext(), 10);
        getEditText().setCompoundDrawablePadding(dpToPx);

        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");

        dpToPx = DimensionsKt.dip(getContext(), 10);
        CustomViewPropertiesKt.setRightPadding(getEditText(), dpToPx);
    }
}
