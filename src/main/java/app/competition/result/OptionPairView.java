package app.competition.result;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ext.ResourcesKt;

import nl.selvalia.dorus.R;

/**
 * Two stacked rows, each with an image followed by a text. Their views are held in the public
 * fields and bound through bindTopOption and bindBottomOption.
 */
public final class OptionPairView extends g9.q_2 {
    public LinearLayout bottomOption;
    public LinearLayout topOption;
    public TextView bottomOptionText;
    public TextView topOptionText;
    public ImageView topOptionImage;
    public ImageView bottomOptionImage;

    public OptionPairView(Context context) {
        super(context);
        t6.k_2.e(context, "context");
        // Orientation 1 is LinearLayout's vertical value, so the top row sits above the bottom
        // row.
        setOrientation(1);

        int dpToPx = g9.m_2.b(getContext(), 25);
        g9.l_2.c(this, dpToPx);

        dpToPx = g9.m_2.b(getContext(), 20);
        g9.l_2.h(this, dpToPx);

        int width = g9.k_2.a();
        int height = g9.k_2.b();
        LayoutParams params = new LayoutParams(width, height);
        setLayoutParams(params);

        g9.c_2 layoutFactory = g9.c_2.d;
        s6.l_2<Context, g9.q_2> component = layoutFactory.b();
        h9.a_2 viewHierarchy = h9.a_2.a;
        // Created in this view's hierarchy but attached only at viewHierarchy.a(this,
        // linearLayout) below, after its children are in place.
        g9.q_2 linearLayout = (g9.q_2) component.w(viewHierarchy.c(viewHierarchy.b(this), 0));

        g9.b_2 viewFactory = g9.b_2.j;
        // The image is added before the text, so it appears to the left of the text within the
        // row.
        ImageView imageView = (ImageView) viewFactory.c().w(viewHierarchy.c(viewHierarchy.b(linearLayout), 0));

        g6.u_2 unit = g6.u_2.a;
        viewHierarchy.a(linearLayout, imageView);

        int width1 = g9.k_2.b();
        int height1 = g9.k_2.b();
        LayoutParams params1 = new LayoutParams(width1, height1);
        Context context1 = linearLayout.getContext();
        t6.k_2.b(context1, "context");

        dpToPx = g9.m_2.b(context1, 15);
        // A 15 rightMargin on the image keeps a gap before the text.
        params1.rightMargin = dpToPx;
        imageView.setLayoutParams(params1);
        setTopOptionImage(imageView);

        TextView textView = (TextView) viewFactory.g().w(viewHierarchy.c(viewHierarchy.b(linearLayout), 0));
        textView.setTextSize(16.0f);
        g9.l_2.f(textView, R.color.textColor);

        Typeface fontTypeface = ResourcesKt.getFontTypeface(context, R.font.poppins_regular);
        textView.setTypeface(fontTypeface);

        viewHierarchy.a(linearLayout, textView);
        width1 = g9.k_2.b();
        height1 = g9.k_2.b();
        LayoutParams params2 = new LayoutParams(width1, height1);
        // Centres the text vertically against the image beside it.
        params2.gravity = Gravity.CENTER_VERTICAL;

        textView.setLayoutParams(params2);
        setTopOptionText(textView);

        // The top row is attached first, so it stays first in the vertical order.
        viewHierarchy.a(this, linearLayout);
        LayoutParams params3 = new LayoutParams(g9.k_2.a(), g9.k_2.a());

        t6.k_2.b(getContext(), "context");

        dpToPx = g9.m_2.b(getContext(), 25);
        // The 25 bottomMargin exists only on the top row and separates it from the bottom row.
        params3.bottomMargin = dpToPx;
        linearLayout.setLayoutParams(params3);

        setTopOption(linearLayout);
        // The bottom row repeats the top row's build, except it has no bottom margin. Style
        // changes need to be made in both places.
        linearLayout = (g9.q_2) layoutFactory.b().w(viewHierarchy.c(viewHierarchy.b(this), 0));
        imageView = (ImageView) viewFactory.c().w(viewHierarchy.c(viewHierarchy.b(linearLayout), 0));

        viewHierarchy.a(linearLayout, imageView);
        width1 = g9.k_2.b();
        height1 = g9.k_2.b();
        params1 = new LayoutParams(width1, height1);

        t6.k_2.b(linearLayout.getContext(), "context");

        dpToPx = g9.m_2.b(linearLayout.getContext(), 15);
        params1.rightMargin = dpToPx;
        imageView.setLayoutParams(params1);

        setBottomOptionImage(imageView);
        textView = (TextView) viewFactory.g().w(viewHierarchy.c(viewHierarchy.b(linearLayout), 0));
        textView.setTextSize(16.0f);
        g9.l_2.f(textView, R.color.textColor);
        fontTypeface = ResourcesKt.getFontTypeface(context, R.font.poppins_regular);
        textView.setTypeface(fontTypeface);

        viewHierarchy.a(linearLayout, textView);
        width1 = g9.k_2.b();
        height1 = g9.k_2.b();
        params2 = new LayoutParams(width1, height1);
        params2.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params2);

