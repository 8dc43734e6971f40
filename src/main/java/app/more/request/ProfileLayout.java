/*
 * Builds the profile screen in code: a vertical root with a fixed-height purple header, a
 * RecyclerView list below it, and a 60-square loader added last. The header is a frame that stacks
 * three children, each drawn over the one before. These are a decoration image in its lower right,
 * a logout icon at its top right, and a horizontal row with a round picture and a column of first
 * name, surname and an edit button. Each view is built from a factory with its parent's context,
 * added, given params matching the parent's type and stored through a null-rejecting setter. The
 * finished root goes to setupView, then the status bar is set to purple.
 */
package app.more.request;

import android.content.Context;
import android.view.Gravity;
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
    /**
     * Declared as ImageView but holds the CircleImageView built in the header row.
     */
    public ImageView profilePicture;
    /**
     * First-name view. No text is set here, so it starts empty until a caller fills it.
     */
    public TextView  userFirstName;
    /**
     * Surname view, styled like the first name and also created without text.
     */
    public TextView  userSurname;
    /**
     * Holds the outlined frame, not the centred label inside it.
     */
    public FrameLayout editProfileButton;
    /**
     * Vertical list under the header. The constructor gives it a LinearLayoutManager but no
     * adapter.
     */
    public RecyclerView recyclerView;
    /**
     * Created and added to the root by this constructor, so it is already assigned once
     * construction returns.
     */
    public LoaderView loaderView;

    /** Builds the view hierarchy of the more screen.
     */
    public ProfileLayout(final Context context) {
        super(context);

        AnkoInternals internals = AnkoInternals.INSTANCE;

        // With false as the last argument no content view is installed. The addView at the end
        // makes rootLayout the view it holds.
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);

        // Anko's factory for its own views, used for the vertical root and the text column.
        $$Anko$Factories$CustomViews verticalLayoutFactories = $$Anko$Factories$CustomViews.INSTANCE;

        // The vertical root lays out header, list and loader top to bottom in the order they are
        // added.
        _LinearLayout rootLayout = verticalLayoutFactories.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));


        $$Anko$Factories$Sdk27ViewGroup viewGroupFactories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;

        // Purple header with decoration, logout button and profile row
        _FrameLayout headerLayout = viewGroupFactories.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0));


        // Solid purple from a color resource, behind everything the header holds.
        CustomViewPropertiesKt.setBackgroundColorResource(headerLayout, R.color.purple);

        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;

        // Added to the header before the logout icon and the profile row, so it is the lowest
        // layer.
        ImageView decoration = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(headerLayout), 0));


        Sdk27PropertiesKt.setImageResource(decoration, R.drawable.decoration_triangles_2);
        // Keeps the drawable's aspect ratio whenever the view's size is derived from its content.
        decoration.setAdjustViewBounds(true);

        internals.addView(headerLayout, decoration);

        // Sizes are converted with the parent's context. For example, dip(170) at density 2.0 is
        // 340 px.
        Context widthContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(widthContext, "context");
        int decorationWidth = DimensionsKt.dip(widthContext, 170);

        int decorationHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(decorationWidth, decorationHeight);
        // Bottom plus right anchors the image to the header's lower right corner.
        decorationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        Context bottomMarginContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(bottomMarginContext, "context");
        // The value passed here is negative, so this bottom margin pulls the image down past the
        // header's lower edge instead of lifting it off it. Changing the sign changes how far the
        // decoration hangs over.
        int bottomMargin = DimensionsKt.dip(bottomMarginContext, -35);

        decorationParams.bottomMargin = bottomMargin;

        decoration.setLayoutParams(decorationParams);

        // The logout icon takes the header's top right corner, away from the decoration at the
        // bottom.
        ImageView logoutImage = viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(headerLayout), 0));


        Sdk27PropertiesKt.setImageResource(logoutImage, R.drawable.ic_logout);

        Context firstPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(firstPaddingContext, "context");
        // These paddings enlarge the view around the icon: 32 above, 20 below and 23 on each side.
        CustomViewPropertiesKt.setTopPadding(logoutImage, DimensionsKt.dip(firstPaddingContext, 32));

        Context secondPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(secondPaddingContext, "context");
        CustomViewPropertiesKt.setBottomPadding(logoutImage, DimensionsKt.dip(secondPaddingContext, 20));

        Context thirdPaddingContext = logoutImage.getContext();
        Intrinsics.checkNotNullExpressionValue(thirdPaddingContext, "context");
        // Set last, but it touches only left and right, so the earlier top and bottom paddings
        // stay.
        CustomViewPropertiesKt.setHorizontalPadding(logoutImage, DimensionsKt.dip(thirdPaddingContext, 23));

        internals.addView(headerLayout, logoutImage);

        int logoutWidth = CustomLayoutPropertiesKt.getWrapContent();

        int logoutHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams logoutParams = new FrameLayout.LayoutParams(logoutWidth, logoutHeight);
        // The header is a FrameLayout, which draws later children on
        // top, so the logout icon is drawn above the decoration added before it.
        logoutParams.gravity = Gravity.RIGHT;

        logoutImage.setLayoutParams(logoutParams);

        setLogoutButton(logoutImage);

        // This row is added after the decoration and the logout icon, so inside the FrameLayout
        // header it is drawn above both.
        _LinearLayout profileRow = viewGroupFactories.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(headerLayout), 0));


        // The picture's context comes from the row, with no theme applied.
        Context pictureContext = internals.wrapContextIfNeeded(internals.getContext(profileRow), 0);

        CircleImageView picture = new CircleImageView(pictureContext);

        Context borderContext = picture.getContext();
        Intrinsics.checkNotNullExpressionValue(borderContext, "context");
        // Float overload of dip. For example, 2.0 at density 2.0 gives a 4 px ring.
        picture.setBorderWidth(DimensionsKt.dip(borderContext, 2.0F));

        // Border colour is resolved from the constructor's context.
        picture.setBorderColor(ResourcesKt.getColorValue(context, R.color.white));

        // Placeholder image until a caller sets one through getProfilePicture.
        Sdk27PropertiesKt.setImageResource(picture, R.drawable.profile_picture_placeholder);

        internals.addView(profileRow, picture);

        Context pictureWidthContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(pictureWidthContext, "context");
        int pictureWidth = DimensionsKt.dip(pictureWidthContext, 117);

        Context pictureHeightContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(pictureHeightContext, "context");
        int pictureHeight = DimensionsKt.dip(pictureHeightContext, 117);
        // Width and height are both 117, so the picture stays square.
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);

        Context leftMarginContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(leftMarginContext, "context");
        // The left margin of 48 indents the picture from the header edge. The right margin of 17
        // is the gap to the name column.
        int leftMargin = DimensionsKt.dip(leftMarginContext, 48);

        pictureParams.leftMargin = leftMargin;

        Context rightMarginContext = profileRow.getContext();
        Intrinsics.checkNotNullExpressionValue(rightMarginContext, "context");
        int rightMargin = DimensionsKt.dip(rightMarginContext, 17);

        pictureParams.rightMargin = rightMargin;

        picture.setLayoutParams(pictureParams);

        setProfilePicture(picture);

        // Vertical column beside the picture that holds first name, surname and edit button in
        // that order.
        _LinearLayout textColumn = verticalLayoutFactories.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(profileRow), 0));


        TextView firstName = viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));

        // TextView.setTextSize(float) takes scaled pixels, so the name size follows the user's
        // font size setting.
        firstName.setTextSize(20.0f);
        CustomViewPropertiesKt.setTextColorResource(firstName, R.color.white);
        firstName.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        // Without font padding, the first name and surname lines sit directly against each other
        // with no extra gap above or below.
        firstName.setIncludeFontPadding(false);

        internals.addView(textColumn, firstName);

        int firstNameWidth = CustomLayoutPropertiesKt.getWrapContent();

        int firstNameHeight = CustomLayoutPropertiesKt.getWrapContent();

        // No margins, so the surname line follows the first name directly.
        firstName.setLayoutParams(new LinearLayout.LayoutParams(firstNameWidth, firstNameHeight));

        setUserFirstName(firstName);

        TextView surname = viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));

        // Same size, colour, font and padding setting as the first name, so the two lines match.
        surname.setTextSize(20.0f);
        CustomViewPropertiesKt.setTextColorResource(surname, R.color.white);
        surname.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        surname.setIncludeFontPadding(false);

        internals.addView(textColumn, surname);

        int surnameWidth = CustomLayoutPropertiesKt.getWrapContent();

        int surnameHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams surnameParams = new LinearLayout.LayoutParams(surnameWidth, surnameHeight);

        Context surnameMarginContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(surnameMarginContext, "context");
        // This margin is the only space between the surname and the edit profile button added
        // below it.
        int surnameBottomMargin = DimensionsKt.dip(surnameMarginContext, 15);

        surnameParams.bottomMargin = surnameBottomMargin;

        surname.setLayoutParams(surnameParams);

        setUserSurname(surname);

        // A frame used as a button: a 95 by 27 box whose background drawable draws the white
        // outline.
        _FrameLayout editButton = viewGroupFactories.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(textColumn), 0));


        Sdk27PropertiesKt.setBackgroundResource(editButton, R.drawable.background_transparent_white_outline);

        TextView editLabel = viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(editButton), 0));

        // 14 sp, smaller than the 20 sp name lines above it.
        editLabel.setTextSize(14.0f);
        CustomViewPropertiesKt.setTextColorResource(editLabel, R.color.white);
        editLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        editLabel.setIncludeFontPadding(false);
        // The label's text is the only text this layout sets. The two name views start without
        // any.
        Sdk27PropertiesKt.setTextResource(editLabel, R.string.more_edit_profile_btn);

        internals.addView(editButton, editLabel);

        int editLabelWidth = CustomLayoutPropertiesKt.getWrapContent();

        int editLabelHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams editLabelParams = new FrameLayout.LayoutParams(editLabelWidth, editLabelHeight);
        // Centres the label both ways within the 95 by 27 frame.
        editLabelParams.gravity = Gravity.CENTER;

        editLabel.setLayoutParams(editLabelParams);

        internals.addView(textColumn, editButton);

        Context buttonWidthContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonWidthContext, "context");
        int editButtonWidth = DimensionsKt.dip(buttonWidthContext, 95);

        Context buttonHeightContext = textColumn.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonHeightContext, "context");
        int editButtonHeight = DimensionsKt.dip(buttonHeightContext, 27);

        // A view's params class has to fit its parent's type, so moving this button into another
        // kind of container means changing these params too.
        editButton.setLayoutParams(new LinearLayout.LayoutParams(editButtonWidth, editButtonHeight));

        setEditProfileButton(editButton);

        // Added to the row after the picture, so it sits to the picture's right, past the
        // picture's 17 right margin.
        internals.addView(profileRow, textColumn);

        int textColumnWidth = CustomLayoutPropertiesKt.getWrapContent();

        int textColumnHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(textColumnWidth, textColumnHeight);
        // The row is a horizontal LinearLayout, so this centres the column vertically beside the
        // 117-tall picture.
        textColumnParams.gravity = Gravity.CENTER_VERTICAL;

        textColumn.setLayoutParams(textColumnParams);

        // Added to the header last, so it is drawn above both the decoration and the logout icon.
        internals.addView(headerLayout, profileRow);

        // Full header width. Its wrap-content height is at least the 117 of the picture.
        int profileRowWidth = CustomLayoutPropertiesKt.getMatchParent();

        int profileRowHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams profileRowParams = new FrameLayout.LayoutParams(profileRowWidth, profileRowHeight);

        Context topMarginContext = headerLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(topMarginContext, "context");
        // Of the header's 220 height, the top 75 is kept clear above the profile row.
        profileRowParams.topMargin = DimensionsKt.dip(topMarginContext, 75);

        profileRow.setLayoutParams(profileRowParams);

        // First child of the root, so the list and loader come below it.
        internals.addView(rootLayout, headerLayout);

        int headerWidth = CustomLayoutPropertiesKt.getMatchParent();

        Context headerHeightContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(headerHeightContext, "context");
        // The header height is fixed at 220 whatever its content, so the row's top offset of 75
        // plus the row's own height must fit within it.
        ViewLayoutKt.updateLayoutSize$default(headerLayout, headerWidth, DimensionsKt.dip(headerHeightContext, 220), null, 4, null);

        _RecyclerView recyclerView = $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0));

        // LinearLayoutManager built with the constructor's context. Its default orientation is
        // vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        internals.addView(rootLayout, recyclerView);

        int listWidth = CustomLayoutPropertiesKt.getMatchParent();

        int listHeight = CustomLayoutPropertiesKt.getMatchParent();

        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(listWidth, listHeight));

        setRecyclerView(recyclerView);

        Context loaderContext = internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0);

        // Built directly with the root's context rather than through an Anko factory.
        LoaderView loaderView = new LoaderView(loaderContext);

        // setLayoutParams below replaces the view's params, so the 60 by 60 size set there is the
        // one that stays in effect.
        ViewLayoutKt.updateLayoutSize$default(loaderView, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        // Added after the list, so it is the root's third and last child.
        internals.addView(rootLayout, loaderView);

        Context loaderWidthContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderWidthContext, "context");
        int loaderWidth = DimensionsKt.dip(loaderWidthContext, 60);

        Context loaderHeightContext = rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderHeightContext, "context");
        int loaderHeight = DimensionsKt.dip(loaderHeightContext, 60);
        LinearLayout.LayoutParams loaderParams = new LinearLayout.LayoutParams(loaderWidth, loaderHeight);
        // In a vertical LinearLayout only the horizontal part of CENTER applies, which centres the
        // loader across the width.
        loaderParams.gravity = Gravity.CENTER;

        loaderView.setLayoutParams(loaderParams);
        setLoaderView(loaderView);

        // Makes rootLayout the AnkoContext's view, which getView on the next line returns.
        internals.addView(ankoContext, rootLayout);

        // All seven fields are assigned by this point, so getters called from here on return
        // without throwing unless a public field is later set to null directly.
        setupView(ankoContext.getView());
        // The status bar takes the same purple as the header background.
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
        // The constructor always assigns this field, so the throw below is reached only after a
        // direct null write.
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
        // Reads the same field as the other getters, just without the this prefix.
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
        // Replacing the stored loader changes only the reference. The view added to rootLayout
        // stays there.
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
