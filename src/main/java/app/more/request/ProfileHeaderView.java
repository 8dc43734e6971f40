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

import g9.i_2;
import g9.l_2;
import g9.p_2;
import g9.q_2;

import h9.a_2;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/** UI representation of the more screen: profile header, list and loader.
 */
public final class ProfileHeaderView extends BaseScreenLayout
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
    public ProfileHeaderView(final Context context) {
        super(context);

        a_2 internals = a_2.a;

        g9.h_2 ankoContext = new i_2<>(context, context, false);

        g9.a_2 verticalLayoutFactories = g9.a_2.b;

        View rootView = (View) verticalLayoutFactories.a().w(internals.c(internals.b(ankoContext), 0));

        q_2 rootLayout = (q_2) rootView;

        g9.c_2 viewGroupFactories = g9.c_2.d;

        // Purple header with decoration, logout button and profile row
        View headerView = (View) viewGroupFactories.a().w(internals.c(internals.b(rootLayout), 0));

        p_2 headerLayout = (p_2) headerView;

        l_2.a(headerLayout, R.color.purple);

        g9.b_2 viewFactories = g9.b_2.j;

        View decorationView = (View) viewFactories.c().w(internals.c(internals.b(headerLayout), 0));

        ImageView imageView = (ImageView) decorationView;

        g9.n_2.c(imageView, R.drawable.decoration_triangles_2);
        // Keeps the drawable's aspect ratio whenever the view's size is derived from its content.
        imageView.setAdjustViewBounds(true);

        internals.a(headerLayout, decorationView);

        Context widthContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(widthContext, "context");
        int width = g9.m_2.b(widthContext, 170);

        int height = g9.k_2.b();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Gravity 85 is Gravity.BOTTOM (80) combined with Gravity.RIGHT (5), so the decoration is
        // pinned to the lower right corner of the header.
        layoutParams.gravity = 85;

        Context bottomMarginContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(bottomMarginContext, "context");
        // The value passed here is negative, so this bottom margin pulls the image down past the
        // header's lower edge instead of lifting it off it. Changing the sign changes how far the
        // decoration hangs over.
        int bottomMargin = g9.m_2.b(bottomMarginContext, -35);

        layoutParams.bottomMargin = bottomMargin;

        imageView.setLayoutParams(layoutParams);

        View logoutView = (View) viewFactories.c().w(internals.c(internals.b(headerLayout), 0));

        ImageView logoutImage = (ImageView) logoutView;

        g9.n_2.c(logoutImage, R.drawable.ic_logout);

        Context firstPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(firstPaddingContext, "context");
        l_2.g(logoutImage, g9.m_2.b(firstPaddingContext, 32));

        Context secondPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(secondPaddingContext, "context");
        l_2.b(logoutImage, g9.m_2.b(secondPaddingContext, 20));

        Context thirdPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(thirdPaddingContext, "context");
        l_2.c(logoutImage, g9.m_2.b(thirdPaddingContext, 23));

        internals.a(headerLayout, logoutView);

        int width2 = g9.k_2.b();

        int height2 = g9.k_2.b();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width2, height2);
        // Gravity 5 is Gravity.RIGHT. The header is a FrameLayout, which draws later children on
        // top, so the logout icon is drawn above the decoration added before it.
        layoutParams2.gravity = 5;

        logoutImage.setLayoutParams(layoutParams2);

        setLogoutButton(logoutImage);

        // This row is added after the decoration and the logout icon, so inside the FrameLayout
        // header it is drawn above both.
        View profileRowView = (View) viewGroupFactories.b().w(internals.c(internals.b(headerLayout), 0));

        q_2 profileRow = (q_2) profileRowView;

        Context pictureContext = internals.c(internals.b(profileRow), 0);

        x5.a_2 circleImageView = new x5.a_2(pictureContext);

        Context borderContext = circleImageView.getContext();
        Intrinsics.checkNotNullExpressionValue(borderContext, "context");
        circleImageView.setBorderWidth(g9.m_2.a(borderContext, 2.0F));

        circleImageView.setBorderColor(ResourcesKt.getColorValue(context, R.color.white));

        g9.n_2.c(circleImageView, R.drawable.profile_picture_placeholder);

        internals.a(profileRow, circleImageView);

        Context pictureWidthContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(pictureWidthContext, "context");
        int width3 = g9.m_2.b(pictureWidthContext, 117);

        Context pictureHeightContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(pictureHeightContext, "context");
        int height3 = g9.m_2.b(pictureHeightContext, 117);
        // Width and height are both 117, so the picture stays square.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width3, height3);

        Context leftMarginContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(leftMarginContext, "context");
        // The left margin of 48 indents the picture from the header edge. The right margin of 17
        // is the gap to the name column.
        int leftMargin = g9.m_2.b(leftMarginContext, 48);

        layoutParams3.leftMargin = leftMargin;

        Context rightMarginContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(rightMarginContext, "context");
        int rightMargin = g9.m_2.b(rightMarginContext, 17);

        layoutParams3.rightMargin = rightMargin;

        circleImageView.setLayoutParams(layoutParams3);

        setProfilePicture(circleImageView);

        View textColumnView = (View) verticalLayoutFactories.a().w(internals.c(internals.b(profileRow), 0));

        q_2 textColumn = (q_2) textColumnView;

        View firstNameView = (View) viewFactories.g().w(internals.c(internals.b(textColumn), 0));

        TextView textView = (TextView) firstNameView;
        // TextView.setTextSize(float) takes scaled pixels, so the name size follows the user's
        // font size setting.
        textView.setTextSize(20.0f);
        l_2.f(textView, R.color.white);
        textView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        // Without font padding, the first name and surname lines sit directly against each other
        // with no extra gap above or below.
        textView.setIncludeFontPadding(false);

        internals.a(textColumn, firstNameView);

        int width12 = g9.k_2.b();

        int height12 = g9.k_2.b();

        textView.setLayoutParams(new LinearLayout.LayoutParams(width12, height12));

        setUserFirstName(textView);

        View surnameView = (View) viewFactories.g().w(internals.c(internals.b(textColumn), 0));

        TextView textView3 = (TextView) surnameView;
        textView3.setTextSize(20.0f);
        l_2.f(textView3, R.color.white);
        textView3.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        textView3.setIncludeFontPadding(false);

        internals.a(textColumn, surnameView);

        int width17 = g9.k_2.b();

        int height17 = g9.k_2.b();
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(width17, height17);

        Context surnameMarginContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(surnameMarginContext, "context");
        // This margin is the only space between the surname and the edit profile button added
        // below it.
        int bottomMargin2 = g9.m_2.b(surnameMarginContext, 15);

        layoutParams5.bottomMargin = bottomMargin2;

        textView3.setLayoutParams(layoutParams5);

        setUserSurname(textView3);

        View editButtonView = (View) viewGroupFactories.a().w(internals.c(internals.b(textColumn), 0));

        p_2 editButtonLayout = (p_2) editButtonView;

        g9.n_2.b(editButtonLayout, R.drawable.background_transparent_white_outline);

        View editLabelView = (View) viewFactories.g().w(internals.c(internals.b(editButtonLayout), 0));

        TextView textView2 = (TextView) editLabelView;
        textView2.setTextSize(14.0f);
        l_2.f(textView2, R.color.white);
        textView2.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        textView2.setIncludeFontPadding(false);
        g9.n_2.e(textView2, R.string.more_edit_profile_btn);

        internals.a(editButtonLayout, editLabelView);

        int width8 = g9.k_2.b();

        int height8 = g9.k_2.b();
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(width8, height8);
        // Gravity 17 is Gravity.CENTER (16 vertical | 1 horizontal), which keeps the label centred
        // inside the 95 by 27 outlined button.
        layoutParams6.gravity = 17;

        textView2.setLayoutParams(layoutParams6);

        internals.a(textColumn, editButtonView);

        FrameLayout frameLayout = (FrameLayout) editButtonView;

        Context buttonWidthContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonWidthContext, "context");
        int width14 = g9.m_2.b(buttonWidthContext, 95);

        Context buttonHeightContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonHeightContext, "context");
        int height18 = g9.m_2.b(buttonHeightContext, 27);

        // A view's params class has to fit its parent's type, so moving this button into another
        // kind of container means changing these params too.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width14, height18));

        setEditProfileButton(frameLayout);

        internals.a(profileRow, textColumnView);

        int width20 = g9.k_2.b();

        int height20 = g9.k_2.b();
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(width20, height20);
        // Gravity 16 is Gravity.CENTER_VERTICAL, which centres the name column against the
        // 117-high picture.
        layoutParams8.gravity = 16;

        textColumnView.setLayoutParams(layoutParams8);

        internals.a(headerLayout, profileRowView);

        int width21 = g9.k_2.a();

        int height21 = g9.k_2.b();
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(width21, height21);

        Context topMarginContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(topMarginContext, "context");
        // Of the header's 220 height, the top 75 is kept clear above the profile row.
        layoutParams9.topMargin = g9.m_2.b(topMarginContext, 75);

        profileRowView.setLayoutParams(layoutParams9);

        internals.a(rootLayout, headerView);

        FrameLayout headerFrame = (FrameLayout) headerView;

        int width5 = g9.k_2.a();

        Context headerHeightContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(headerHeightContext, "context");
        // The header height is fixed at 220 whatever its content, so the row's top offset of 75
        // plus the row's own height must fit within it.
        ViewLayoutKt.updateLayoutSize$default(headerFrame, width5, g9.m_2.b(headerHeightContext, 220), null, 4, null);

        View listView = (View) i9.a_2.b.a().w(internals.c(internals.b(rootLayout), 0));

        ((i9.b_2) listView).setLayoutManager(new LinearLayoutManager(context));

        internals.a(rootLayout, listView);

        RecyclerView recyclerView = (RecyclerView) listView;

        int width22 = g9.k_2.a();

        int height22 = g9.k_2.a();

        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(width22, height22));

        setRecyclerView(recyclerView);

        Context loaderContext = internals.c(internals.b(rootLayout), 0);

        LoaderView loaderView = new LoaderView(loaderContext);

        // setLayoutParams below replaces the view's params, so the 60 by 60 size set there is the
        // one that stays in effect.
        ViewLayoutKt.updateLayoutSize$default(loaderView, g9.k_2.a(), g9.k_2.a(), null, 4, null);

        internals.a(rootLayout, loaderView);

        Context loaderWidthContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderWidthContext, "context");
        int width31 = g9.m_2.b(loaderWidthContext, 60);

        Context loaderHeightContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderHeightContext, "context");
        int height31 = g9.m_2.b(loaderHeightContext, 60);
        LinearLayout.LayoutParams layoutParams25 = new LinearLayout.LayoutParams(width31, height31);
        // Gravity 17 is Gravity.CENTER, which centres the loader within the space its parent gives
        // it.
        layoutParams25.gravity = 17;

        loaderView.setLayoutParams(layoutParams25);
        setLoaderView(loaderView);

        internals.a(ankoContext, rootView);

        // All seven fields are assigned by this point, so getters called from here on return
        // without throwing unless a public field is later set to null directly.
        setupView(ankoContext.a());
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
