package app.more.request;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import app.competition.result.LoaderView;

import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;
import org.jetbrains.anko.recyclerview.v7._RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/** UI representation of the more screen: profile header, list and loader.
 */
public final class ProfileLayout extends BaseScreenLayout
{

    /**
     * These fields are public, so writing to them directly skips the null check in the setters.
     */
    public ImageView logoutButton;
    public ImageView profilePicture;
    public TextView  userFirstName;
    public TextView  userSurname;
    public FrameLayout editProfileButton;
    public RecyclerView recyclerView;
    public LoaderView loaderView;

    /** Builds the view hierarchy of the more screen.
     */
    public ProfileLayout(final Context context) {
        super(context);

        AnkoInternals internals = AnkoInternals.INSTANCE;

        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);

        $$Anko$Factories$CustomViews verticalLayoutFactories = $$Anko$Factories$CustomViews.INSTANCE;

        View rootView = (View) verticalLayoutFactories.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));

        _LinearLayout rootLayout = (_LinearLayout) rootView;

        $$Anko$Factories$Sdk27ViewGroup viewGroupFactories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;

        // Purple header with decoration, logout button and profile row
        View headerView = (View) viewGroupFactories.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0));

        _FrameLayout headerLayout = (_FrameLayout) headerView;

        CustomViewPropertiesKt.setBackgroundColorResource(headerLayout, R.color.purple);

        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;

        View decorationView = (View) viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(headerLayout), 0));

        ImageView imageView = (ImageView) decorationView;

        Sdk27PropertiesKt.setImageResource(imageView, R.drawable.decoration_triangles_2);
        // Keeps the drawable's aspect ratio whenever the view's size is derived from its content.
        imageView.setAdjustViewBounds(true);

        internals.addView(headerLayout, decorationView);

        Context widthContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(widthContext, "context");
        int width = DimensionsKt.dip(widthContext, 170);

        int height = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Gravity 85 is Gravity.BOTTOM (80) combined with Gravity.RIGHT (5), so the decoration is
        // pinned to the lower right corner of the header.
        layoutParams.gravity = 85;

        Context bottomMarginContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(bottomMarginContext, "context");
        // The value passed here is negative, so this bottom margin pulls the image down past the
        // header's lower edge instead of lifting it off it. Changing the sign changes how far the
        // decoration hangs over.
        int bottomMargin = DimensionsKt.dip(bottomMarginContext, -35);

        layoutParams.bottomMargin = bottomMargin;

        imageView.setLayoutParams(layoutParams);

        View logoutView = (View) viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(headerLayout), 0));

        ImageView logoutImage = (ImageView) logoutView;

        Sdk27PropertiesKt.setImageResource(logoutImage, R.drawable.ic_logout);

        Context firstPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(firstPaddingContext, "context");
        CustomViewPropertiesKt.setTopPadding(logoutImage, DimensionsKt.dip(firstPaddingContext, 32));

        Context secondPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(secondPaddingContext, "context");
        CustomViewPropertiesKt.setBottomPadding(logoutImage, DimensionsKt.dip(secondPaddingContext, 20));

        Context thirdPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(thirdPaddingContext, "context");
        CustomViewPropertiesKt.setHorizontalPadding(logoutImage, DimensionsKt.dip(thirdPaddingContext, 23));

        internals.addView(headerLayout, logoutView);

        int width2 = CustomLayoutPropertiesKt.getWrapContent();

        int height2 = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width2, height2);
        // Gravity 5 is Gravity.RIGHT. The header is a FrameLayout, which draws later children on
        // top, so the logout icon is drawn above the decoration added before it.
        layoutParams2.gravity = 5;

        logoutImage.setLayoutParams(layoutParams2);

        setLogoutButton(logoutImage);

        // This row is added after the decoration and the logout icon, so inside the FrameLayout
        // header it is drawn above both.
        View profileRowView = (View) viewGroupFactories.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(headerLayout), 0));

        _LinearLayout profileRow = (_LinearLayout) profileRowView;

        Context pictureContext = internals.wrapContextIfNeeded(internals.getContext(profileRow), 0);

        CircleImageView circleImageView = new CircleImageView(pictureContext);

        Context borderContext = circleImageView.getContext();
        Intrinsics.checkNotNullExpressionValue(borderContext, "context");
        circleImageView.setBorderWidth(DimensionsKt.dip(borderContext, 2.0F));

        circleImageView.setBorderColor(ResourcesKt.getColorValue(context, R.color.white));

        Sdk27PropertiesKt.setImageResource(circleImageView, R.drawable.profile_picture_placeholder);

        internals.addView(profileRow, circleImageView);

        Context pictureWidthContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(pictureWidthContext, "context");
        int width3 = DimensionsKt.dip(pictureWidthContext, 117);

        Context pictureHeightContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(pictureHeightContext, "context");
        int height3 = DimensionsKt.dip(pictureHeightContext, 117);
        // Width and height are both 117, so the picture stays square.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width3, height3);

        Context leftMarginContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(leftMarginContext, "context");
        // The left margin of 48 indents the picture from the header edge. The right margin of 17
        // is the gap to the name column.
        int leftMargin = DimensionsKt.dip(leftMarginContext, 48);

        layoutParams3.leftMargin = leftMargin;

        Context rightMarginContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(rightMarginContext, "context");
        int rightMargin = DimensionsKt.dip(rightMarginContext, 17);

        layoutParams3.rightMargin = rightMargin;

        circleImageView.setLayoutParams(layoutParams3);

        setProfilePicture(circleImageView);

        View textColumnView = (View) verticalLayoutFactories.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(profileRow), 0));

        _LinearLayout textColumn = (_LinearLayout) textColumnView;

        View firstNameView = (View) viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));

        TextView textView = (TextView) firstNameView;
        // TextView.setTextSize(float) takes scaled pixels, so the name size follows the user's
        // font size setting.
        textView.setTextSize(20.0f);
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.white);
        textView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        // Without font padding, the first name and surname lines sit directly against each other
        // with no extra gap above or below.
        textView.setIncludeFontPadding(false);

        internals.addView(textColumn, firstNameView);

        int width12 = CustomLayoutPropertiesKt.getWrapContent();

        int height12 = CustomLayoutPropertiesKt.getWrapContent();

        textView.setLayoutParams(new LinearLayout.LayoutParams(width12, height12));

        setUserFirstName(textView);

        View surnameView = (View) viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));

        TextView textView3 = (TextView) surnameView;
        textView3.setTextSize(20.0f);
        CustomViewPropertiesKt.setTextColorResource(textView3, R.color.white);
        textView3.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        textView3.setIncludeFontPadding(false);

        internals.addView(textColumn, surnameView);

        int width17 = CustomLayoutPropertiesKt.getWrapContent();

        int height17 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(width17, height17);

        Context surnameMarginContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(surnameMarginContext, "context");
        // This margin is the only space between the surname and the edit profile button added
        // below it.
        int bottomMargin2 = DimensionsKt.dip(surnameMarginContext, 15);

        layoutParams5.bottomMargin = bottomMargin2;

        textView3.setLayoutParams(layoutParams5);

        setUserSurname(textView3);

        View editButtonView = (View) viewGroupFactories.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));

        _FrameLayout editButtonLayout = (_FrameLayout) editButtonView;

        Sdk27PropertiesKt.setBackgroundResource(editButtonLayout, R.drawable.background_transparent_white_outline);

        View editLabelView = (View) viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(editButtonLayout), 0));

        TextView textView2 = (TextView) editLabelView;
        textView2.setTextSize(14.0f);
        CustomViewPropertiesKt.setTextColorResource(textView2, R.color.white);
        textView2.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        textView2.setIncludeFontPadding(false);
        Sdk27PropertiesKt.setTextResource(textView2, R.string.more_edit_profile_btn);

        internals.addView(editButtonLayout, editLabelView);

        int width8 = CustomLayoutPropertiesKt.getWrapContent();

        int height8 = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(width8, height8);
        // Gravity 17 is Gravity.CENTER (16 vertical | 1 horizontal), which keeps the label centred
        // inside the 95 by 27 outlined button.
        layoutParams6.gravity = 17;

        textView2.setLayoutParams(layoutParams6);

        internals.addView(textColumn, editButtonView);

        FrameLayout frameLayout = (FrameLayout) editButtonView;

        Context buttonWidthContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonWidthContext, "context");
        int width14 = DimensionsKt.dip(buttonWidthContext, 95);

        Context buttonHeightContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonHeightContext, "context");
        int height18 = DimensionsKt.dip(buttonHeightContext, 27);

        // A view's params class has to fit its parent's type, so moving this button into another
        // kind of container means changing these params too.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width14, height18));

        setEditProfileButton(frameLayout);

        internals.addView(profileRow, textColumnView);

        int width20 = CustomLayoutPropertiesKt.getWrapContent();

        int height20 = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(width20, height20);
        // Gravity 16 is Gravity.CENTER_VERTICAL, which centres the name column against the
        // 117-high picture.
        layoutParams8.gravity = 16;

        textColumnView.setLayoutParams(layoutParams8);

        internals.addView(headerLayout, profileRowView);

        int width21 = CustomLayoutPropertiesKt.getMatchParent();

        int height21 = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(width21, height21);

        Context topMarginContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(topMarginContext, "context");
        // Of the header's 220 height, the top 75 is kept clear above the profile row.
        layoutParams9.topMargin = DimensionsKt.dip(topMarginContext, 75);

        profileRowView.setLayoutParams(layoutParams9);

        internals.addView(rootLayout, headerView);

        FrameLayout headerFrame = (FrameLayout) headerView;

        int width5 = CustomLayoutPropertiesKt.getMatchParent();

        Context headerHeightContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(headerHeightContext, "context");
        // The header height is fixed at 220 whatever its content, so the row's top offset of 75
        // plus the row's own height must fit within it.
        ViewLayoutKt.updateLayoutSize$default(headerFrame, width5, DimensionsKt.dip(headerHeightContext, 220), null, 4, null);

        View listView = (View) $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0));

        ((_RecyclerView) listView).setLayoutManager(new LinearLayoutManager(context));

        internals.addView(rootLayout, listView);

        RecyclerView recyclerView = (RecyclerView) listView;

        int width22 = CustomLayoutPropertiesKt.getMatchParent();

        int height22 = CustomLayoutPropertiesKt.getMatchParent();

        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(width22, height22));

        setRecyclerView(recyclerView);

        Context loaderContext = internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0);

        LoaderView loaderView = new LoaderView(loaderContext);

        // setLayoutParams below replaces the view's params, so the 60 by 60 size set there is the
        // one that stays in effect.
        ViewLayoutKt.updateLayoutSize$default(loaderView, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        internals.addView(rootLayout, loaderView);

        Context loaderWidthContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderWidthContext, "context");
        int width31 = DimensionsKt.dip(loaderWidthContext, 60);

        Context loaderHeightContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderHeightContext, "context");
        int height31 = DimensionsKt.dip(loaderHeightContext, 60);
        LinearLayout.LayoutParams layoutParams25 = new LinearLayout.LayoutParams(width31, height31);
        // Gravity 17 is Gravity.CENTER, which centres the loader within the space its parent gives
        // it.
        layoutParams25.gravity = 17;

        loaderView.setLayoutParams(layoutParams25);
        setLoaderView(loaderView);

        internals.addView(ankoContext, rootView);

        // All seven fields are assigned by this point, so getters called from here on return
        // without throwing unless a public field is later set to null directly.
        setupView(ankoContext.getView());
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.purple));
    }

    /**
     * Throws UninitializedPropertyAccessException when the field is null, meaning it was read
     * before the constructor assigned it or after it was nulled directly. The trailing throw null
     * only ends the method, since the call before it always throws. The other getters follow the
     * same rule.
     */
    public final FrameLayout getEditProfileButton() {
        FrameLayout frameLayout = this.editProfileButton;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editProfileButton");
        throw null;
    }

    public final LoaderView getLoaderView() {
        LoaderView loaderView = this.loaderView;
        if (loaderView != null) {
            return loaderView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loaderView");
        throw null;
    }

    public final ImageView getLogoutButton() {
        ImageView imageView = this.logoutButton;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logoutButton");
        throw null;
    }

    public final ImageView getProfilePicture() {
        ImageView imageView = this.profilePicture;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("profilePicture");
        throw null;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final TextView getUserFirstName() {
        TextView textView = this.userFirstName;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userFirstName");
        throw null;
    }

    public final TextView getUserSurname() {
        TextView textView = userSurname;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userSurname");
        throw null;
    }

    /**
     * Rejects null through the Kotlin parameter check, so a getter can only fail if the public
     * field itself is written to null. The other setters follow the same rule.
     */
    public final void setEditProfileButton(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.editProfileButton = frameLayout;
    }

    public final void setLoaderView(LoaderView loaderView) {
        Intrinsics.checkNotNullParameter(loaderView, "<set-?>");
        this.loaderView = loaderView;
    }

    public final void setLogoutButton(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.logoutButton = imageView;
    }

    public final void setProfilePicture(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.profilePicture = imageView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final void setUserFirstName(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.userFirstName = textView;
    }

    public final void setUserSurname(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        userSurname = textView;
    }
}
