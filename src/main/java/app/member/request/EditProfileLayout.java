/*
 * Builds the edit-profile screen in code with Anko factories and keeps its working views in public
 * fields, filled through setters. For each view the constructor builds it from a factory with its
 * parent's context, adds it to that parent, then gives it layout params whose class matches the
 * parent. A frame root stacks a scroll view and a bottom footer. Inside the scroll view a vertical
 * column holds a purple header, a round picture and a camera button pulled up by negative margins,
 * and a group of five labelled fields. Only after the whole tree is attached does the constructor
 * call setupView and set the status bar colour, and each getter throws for a field that is still
 * null.
 */
package app.member.request;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import app.competition.result.EditTextField;
import app.competition.result.LoaderView;
import app.competition.result.LoadingButton;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;

import kotlin.jvm.internal.Intrinsics;

import de.hdodenhof.circleimageview.CircleImageView;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Edit-profile screen built entirely in code: a scrolling column (purple header, round profile
 * picture, camera button, five text fields) under a white footer holding the save button. The
 * constructor fills every view field through its setter except loaderView.
 */
public final class EditProfileLayout extends BaseScreenLayout {
   /**
    * Phone field, the last of the five. It is set up through setNumberInput and gets the large
    * bottom margin that lets it scroll clear of the footer.
    */
   public EditTextField phoneEditText;

   /**
    * Save button in the footer. The footer belongs to the root, not the scroll view, so it stays
    * at the bottom while the fields scroll beneath it.
    */
   public LoadingButton saveButton;

   /**
    * Nothing in this constructor creates a LoaderView or adds one to any parent, so the view held
    * here is never part of this layout's tree unless a caller adds it.
    */
   public LoaderView loaderView;

   /**
    * Holds the scrolling column, not the root. The column is the scroll view's single child and
    * carries the header, picture, camera button and field group in that order.
    */
   public LinearLayout container;

   /**
    * Back arrow in the header. Its params set no gravity, so the FrameLayout places it at the top
    * start corner.
    */
   public ImageView backButton;

   /**
    * Declared as ImageView but filled with a CircleImageView, so callers see only the ImageView
    * API.
    */
   public ImageView profilePicture;

   /**
    * Holds the 36-square frame, not the 24-square icon centred inside it.
    */
   public FrameLayout editProfilePictureButton;

   public EditTextField firstNameEditText;

   public EditTextField surnameEditText;

   public EditTextField companyEditText;

   /**
    * Email field, switched to email input through setEmailInput. The company field before it gets
    * no input-type call.
    */
   public EditTextField emailEditText;

