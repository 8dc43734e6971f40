/*
 * Builds a full-width row, 45dp tall, with a title on the left and a 19dp square check box on the
 * right. It switches the row between a black-and-gray unchecked look and an orange checked look.
 * The constructor creates each child through Anko's view factories, attaches it, sets its layout
 * params and stores it in a field. setChecked, setUnchecked and setTitle(String) later reach those
 * views through getters that throw while a field is null. They therefore work only once the
 * constructor has stored all three views.
 */
package app.competition.result;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ext.ResourcesKt;

import nl.selvalia.dorus.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.internals.AnkoInternals;

public final class CheckableOptionView extends _FrameLayout {
    /**
     * Set once by the constructor and read back through the getter below, which throws while the
     * field is null.
     */
    public FrameLayout checkBox;
    public ImageView checkBoxIcon;
    public TextView title;

    public CheckableOptionView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        // The row starts with the unchecked outline, and setUnchecked restores this same drawable.
        Sdk27PropertiesKt.setBackgroundResource(this, R.drawable.background_white_rounded_gray_outline);

        int width = CustomLayoutPropertiesKt.getMatchParent();
        Context viewContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");

        // DimensionsKt.dip converts dp to pixels by display density, so 45dp becomes 90px at
        // density 2.0.
        int height = DimensionsKt.dip(viewContext, 45);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));

        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        kotlin.jvm.functions.Function1<Context, TextView> component = viewFactory.getTEXT_VIEW();
        AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;
        // Theme id 0 asks wrapContextIfNeeded for no extra theme, so the title is built with this
        // view's own context.
        TextView textView = component.invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));
        // The size is in sp, so it follows the user's font-scale setting.
        textView.setTextSize(16.0f);

        CustomViewPropertiesKt.setTextColorResource(textView, R.color.black);

        Typeface fontTypeface = ResourcesKt.getFontTypeface(context, R.font.lora_regular);
        textView.setTypeface(fontTypeface);

        // The title is attached first, and its default params are replaced by the setLayoutParams
        // call further down.
        viewHierarchy.addView(this, textView);

        width = CustomLayoutPropertiesKt.getWrapContent();
        height = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Centred vertically in the 45dp row and inset 13dp from the left edge.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        int leftMargin = DimensionsKt.dip(getContext(), 13);
        layoutParams.leftMargin = leftMargin;

        textView.setLayoutParams(layoutParams);
        setTitle(textView);

        // The box is its own frame, so its background can change apart from the row's and the tick
        // can be centred inside it.
        _FrameLayout checkBoxFrame = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));
        Sdk27PropertiesKt.setBackgroundResource(checkBoxFrame, R.drawable.background_white_rounded_gray_outline);

        ImageView imageView = viewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(checkBoxFrame), 0));
        Sdk27PropertiesKt.setImageResource(imageView, R.drawable.ic_tick);
        // Hidden with GONE until setChecked makes it visible.
        imageView.setVisibility(View.GONE);

        viewHierarchy.addView(checkBoxFrame, imageView);

        width = CustomLayoutPropertiesKt.getWrapContent();
        height = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;

        imageView.setLayoutParams(params);

        setCheckBoxIcon(imageView);

        // The box is added after the title, so this FrameLayout draws it on top where the two
        // meet.
        viewHierarchy.addView(this, checkBoxFrame);
        // The box is a 19dp square pinned to the right edge, with a 15dp margin and vertical
        // centring.
        layoutParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 19), DimensionsKt.dip(getContext(), 19));
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        int rightMargin = DimensionsKt.dip(getContext(), 15);
        layoutParams.rightMargin = rightMargin;
        checkBoxFrame.setLayoutParams(layoutParams);

        setCheckBox(checkBoxFrame);
    }

    /**
     * Turns the title, box fill, tick and row outline orange or visible. Each call sets the same
     * values, so repeating it changes nothing.
     */
    public final void setChecked() {
        CustomViewPropertiesKt.setTextColorResource(getTitle(), R.color.orange);
        Sdk27PropertiesKt.setBackgroundResource(getCheckBox(), R.drawable.button_orange_rounded);
        getCheckBoxIcon().setVisibility(View.VISIBLE);
        Sdk27PropertiesKt.setBackgroundResource(this, R.drawable.background_white_rounded_orange_outline);
    }

    /**
     * The exact reverse of setChecked, using the same resources the constructor applied.
     */
    public final void setUnchecked() {
        CustomViewPropertiesKt.setTextColorResource(getTitle(), R.color.black);
        Sdk27PropertiesKt.setBackgroundResource(getCheckBox(), R.drawable.background_white_rounded_gray_outline);
        getCheckBoxIcon().setVisibility(View.GONE);
        Sdk27PropertiesKt.setBackgroundResource(this, R.drawable.background_white_rounded_gray_outline);
    }

    /**
     * Never returns null. `throw null` raises NullPointerException if Intrinsics.throwUninitializedPropertyAccessException returns.
     */
    public final FrameLayout getCheckBox() {
        FrameLayout frameLayout = checkBox;
        if (frameLayout != null) {
            return frameLayout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
            throw null;
        }
    }

    /**
     * Uses the same throw-on-null pattern as getCheckBox.
     */
    public final ImageView getCheckBoxIcon() {
        ImageView imageView = checkBoxIcon;
        if (imageView != null) {
            return imageView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxIcon");
            throw null;
        }
    }

    public final TextView getTitle() {
        TextView textView = title;
        if (textView != null) {
            return textView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    public final void setCheckBox(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        checkBox = frameLayout;
    }

    public final void setCheckBoxIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        checkBoxIcon = imageView;
    }

    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        title = textView;
    }

    /**
     * This overload takes plain text and writes it into the stored title view instead of replacing
     * the view.
     */
    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        getTitle().setText(str);
    }
}