        setBottomOptionText(textView);

        viewHierarchy.a(this, linearLayout);
        width1 = g9.k_2.a();
        height1 = g9.k_2.a();
        linearLayout.setLayoutParams(new LayoutParams(width1, height1));
        setBottomOption(linearLayout);
    }

    /**
     * image and text go to the bottom row only. Calling this before the constructor finishes would
     * fail in the getters.
     */
    public final void bindBottomOption(int image, int text) {
        g9.n_2.c(getBottomOptionImage(), image);
        g9.n_2.e(getBottomOptionText(), text);
    }

    public final void bindTopOption(int image, int text) {
        g9.n_2.c(getTopOptionImage(), image);
        g9.n_2.e(getTopOptionText(), text);
    }

    /**
     * Never returns null. The else branch does not return normally, and `throw null` raises
     * NullPointerException if t6.k_2.q returns.
     */
    public final LinearLayout getBottomOption() {
        LinearLayout linearLayout = bottomOption;
        if (linearLayout != null) {
            return linearLayout;
        } else {
            t6.k_2.q("bottomOption");
            throw null;
        }
    }

    public final ImageView getBottomOptionImage() {
        ImageView imageView = bottomOptionImage;
        if (imageView != null) {
            return imageView;
        } else {
            t6.k_2.q("bottomOptionImage");
            throw null;
        }
    }

    public final TextView getBottomOptionText() {
        TextView textView = bottomOptionText;
        if (textView != null) {
            return textView;
        } else {
            t6.k_2.q("bottomOptionText");
            throw null;
        }
    }

    public final LinearLayout getTopOption() {
        LinearLayout linearLayout = topOption;
        if (linearLayout != null) {
            return linearLayout;
        } else {
            t6.k_2.q("topOption");
            throw null;
        }
    }

    public final ImageView getTopOptionImage() {
        ImageView imageView = topOptionImage;
        if (imageView != null) {
            return imageView;
        } else {
            t6.k_2.q("topOptionImage");
            throw null;
        }
    }

    public final TextView getTopOptionText() {
        TextView textView = topOptionText;
        if (textView != null) {
            return textView;
        } else {
            t6.k_2.q("topOptionText");
            throw null;
        }
    }

    public final void setBottomOption(LinearLayout linearLayout) {
        t6.k_2.e(linearLayout, "<set-?>");
        bottomOption = linearLayout;
    }

    public final void setBottomOptionImage(ImageView imageView) {
        t6.k_2.e(imageView, "<set-?>");
        bottomOptionImage = imageView;
    }

    public final void setBottomOptionText(TextView textView) {
        t6.k_2.e(textView, "<set-?>");
        bottomOptionText = textView;
    }

    public final void setTopOption(LinearLayout linearLayout) {
        t6.k_2.e(linearLayout, "<set-?>");
        topOption = linearLayout;
    }

    public final void setTopOptionImage(ImageView imageView) {
        t6.k_2.e(imageView, "<set-?>");
        topOptionImage = imageView;
    }

    public final void setTopOptionText(TextView textView) {
        t6.k_2.e(textView, "<set-?>");
        topOptionText = textView;
    }
}
