/*
 * Feeds onboarding pages to a ViewPager. For each Category in a Realm result it builds a fresh
 * OnboardingPageView, sets its title and description, enqueues a Coil load of the image URL into
 * the page image, then colours the page and reveals decorations by position modulo four. The page
 * view is laid out in code with Anko factories as a vertical layout. Its upper frame takes the
 * leftover height and stacks five hidden decoration images under the page image, and its lower
 * 290dp block holds the title and body text. Each child is stored through a setter in the
 * constructor and read back through a getter that throws if the field was never set.
 */
package app.onboarding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import coil.Coil;
import coil.ImageLoader;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import app.ext.ViewsKt;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.Sdk27PropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

import app.model.Category;

import nl.selvalia.dorus.R;

import coil.request.ImageRequest;

/**
 * Pages are not recycled: instantiateItem creates a new view on every call, destroyItem removes
 * it, and the view itself is the key object handed back to ViewPager.
 */
public final class OnboardingPagerAdapter extends PagerAdapter{
    private final Context context;
    /**
     * Holds the results passed in by the fragment; getCount and every page lookup read it, so it
     * must come from a Realm that is still open.
     */
    private RealmResults<Category> onboardingScreens;

    public OnboardingPagerAdapter(Context context, RealmResults<Category> onboardingScreens) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onboardingScreens, "onboardingScreens");
        this.context = context;
        this.onboardingScreens = onboardingScreens;
    }
    @Override public int getCount() {
        // Zero results give an empty pager with no pages to instantiate.
        return onboardingScreens.size();
    }
    @Override public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Matches because instantiateItem returns the page view itself as the key object.
        return Intrinsics.areEqual(view, object);
    }
    @Override public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        OnboardingPageView onboardingPage = new OnboardingPageView(context);
        // The record is fetched three times, once per field, and each fetch is null-checked, so a
        // missing record leaves that text empty instead of throwing.
        Category textScreen = onboardingScreens.get(position);
        onboardingPage.getTextView().setText(textScreen==null?
                null:textScreen.getDescription());
        final ImageView imageView = onboardingPage.getImageView();
        Category imageScreen = onboardingScreens.get(position);
        final String url = imageScreen == null ? null : imageScreen.getImageUrl();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        // enqueue is asynchronous: it returns at once and Coil sets the image on imageView when
        // loading finishes, so the page is added to the pager before its image appears.
        imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).data(url).target(imageView).build());
        Category titleScreen = onboardingScreens.get(position);
        onboardingPage.getTitle().setText(titleScreen == null ? null : titleScreen.getTitle());
        // Replaces the white background that the page view constructor sets.
        showDecoration(onboardingPage, position);
        container.addView(onboardingPage);
        return onboardingPage;
    }
    private void showDecoration(OnboardingPageView onboardingPage, int position) {
        // Cycles every four pages: position 5 gives 5 % 4 = 1, a purple page with decorationTwo;
        // position 7 gives 3, a blue page with decorations four and five.
        switch (position%4) {
            case 0:
                Sdk27PropertiesKt.setBackgroundColor(onboardingPage, ContextCompat.getColor(context, R.color.lightGreen));
                // Hiding all of them first means only the decorations named in this case stay
                // visible, whatever state the view was in.
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationOne().setVisibility(View.VISIBLE);
                break;
            case 1:
                Sdk27PropertiesKt.setBackgroundColor(onboardingPage, ContextCompat.getColor(context, R.color.purple));
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationTwo().setVisibility(View.VISIBLE);
                break;
            case 2:
                Sdk27PropertiesKt.setBackgroundColor(onboardingPage, ContextCompat.getColor(context, R.color.orange));
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationThree().setVisibility(View.VISIBLE);
                break;
            case 3:
                Sdk27PropertiesKt.setBackgroundColor(onboardingPage, ContextCompat.getColor(context, R.color.blue));
                hideAllDecorations(onboardingPage);
                onboardingPage.getDecorationFour().setVisibility(View.VISIBLE);
                onboardingPage.getDecorationFive().setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Sets all five decorations to GONE; each case of showDecoration calls this before revealing
     * its own.
     */
    private void hideAllDecorations(OnboardingPageView onboardingPage) {
        onboardingPage.getDecorationOne().setVisibility(View.GONE);
        onboardingPage.getDecorationTwo().setVisibility(View.GONE);
        onboardingPage.getDecorationThree().setVisibility(View.GONE);
        onboardingPage.getDecorationFour().setVisibility(View.GONE);
        onboardingPage.getDecorationFive().setVisibility(View.GONE);
    }
    /**
     * Removes the page view added in instantiateItem; page is that same view.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object page){
        container.removeView((View) page);
    }
    /**
     * Page layout built in code; the adapter fills its title, textView and imageView and toggles
     * its five decorations.
     */
    public static final class OnboardingPageView extends _LinearLayout {
        /**
         * The nine public fields are each set once in the constructor; their getters throw if one
         * is read while it is still null.
         */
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
            Intrinsics.checkNotNullParameter(context, "context");
            // Fills the parent in both directions, so each page covers the whole pager.
            ViewLayoutKt.updateLayoutSize$default(this, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
            setOrientation(LinearLayout.VERTICAL);
            Sdk27PropertiesKt.setBackgroundColor(this, ResourcesKt.getColorValue(context, R.color.white));
            AnkoInternals internals = AnkoInternals.INSTANCE;
            // Upper area: a FrameLayout stacks its children, drawing later ones over earlier ones.
            _FrameLayout frameContainer = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0));
            $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;

            // Decorations start hidden; the adapter shows the ones for the page position.
            ImageView decorationOneImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            Sdk27PropertiesKt.setImageResource(decorationOneImage, R.drawable.decoration_dotted_rectangle_2);
            decorationOneImage.setVisibility(View.GONE);
            internals.addView(frameContainer, decorationOneImage);
            // dip converts density-independent pixels to pixels for the current screen, so this
            // decoration is 116dp square.
            FrameLayout.LayoutParams decorationOneParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 116), DimensionsKt.dip(frameContainer.getContext(), 116));
            decorationOneParams.gravity = Gravity.BOTTOM;
            // Bottom gravity without a horizontal one keeps it at the left edge, 108dp above the
            // frame's bottom.
            decorationOneParams.bottomMargin = DimensionsKt.dip(frameContainer.getContext(), 108);
            decorationOneImage.setLayoutParams(decorationOneParams);
            setDecorationOne(decorationOneImage);

            ImageView decorationTwoImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            Sdk27PropertiesKt.setImageResource(decorationTwoImage, R.drawable.decoration_zigzag_2);
            decorationTwoImage.setVisibility(View.GONE);
            internals.addView(frameContainer, decorationTwoImage);
            FrameLayout.LayoutParams decorationTwoParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 70), CustomLayoutPropertiesKt.getWrapContent());
            // Bottom right, 130dp up; width is fixed at 70dp and height follows the drawable.
            decorationTwoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            decorationTwoParams.bottomMargin = DimensionsKt.dip(frameContainer.getContext(), 130);
            decorationTwoImage.setLayoutParams(decorationTwoParams);
            setDecorationTwo(decorationTwoImage);

            ImageView decorationThreeImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            Sdk27PropertiesKt.setImageResource(decorationThreeImage, R.drawable.decoration_triangles);
            decorationThreeImage.setVisibility(View.GONE);
            internals.addView(frameContainer, decorationThreeImage);
            FrameLayout.LayoutParams decorationThreeParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 120), CustomLayoutPropertiesKt.getWrapContent());
            // Top right, 90dp below the frame's top edge.
            decorationThreeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            decorationThreeParams.topMargin = DimensionsKt.dip(frameContainer.getContext(), 90);
            decorationThreeImage.setLayoutParams(decorationThreeParams);
            setDecorationThree(decorationThreeImage);

            ImageView decorationFourImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            Sdk27PropertiesKt.setImageResource(decorationFourImage, R.drawable.decoration_dotted_rectangle_3);
            decorationFourImage.setVisibility(View.GONE);
            internals.addView(frameContainer, decorationFourImage);
            // A small 12dp by 18dp mark near the bottom left, 21dp up and 27dp in from the left.
            FrameLayout.LayoutParams decorationFourParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 12), DimensionsKt.dip(frameContainer.getContext(), 18));
            decorationFourParams.gravity = Gravity.BOTTOM;
            decorationFourParams.bottomMargin = DimensionsKt.dip(frameContainer.getContext(), 21);
            decorationFourParams.leftMargin = DimensionsKt.dip(frameContainer.getContext(), 27);
            decorationFourImage.setLayoutParams(decorationFourParams);
            setDecorationFour(decorationFourImage);

            ImageView decorationFiveImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            Sdk27PropertiesKt.setImageResource(decorationFiveImage, R.drawable.decoration_dotted_rectangle_4);
            decorationFiveImage.setVisibility(View.GONE);
            internals.addView(frameContainer, decorationFiveImage);
            FrameLayout.LayoutParams decorationFiveParams = new FrameLayout.LayoutParams(DimensionsKt.dip(frameContainer.getContext(), 40), CustomLayoutPropertiesKt.getWrapContent());
            // Bottom right, 145dp up and 40dp wide; it is shown together with decorationFour on
            // the fourth colour.
            decorationFiveParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            decorationFiveParams.bottomMargin = DimensionsKt.dip(frameContainer.getContext(), 145);
            decorationFiveImage.setLayoutParams(decorationFiveParams);
            setDecorationFive(decorationFiveImage);

            // Added after all the decorations, so it is drawn above them.
            ImageView pageImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameContainer), 0));
            pageImage.setScaleType(ImageView.ScaleType.FIT_START);
            // adjustViewBounds lets the view shrink to the image's aspect ratio, and the 223dp
            // maxWidth only takes effect while it is enabled; FIT_START keeps the scaled image at
            // the top left of the view.
            pageImage.setAdjustViewBounds(true);
            pageImage.setMaxWidth(DimensionsKt.dip(pageImage.getContext(), 223));
            internals.addView(frameContainer, pageImage);
            // Height is fixed at 463dp and width wraps the image up to the 223dp maximum; the
            // image sits centred horizontally, 85dp below the top.
            FrameLayout.LayoutParams pageImageParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), DimensionsKt.dip(frameContainer.getContext(), 463));
            pageImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            pageImageParams.topMargin = DimensionsKt.dip(frameContainer.getContext(), 85);
            pageImage.setLayoutParams(pageImageParams);
            setImageView(pageImage);
            internals.addView(this, frameContainer);
            // A height of zero with weight 1 gives the frame all the height left after the 290dp
            // text block.
            frameContainer.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), 0, 1.0f));

            _LinearLayout textContainer = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0));
            Sdk27PropertiesKt.setBackgroundColor(textContainer, ResourcesKt.getColorValue(context, R.color.white));
            // 25dp of left padding and 30dp above and below the text.
            CustomViewPropertiesKt.setLeftPadding(textContainer, DimensionsKt.dip(textContainer.getContext(), 25));
            CustomViewPropertiesKt.setVerticalPadding(textContainer, DimensionsKt.dip(textContainer.getContext(), 30));

            TextView titleText = viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textContainer), 0));
            titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
            CustomViewPropertiesKt.setTextColorResource(titleText, R.color.title);
            // setTextSize without a unit uses sp, so the title is 20sp and the body 16sp.
            titleText.setTextSize(20.0f);
            ViewsKt.setLineSpacingMultiplier(titleText, 1.3f);
            internals.addView(textContainer, titleText);
            setTitle(titleText);

            TextView bodyText = viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textContainer), 0));
            bodyText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
            CustomViewPropertiesKt.setTextColorResource(bodyText, R.color.textColor);
            bodyText.setTextSize(16.0f);
            ViewsKt.setLineSpacingMultiplier(bodyText, 1.15f);
            internals.addView(textContainer, bodyText);
            // The body text wraps at a fixed 290dp width.
            bodyText.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(textContainer.getContext(), 290), CustomLayoutPropertiesKt.getWrapContent()));
            setTextView(bodyText);
            internals.addView(this, textContainer);

            // Fixed 290dp height; the weighted frame above takes whatever height the page has
            // left.
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), 290));
            containerParams.gravity = Gravity.BOTTOM;
            textContainer.setLayoutParams(containerParams);
            setTextViewContainer(textContainer);
        }
        /**
         * Reads the field and throws UninitializedPropertyAccessException when it is null; the
         * throw null after that call is never reached, because the call itself always throws.
         */
        public final TextView getTitle() {
            TextView textView = title;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }
            return textView;
        }

        /**
         * Rejects null, so a field that has been set can only be replaced by another view.
         */
        public final void setTitle(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            title = textView;
        }
        public final TextView getTextView() {
            TextView textView = this.textView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
            return textView;
        }

        public final void setTextView(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.textView = textView;
        }
        /**
         * Read by the adapter as the target view of the Coil image load.
         */
        public final ImageView getImageView() {
            ImageView imageView = this.imageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            return imageView;
        }

        public final void setImageView(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.imageView = imageView;
        }
        /**
         * The five decoration getters are read by hideAllDecorations and showDecoration for every
         * page the adapter creates.
         */
        public final ImageView getDecorationOne() {
            ImageView imageView = this.decorationOne;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationOne");
                throw null;
            }
            return imageView;
        }

        public final void setDecorationOne(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.decorationOne = imageView;
        }
        public final ImageView getDecorationTwo() {
            ImageView imageView = this.decorationTwo;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationTwo");
                throw null;
            }
            return imageView;
        }

        public final void setDecorationTwo(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.decorationTwo = imageView;
        }
        public final ImageView getDecorationThree() {
            ImageView imageView = this.decorationThree;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationThree");
                throw null;
            }
            return imageView;
        }

        public final void setDecorationThree(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.decorationThree = imageView;
        }
        public final ImageView getDecorationFour() {
            ImageView imageView = this.decorationFour;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationFour");
                throw null;
            }
            return imageView;
        }

        public final void setDecorationFour(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.decorationFour = imageView;
        }
        public final ImageView getDecorationFive() {
            ImageView imageView = this.decorationFive;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decorationFive");
                throw null;
            }
            return imageView;
        }

        public final void setDecorationFive(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.decorationFive = imageView;
        }
        public final LinearLayout getTextViewContainer() {
            LinearLayout linearLayout = this.textViewContainer;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewContainer");
                throw null;
            }
            return linearLayout;
        }

        public final void setTextViewContainer(LinearLayout linearLayout) {
            Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
            this.textViewContainer = linearLayout;
        }
    }
}
