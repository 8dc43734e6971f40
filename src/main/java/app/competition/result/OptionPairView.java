/*
 * Builds two stacked rows, each an icon followed by a vertically centred line of text, inside a
 * padded full-width vertical container. The constructor builds the top row and attaches it with a
 * 25dp gap beneath. It then reuses the same local variables to build the bottom row, storing each
 * row, icon and text in its own field as it goes. bindTopOption and bindBottomOption later fill a
 * row from drawable and string resource ids through those fields. The getters throw while a field
 * is null, so binding relies on the constructor having run.
 */
package app.competition.result;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

public final class OptionPairView extends _LinearLayout {
    /**
     * Each of these six fields is set once by the constructor and read through a getter that
     * throws while it is null.
     */
    public LinearLayout bottomOption;
    public LinearLayout topOption;
    public TextView bottomOptionText;
    public TextView topOptionText;
    public ImageView topOptionImage;
    public ImageView bottomOptionImage;

    public OptionPairView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // The top row sits above the bottom row.
        setOrientation(LinearLayout.VERTICAL);

        // Adds 25dp of padding on the left and right and 20dp on the top and bottom around both
        // rows.
        int dpToPx = DimensionsKt.dip(getContext(), 25);
        CustomViewPropertiesKt.setHorizontalPadding(this, dpToPx);

        dpToPx = DimensionsKt.dip(getContext(), 20);
        CustomViewPropertiesKt.setVerticalPadding(this, dpToPx);

        int width = CustomLayoutPropertiesKt.getMatchParent();
        int height = CustomLayoutPropertiesKt.getWrapContent();
        LayoutParams params = new LayoutParams(width, height);
        setLayoutParams(params);

