/*
 * Builds a full-width orange frame 45 dip tall with three children: a centered text label, a small
 * decoration image at the left and a 25 dip LoaderView at the right. The frame's horizontal
 * padding insets all three. This class sets only the label text. The loader starts hidden, as its
 * own constructor leaves it, and is reachable through getLoaderView for LoaderView's fade methods.
 */
package app.competition.result;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.internals.AnkoInternals;

public final class LoadingButton extends _FrameLayout {
    private TextView buttonText;
    private LoaderView loaderView;

    public LoadingButton(Context context) {
        super(context);
        // Sets a height of 45 dip and a bottom margin of 30 dip; a parent that adds this view with
        // a plain addView keeps these params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), 45));
        layoutParams.bottomMargin = DimensionsKt.dip(getContext(), 30);
        setLayoutParams(layoutParams);
        Sdk27PropertiesKt.setBackgroundResource(this, R.drawable.button_orange_rounded);
        // The 13 dip padding also insets the children, so the decoration and the loader sit 13 dip
        // from the left and right edges.
        CustomViewPropertiesKt.setHorizontalPadding(this, DimensionsKt.dip(getContext(), 13));
        TextView textView = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        textView.setTextSize(16.0f);
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.white);
        textView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        AnkoInternals.INSTANCE.addView(this, textView);
        // Centered in the padded area. The decoration and the loader are separate frame children,
        // so they do not push the text aside.
        textView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent(), Gravity.CENTER));
        this.buttonText = textView;
        ImageView decoration = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        Sdk27PropertiesKt.setImageResource(decoration, R.drawable.decoration_dotted_rectangle_3);
        AnkoInternals.INSTANCE.addView(this, decoration);
        // Fixed at 12 by 18 dip, pinned left and vertically centered.
        FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 12), DimensionsKt.dip(getContext(), 18), Gravity.LEFT | Gravity.CENTER_VERTICAL);
        decoration.setLayoutParams(decorationParams);
        LoaderView loader = new LoaderView(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // White so the spinner shows against the orange background.
        loader.setColor(ResourcesKt.getColorValue(context, R.color.white));
        AnkoInternals.INSTANCE.addView(this, loader);
        // Added last, the loader draws above the text and the decoration.
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(getContext(), 25), DimensionsKt.dip(getContext(), 25), Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // A 25 by 25 dip box, pinned right and vertically centered; these params replace the
        // match_parent size set above.
        loader.setLayoutParams(loaderParams);
        this.loaderView = loader;
    }

    public final TextView getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(TextView textView) {
        this.buttonText = textView;
    }

    public final LoaderView getLoaderView() {
        return this.loaderView;
    }

    public final void setLoaderView(LoaderView loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * Sets the inner TextView; the frame itself holds no text.
     */
    public final void setText(String text) {
        this.buttonText.setText(text);
    }
}
