package app.member.request;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.theme.Theme;

import app.layout.FrameContainer;
import app.layout.LayoutFactory;
import app.layout.LayoutSizes;
import app.layout.LinearContainer;
import app.layout.LinearLayoutFactory;
import app.layout.ScrollContainer;
import app.layout.ViewBinder;
import app.layout.ViewFactory;
import app.layout.ViewStyler;

import app.view.ViewHierarchy;

import app.competition.result.EditTextField;
import app.competition.result.LoaderView;
import app.competition.result.LoadingButton;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import g9.h_2;
import g9.i_2;
import g9.m_2;

import app.util3.k_2;

import x5.a_2;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Edit-profile screen built entirely in code: a scrolling column (purple header, round profile
 * picture, camera button, five text fields) under a white footer holding the save button. The
 * constructor fills every view field through its setter except loaderView.
 */
public final class EditProfileScreen2 extends BaseScreenLayout {
   public EditTextField phoneEditText;

   public LoadingButton saveButton;

   public LoaderView loaderView;

   public LinearLayout container;

   public ImageView backButton;

   public ImageView profilePicture;

   public FrameLayout editProfilePictureButton;

   public EditTextField firstNameEditText;

   public EditTextField surnameEditText;

   public EditTextField companyEditText;

   public EditTextField emailEditText;