        $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        kotlin.jvm.functions.Function1<Context, _LinearLayout> component = layoutFactory.getLINEAR_LAYOUT();
        AnkoInternals viewHierarchy = AnkoInternals.INSTANCE;
        // Created in this view's hierarchy but attached only at viewHierarchy.addView(this,
        // row) below, after its children are in place.
        _LinearLayout row = component.invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));

        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        // The icon is added first, and a LinearLayout is horizontal by default, so the text that
        // follows sits to its right.
        ImageView imageView = viewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(row), 0));

        viewHierarchy.addView(row, imageView);

        int childWidth = CustomLayoutPropertiesKt.getWrapContent();
        int childHeight = CustomLayoutPropertiesKt.getWrapContent();
        LayoutParams imageParams = new LayoutParams(childWidth, childHeight);
        Context rowContext = row.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rowContext, "context");

        // Converted with the row's context, this 15dp right margin is the gap between icon and
        // text.
        dpToPx = DimensionsKt.dip(rowContext, 15);
        imageParams.rightMargin = dpToPx;
        imageView.setLayoutParams(imageParams);
        setTopOptionImage(imageView);

        TextView textView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(row), 0));
        // Both rows use 16sp text in the same colour and font, so they look alike.
        textView.setTextSize(16.0f);
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.textColor);

        Typeface fontTypeface = ResourcesKt.getFontTypeface(context, R.font.poppins_regular);
        textView.setTypeface(fontTypeface);

        viewHierarchy.addView(row, textView);
        childWidth = CustomLayoutPropertiesKt.getWrapContent();
        childHeight = CustomLayoutPropertiesKt.getWrapContent();
        LayoutParams textParams = new LayoutParams(childWidth, childHeight);
        // Centres the text vertically against the icon, whose height can differ from the text's.
        textParams.gravity = Gravity.CENTER_VERTICAL;

        textView.setLayoutParams(textParams);
        setTopOptionText(textView);

        // Attaching this row before the bottom one keeps it on top, because addView appends in
        // order.
        viewHierarchy.addView(this, row);
        LayoutParams topRowParams = new LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent());

        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");

        dpToPx = DimensionsKt.dip(getContext(), 25);
        // This 25dp bottom margin is the only spacing between the two rows.
        topRowParams.bottomMargin = dpToPx;
        row.setLayoutParams(topRowParams);

        setTopOption(row);
        // The locals are reassigned here to build the bottom row with the same steps. The top
        // row's views are already stored in fields, so nothing is lost.
        row = layoutFactory.getLINEAR_LAYOUT().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(this), 0));
        imageView = viewFactory.getIMAGE_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(row), 0));

        viewHierarchy.addView(row, imageView);
        childWidth = CustomLayoutPropertiesKt.getWrapContent();
        childHeight = CustomLayoutPropertiesKt.getWrapContent();
        imageParams = new LayoutParams(childWidth, childHeight);

        Intrinsics.checkExpressionValueIsNotNull(row.getContext(), "context");

        dpToPx = DimensionsKt.dip(row.getContext(), 15);
        imageParams.rightMargin = dpToPx;
        imageView.setLayoutParams(imageParams);

        setBottomOptionImage(imageView);
        textView = viewFactory.getTEXT_VIEW().invoke(viewHierarchy.wrapContextIfNeeded(viewHierarchy.getContext(row), 0));
        textView.setTextSize(16.0f);
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.textColor);
        fontTypeface = ResourcesKt.getFontTypeface(context, R.font.poppins_regular);
        textView.setTypeface(fontTypeface);

        viewHierarchy.addView(row, textView);
        childWidth = CustomLayoutPropertiesKt.getWrapContent();
        childHeight = CustomLayoutPropertiesKt.getWrapContent();
        textParams = new LayoutParams(childWidth, childHeight);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(textParams);

        setBottomOptionText(textView);

        // The bottom row gets no margin, so the container's 20dp bottom padding closes the view.
        viewHierarchy.addView(this, row);
        childWidth = CustomLayoutPropertiesKt.getMatchParent();
        childHeight = CustomLayoutPropertiesKt.getMatchParent();
        row.setLayoutParams(new LayoutParams(childWidth, childHeight));
        setBottomOption(row);
    }

    /**
     * Both arguments are resource ids, not values: image must name a drawable and text a string
     * resource.
     */
    public final void bindBottomOption(int image, int text) {
        Sdk27PropertiesKt.setImageResource(getBottomOptionImage(), image);
        Sdk27PropertiesKt.setTextResource(getBottomOptionText(), text);
    }

    /**
     * Does the same as bindBottomOption for the top row, and the two can be called in either
     * order.
     */
    public final void bindTopOption(int image, int text) {
        Sdk27PropertiesKt.setImageResource(getTopOptionImage(), image);
        Sdk27PropertiesKt.setTextResource(getTopOptionText(), text);
    }

    /**
     * Never returns null. The else branch does not return normally, and `throw null` raises
     * NullPointerException if Intrinsics.throwUninitializedPropertyAccessException returns.
     */
    public final LinearLayout getBottomOption() {
        LinearLayout row = bottomOption;
        if (row != null) {
            return row;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomOption");
            throw null;
        }
    }

    /**
     * Uses the same throw-on-null pattern as getBottomOption.
     */
    public final ImageView getBottomOptionImage() {
        ImageView imageView = bottomOptionImage;
        if (imageView != null) {
            return imageView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomOptionImage");
            throw null;
        }
    }

    public final TextView getBottomOptionText() {
        TextView textView = bottomOptionText;
        if (textView != null) {
            return textView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomOptionText");
            throw null;
        }
    }

    public final LinearLayout getTopOption() {
        LinearLayout row = topOption;
        if (row != null) {
            return row;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("topOption");
            throw null;
        }
    }

    public final ImageView getTopOptionImage() {
        ImageView imageView = topOptionImage;
        if (imageView != null) {
            return imageView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("topOptionImage");
            throw null;
        }
    }

    public final TextView getTopOptionText() {
        TextView textView = topOptionText;
        if (textView != null) {
            return textView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("topOptionText");
            throw null;
        }
    }

    /**
     * Rejects null before storing, so a value set through this setter never makes the getter
     * throw.
     */
    public final void setBottomOption(LinearLayout row) {
        Intrinsics.checkNotNullParameter(row, "<set-?>");
        bottomOption = row;
    }

    public final void setBottomOptionImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        bottomOptionImage = imageView;
    }

    public final void setBottomOptionText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        bottomOptionText = textView;
    }

    public final void setTopOption(LinearLayout row) {
        Intrinsics.checkNotNullParameter(row, "<set-?>");
        topOption = row;
    }

    public final void setTopOptionImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        topOptionImage = imageView;
    }

    public final void setTopOptionText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        topOptionText = textView;
    }
}
