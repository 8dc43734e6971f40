package app.competition.result;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b1.Coil;
import b1.ImageLoader;

import app.ext.ResourcesKt;

import app.htmltext.HtmlRenderer;

import l1.ImageRequest;

import nl.selvalia.dorus.R;

import functions.Function1;

import app.util3.Intrinsics;

/**
 * Card with a product image, title, HTML description, underlined orange action text and a price
 * pill laid over the image. The constructor builds the whole tree and assigns all six view fields.
 */
public final class ProductCardView extends g9.p_2 {
    public ImageView image;
    public TextView title;
    public TextView description;
    public TextView buttonText;

    public TextView price;
    public TextView from;
    private final HtmlRenderer htmlRenderer;

    public ProductCardView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // One renderer serves both the description and the price. It keeps per-call state in a
        // field, so it must not render two strings at the same time.
        this.htmlRenderer = new HtmlRenderer(context);
        int rootWidth = g9.k_2.a();
        int rootHeight = g9.k_2.b();
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(rootWidth, rootHeight);
        Context rootContext = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rootContext, "context");
        g9.k_2.e(rootParams, g9.m_2.b(rootContext, 15));
        this.setLayoutParams(rootParams);

        Function1<Context, g9.q_2> linearFactory = g9.a_2.b.a();
        h9.a_2 ankoInternals = h9.a_2.a;
        View linearView = linearFactory.invoke(ankoInternals.c(ankoInternals.b(this), 0));
        g9.q_2 linearContainer = (g9.q_2) linearView;
        g9.b_2 viewFactories = g9.b_2.j;

        // Children are added in the order image, title, description, button, and that is their
        // order inside the container.
        View imageChild = (View) viewFactories.c().invoke(ankoInternals.c(ankoInternals.b(linearContainer), 0));
        ImageView imageView = (ImageView) imageChild;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ankoInternals.a(linearContainer, imageChild);
        int imageWidth = g9.k_2.a();
        Context imageHeightContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(imageHeightContext, "context");
        int imageHeight = g9.m_2.b(imageHeightContext, 192);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        Context imageMarginContext = linearContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(imageMarginContext, "context");
        imageParams.bottomMargin = g9.m_2.b(imageMarginContext, 3);
        imageView.setLayoutParams(imageParams);
        this.setImage(imageView);

        View titleChild = (View) viewFactories.g().invoke(ankoInternals.c(ankoInternals.b(linearContainer), 0));
        TextView titleView = (TextView) titleChild;
        titleView.setTextSize(20.0F);
        g9.l_2.f(titleView, R.color.black);
        titleView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        ankoInternals.a(linearContainer, titleChild);
        int titleWidth = g9.k_2.b();
        int titleHeight = g9.k_2.b();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, titleHeight));
        this.setTitle(titleView);

        View descriptionChild = (View) viewFactories.g().invoke(ankoInternals.c(ankoInternals.b(linearContainer), 0));
        TextView descriptionView = (TextView) descriptionChild;
        descriptionView.setTextSize(15.0F);
        g9.l_2.f(descriptionView, R.color.black);
        descriptionView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        ankoInternals.a(linearContainer, descriptionChild);
        int descriptionWidth = g9.k_2.b();
        int descriptionHeight = g9.k_2.b();
        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(descriptionWidth, descriptionHeight));
        this.setDescription(descriptionView);

        View buttonChild = (View) viewFactories.g().invoke(ankoInternals.c(ankoInternals.b(linearContainer), 0));
        TextView buttonView = (TextView) buttonChild;
        buttonView.setTextSize(15.0F);
        g9.l_2.f(buttonView, R.color.orange);
        buttonView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        // underlined text
        buttonView.setPaintFlags(8);
        Context topPaddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topPaddingContext, "context");
        g9.l_2.h(buttonView, g9.m_2.b(topPaddingContext, 6));
        Context bottomPaddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(bottomPaddingContext, "context");
        g9.l_2.e(buttonView, g9.m_2.b(bottomPaddingContext, 10));
        ankoInternals.a(linearContainer, buttonChild);
        int buttonWidth = g9.k_2.b();
        int buttonHeight = g9.k_2.b();
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
        this.setButtonText(buttonView);

        ankoInternals.a(this, linearView);
        LinearLayout linearLayout = (LinearLayout) linearView;
        int layoutWidth = g9.k_2.a();
        int layoutHeight = g9.k_2.b();
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(layoutWidth, layoutHeight));

        g9.c_2 groupFactories = g9.c_2.d;
        View frameLayout = (View) groupFactories.a().invoke(ankoInternals.c(ankoInternals.b(this), 0));
        g9.p_2 frameContainer = (g9.p_2) frameLayout;
        g9.n_2.b(frameContainer, R.drawable.pill_shaped_background_white);
        Context horizontalPaddingContext = frameContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(horizontalPaddingContext, "context");
        g9.l_2.c(frameContainer, g9.m_2.b(horizontalPaddingContext, 13));
        Context verticalPaddingContext = frameContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(verticalPaddingContext, "context");
        g9.l_2.g(frameContainer, g9.m_2.b(verticalPaddingContext, 5));
        Context minimumWidthContext = frameContainer.getContext();
        Intrinsics.checkExpressionValueIsNotNull(minimumWidthContext, "context");
        frameContainer.setMinimumWidth(g9.m_2.b(minimumWidthContext, 131));

        // row holding the "from" label and the price
        View priceRowView = (View) groupFactories.b().invoke(ankoInternals.c(ankoInternals.b(frameContainer), 0));
        g9.q_2 priceRow = (g9.q_2) priceRowView;

        View fromChild = (View) viewFactories.g().invoke(ankoInternals.c(ankoInternals.b(priceRow), 0));
        TextView fromView = (TextView) fromChild;
        g9.n_2.e(fromView, R.string.coworking_workplace_price_title);
        fromView.setTextSize(8.0F);
        g9.l_2.f(fromView, R.color.gray);
        fromView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        ankoInternals.a(priceRow, fromChild);
        int fromWidth = g9.k_2.b();
        int fromHeight = g9.k_2.b();
        LinearLayout.LayoutParams fromParams = new LinearLayout.LayoutParams(fromWidth, fromHeight);
        // Gravity 16 is Gravity.CENTER_VERTICAL, so the small label lines up with the middle of
        // the larger price text.
        fromParams.gravity = 16;
        Context fromMarginContext = priceRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(fromMarginContext, "context");
        fromParams.rightMargin = g9.m_2.b(fromMarginContext, 8);
        fromView.setLayoutParams(fromParams);
        this.setFrom(fromView);

        View priceChild = (View) viewFactories.g().invoke(ankoInternals.c(ankoInternals.b(priceRow), 0));
        TextView tvPrice = (TextView) priceChild;
        tvPrice.setTextSize(12.0F);
        g9.l_2.f(tvPrice, R.color.black);
        tvPrice.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        ankoInternals.a(priceRow, priceChild);
        int priceWidth = g9.k_2.b();
        int priceHeight = g9.k_2.b();
        tvPrice.setLayoutParams(new LinearLayout.LayoutParams(priceWidth, priceHeight));
        this.setPrice(tvPrice);

        ankoInternals.a(frameContainer, priceRowView);
        LinearLayout priceRowLayout = (LinearLayout) priceRowView;
        int priceRowWidth = g9.k_2.b();
        int priceRowHeight = g9.k_2.b();
        FrameLayout.LayoutParams priceRowParams = new FrameLayout.LayoutParams(priceRowWidth, priceRowHeight);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL. It centres the row inside the pill, which can be
        // wider than the row because of its minimum width.
        priceRowParams.gravity = 1;
        priceRowLayout.setLayoutParams(priceRowParams);

        // Added after the content column. A FrameLayout draws later children on top, so the price
        // pill is drawn over the image rather than under it.
        ankoInternals.a(this, frameLayout);
        FrameLayout priceFrame = (FrameLayout) frameLayout;
        int frameWidth = g9.k_2.b();
        int frameHeight = g9.k_2.b();
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
        // Gravity 5 is Gravity.RIGHT, which pins the pill to the card's right side. The right
        // margin below keeps it off the edge.
        frameParams.gravity = 5;
        Context contextMargin = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contextMargin, "context");
        frameParams.rightMargin = g9.m_2.b(contextMargin, 8);
        Context contextMargin2 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contextMargin2, "context");
        // This top margin of 178 goes through the same helper as the image height of 192, so the
        // price pill starts above the image's lower edge and overlaps it. Change the two values
        // together.
        frameParams.topMargin = g9.m_2.b(contextMargin2, 178);
        priceFrame.setLayoutParams(frameParams);
    }

    /**
     * Throws instead of returning null if the field was never assigned. The constructor assigns
     * all six, so this only trips if a field is read before construction finishes.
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

    public final void setButtonText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.buttonText = textView;
    }

    /**
     * Plain text. Unlike the description and the price, the button text is not run through the
     * HTML renderer.
     */
    public final void setButtonText(String buttonText) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.getButtonText().setText(buttonText);
    }

    public final void setDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.description = textView;
    }

    /**
     * Parsed as HTML, so tags such as p, b or a become spans and line breaks. Raw newlines in the
     * string are dropped.
     */
    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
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

    /**
     * Coil's enqueue loads asynchronously, so the image appears after this method returns. Each
     * call issues its own request for this view.
     */
    public final void setImage(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        ImageView target = this.getImage();
        Context loaderContext = target.getContext();
        // The long string is only the message reported if the context were null.
        Intrinsics.checkNotNullExpressionValue(loaderContext, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
        ImageLoader imageLoader = Coil.imageLoader(loaderContext);
        Context requestContext = target.getContext();
        Intrinsics.checkNotNullExpressionValue(requestContext, "context");
        imageLoader.enqueue(new ImageRequest.Builder(requestContext).data(imageUrl).target(target).build());
    }

    public final void setPrice(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.price = textView;
    }

    /**
     * Parsed as HTML with the same renderer as the description. Each fromHtml call starts a fresh
     * builder, so an earlier result is not altered.
     */
    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "price");
        this.getPrice().setText(htmlRenderer.fromHtml(price));
    }

    public final void setTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.title = textView;
    }

    /**
     * Plain text, set as given.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.getTitle().setText(title);
    }
}
