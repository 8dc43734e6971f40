package app.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import anko.CustomViewPropertiesKt;
import anko.DimensionsKt;
import anko._FrameLayout;
import anko._LinearLayout;

import coil.Coil;
import coil.ImageLoader;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import app.ext.ViewsKt;

import functions.Function1;

import g9.a_2;
import g9.b_2;
import g9.c_2;
import g9.k_2;
import g9.n_2;

import internals.AnkoInternals;

import io.realm.RealmResults;

import app.util3.Intrinsics;

import app.model.Category;

import nl.selvalia.dorus.R;

import request.ImageRequest;

/**
 * Builds one page view per Category in the given results, in their order, with colour and
 * decorations that repeat every four pages.
 */
public final class OnboardingPagerAdapter extends PagerAdapter{
    private final Context context;
    private RealmResults<Category> onboardingScreens;

    public OnboardingPagerAdapter(Context context, RealmResults<Category> onboardingScreens) {
        Intrinsics.e(context, "context");
        Intrinsics.e(onboardingScreens, "onboardingScreens");
        this.context = context;
        this.onboardingScreens = onboardingScreens;
    }
    /**
     * The page count is the current size of the results.
     */
    @Override public int d() {
        return onboardingScreens.size();
    }
    /**
     * instantiateItem returns the page view itself as the key, so the object passed here is
     * compared against that view.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        Intrinsics.e(view, "view");
        Intrinsics.e(object, "object");
        return Intrinsics.a(view, object);
    }
    /**
     * Each field comes from its own lookup at the same position. A null Category leaves the text,
     * title and image URL null. The page is added to the container before it is returned.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.e(container, "container");
        OnboardingPageView onboardingPage = new OnboardingPageView(context);
        Category textScreen = onboardingScreens.get(position);
        onboardingPage.getTextView().setText(textScreen==null?
                null:textScreen.getText());
        final ImageView imageView = onboardingPage.getImageView();
        Category imageScreen = onboardingScreens.get(position);
        final String url = imageScreen == null ? null : imageScreen.getImageUrl();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        // The image is enqueued, so it loads after this method returns; the page is shown with its
        // text before the image arrives.
        imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).b(url).target(imageView).a());
        Category titleScreen = onboardingScreens.get(position);
        onboardingPage.getTitle().setText(titleScreen == null ? null : titleScreen.getTitle());
        showDecoration(onboardingPage, position);
        container.addView(onboardingPage);
        return onboardingPage;
    }
    /**
     * The style repeats every four pages: position 5 gives 5 % 4 = 1, the purple style with the
     * second decoration. Pager positions are never negative, so only cases 0 to 3 occur.
     */
    private void showDecoration(OnboardingPageView onboardingPage, int position) {
        switch (position%4) {
            case 0:
                n_2.a(onboardingPage, ContextCompat.d(context, R.color.lightGreen));
                // All five are hidden first so only this case's decorations stay visible, whatever
                // their earlier state.
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationOne().setVisibility(View.VISIBLE);
                break;
            case 1:
                n_2.a(onboardingPage, ContextCompat.d(context, R.color.purple));
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationTwo().setVisibility(View.VISIBLE);
                break;
            case 2:
                n_2.a(onboardingPage, ContextCompat.d(context, R.color.orange));
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationThree().setVisibility(View.VISIBLE);
                break;
            // The fourth style is the only one that shows two decorations.
            case 3:
                n_2.a(onboardingPage, ContextCompat.d(context, R.color.blue));
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationFour().setVisibility(View.VISIBLE);
                onboardingPage.getDecorationFive().setVisibility(View.VISIBLE);
                break;
        }
    }
    private void hideAllDecorations(OnboardingPageView onboardingPage) {
        onboardingPage.getDecorationOne().setVisibility(View.GONE);
        onboardingPage.getDecorationTwo().setVisibility(View.GONE);
        onboardingPage.getDecorationThree().setVisibility(View.GONE);
        onboardingPage.getDecorationFour().setVisibility(View.GONE);
        onboardingPage.getDecorationFive().setVisibility(View.GONE);
    }
    /**
     * Removes the page view added in instantiateItem; obj is that same view.
     */
    @Override public void a(ViewGroup container, int position, Object obj){
        container.removeView((View) obj);
    }
    /**
     * Vertical page built in the constructor: a weighted frame holding five decorations and the
     * page image, then a text block with the title and body. Once the constructor finishes, every
     * getter has a value.
     */
    public static final class OnboardingPageView extends _LinearLayout {
        public TextView title;
        public TextView textView;
        public ImageView imageView;
        public ImageView decorationOne;
        public ImageView decorationTwo;
        public ImageView decorationThree;
        public ImageView decorationFour;
        public ImageView decorationFive;
        public LinearLayout textViewContainer;
        public OnboardingPageView(Context context) {
            super(context);
            Intrinsics.e(context, "context");
            ViewLayoutKt.setSize(this, k_2.a(), k_2.a(), null, 4, null);
            setOrientation(LinearLayout.VERTICAL);
            n_2.a(this, ResourcesKt.getColorCompat(context, R.color.white));
            Function1<Context, _FrameLayout> frameLayoutFactory = c_2.d.a();
            AnkoInternals internals = AnkoInternals.a;
            View frameView = frameLayoutFactory.invoke(internals.c(internals.b(this), 0));
            _FrameLayout frameContainer = (_FrameLayout) frameView;
            b_2 viewFactories = b_2.j;

            // Decorations start hidden; the adapter shows the ones for the page position.
            View decorationOneView = (View) viewFactories.c().invoke(internals.c(internals.b(frameContainer), 0));
            ImageView decorationOneImage = (ImageView) decorationOneView;
            n_2.c(decorationOneImage, R.drawable.decoration_dotted_rectangle_2);
            decorationOneImage.setVisibility(View.GONE);
            internals.a(frameContainer, decorationOneView);
            int decorationOneWidth = DimensionsKt.b(frameContainer.getContext(), 116);
            int decorationOneHeight = DimensionsKt.b(frameContainer.getContext(), 116);
            FrameLayout.LayoutParams decorationOneParams = new FrameLayout.LayoutParams(decorationOneWidth, decorationOneHeight);
            // 80 is Gravity.BOTTOM.
            decorationOneParams.gravity = 80;
            decorationOneParams.bottomMargin = DimensionsKt.b(frameContainer.getContext(), 108);
            decorationOneImage.setLayoutParams(decorationOneParams);
            setDecorationOne(decorationOneImage);

            View decorationTwoView = (View) viewFactories.c().invoke(internals.c(internals.b(frameContainer), 0));
            ImageView decorationTwoImage = (ImageView) decorationTwoView;
            n_2.c(decorationTwoImage, R.drawable.decoration_zigzag_2);
            decorationTwoImage.setVisibility(View.GONE);
            internals.a(frameContainer, decorationTwoView);
            int decorationTwoWidth = DimensionsKt.b(frameContainer.getContext(), 70);
            int decorationTwoHeight = k_2.b();
            FrameLayout.LayoutParams decorationTwoParams = new FrameLayout.LayoutParams(decorationTwoWidth, decorationTwoHeight);
            // 85 is Gravity.BOTTOM | Gravity.RIGHT (80 | 5).
            decorationTwoParams.gravity = 85;
            decorationTwoParams.bottomMargin = DimensionsKt.b(frameContainer.getContext(), 130);
            decorationTwoImage.setLayoutParams(decorationTwoParams);
            setDecorationTwo(decorationTwoImage);

            View decorationThreeView = (View) viewFactories.c().invoke(internals.c(internals.b(frameContainer), 0));
            ImageView decorationThreeImage = (ImageView) decorationThreeView;
            n_2.c(decorationThreeImage, R.drawable.decoration_triangles);
            decorationThreeImage.setVisibility(View.GONE);
            internals.a(frameContainer, decorationThreeView);
            int decorationThreeWidth = DimensionsKt.b(frameContainer.getContext(), 120);
            int decorationThreeHeight = k_2.b();
            FrameLayout.LayoutParams decorationThreeParams = new FrameLayout.LayoutParams(decorationThreeWidth, decorationThreeHeight);
            // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5).
            decorationThreeParams.gravity = 53;
            decorationThreeParams.topMargin = DimensionsKt.b(frameContainer.getContext(), 90);
            decorationThreeImage.setLayoutParams(decorationThreeParams);
            setDecorationThree(decorationThreeImage);

            View decorationFourView = (View) viewFactories.c().invoke(internals.c(internals.b(frameContainer), 0));
            ImageView decorationFourImage = (ImageView) decorationFourView;
            n_2.c(decorationFourImage, R.drawable.decoration_dotted_rectangle_3);
            decorationFourImage.setVisibility(View.GONE);
            internals.a(frameContainer, decorationFourView);
            int decorationFourWidth = DimensionsKt.b(frameContainer.getContext(), 12);
            int decorationFourHeight = DimensionsKt.b(frameContainer.getContext(), 18);
            FrameLayout.LayoutParams decorationFourParams = new FrameLayout.LayoutParams(decorationFourWidth, decorationFourHeight);
            // Bottom gravity, offset by margins from both the bottom and the left edge.
            decorationFourParams.gravity = 80;
            decorationFourParams.bottomMargin = DimensionsKt.b(frameContainer.getContext(), 21);
            decorationFourParams.leftMargin = DimensionsKt.b(frameContainer.getContext(), 27);
            decorationFourImage.setLayoutParams(decorationFourParams);
            setDecorationFour(decorationFourImage);

            View decorationFiveView = (View) viewFactories.c().invoke(internals.c(internals.b(frameContainer), 0));
            ImageView decorationFiveImage = (ImageView) decorationFiveView;
            n_2.c(decorationFiveImage, R.drawable.decoration_dotted_rectangle_4);
            decorationFiveImage.setVisibility(View.GONE);
            internals.a(frameContainer, decorationFiveView);
            int decorationFiveWidth = DimensionsKt.b(frameContainer.getContext(), 40);
            int decorationFiveHeight = k_2.b();
            FrameLayout.LayoutParams decorationFiveParams = new FrameLayout.LayoutParams(decorationFiveWidth, decorationFiveHeight);
            // 85 is Gravity.BOTTOM | Gravity.RIGHT, as for the second decoration.
            decorationFiveParams.gravity = 85;
            decorationFiveParams.bottomMargin = DimensionsKt.b(frameContainer.getContext(), 145);
            decorationFiveImage.setLayoutParams(decorationFiveParams);
            setDecorationFive(decorationFiveImage);

            View pageImageView = (View) viewFactories.c().invoke(internals.c(internals.b(frameContainer), 0));
            ImageView pageImage = (ImageView) pageImageView;
            pageImage.setScaleType(ImageView.ScaleType.FIT_START);
            // maxWidth limits the image only while adjustViewBounds is on, so these two settings
            // must stay together.
            pageImage.setAdjustViewBounds(true);
            pageImage.setMaxWidth(DimensionsKt.b(pageImage.getContext(), 223));
            internals.a(frameContainer, pageImageView);
            int pageImageWidth = k_2.b();
            int pageImageHeight = DimensionsKt.b(frameContainer.getContext(), 463);
            FrameLayout.LayoutParams pageImageParams = new FrameLayout.LayoutParams(pageImageWidth, pageImageHeight);
            // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1).
            pageImageParams.gravity = 49;
            pageImageParams.topMargin = DimensionsKt.b(frameContainer.getContext(), 85);
            pageImage.setLayoutParams(pageImageParams);
            setImageView(pageImage);
            internals.a(this, frameView);
            // A height of 0 with weight 1 means that, in a vertical LinearLayout parent, the frame
            // takes whatever height the fixed-height text block leaves.
            frameContainer.setLayoutParams(new LinearLayout.LayoutParams(k_2.a(), 0, 1.0f));

            View textContainerView = (View) a_2.b.a().invoke(internals.c(internals.b(this), 0));
            _LinearLayout textContainer = (_LinearLayout) textContainerView;
            n_2.a(textContainer, ResourcesKt.getColorCompat(context, R.color.white));
            CustomViewPropertiesKt.d(textContainer, DimensionsKt.b(textContainer.getContext(), 25));
            CustomViewPropertiesKt.h(textContainer, DimensionsKt.b(textContainer.getContext(), 30));

            View titleView = (View) viewFactories.g().invoke(internals.c(internals.b(textContainer), 0));
            TextView titleText = (TextView) titleView;
            titleText.setTypeface(ResourcesKt.getFontCompat(context, R.font.poppins_semi_bold));
            CustomViewPropertiesKt.f(titleText, R.color.title);
            titleText.setTextSize(20.0f);
            ViewsKt.setLineSpacingMultiplier(titleText, 1.3f);
            internals.a(textContainer, titleView);
            setTitle(titleText);

            View bodyView = (View) viewFactories.g().invoke(internals.c(internals.b(textContainer), 0));
            TextView bodyText = (TextView) bodyView;
            bodyText.setTypeface(ResourcesKt.getFontCompat(context, R.font.lora_regular));
            CustomViewPropertiesKt.f(bodyText, R.color.textColor);
            bodyText.setTextSize(16.0f);
            ViewsKt.setLineSpacingMultiplier(bodyText, 1.15f);
            internals.a(textContainer, bodyView);
            int bodyWidth = DimensionsKt.b(textContainer.getContext(), 290);
            int bodyHeight = k_2.b();
            bodyText.setLayoutParams(new LinearLayout.LayoutParams(bodyWidth, bodyHeight));
            setTextView(bodyText);
            internals.a(this, textContainerView);

            LinearLayout linearLayout1 = (LinearLayout) textContainerView;
            int containerWidth = k_2.a();
            int containerHeight = DimensionsKt.b(getContext(), 290);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(containerWidth, containerHeight);
            // 80 is Gravity.BOTTOM.
            containerParams.gravity = 80;
            linearLayout1.setLayoutParams(containerParams);
            setTextViewContainer(linearLayout1);
        }
        /**
         * The null branch always ends in a throw, so this getter and the ones below never return
         * null. Reading a field before the constructor assigns it fails.
         */
        public final TextView getTitle() {
            TextView textView = title;
            if (textView == null) {
                Intrinsics.q("title");
                throw (RuntimeException)null;
            }
            return textView;
        }

