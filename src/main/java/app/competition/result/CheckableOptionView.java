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

/**
 * A row with a title on the left and a 19 by 19 check box on the right. setChecked and
 * setUnchecked switch all four visual parts together.
 */
public final class CheckableOptionView extends g9.p_2 {
    public FrameLayout checkBox;
    public ImageView checkBoxIcon;
    public TextView title;

    public CheckableOptionView(Context context) {
        super(context);
        t6.k_2.e(context, "context");

        // Starts in the unchecked look. setUnchecked restores this exact state.
        g9.n_2.b(this, R.drawable.background_white_rounded_gray_outline);

        int width = g9.k_2.a();
        Context context1 = getContext();
        t6.k_2.b(context1, "context");

        int dpToPx = g9.m_2.b(context1, 45);
        setLayoutParams(new FrameLayout.LayoutParams(width, dpToPx));

        g9.b_2 viewFactory = g9.b_2.j;
        s6.l_2<Context, TextView> component = viewFactory.g();
        h9.a_2 viewHierarchy = h9.a_2.a;
        TextView textView = (TextView) component.w(viewHierarchy.c(viewHierarchy.b(this), 0));
        textView.setTextSize(16.0f);

        g9.l_2.f(textView, R.color.black);

        Typeface fontTypeface = ResourcesKt.getFontTypeface(context, R.font.lora_regular);
        textView.setTypeface(fontTypeface);

        g6.u_2 unit = g6.u_2.a;
        viewHierarchy.a(this, textView);

        width = g9.k_2.b();
        dpToPx = g9.k_2.b();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, dpToPx);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        int i = g9.m_2.b(getContext(), 13);
        // A 13 left margin indents the title from the outline.
        layoutParams.leftMargin = i;

        textView.setLayoutParams(layoutParams);
        setTitle(textView);

        g9.p_2 frameContainer = (g9.p_2) g9.c_2.d.a().w(viewHierarchy.c(viewHierarchy.b(this), 0));
        g9.n_2.b(frameContainer, R.drawable.background_white_rounded_gray_outline);

        ImageView imageView = (ImageView) viewFactory.c().w(viewHierarchy.c(viewHierarchy.b(frameContainer), 0));
        g9.n_2.c(imageView, R.drawable.ic_tick);
        // The tick starts hidden. Only setChecked shows it.
        imageView.setVisibility(View.GONE);

        viewHierarchy.a(frameContainer, imageView);

        width = g9.k_2.b();
        dpToPx = g9.k_2.b();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, dpToPx);
        // Centred inside the 19 by 19 box.
        params.gravity = Gravity.CENTER;

        imageView.setLayoutParams(params);

        setCheckBoxIcon(imageView);

        viewHierarchy.a(this, frameContainer);
        // Square box of 19 in both directions, placed at the right edge and centred vertically,
        // with a 15 right margin.
        layoutParams = new FrameLayout.LayoutParams(g9.m_2.b(getContext(), 19), g9.m_2.b(getContext(), 19));
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        int dpToPx1 = g9.m_2.b(getContext(), 15);
        layoutParams.rightMargin = dpToPx1;
        frameContainer.setLayoutParams(layoutParams);

        setCheckBox(frameContainer);
    }

    /**
     * Changes the title colour, box background, tick visibility and outer outline together. Any
     * new visual part must be switched in setUnchecked too.
     */
    public final void setChecked() {
        g9.l_2.f(getTitle(), R.color.orange);
        g9.n_2.b(getCheckBox(), R.drawable.button_orange_rounded);
        getCheckBoxIcon().setVisibility(View.VISIBLE);
        g9.n_2.b(this, R.drawable.background_white_rounded_orange_outline);
    }

    /**
     * Reverses every change made by setChecked, back to the constructor's initial look.
     */
    public final void setUnchecked() {
        g9.l_2.f(getTitle(), R.color.black);
        g9.n_2.b(getCheckBox(), R.drawable.background_white_rounded_gray_outline);
        getCheckBoxIcon().setVisibility(View.GONE);
        g9.n_2.b(this, R.drawable.background_white_rounded_gray_outline);
    }

    /**
     * Never returns null. `throw null` raises NullPointerException if t6.k_2.q returns.
     */
    public final FrameLayout getCheckBox() {
        FrameLayout frameLayout = checkBox;
        if (frameLayout != null) {
            return frameLayout;
        } else {
            t6.k_2.q("checkBox");
            throw null;
        }
    }

    public final ImageView getCheckBoxIcon() {
        ImageView imageView = checkBoxIcon;
        if (imageView != null) {
            return imageView;
        } else {
            t6.k_2.q("checkBoxIcon");
            throw null;
        }
    }

    public final TextView getTitle() {
        TextView textView = title;
        if (textView != null) {
            return textView;
        } else {
            t6.k_2.q("title");
            throw null;
        }
    }

    public final void setCheckBox(FrameLayout frameLayout) {
        t6.k_2.e(frameLayout, "<set-?>");
        checkBox = frameLayout;
    }

    public final void setCheckBoxIcon(ImageView imageView) {
        t6.k_2.e(imageView, "<set-?>");
        checkBoxIcon = imageView;
    }

    public final void setTitle(TextView textView) {
        t6.k_2.e(textView, "<set-?>");
        title = textView;
    }

    public final void setTitle(String str) {
        t6.k_2.e(str, "title");
        getTitle().setText(str);
    }
}