   public EditProfileScreen2(Context context) {
      super(context);
      k_2.e(context, "context");
      ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
      h_2 ankoContext = new i_2<>(context, context, false);
      LayoutFactory layoutFactory = LayoutFactory.INSTANCE;
      // The root is a frame so that the footer, added after the scroll view, is drawn over the
      // bottom of the scroll view rather than below it.
      View rootView = (View) layoutFactory.getFrameLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(ankoContext), 0));
      FrameContainer root = (FrameContainer) rootView;
      View scrollView = (View) layoutFactory.getScrollView().invoke(hierarchy.wrapContext(hierarchy.getContext(root), 0));
      ScrollContainer scroll = (ScrollContainer) scrollView;
      LinearLayoutFactory linearFactory = LinearLayoutFactory.INSTANCE;
      View containerView = (View) linearFactory.getLinearLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(scroll), 0));
      LinearContainer content = (LinearContainer) containerView;
      // With focusableInTouchMode set, the column can hold focus itself. LinearLayout by default
      // offers focus to itself before its children, so the first text field does not take focus
      // when the screen opens. Clickable lets taps on empty space land on the column.
      content.setFocusableInTouchMode(true);
      content.setClickable(true);
      // Clipping is off here and on the header so that children placed with negative margins are
      // not cut off at their parent's edge.
      content.setClipChildren(false);

      // purple header with back button and decoration
      View headerView = (View) layoutFactory.getFrameLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(content), 0));
      FrameContainer header = (FrameContainer) headerView;
      ViewStyler.setBackgroundColorResource(header, R.color.purple);
      header.setClipChildren(false);
      ViewFactory viewFactory = ViewFactory.INSTANCE;
      View backView = (View) viewFactory.getImageView().invoke(hierarchy.wrapContext(hierarchy.getContext(header), 0));
      ImageView back = (ImageView) backView;
      ViewBinder.setImageResource(back, R.drawable.ic_arrow_back_white);
      Context viewContext = back.getContext();
      k_2.b(viewContext, "context");
      // This padding of 30 sets all four sides. The horizontal call below replaces left and right
      // with 25, leaving 30 above and below.
      ViewStyler.setPadding(back, m_2.b(viewContext, 30));
      viewContext = back.getContext();
      k_2.b(viewContext, "context");
      ViewStyler.setHorizontalPadding(back, m_2.b(viewContext, 25));
      Theme unit = Theme.INSTANCE;
      hierarchy.addView(header, backView);
      int backWidth = LayoutSizes.wrapContent();
      int backHeight = LayoutSizes.wrapContent();
      // Children of the header and of the root take FrameLayout.LayoutParams, while children of
      // content and fields take LinearLayout.LayoutParams. The class must match the parent the
      // view was added to.
      back.setLayoutParams(new FrameLayout.LayoutParams(backWidth, backHeight));
      setBackButton(back);

      View decorationView = (View) viewFactory.getImageView().invoke(hierarchy.wrapContext(hierarchy.getContext(header), 0));
      ImageView decoration = (ImageView) decorationView;
      ViewBinder.setImageResource(decoration, R.drawable.decoration_triangles_2);
      // The width is fixed at 130 and the height is wrap content, so adjustViewBounds lets the
      // height follow the image's aspect ratio.
      decoration.setAdjustViewBounds(true);
      hierarchy.addView(header, decorationView);
      viewContext = header.getContext();
      k_2.b(viewContext, "context");
      int decorationWidth = m_2.b(viewContext, 130);
      int decorationHeight = LayoutSizes.wrapContent();
      FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(decorationWidth, decorationHeight);
      // 85 is Gravity.BOTTOM | Gravity.RIGHT (80 | 5).
      decorationParams.gravity = 85;
      viewContext = header.getContext();
      k_2.b(viewContext, "context");
      // The negative margin pushes the decoration 30 below the header's lower edge. It stays
      // visible only because the header does not clip its children.
      decorationParams.bottomMargin = m_2.b(viewContext, -30);
      decoration.setLayoutParams(decorationParams);
      // The order header, picture, camera button, fields matters. Each negative top margin below
      // overlaps the view directly before it, and later children draw on top of earlier ones.
      hierarchy.addView(content, headerView);
      FrameLayout headerLayout = (FrameLayout) headerView;
      int headerWidth = LayoutSizes.matchParent();
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      // 4 is the default-argument mask: only width and height are passed
      ViewLayoutKt.setLayoutSize$default(headerLayout, headerWidth, m_2.b(viewContext, 158), null, 4, null);

      // profile picture overlapping the header
      a_2 profilePictureView = new a_2(hierarchy.wrapContext(hierarchy.getContext(content), 0));
      viewContext = profilePictureView.getContext();
      k_2.b(viewContext, "context");
      profilePictureView.setBorderWidth(m_2.a(viewContext, 2.0F));
      profilePictureView.setBorderColor(ResourcesKt.getColor(context, R.color.white));
      ViewBinder.setImageResource(profilePictureView, R.drawable.profile_picture_placeholder);
      hierarchy.addView(content, profilePictureView);
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      int pictureWidth = m_2.b(viewContext, 156);
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      int pictureHeight = m_2.b(viewContext, 156);
      LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
      // 1 is Gravity.CENTER_HORIZONTAL.
      pictureParams.gravity = 1;
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      // Pulls the 156-high picture up by 83 into the 158-high header, so 83 of it sits over the
      // purple and 73 hangs below.
      pictureParams.topMargin = m_2.b(viewContext, -83);
      profilePictureView.setLayoutParams(pictureParams);
      setProfilePicture(profilePictureView);

      // round camera button on the picture's edge
      View cameraButtonView = (View) layoutFactory.getFrameLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(content), 0));
      FrameContainer cameraButton = (FrameContainer) cameraButtonView;
      ViewBinder.setBackgroundResource(cameraButton, R.drawable.button_orange_round_outlined);
      View cameraIconView = (View) viewFactory.getImageView().invoke(hierarchy.wrapContext(hierarchy.getContext(cameraButton), 0));
      ImageView cameraIcon = (ImageView) cameraIconView;
      ViewBinder.setImageResource(cameraIcon, R.drawable.ic_camera_white);
      hierarchy.addView(cameraButton, cameraIconView);
      viewContext = cameraButton.getContext();
      k_2.b(viewContext, "context");
      int iconWidth = m_2.b(viewContext, 24);
      viewContext = cameraButton.getContext();
      k_2.b(viewContext, "context");
      int iconHeight = m_2.b(viewContext, 24);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
      // 17 is Gravity.CENTER, which centres the 24 by 24 icon in the 36 by 36 button.
      iconParams.gravity = 17;
      cameraIcon.setLayoutParams(iconParams);
      hierarchy.addView(content, cameraButtonView);
      FrameLayout cameraButtonLayout = (FrameLayout) cameraButtonView;
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      int cameraWidth = m_2.b(viewContext, 36);
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      int cameraHeight = m_2.b(viewContext, 36);
      LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams(cameraWidth, cameraHeight);
      // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1). In a vertical LinearLayout only
      // the horizontal part takes effect.
      cameraParams.gravity = 81;
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      // A top margin of -45 on a 36-high button places it over the picture's lower edge. Its top
      // is 45 above the picture's bottom and its own bottom is 9 above it.
      cameraParams.topMargin = m_2.b(viewContext, -45);
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      // In a vertical LinearLayout a horizontally centred child is shifted right by its left
      // margin, so the button sits 60 right of the picture's centre line.
      cameraParams.leftMargin = m_2.b(viewContext, 60);
      cameraButtonLayout.setLayoutParams(cameraParams);
      setEditProfilePictureButton(cameraButtonLayout);

      // input fields
      View fieldsView = (View) linearFactory.getLinearLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(content), 0));
      LinearContainer fields = (LinearContainer) fieldsView;
      viewContext = fields.getContext();
      k_2.b(viewContext, "context");
      ViewStyler.setHorizontalPadding(fields, m_2.b(viewContext, 25));

      EditTextField firstNameField = new EditTextField(hierarchy.wrapContext(hierarchy.getContext(fields), 0));
      firstNameField.setLabelText(ResourcesKt.getString(context, R.string.edit_profile_first_name_label));
      // First name is limited to 15 characters and surname to 25. Company, email and phone set no
      // limit here.
      firstNameField.setMaxLength(15);
      hierarchy.addView(fields, firstNameField);
      int firstNameWidth = LayoutSizes.matchParent();
      int firstNameHeight = LayoutSizes.wrapContent();
      LinearLayout.LayoutParams firstNameParams = new LinearLayout.LayoutParams(firstNameWidth, firstNameHeight);
      viewContext = fields.getContext();
      k_2.b(viewContext, "context");
      firstNameParams.bottomMargin = m_2.b(viewContext, 25);
      firstNameField.setLayoutParams(firstNameParams);
      setFirstNameEditText(firstNameField);

      EditTextField surnameField = new EditTextField(hierarchy.wrapContext(hierarchy.getContext(fields), 0));
      surnameField.setLabelText(ResourcesKt.getString(context, R.string.edit_profile_surname_label));
      surnameField.setMaxLength(25);
      hierarchy.addView(fields, surnameField);
      int surnameWidth = LayoutSizes.matchParent();
      int surnameHeight = LayoutSizes.wrapContent();
      LinearLayout.LayoutParams surnameParams = new LinearLayout.LayoutParams(surnameWidth, surnameHeight);
      viewContext = fields.getContext();
      k_2.b(viewContext, "context");
      surnameParams.bottomMargin = m_2.b(viewContext, 25);
      surnameField.setLayoutParams(surnameParams);
      setSurnameEditText(surnameField);

      EditTextField companyField = new EditTextField(hierarchy.wrapContext(hierarchy.getContext(fields), 0));
      companyField.setLabelText(ResourcesKt.getString(context, R.string.edit_profile_company_label));
      hierarchy.addView(fields, companyField);
      int companyWidth = LayoutSizes.matchParent();
      int companyHeight = LayoutSizes.wrapContent();
      LinearLayout.LayoutParams companyParams = new LinearLayout.LayoutParams(companyWidth, companyHeight);
      viewContext = fields.getContext();
      k_2.b(viewContext, "context");
      companyParams.bottomMargin = m_2.b(viewContext, 25);
      companyField.setLayoutParams(companyParams);
      setCompanyEditText(companyField);

      EditTextField emailField = new EditTextField(hierarchy.wrapContext(hierarchy.getContext(fields), 0));
      emailField.setLabelText(ResourcesKt.getString(context, R.string.edit_profile_email_label));
      emailField.useEmailInput();
      hierarchy.addView(fields, emailField);
      int emailWidth = LayoutSizes.matchParent();
      int emailHeight = LayoutSizes.wrapContent();
      LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(emailWidth, emailHeight);
      viewContext = fields.getContext();
      k_2.b(viewContext, "context");
      emailParams.bottomMargin = m_2.b(viewContext, 25);
      emailField.setLayoutParams(emailParams);
      setEmailEditText(emailField);

      EditTextField phoneField = new EditTextField(hierarchy.wrapContext(hierarchy.getContext(fields), 0));
      phoneField.setLabelText(ResourcesKt.getString(context, R.string.edit_profile_phone_label));
      phoneField.usePhoneInput();
      hierarchy.addView(fields, phoneField);
      int phoneWidth = LayoutSizes.matchParent();
      int phoneHeight = LayoutSizes.wrapContent();
      LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(phoneWidth, phoneHeight);
      viewContext = fields.getContext();
      k_2.b(viewContext, "context");
      // The last field gets 85 instead of 25 so that, when scrolled to the end, it can rise above
      // the footer the root draws over the scroll view. In the values passed to m_2.b, the footer
      // is the 45-high button plus 10 padding above and below, 65 in all.
      phoneParams.bottomMargin = m_2.b(viewContext, 85);
      phoneField.setLayoutParams(phoneParams);
      setPhoneEditText(phoneField);

      hierarchy.addView(content, fieldsView);
      LinearLayout fieldsLayout = (LinearLayout) fieldsView;
      int fieldsWidth = LayoutSizes.matchParent();
      int fieldsHeight = LayoutSizes.matchParent();
      LinearLayout.LayoutParams fieldsParams = new LinearLayout.LayoutParams(fieldsWidth, fieldsHeight);
      viewContext = content.getContext();
      k_2.b(viewContext, "context");
      // The fields follow the camera button, whose bottom is 9 above the picture's bottom. So the
      // first field starts 50 - 9 = 41 below the picture.
      fieldsParams.topMargin = m_2.b(viewContext, 50);
      fieldsLayout.setLayoutParams(fieldsParams);
      hierarchy.addView(scroll, containerView);
      LinearLayout containerLayout = (LinearLayout) containerView;
      int containerWidth = LayoutSizes.matchParent();
      int containerHeight = LayoutSizes.matchParent();
      // The column sits in a ScrollView, which is a FrameLayout, so it takes
      // FrameLayout.LayoutParams.
      containerLayout.setLayoutParams(new FrameLayout.LayoutParams(containerWidth, containerHeight));
      setContainer(containerLayout);
      hierarchy.addView(root, scrollView);
      ScrollView scrollLayout = (ScrollView) scrollView;

      // white footer with the save button
      View footerView = (View) layoutFactory.getFrameLayout().invoke(hierarchy.wrapContext(hierarchy.getContext(root), 0));
      FrameContainer footer = (FrameContainer) footerView;
      ViewStyler.setBackgroundColorResource(footer, R.color.white);
      viewContext = footer.getContext();
      k_2.b(viewContext, "context");
      ViewStyler.setPadding(footer, m_2.b(viewContext, 10));
      LoadingButton saveButtonView = new LoadingButton(hierarchy.wrapContext(hierarchy.getContext(footer), 0));
      saveButtonView.setText(ResourcesKt.getString(context, R.string.save_btn));
      hierarchy.addView(footer, saveButtonView);
      int saveWidth = LayoutSizes.matchParent();
      viewContext = footer.getContext();
      k_2.b(viewContext, "context");
      int saveHeight = m_2.b(viewContext, 45);
      FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(saveWidth, saveHeight);
      viewContext = footer.getContext();
      k_2.b(viewContext, "context");
      // This right margin of 20 plus the footer's own right margin of 5 equals the left margin of
      // 25. With the footer's padding of 10, the button is inset 35 on both sides.
      saveParams.rightMargin = m_2.b(viewContext, 20);
      viewContext = footer.getContext();
      k_2.b(viewContext, "context");
      saveParams.leftMargin = m_2.b(viewContext, 25);
      saveButtonView.setLayoutParams(saveParams);
      setSaveButton(saveButtonView);
      hierarchy.addView(root, footerView);
      FrameLayout footerLayout = (FrameLayout) footerView;
      int footerWidth = LayoutSizes.matchParent();
      int footerHeight = LayoutSizes.wrapContent();
      FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(footerWidth, footerHeight);
      // 80 is Gravity.BOTTOM, which pins the footer to the bottom of the root, over the scroll
      // view.
      footerParams.gravity = 80;
      viewContext = root.getContext();
      k_2.b(viewContext, "context");
      footerParams.rightMargin = m_2.b(viewContext, 5);
      footerLayout.setLayoutParams(footerParams);
      hierarchy.addView(ankoContext, rootView);
      FrameLayout rootLayout = (FrameLayout) rootView;
      // setupView runs only after every view has been built and every setter above has been
      // called.
      setupView(ankoContext.a());
      // The status bar uses the same purple as the header.
      setStatusbarColor(ResourcesKt.getColor(context, R.color.purple));
   }

   /**
    * Each getter throws when its field is still null, through k_2.q or else the throw null, so a
    * caller never receives null.
    */
   public final ImageView getBackButton() {
      ImageView backButton = this.backButton;
      if (backButton == null) {
         k_2.q("backButton");
         throw null;
      }

      return backButton;
   }

   public final EditTextField getCompanyEditText() {
      EditTextField companyEditText = this.companyEditText;
      if (companyEditText == null) {
         k_2.q("companyEditText");
         throw null;
      }

      return companyEditText;
   }

   public final LinearLayout getContainer() {
      LinearLayout container = this.container;
      if (container == null) {
         k_2.q("container");
         throw null;
      }

      return container;
   }

   public final FrameLayout getEditProfilePictureButton() {
      FrameLayout editProfilePictureButton = this.editProfilePictureButton;
      if (editProfilePictureButton == null) {
         k_2.q("editProfilePictureButton");
         throw null;
      }

      return editProfilePictureButton;
   }

   public final EditTextField getEmailEditText() {
      EditTextField emailEditText = this.emailEditText;
      if (emailEditText == null) {
         k_2.q("emailEditText");
         throw null;
      }

      return emailEditText;
   }

   public final EditTextField getFirstNameEditText() {
      EditTextField firstNameEditText = this.firstNameEditText;
      if (firstNameEditText == null) {
         k_2.q("firstNameEditText");
         throw null;
      }

      return firstNameEditText;
   }

   /**
    * The constructor never assigns loaderView, so this throws until setLoaderView has been called.
    */
   public final LoaderView getLoaderView() {
      LoaderView loaderView = this.loaderView;
      if (loaderView == null) {
         k_2.q("loaderView");
         throw null;
      }

      return loaderView;
   }

   public final EditTextField getPhoneEditText() {
      EditTextField phoneEditText = this.phoneEditText;
      if (phoneEditText == null) {
         k_2.q("phoneEditText");
         throw null;
      }

      return phoneEditText;
   }

   public final ImageView getProfilePicture() {
      ImageView profilePicture = this.profilePicture;
      if (profilePicture == null) {
         k_2.q("profilePicture");
         throw null;
      }

      return profilePicture;
   }

   public final LoadingButton getSaveButton() {
      LoadingButton saveButton = this.saveButton;
      if (saveButton == null) {
         k_2.q("saveButton");
         throw null;
      }

      return saveButton;
   }

   public final EditTextField getSurnameEditText() {
      EditTextField surnameEditText = this.surnameEditText;
      if (surnameEditText == null) {
         k_2.q("surnameEditText");
         throw null;
      }

      return surnameEditText;
   }

   /**
    * Setters only store the reference. Passing a different view does not add it to the layout or
    * remove the old one.
    */
   public final void setBackButton(ImageView backButton) {
      k_2.e(backButton, "<set-?>");
      this.backButton = backButton;
   }

   public final void setCompanyEditText(EditTextField companyEditText) {
      k_2.e(companyEditText, "<set-?>");
      this.companyEditText = companyEditText;
   }

   public final void setContainer(LinearLayout container) {
      k_2.e(container, "<set-?>");
      this.container = container;
   }

   public final void setEditProfilePictureButton(FrameLayout editProfilePictureButton) {
      k_2.e(editProfilePictureButton, "<set-?>");
      this.editProfilePictureButton = editProfilePictureButton;
   }

   public final void setEmailEditText(EditTextField emailEditText) {
      k_2.e(emailEditText, "<set-?>");
      this.emailEditText = emailEditText;
   }

   public final void setFirstNameEditText(EditTextField firstNameEditText) {
      k_2.e(firstNameEditText, "<set-?>");
      this.firstNameEditText = firstNameEditText;
   }

   public final void setLoaderView(LoaderView loaderView) {
      k_2.e(loaderView, "<set-?>");
      this.loaderView = loaderView;
   }

   public final void setPhoneEditText(EditTextField phoneEditText) {
      k_2.e(phoneEditText, "<set-?>");
      this.phoneEditText = phoneEditText;
   }

   public final void setProfilePicture(ImageView profilePicture) {
      k_2.e(profilePicture, "<set-?>");
      this.profilePicture = profilePicture;
   }

   public final void setSaveButton(LoadingButton saveButton) {
      k_2.e(saveButton, "<set-?>");
      this.saveButton = saveButton;
   }

   public final void setSurnameEditText(EditTextField surnameEditText) {
      k_2.e(surnameEditText, "<set-?>");
      this.surnameEditText = surnameEditText;
   }

}
