package app.competition.result;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import nl.selvalia.dorus.R;

/**
 * Orange rounded button with centred text, a decoration at the left and a loader at the right. The
 * loader stays hidden until its fadeIn is called.
 */
public final class LoadingButton extends g9.p_2 {
    private TextView buttonText;
    private LoaderView loaderView;

    public LoadingButton(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(g9.k_2.a(), g9.m_2.b(getContext(), 45));
        layoutParams.bottomMargin = g9.m_2.b(getContext(), 30);
        setLayoutParams(layoutParams);
        g9.n_2.b(this, R.drawable.button_orange_rounded);
        g9.l_2.c(this, g9.m_2.b(getContext(), 13));
        TextView textView = (TextView) g9.b_2.j.g().invoke(h9.a_2.a.c(h9.a_2.a.b(this), 0));
        textView.setTextSize(16.0f);
        g9.l_2.f(textView, R.color.white);
        textView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        h9.a_2.a.a(this, textView);
        // 17 is Gravity.CENTER.
        textView.setLayoutParams(new FrameLayout.LayoutParams(g9.k_2.b(), g9.k_2.b(), 17));
        this.buttonText = textView;
        ImageView decoration = (ImageView) g9.b_2.j.c().invoke(h9.a_2.a.c(h9.a_2.a.b(this), 0));
        g9.n_2.c(decoration, R.drawable.decoration_dotted_rectangle_3);
        h9.a_2.a.a(this, decoration);
        // 19 is Gravity.LEFT | CENTER_VERTICAL.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(g9.m_2.b(getContext(), 12), g9.m_2.b(getContext(), 18), 19);
        decoration.setLayoutParams(layoutParams2);
        LoaderView loader = new LoaderView(h9.a_2.a.c(h9.a_2.a.b(this), 0));
        ViewsKt.lparamsMargin$default(loader, g9.k_2.a(), g9.k_2.a(), null, 4, null);
        // White, against the orange button background.
        loader.setColor(ResourcesKt.getColorValue(context, R.color.white));
        h9.a_2.a.a(this, loader);
        // 21 is Gravity.RIGHT | CENTER_VERTICAL. Added last, the loader draws above the text and
        // the decoration.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(g9.m_2.b(getContext(), 25), g9.m_2.b(getContext(), 25), 21);
        loader.setLayoutParams(layoutParams3);
        this.loaderView = loader;
    }

    public final TextView getButtonText() {
        return this.buttonText;
    }

    /**
     * Swaps the reference only, and setText writes to whichever view is stored here.
     */
    public final void setButtonText(TextView textView) {
        this.buttonText = textView;
    }

    public final LoaderView getLoaderView() {
        return this.loaderView;
    }

    public final void setLoaderView(LoaderView loaderView2) {
        this.loaderView = loaderView2;
    }

    public final void setText(String text) {
        this.buttonText.setText(text);
    }
}
