/*
 * Builds a product card in code: a vertical column holds an image, a title, a description and an
 * underlined orange text, and a white pill-shaped price badge is laid over the lower right of the
 * image. The constructor creates every child view and stores each one in its public field. The
 * String setters then fill those views. Description and price pass through the card's
 * HtmlRenderer, so markup becomes styled spans, while title and button text are set as plain text.
 * The image is loaded by Coil asynchronously into the stored ImageView.
 */
package app.competition.result;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;

import app.ext.ResourcesKt;

import app.htmltext.HtmlRenderer;

import coil.request.ImageRequest;

import nl.selvalia.dorus.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

public final class ProductCardView extends _FrameLayout {
    /**
     * The constructor fills all six view fields. Their getters throw
     * UninitializedPropertyAccessException, naming the field, while a field is still null.
     */
    public ImageView image;
    public TextView title;
    public TextView description;
    public TextView buttonText;

    public TextView price;
    public TextView from;
    /**
     * Each card creates its own renderer with the card's context, and description and price share
     * it. Every fromHtml call starts a new buffer, so the two results are separate builders.
     */
    private final HtmlRenderer htmlRenderer;

    public ProductCardView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.htmlRenderer = new HtmlRenderer(context);
        int rootWidth = CustomLayoutPropertiesKt.getMatchParent();
        int rootHeight = CustomLayoutPropertiesKt.getWrapContent();
        // The card matches the parent's width, wraps its content's height and gets 15dp above and
        // below. dip converts dp to pixels by screen density, so at density 2.0 this margin is
        // 30px.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(rootWidth, rootHeight);
        Context rootContext = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rootContext, "context");
        CustomLayoutPropertiesKt.setVerticalMargin(rootParams, DimensionsKt.dip(rootContext, 15));
        this.setLayoutParams(rootParams);

        // This column holds image, title, description and button text. It is added to this frame
        // before the price pill, so in FrameLayout drawing order the pill sits on top of it.
        Function1<Context, _LinearLayout> linearFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals ankoInternals = AnkoInternals.INSTANCE;
        _LinearLayout linearContainer = linearFactory.invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(this), 0));
        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;

        ImageView imageView = viewFactories.getIMAGE_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(linearContainer), 0));
        // The picture fills the fixed 192dp-tall box and the overflow is cropped, whatever the
        // aspect ratio of the loaded picture.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ankoInternals.addView(linearContainer, imageView);
        int imageWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context imageHeightContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(imageHeightContext, "context");
        // The price pill's 178dp top margin is measured against this 192dp image height, so the
        // two numbers have to change together.
        int imageHeight = DimensionsKt.dip(imageHeightContext, 192);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        Context imageMarginContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(imageMarginContext, "context");
        imageParams.bottomMargin = DimensionsKt.dip(imageMarginContext, 3);
        imageView.setLayoutParams(imageParams);
        this.setImage(imageView);

        TextView titleView = viewFactories.getTEXT_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(linearContainer), 0));
        // TextView.setTextSize(float) takes sp, so every text size in this card follows the user's
        // font scale.
        titleView.setTextSize(20.0F);
        CustomViewPropertiesKt.setTextColorResource(titleView, R.color.black);
        titleView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        ankoInternals.addView(linearContainer, titleView);
        int titleWidth = CustomLayoutPropertiesKt.getWrapContent();
        int titleHeight = CustomLayoutPropertiesKt.getWrapContent();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, titleHeight));
        this.setTitle(titleView);

        TextView descriptionView = viewFactories.getTEXT_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(linearContainer), 0));
        descriptionView.setTextSize(15.0F);
        CustomViewPropertiesKt.setTextColorResource(descriptionView, R.color.black);
        descriptionView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        ankoInternals.addView(linearContainer, descriptionView);
        int descriptionWidth = CustomLayoutPropertiesKt.getWrapContent();
        int descriptionHeight = CustomLayoutPropertiesKt.getWrapContent();
        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(descriptionWidth, descriptionHeight));
        this.setDescription(descriptionView);

        // The view is styled like a link: orange, semi-bold and underlined. It is a plain
        // TextView, so any click behaviour has to be attached by the caller through
        // getButtonText().
        TextView buttonView = viewFactories.getTEXT_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(linearContainer), 0));
        buttonView.setTextSize(15.0F);
        CustomViewPropertiesKt.setTextColorResource(buttonView, R.color.orange);
        buttonView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        buttonView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        Context buttonVerticalPaddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonVerticalPaddingContext, "context");
        // The 6dp above and below and the 10dp on the right make the text's box larger than its
        // glyphs.
        CustomViewPropertiesKt.setVerticalPadding(buttonView, DimensionsKt.dip(buttonVerticalPaddingContext, 6));
        Context buttonRightPaddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonRightPaddingContext, "context");
        CustomViewPropertiesKt.setRightPadding(buttonView, DimensionsKt.dip(buttonRightPaddingContext, 10));
        ankoInternals.addView(linearContainer, buttonView);
        int buttonWidth = CustomLayoutPropertiesKt.getWrapContent();
        int buttonHeight = CustomLayoutPropertiesKt.getWrapContent();
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
        this.setButtonText(buttonView);

        ankoInternals.addView(this, linearContainer);
        // Because the column matches the parent's width, the image spans the whole width of the
        // card.
        int layoutWidth = CustomLayoutPropertiesKt.getMatchParent();
        int layoutHeight = CustomLayoutPropertiesKt.getWrapContent();
        linearContainer.setLayoutParams(new FrameLayout.LayoutParams(layoutWidth, layoutHeight));

        $$Anko$Factories$Sdk27ViewGroup groupFactories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // The pill has the white pill-shaped drawable as its background, 13dp padding left and
        // right and 5dp on top.
        _FrameLayout frameContainer = groupFactories.getFRAME_LAYOUT().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(this), 0));
        Sdk27PropertiesKt.setBackgroundResource(frameContainer, R.drawable.pill_shaped_background_white);
        Context horizontalPaddingContext = frameContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(horizontalPaddingContext, "context");
        CustomViewPropertiesKt.setHorizontalPadding(frameContainer, DimensionsKt.dip(horizontalPaddingContext, 13));
        Context topPaddingContext = frameContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topPaddingContext, "context");
        CustomViewPropertiesKt.setTopPadding(frameContainer, DimensionsKt.dip(topPaddingContext, 5));
        Context minimumWidthContext = frameContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(minimumWidthContext, "context");
        // The minimum width includes the padding, so the content area is at least 131 - 2 × 13 =
        // 105dp wide even for a short price.
        frameContainer.setMinimumWidth(DimensionsKt.dip(minimumWidthContext, 131));

        // row holding the "from" label and the price
        _LinearLayout priceRow = groupFactories.getLINEAR_LAYOUT().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(frameContainer), 0));

        // This label's text comes from a string resource, at 8sp in gray. No String setter changes
        // it, unlike the price next to it.
        TextView fromView = viewFactories.getTEXT_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(priceRow), 0));
        Sdk27PropertiesKt.setTextResource(fromView, R.string.coworking_workplace_price_title);
        fromView.setTextSize(8.0F);
        CustomViewPropertiesKt.setTextColorResource(fromView, R.color.gray);
        fromView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        ankoInternals.addView(priceRow, fromView);
        int fromWidth = CustomLayoutPropertiesKt.getWrapContent();
        int fromHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams fromParams = new LinearLayout.LayoutParams(fromWidth, fromHeight);
        // The small label lines up with the middle of the larger price text.
        fromParams.gravity = Gravity.CENTER_VERTICAL;
        Context fromMarginContext = priceRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(fromMarginContext, "context");
        // This leaves an 8dp gap between the label and the price.
        fromParams.rightMargin = DimensionsKt.dip(fromMarginContext, 8);
        fromView.setLayoutParams(fromParams);
        this.setFrom(fromView);

        // The price gets its text only through setPrice(String), which passes the text through
        // HtmlRenderer.
        TextView priceView = viewFactories.getTEXT_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(priceRow), 0));
        priceView.setTextSize(12.0F);
        CustomViewPropertiesKt.setTextColorResource(priceView, R.color.black);
        priceView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        ankoInternals.addView(priceRow, priceView);
        int priceWidth = CustomLayoutPropertiesKt.getWrapContent();
        int priceHeight = CustomLayoutPropertiesKt.getWrapContent();
        priceView.setLayoutParams(new LinearLayout.LayoutParams(priceWidth, priceHeight));
        this.setPrice(priceView);

        ankoInternals.addView(frameContainer, priceRow);
        int priceRowWidth = CustomLayoutPropertiesKt.getWrapContent();
        int priceRowHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams priceRowParams = new FrameLayout.LayoutParams(priceRowWidth, priceRowHeight);
        // Centres the row inside the pill, which can be wider than the row because of its minimum
        // width.
        priceRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceRow.setLayoutParams(priceRowParams);

        ankoInternals.addView(this, frameContainer);
        int frameWidth = CustomLayoutPropertiesKt.getWrapContent();
        int frameHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
        // The right margin below keeps the pill off the edge.
        frameParams.gravity = Gravity.RIGHT;
        Context rightMarginContext = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rightMarginContext, "context");
        frameParams.rightMargin = DimensionsKt.dip(rightMarginContext, 8);
        Context topMarginContext = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topMarginContext, "context");
        // The image is 192dp tall from the top of the card, so a 178dp top margin puts the top of
        // the pill 14dp above the image's bottom edge and the pill overlaps the image's lower
        // corner. With wrap_content height, the card grows to hold whichever child reaches lowest.
        frameParams.topMargin = DimensionsKt.dip(topMarginContext, 178);
        frameContainer.setLayoutParams(frameParams);
    }

    /**
     * This getter, like the other five, returns the stored view or throws
     * UninitializedPropertyAccessException naming the field when the field is null. The
     * constructor sets all six, so it fails only if a public field is later set to null.
     */
    public final TextView getButtonText() {
        TextView buttonText = this.buttonText;
        if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonText");
        }

        return buttonText;
    }

    public final TextView getDescription() {
        TextView description = this.description;
        if (description == null) {
            Intrinsics.throwUninitializedPropertyAccessException("description");
        }

        return description;
    }

    public final TextView getFrom() {
        TextView from = this.from;
        if (from == null) {
            Intrinsics.throwUninitializedPropertyAccessException("from");
        }

        return from;
    }

    public final ImageView getImage() {
        ImageView image = this.image;
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
        }

        return image;
    }

    public final TextView getPrice() {
        TextView price = this.price;
        if (price == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
        }

        return price;
    }

    public final TextView getTitle() {
        TextView title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        return title;
    }

    /**
     * This replaces only the stored reference: the view already in the layout stays where it is,
     * and later setButtonText(String) calls write into the new view instead. The other TextView
     * and ImageView setters behave the same way.
     */
    public final void setButtonText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.buttonText = textView;
    }

    /**
     * The text is set as given, with no HTML parsing, unlike description and price.
     */
    public final void setButtonText(String buttonText) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.getButtonText().setText(buttonText);
    }

    public final void setDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.description = textView;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // Markup becomes spans, and the renderer trims leading and trailing whitespace. For
        // example, "<i>new</i> deal" gives an italic Lora span over "new".
        this.getDescription().setText(htmlRenderer.fromHtml(description));
    }

    public final void setFrom(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.from = textView;
    }

    public final void setImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.image = imageView;
    }

    public final void setImage(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        ImageView target = this.getImage();
        Context loaderContext = target.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderContext, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
        // The request goes through Coil's image loader for this context and runs asynchronously.
        // The ImageView is filled when loading finishes, not when this method returns.
        ImageLoader imageLoader = Coil.imageLoader(loaderContext);
        Context requestContext = target.getContext();
        Intrinsics.checkNotNullExpressionValue(requestContext, "context");
        imageLoader.enqueue(new ImageRequest.Builder(requestContext).data(imageUrl).target(target).build());
    }

    public final void setPrice(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.price = textView;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "price");
        // For "<b>12</b>,50" the renderer sets a Lora bold span on "12" only. That part then shows
        // in Lora bold, and ",50" keeps the view's Poppins medium face.
        this.getPrice().setText(htmlRenderer.fromHtml(price));
    }

    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title = textView;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Plain text, with no HTML parsing.
        this.getTitle().setText(title);
    }
}