   /**
    * The non-null context supplies each view's context, the density that dip converts with, and
    * the colours, strings and fonts looked up through ResourcesKt.
    */
   public EditProfileLayout(Context context) {
      // The superclass is built first with the same context. The tree built below reaches it only
      // at the end, through setupView.
      super(context);
      // Throws on a null context, but only after super has already received it.
      Intrinsics.checkNotNullParameter(context, "context");
      // Anko's internal helper, used throughout for getContext, wrapContextIfNeeded and addView on
      // both views and the AnkoContext.
      AnkoInternals internals = AnkoInternals.INSTANCE;
      // The last argument, false, means the AnkoContext does not install a content view. Adding
      // root to it at the end makes root its view, which getView then returns.
      AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
      // Factory for framework ViewGroups. Its getters return functions that build Anko's layout
      // subclasses from a context.
      $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
      // The root is a frame so that the footer, added after the scroll view, is drawn over the
      // bottom of the scroll view rather than below it.
      _FrameLayout root = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));
      // Built with root's context but added to root only after its content is complete. Every
      // container here follows the same order: build it, fill it, then attach it.
      _ScrollView scroll = layoutFactory.getSCROLL_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
      // Anko's factory for its own views. VERTICAL_LAYOUT_FACTORY makes a LinearLayout already set
      // to vertical orientation.
      $$Anko$Factories$CustomViews linearFactory = $$Anko$Factories$CustomViews.INSTANCE;
      // A theme id of 0 means wrapContextIfNeeded applies no theme, so the column takes the scroll
      // view's context as it is.
      _LinearLayout content = linearFactory.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(scroll), 0));
      // With focusableInTouchMode set, the column can hold focus itself. LinearLayout by default
      // offers focus to itself before its children, so the first text field does not take focus
      // when the screen opens. Clickable lets taps on empty space land on the column.
      content.setFocusableInTouchMode(true);
      content.setClickable(true);
      // Clipping is off here and on the header so that children placed with negative margins are
      // not cut off at their parent's edge.
      content.setClipChildren(false);

      // purple header with back button and decoration
      _FrameLayout header = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
      // Background from a color resource. The header's height of 158 is applied only after the
      // header has been added to the column.
      CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.purple);
      header.setClipChildren(false);
      // Factory for plain framework views, used here for every ImageView.
      $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
      ImageView back = viewFactory.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0));
      Sdk27PropertiesKt.setImageResource(back, R.drawable.ic_arrow_back_white);
      // dip converts with the density of the view's own context. For example, dip(30) at density
      // 2.0 gives 60 px.
      Context viewContext = back.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // This padding of 30 sets all four sides. The horizontal call below replaces left and right
      // with 25, leaving 30 above and below.
      CustomViewPropertiesKt.setPadding(back, DimensionsKt.dip(viewContext, 30));
      viewContext = back.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // Called after the all-sides padding, so it overrides only left and right. Swapping the two
      // calls would leave 30 on every side.
      CustomViewPropertiesKt.setHorizontalPadding(back, DimensionsKt.dip(viewContext, 25));
      // Added before its params are set, so the setLayoutParams call below replaces whatever
      // params addView assigned.
      internals.addView(header, back);
      // Wrap content both ways, so the arrow's box is the image plus 25 on each side and 30 above
      // and below.
      int backWidth = CustomLayoutPropertiesKt.getWrapContent();
      int backHeight = CustomLayoutPropertiesKt.getWrapContent();
      // Children of the header and of the root take FrameLayout.LayoutParams, while children of
      // content and fields take LinearLayout.LayoutParams. The class must match the parent the
      // view was added to.
      back.setLayoutParams(new FrameLayout.LayoutParams(backWidth, backHeight));
      // Stored through the setter, which throws on null. The same pattern follows every view kept
      // in a field.
      setBackButton(back);

      // Added after the back arrow, so within the header it is drawn over the arrow wherever the
      // two overlap.
      ImageView decoration = viewFactory.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0));
      Sdk27PropertiesKt.setImageResource(decoration, R.drawable.decoration_triangles_2);
      // The width is fixed at 130 and the height is wrap content, so adjustViewBounds lets the
      // height follow the image's aspect ratio.
      decoration.setAdjustViewBounds(true);
      internals.addView(header, decoration);
      viewContext = header.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // Converted with the header's context. For example, dip(130) at density 3.0 is 390 px.
      int decorationWidth = DimensionsKt.dip(viewContext, 130);
      int decorationHeight = CustomLayoutPropertiesKt.getWrapContent();
      FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(decorationWidth, decorationHeight);
      // Bottom plus right puts the image in the header's lower right corner, away from the
      // top-left back arrow.
      decorationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
      viewContext = header.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // The negative margin pushes the decoration 30 below the header's lower edge. It stays
      // visible only because the header does not clip its children.
      decorationParams.bottomMargin = DimensionsKt.dip(viewContext, -30);
      decoration.setLayoutParams(decorationParams);
      // The order header, picture, camera button, fields matters. Each negative top margin below
      // overlaps the view directly before it, and later children draw on top of earlier ones.
      internals.addView(content, header);
      // Full column width. The height passed with it is 158, and the picture's -83 top margin
      // below is measured against that value.
      int headerWidth = CustomLayoutPropertiesKt.getMatchParent();
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // 4 is the default-argument mask: only width and height are passed
      ViewLayoutKt.updateLayoutSize$default(header, headerWidth, DimensionsKt.dip(viewContext, 158), null, 4, null);

      // profile picture overlapping the header
      CircleImageView profilePictureView = new CircleImageView(internals.wrapContextIfNeeded(internals.getContext(content), 0));
      // Uses the float overload of dip. For example, 2.0 at density 2.0 gives a 4 px ring.
      viewContext = profilePictureView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      profilePictureView.setBorderWidth(DimensionsKt.dip(viewContext, 2.0F));
      // The border colour is resolved from the constructor's context, not the picture's.
      profilePictureView.setBorderColor(ResourcesKt.getColorValue(context, R.color.white));
      // Placeholder image. Callers reach the view through getProfilePicture to show a real one.
      Sdk27PropertiesKt.setImageResource(profilePictureView, R.drawable.profile_picture_placeholder);
      internals.addView(content, profilePictureView);
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // Both sides are 156, so the circle is drawn in a square box.
      int pictureWidth = DimensionsKt.dip(viewContext, 156);
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      int pictureHeight = DimensionsKt.dip(viewContext, 156);
      LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
      // A vertical LinearLayout honours each child's horizontal gravity, so this centres the
      // picture across the column.
      pictureParams.gravity = Gravity.CENTER_HORIZONTAL;
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // Pulls the 156-high picture up by 83 into the 158-high header, so 83 of it sits over the
      // purple and 73 hangs below.
      pictureParams.topMargin = DimensionsKt.dip(viewContext, -83);
      profilePictureView.setLayoutParams(pictureParams);
      setProfilePicture(profilePictureView);

      // round camera button on the picture's edge
      _FrameLayout cameraButton = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
      // The frame's background drawable gives the button its round outline. The white camera icon
      // is a separate child on top.
      Sdk27PropertiesKt.setBackgroundResource(cameraButton, R.drawable.button_orange_round_outlined);
      ImageView cameraIcon = viewFactory.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(cameraButton), 0));
      Sdk27PropertiesKt.setImageResource(cameraIcon, R.drawable.ic_camera_white);
      internals.addView(cameraButton, cameraIcon);
      viewContext = cameraButton.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // A 24-square icon centred in the 36-square frame leaves 6 clear on every side.
      int iconWidth = DimensionsKt.dip(viewContext, 24);
      viewContext = cameraButton.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      int iconHeight = DimensionsKt.dip(viewContext, 24);
      FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
      iconParams.gravity = Gravity.CENTER;
      cameraIcon.setLayoutParams(iconParams);
      // Added right after the picture, so its negative top margin pulls it up over the picture and
      // not over the header.
      internals.addView(content, cameraButton);
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      int cameraWidth = DimensionsKt.dip(viewContext, 36);
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      int cameraHeight = DimensionsKt.dip(viewContext, 36);
      LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams(cameraWidth, cameraHeight);
      // In a vertical LinearLayout only the horizontal part takes effect.
      cameraParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // A top margin of -45 on a 36-high button places it over the picture's lower edge. Its top
      // is 45 above the picture's bottom and its own bottom is 9 above it.
      cameraParams.topMargin = DimensionsKt.dip(viewContext, -45);
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // In a vertical LinearLayout a horizontally centred child is shifted right by its left
      // margin, so the button sits 60 right of the picture's centre line.
      cameraParams.leftMargin = DimensionsKt.dip(viewContext, 60);
      cameraButton.setLayoutParams(cameraParams);
      setEditProfilePictureButton(cameraButton);

      // input fields
      _LinearLayout fields = linearFactory.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
      // The group is indented 25 left and right, so each match-parent field is the column width
      // minus 50.
      viewContext = fields.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      CustomViewPropertiesKt.setHorizontalPadding(fields, DimensionsKt.dip(viewContext, 25));

      // Each field follows the same steps: build, label, optional setup, add, size, store. The
      // five blocks differ only in label, input setup and bottom margin.
      EditTextField firstNameField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(fields), 0));
      // Labels come from string resources, looked up with the constructor's context.
      firstNameField.setLabelText(ResourcesKt.getStringRes(context, R.string.edit_profile_first_name_label));
      // First name is limited to 15 characters and surname to 25. Company, email and phone set no
      // limit here.
      firstNameField.setMaxLength(15);
      internals.addView(fields, firstNameField);
      int firstNameWidth = CustomLayoutPropertiesKt.getMatchParent();
      int firstNameHeight = CustomLayoutPropertiesKt.getWrapContent();
      // Match-parent width within the padded group. Wrap-content height lets the field's own
      // content set its height.
      LinearLayout.LayoutParams firstNameParams = new LinearLayout.LayoutParams(firstNameWidth, firstNameHeight);
      viewContext = fields.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // A bottom margin of 25 follows every field except the last, which gets 85.
      firstNameParams.bottomMargin = DimensionsKt.dip(viewContext, 25);
      firstNameField.setLayoutParams(firstNameParams);
      setFirstNameEditText(firstNameField);

      EditTextField surnameField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(fields), 0));
      surnameField.setLabelText(ResourcesKt.getStringRes(context, R.string.edit_profile_surname_label));
      surnameField.setMaxLength(25);
      internals.addView(fields, surnameField);
      int surnameWidth = CustomLayoutPropertiesKt.getMatchParent();
      int surnameHeight = CustomLayoutPropertiesKt.getWrapContent();
      LinearLayout.LayoutParams surnameParams = new LinearLayout.LayoutParams(surnameWidth, surnameHeight);
      viewContext = fields.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      surnameParams.bottomMargin = DimensionsKt.dip(viewContext, 25);
      surnameField.setLayoutParams(surnameParams);
      setSurnameEditText(surnameField);

      EditTextField companyField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(fields), 0));
      companyField.setLabelText(ResourcesKt.getStringRes(context, R.string.edit_profile_company_label));
      internals.addView(fields, companyField);
      int companyWidth = CustomLayoutPropertiesKt.getMatchParent();
      int companyHeight = CustomLayoutPropertiesKt.getWrapContent();
      LinearLayout.LayoutParams companyParams = new LinearLayout.LayoutParams(companyWidth, companyHeight);
      viewContext = fields.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      companyParams.bottomMargin = DimensionsKt.dip(viewContext, 25);
      companyField.setLayoutParams(companyParams);
      setCompanyEditText(companyField);

      EditTextField emailField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(fields), 0));
      emailField.setLabelText(ResourcesKt.getStringRes(context, R.string.edit_profile_email_label));
      // setEmailInput is called before the field is added, like setMaxLength on the name fields.
      emailField.setEmailInput();
      internals.addView(fields, emailField);
      int emailWidth = CustomLayoutPropertiesKt.getMatchParent();
      int emailHeight = CustomLayoutPropertiesKt.getWrapContent();
      LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(emailWidth, emailHeight);
      viewContext = fields.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      emailParams.bottomMargin = DimensionsKt.dip(viewContext, 25);
      emailField.setLayoutParams(emailParams);
      setEmailEditText(emailField);

      EditTextField phoneField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(fields), 0));
      phoneField.setLabelText(ResourcesKt.getStringRes(context, R.string.edit_profile_phone_label));
      // Phone uses setNumberInput. The phone and email fields are the only two with an input-type
      // call.
      phoneField.setNumberInput();
      internals.addView(fields, phoneField);
      int phoneWidth = CustomLayoutPropertiesKt.getMatchParent();
      int phoneHeight = CustomLayoutPropertiesKt.getWrapContent();
      LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(phoneWidth, phoneHeight);
      viewContext = fields.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // The last field gets 85 instead of 25 so that, when scrolled to the end, it can rise above
      // the footer the root draws over the scroll view. In the values passed to DimensionsKt.dip, the footer
      // is the 45-high button plus 10 padding above and below, 65 in all.
      phoneParams.bottomMargin = DimensionsKt.dip(viewContext, 85);
      phoneField.setLayoutParams(phoneParams);
      setPhoneEditText(phoneField);

      // Added to the column after the camera button, so the group comes last in the column's
      // order.
      internals.addView(content, fields);
      int fieldsWidth = CustomLayoutPropertiesKt.getMatchParent();
      int fieldsHeight = CustomLayoutPropertiesKt.getMatchParent();
      LinearLayout.LayoutParams fieldsParams = new LinearLayout.LayoutParams(fieldsWidth, fieldsHeight);
      viewContext = content.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // The fields follow the camera button, whose bottom is 9 above the picture's bottom. So the
      // first field starts 50 - 9 = 41 below the picture.
      fieldsParams.topMargin = DimensionsKt.dip(viewContext, 50);
      fields.setLayoutParams(fieldsParams);
      // The finished column becomes the scroll view's only child. A ScrollView accepts no more
      // than one.
      internals.addView(scroll, content);
      int containerWidth = CustomLayoutPropertiesKt.getMatchParent();
      int containerHeight = CustomLayoutPropertiesKt.getMatchParent();
      // The column sits in a ScrollView, which is a FrameLayout, so it takes
      // FrameLayout.LayoutParams.
      content.setLayoutParams(new FrameLayout.LayoutParams(containerWidth, containerHeight));
      setContainer(content);
      // No params are set on the scroll view, so FrameLayout's defaults apply, match parent both
      // ways, and the scroll view fills the root.
      internals.addView(root, scroll);

      // white footer with the save button
      _FrameLayout footer = layoutFactory.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
      // The opaque white background covers the fields as they scroll under the footer.
      CustomViewPropertiesKt.setBackgroundColorResource(footer, R.color.white);
      viewContext = footer.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // The padding of 10 applies on all four sides, and the button's margins below add to it.
      CustomViewPropertiesKt.setPadding(footer, DimensionsKt.dip(viewContext, 10));
      LoadingButton saveButtonView = new LoadingButton(internals.wrapContextIfNeeded(internals.getContext(footer), 0));
      // Button text is a string resource, looked up with the constructor's context.
      saveButtonView.setText(ResourcesKt.getStringRes(context, R.string.save_btn));
      internals.addView(footer, saveButtonView);
      int saveWidth = CustomLayoutPropertiesKt.getMatchParent();
      viewContext = footer.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // Fixed height of 45. The width is match parent, reduced by the margins set next.
      int saveHeight = DimensionsKt.dip(viewContext, 45);
      FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(saveWidth, saveHeight);
      viewContext = footer.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      // This right margin of 20 plus the footer's own right margin of 5 equals the left margin of
      // 25. With the footer's padding of 10, the button is inset 35 on both sides.
      saveParams.rightMargin = DimensionsKt.dip(viewContext, 20);
      viewContext = footer.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      saveParams.leftMargin = DimensionsKt.dip(viewContext, 25);
      saveButtonView.setLayoutParams(saveParams);
      setSaveButton(saveButtonView);
      internals.addView(root, footer);
      int footerWidth = CustomLayoutPropertiesKt.getMatchParent();
      int footerHeight = CustomLayoutPropertiesKt.getWrapContent();
      FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(footerWidth, footerHeight);
      // Pins the footer to the bottom of the root, over the scroll view.
      footerParams.gravity = Gravity.BOTTOM;
      viewContext = root.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      footerParams.rightMargin = DimensionsKt.dip(viewContext, 5);
      footer.setLayoutParams(footerParams);
      // Makes root the AnkoContext's view. This must happen before getView is read on the next
      // line.
      internals.addView(ankoContext, root);
      // setupView runs only after every view has been built and every setter above has been
      // called.
      setupView(ankoContext.getView());
      // The status bar uses the same purple as the header.
      setStatusbarColor(ResourcesKt.getColorValue(context, R.color.purple));
   }

   /**
    * Each getter throws when its field is still null, through Intrinsics.throwUninitializedPropertyAccessException or else the throw null, so a
    * caller never receives null.
    */
   public final ImageView getBackButton() {
      ImageView backButton = this.backButton;
      if (backButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backButton");
         throw null;
      }

      return backButton;
   }

   public final EditTextField getCompanyEditText() {
      EditTextField companyEditText = this.companyEditText;
      if (companyEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("companyEditText");
         throw null;
      }

      return companyEditText;
   }

   public final LinearLayout getContainer() {
      LinearLayout container = this.container;
      if (container == null) {
         Intrinsics.throwUninitializedPropertyAccessException("container");
         throw null;
      }

      return container;
   }

   public final FrameLayout getEditProfilePictureButton() {
      FrameLayout editProfilePictureButton = this.editProfilePictureButton;
      if (editProfilePictureButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editProfilePictureButton");
         throw null;
      }

      return editProfilePictureButton;
   }

   public final EditTextField getEmailEditText() {
      EditTextField emailEditText = this.emailEditText;
      if (emailEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("emailEditText");
         throw null;
      }

      return emailEditText;
   }

   public final EditTextField getFirstNameEditText() {
      EditTextField firstNameEditText = this.firstNameEditText;
      if (firstNameEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firstNameEditText");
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
         Intrinsics.throwUninitializedPropertyAccessException("loaderView");
         throw null;
      }

      return loaderView;
   }

   public final EditTextField getPhoneEditText() {
      EditTextField phoneEditText = this.phoneEditText;
      if (phoneEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("phoneEditText");
         throw null;
      }

      return phoneEditText;
   }

   public final ImageView getProfilePicture() {
      ImageView profilePicture = this.profilePicture;
      if (profilePicture == null) {
         Intrinsics.throwUninitializedPropertyAccessException("profilePicture");
         throw null;
      }

      return profilePicture;
   }

   public final LoadingButton getSaveButton() {
      LoadingButton saveButton = this.saveButton;
      if (saveButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saveButton");
         throw null;
      }

      return saveButton;
   }

   public final EditTextField getSurnameEditText() {
      EditTextField surnameEditText = this.surnameEditText;
      if (surnameEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("surnameEditText");
         throw null;
      }

      return surnameEditText;
   }

   /**
    * Setters only store the reference. Passing a different view does not add it to the layout or
    * remove the old one.
    */
   public final void setBackButton(ImageView backButton) {
      // Throws on null before storing anything, so a null can reach a field only through direct
      // writes to the public field.
      Intrinsics.checkNotNullParameter(backButton, "<set-?>");
      this.backButton = backButton;
   }

   public final void setCompanyEditText(EditTextField companyEditText) {
      Intrinsics.checkNotNullParameter(companyEditText, "<set-?>");
      this.companyEditText = companyEditText;
   }

   public final void setContainer(LinearLayout container) {
      Intrinsics.checkNotNullParameter(container, "<set-?>");
      this.container = container;
   }

   public final void setEditProfilePictureButton(FrameLayout editProfilePictureButton) {
      Intrinsics.checkNotNullParameter(editProfilePictureButton, "<set-?>");
      this.editProfilePictureButton = editProfilePictureButton;
   }

   public final void setEmailEditText(EditTextField emailEditText) {
      Intrinsics.checkNotNullParameter(emailEditText, "<set-?>");
      this.emailEditText = emailEditText;
   }

   public final void setFirstNameEditText(EditTextField firstNameEditText) {
      Intrinsics.checkNotNullParameter(firstNameEditText, "<set-?>");
      this.firstNameEditText = firstNameEditText;
   }

   public final void setLoaderView(LoaderView loaderView) {
      // Apart from a direct field write, this is the only way loaderView becomes non-null on this
      // class.
      Intrinsics.checkNotNullParameter(loaderView, "<set-?>");
      this.loaderView = loaderView;
   }

   public final void setPhoneEditText(EditTextField phoneEditText) {
      Intrinsics.checkNotNullParameter(phoneEditText, "<set-?>");
      this.phoneEditText = phoneEditText;
   }

   public final void setProfilePicture(ImageView profilePicture) {
      Intrinsics.checkNotNullParameter(profilePicture, "<set-?>");
      this.profilePicture = profilePicture;
   }

   public final void setSaveButton(LoadingButton saveButton) {
      Intrinsics.checkNotNullParameter(saveButton, "<set-?>");
      this.saveButton = saveButton;
   }

   public final void setSurnameEditText(EditTextField surnameEditText) {
      Intrinsics.checkNotNullParameter(surnameEditText, "<set-?>");
      this.surnameEditText = surnameEditText;
   }

}