        public final void setTitle(TextView textView) {
            Intrinsics.e(textView, "<set-?>");
            title = textView;
        }
        public final TextView getTextView() {
            TextView textView = this.textView;
            if (textView == null) {
                Intrinsics.q("textView");
                throw (RuntimeException)null;
            }
            return textView;
        }

        public final void setTextView(TextView textView) {
            Intrinsics.e(textView, "<set-?>");
            this.textView = textView;
        }
        public final ImageView getImageView() {
            ImageView imageView = this.imageView;
            if (imageView == null) {
                Intrinsics.q("imageView");
                throw (RuntimeException)null;
            }
            return imageView;
        }

        public final void setImageView(ImageView imageView) {
            Intrinsics.e(imageView, "<set-?>");
            this.imageView = imageView;
        }
        public final ImageView getDecorationOne() {
            ImageView imageView = this.decorationOne;
            if (imageView == null) {
                Intrinsics.q("decorationOne");
                throw (RuntimeException)null;
            }
            return imageView;
        }

        public final void setDecorationOne(ImageView imageView) {
            Intrinsics.e(imageView, "<set-?>");
            this.decorationOne = imageView;
        }
        public final ImageView getDecorationTwo() {
            ImageView imageView = this.decorationTwo;
            if (imageView == null) {
                Intrinsics.q("decorationTwo");
                throw (RuntimeException)null;
            }
            return imageView;
        }

        public final void setDecorationTwo(ImageView imageView) {
            Intrinsics.e(imageView, "<set-?>");
            this.decorationTwo = imageView;
        }
        public final ImageView getDecorationThree() {
            ImageView imageView = this.decorationThree;
            if (imageView == null) {
                Intrinsics.q("decorationThree");
                throw (RuntimeException)null;
            }
            return imageView;
        }

        public final void setDecorationThree(ImageView imageView) {
            Intrinsics.e(imageView, "<set-?>");
            this.decorationThree = imageView;
        }
        public final ImageView getDecorationFour() {
            ImageView imageView = this.decorationFour;
            if (imageView == null) {
                Intrinsics.q("decorationFour");
                throw (RuntimeException)null;
            }
            return imageView;
        }

        public final void setDecorationFour(ImageView imageView) {
            Intrinsics.e(imageView, "<set-?>");
            this.decorationFour = imageView;
        }
        public final ImageView getDecorationFive() {
            ImageView imageView = this.decorationFive;
            if (imageView == null) {
                Intrinsics.q("decorationFive");
                throw (RuntimeException)null;
            }
            return imageView;
        }

        public final void setDecorationFive(ImageView imageView) {
            Intrinsics.e(imageView, "<set-?>");
            this.decorationFive = imageView;
        }
        public final LinearLayout getTextViewContainer() {
            LinearLayout linearLayout = this.textViewContainer;
            if (linearLayout == null) {
                Intrinsics.q("textViewContainer");
                throw (RuntimeException)null;
            }
            return linearLayout;
        }

        public final void setTextViewContainer(LinearLayout linearLayout) {
            Intrinsics.e(linearLayout, "<set-?>");
            this.textViewContainer = linearLayout;
        }
    }
}
