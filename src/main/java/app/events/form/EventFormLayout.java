/*
 * Builds the new-event form screen in code with Anko factories: a lightBlue header with a cancel
 * icon and a title, then a scrolling column of title, date, time, description, image, YouTube and
 * website fields, a push toggle and a publish button. Every view a caller needs is stored in a
 * field through its setter, and the getters hand it back. The constructor also builds a date
 * dialog and a time dialog, and their content classes store their pickers, tabs and buttons on
 * this same form. showStartTimePicker and showEndTimePicker swap the two time pickers and keep
 * selectedTab in step with what is shown.
 */
package app.events.form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

import app.competition.result.ColorToggleSwitch;
import app.competition.result.EditTextField;
import app.competition.result.FileUploadView;
import app.competition.result.LoadingButton;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The constructor ends by passing the root view to setupView and setting the status bar color,
 * both inherited from BaseScreenLayout.
 */
public final class EventFormLayout extends BaseScreenLayout {
   /**
    * selectTimeButton, selectDateButton, datePicker, the two tabs and the two TimePickers are set
    * within this class only by TimeSelectionLayout and DateSelectionLayout. Until the dialog
    * content has been built, their getters throw instead of returning null.
    */
   public LoadingButton selectTimeButton;
   public LoadingButton selectDateButton;
   // 0 while the start time tab is shown, 1 for the end time tab
   private int selectedTab;
   /**
    * The form column inside the scroll view, not the root; the header sits outside it and does not
    * scroll.
    */
   public LinearLayout container;
   public TextView headerTitle;
   public EditTextField titleEditText;
   /**
    * The 45 dp bordered frame that holds displayDate on the left and the calendar icon on the
    * right.
    */
   public FrameLayout dateField;
   public TextView displayDate;
   public FrameLayout timeField;
   public TextView displayTime;
   public EditTextField descriptionEditText;
   public FileUploadView imageUploadField;
   public EditTextField youtubeEditText;
   public EditTextField buttonEditText;
   public LinearLayout pushContainer;
   public ColorToggleSwitch pushSwitch;
   public LoadingButton publishButton;
   public ImageView cancelButton;
   public DatePicker datePicker;
   /**
    * Both dialogs are created in the constructor but not shown there.
    */
   public Dialog timePickerDialog;
   public Dialog datePickerDialog;
   public FrameLayout endTimeTab;
   public FrameLayout startTimeTab;
   public TimePicker startTimePicker;
   public TimePicker endTimePicker;

   public EventFormLayout(Context context) {
      super(context);
      // Each child gets layout params of its parent's type: FrameLayout.LayoutParams inside the
      // header and the field frames, and LinearLayout.LayoutParams for rows in the form.
      AnkoInternals internals = AnkoInternals.INSTANCE;
      // The false argument keeps this AnkoContext from setting its view as an activity's content
      // view; the root goes to setupView instead. An AnkoContext takes a single root view, which
      // is added near the end of the constructor.
      AnkoContext<Context> ui = new AnkoContextImpl<>(context, context, false);
      $$Anko$Factories$CustomViews customViews = $$Anko$Factories$CustomViews.INSTANCE;
      // wrapContextIfNeeded with theme 0 returns the context unwrapped, so every view here uses
      // the context's own theme. The vertical layout factory gives a LinearLayout with vertical
      // orientation, so rows stack in the order they are added.
      View rootView = (View) customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0));
      _LinearLayout root = (_LinearLayout) rootView;

      // header with cancel button and title
      $$Anko$Factories$Sdk27ViewGroup viewGroups = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
      // A FrameLayout lets the cancel icon and the title share the header and be placed by gravity
      // alone.
      View headerView = (View) viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
      _FrameLayout header = (_FrameLayout) headerView;
      CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.lightBlue);
      $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;
      View cancelView = (View) views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0));
      ImageView cancel = (ImageView) cancelView;
      Sdk27PropertiesKt.setImageResource(cancel, R.drawable.ic_cancel);
      // Each view is added first and gets its layout params afterwards. The add gives it default
      // params, which the next lines replace with params of the parent's type.
      internals.addView(header, cancelView);
      FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // RIGHT is an absolute side, unlike END, so the icon stays at the lower right even in
      // right-to-left layouts, and rightMargin is used to match.
      cancelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
      // dip turns dp into pixels by the screen density, for example 13 dp becomes 26 px at density
      // 2.0 and 39 px at density 3.0.
      cancelParams.bottomMargin = DimensionsKt.dip(header.getContext(), 13);
      cancelParams.rightMargin = DimensionsKt.dip(header.getContext(), 22);
      cancel.setLayoutParams(cancelParams);
      setCancelButton(cancel);
      View titleView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0));
      TextView title = (TextView) titleView;
      // setTextSize with a bare float takes scaled pixels, so 20 here is 20 sp.
      title.setTextSize(20.0F);
      CustomViewPropertiesKt.setTextColorResource(title, R.color.textColor);
      title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      // The title is set from a string resource here; callers can still replace it through
      // getHeaderTitle.
      Sdk27PropertiesKt.setTextResource(title, R.string.events_new_title);
      internals.addView(header, titleView);
      FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // The title uses the same bottom margin of 13 as the cancel icon, so the two sit on one
      // line.
      titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      titleParams.bottomMargin = DimensionsKt.dip(header.getContext(), 13);
      title.setLayoutParams(titleParams);
      setHeaderTitle(title);
      internals.addView(root, headerView);
      // The header spans the full width at a fixed 72 dp, which is 144 px at density 2.0, so the
      // bottom gravity of the icon and title is measured from that height.
      headerView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(root.getContext(), 72)));

      // scrollable form
      View scrollView = (View) viewGroups.getSCROLL_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
      // A ScrollView holds a single child, so all rows go into one column and scroll together
      // while the header stays fixed above them.
      _ScrollView scroll = (_ScrollView) scrollView;
      View formView = (View) customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(scroll), 0));
      _LinearLayout form = (_LinearLayout) formView;
      int padding = DimensionsKt.dip(form.getContext(), 25);
      // The same 25 dp on all four sides, for example 50 px each at density 2.0.
      form.setPadding(padding, padding, padding, padding);
      // Lets the form container itself take focus when touched, so focus is not tied to one of the
      // text fields.
      form.setFocusableInTouchMode(true);
      form.setClickable(true);
      // With clipping off, children may draw past their own bounds inside the form.
      form.setClipChildren(false);

      // Custom views are created with new rather than through a factory, but they still get their
      // context through the same wrapping call.
      EditTextField titleField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      titleField.setLabelText(ResourcesKt.getStringRes(context, R.string.events_edit_form_title));
      internals.addView(form, titleField);
      LinearLayout.LayoutParams titleFieldParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      // 25 dp below the field is the spacing most rows in this form use.
      titleFieldParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      titleField.setLayoutParams(titleFieldParams);
      setTitleEditText(titleField);

      // date field
      View dateSectionView = (View) customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      _LinearLayout dateSection = (_LinearLayout) dateSectionView;
      View dateLabelView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(dateSection), 0));
      TextView dateLabel = (TextView) dateLabelView;
      // 13 sp for the label, smaller than the 16 sp text inside the field below it.
      dateLabel.setTextSize(13.0F);
      CustomViewPropertiesKt.setTextColorResource(dateLabel, R.color.gray);
      dateLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
      Sdk27PropertiesKt.setTextResource(dateLabel, R.string.events_edit_form_date);
      internals.addView(dateSection, dateLabelView);
      LinearLayout.LayoutParams dateLabelParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // Only 3 dp between the label and its field, so the two read as one unit.
      dateLabelParams.bottomMargin = DimensionsKt.dip(dateSection.getContext(), 3);
      dateLabel.setLayoutParams(dateLabelParams);
      View dateFieldView = (View) viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(dateSection), 0));
      _FrameLayout dateField = (_FrameLayout) dateFieldView;
      Sdk27PropertiesKt.setBackgroundResource(dateField, R.drawable.background_white_rounded_gray_outline);
      View dateTextView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(dateField), 0));
      TextView dateText = (TextView) dateTextView;
      dateText.setTextSize(16.0F);
      CustomViewPropertiesKt.setTextColorResource(dateText, R.color.black);
      dateText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
      internals.addView(dateField, dateTextView);
      FrameLayout.LayoutParams dateTextParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // The text stays at the left edge, 13 in from the border.
      dateTextParams.gravity = Gravity.CENTER_VERTICAL;
      dateTextParams.leftMargin = DimensionsKt.dip(dateField.getContext(), 13);
      dateText.setLayoutParams(dateTextParams);
      // No text is set on displayDate here, so it stays empty until a caller fills it.
      setDisplayDate(dateText);
      View dateIconView = (View) views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(dateField), 0));
      ImageView dateIcon = (ImageView) dateIconView;
      Sdk27PropertiesKt.setImageResource(dateIcon, R.drawable.ic_calendar_small);
      internals.addView(dateField, dateIconView);
      FrameLayout.LayoutParams dateIconParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // The calendar icon sits at the right end, 13 in from the border like the text on the
      // left.
      dateIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
      dateIconParams.rightMargin = DimensionsKt.dip(dateField.getContext(), 13);
      dateIcon.setLayoutParams(dateIconParams);
      // The field frame goes into the section before the section goes into the form, so its
      // LinearLayout params fit the section it lives in.
      internals.addView(dateSection, dateFieldView);
      FrameLayout dateLayout = (FrameLayout) dateFieldView;
      // A fixed 45 dp height rather than wrap content, so the frame keeps its size while
      // displayDate is still empty.
      dateLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(dateSection.getContext(), 45)));
      setDateField(dateLayout);
      internals.addView(form, dateSectionView);
      LinearLayout.LayoutParams dateSectionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      dateSectionParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      dateSectionView.setLayoutParams(dateSectionParams);

      // time field
      View timeSectionView = (View) customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      _LinearLayout timeSection = (_LinearLayout) timeSectionView;
      View timeLabelView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(timeSection), 0));
      TextView timeLabel = (TextView) timeLabelView;
      timeLabel.setTextSize(13.0F);
      CustomViewPropertiesKt.setTextColorResource(timeLabel, R.color.gray);
      timeLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
      Sdk27PropertiesKt.setTextResource(timeLabel, R.string.events_edit_form_time);
      internals.addView(timeSection, timeLabelView);
      LinearLayout.LayoutParams timeLabelParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      timeLabelParams.bottomMargin = DimensionsKt.dip(timeSection.getContext(), 3);
      timeLabel.setLayoutParams(timeLabelParams);
      View timeFieldView = (View) viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(timeSection), 0));
      _FrameLayout timeField = (_FrameLayout) timeFieldView;
      Sdk27PropertiesKt.setBackgroundResource(timeField, R.drawable.background_white_rounded_gray_outline);
      View timeTextView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(timeField), 0));
      TextView timeText = (TextView) timeTextView;
      timeText.setTextSize(16.0F);
      CustomViewPropertiesKt.setTextColorResource(timeText, R.color.black);
      timeText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
      internals.addView(timeField, timeTextView);
      FrameLayout.LayoutParams timeTextParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      timeTextParams.gravity = Gravity.CENTER_VERTICAL;
      timeTextParams.leftMargin = DimensionsKt.dip(timeField.getContext(), 13);
      timeText.setLayoutParams(timeTextParams);
      // Like displayDate, displayTime starts empty and is filled from outside this constructor.
      setDisplayTime(timeText);
      View timeIconView = (View) views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(timeField), 0));
      ImageView timeIcon = (ImageView) timeIconView;
      Sdk27PropertiesKt.setImageResource(timeIcon, R.drawable.ic_clock);
      internals.addView(timeField, timeIconView);
      FrameLayout.LayoutParams timeIconParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // Same placement as the calendar icon, so the two fields look alike.
      timeIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
      timeIconParams.rightMargin = DimensionsKt.dip(timeField.getContext(), 13);
      timeIcon.setLayoutParams(timeIconParams);
      internals.addView(timeSection, timeFieldView);
      FrameLayout timeLayout = (FrameLayout) timeFieldView;
      timeLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(timeSection.getContext(), 45)));
      setTimeField(timeLayout);
      internals.addView(form, timeSectionView);
      LinearLayout.LayoutParams timeSectionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      timeSectionParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      timeSectionView.setLayoutParams(timeSectionParams);

      EditTextField descriptionField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      descriptionField.setLabelText(ResourcesKt.getStringRes(context, R.string.events_edit_form_description));
      // The height is passed to EditTextField as a bare 154 rather than through dip, so its unit
      // is whatever EditTextField applies.
      descriptionField.setEditTextHeight(154);
      descriptionField.setMultiLineInput();
      internals.addView(form, descriptionField);
      LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      descriptionParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      descriptionField.setLayoutParams(descriptionParams);
      setDescriptionEditText(descriptionField);

      // The upload label comes from a form_ string, like the YouTube and website labels, rather
      // than from an events_ string.
      FileUploadView uploadField = new FileUploadView(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      uploadField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_upload_image_label));
      internals.addView(form, uploadField);
      LinearLayout.LayoutParams uploadParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      uploadParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      uploadField.setLayoutParams(uploadParams);
      setImageUploadField(uploadField);

      EditTextField youtubeField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      youtubeField.setUrlInput();
      youtubeField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_youtube_url_label));
      internals.addView(form, youtubeField);
      LinearLayout.LayoutParams youtubeParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      youtubeParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      youtubeField.setLayoutParams(youtubeParams);
      setYoutubeEditText(youtubeField);

      EditTextField websiteField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      websiteField.setUrlInput();
      websiteField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_website_url_label));
      internals.addView(form, websiteField);
      LinearLayout.LayoutParams websiteParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      websiteParams.bottomMargin = DimensionsKt.dip(form.getContext(), 30);
      websiteField.setLayoutParams(websiteParams);
      // The website URL field is stored as buttonEditText, so callers read it through
      // getButtonEditText. Its bottom margin is 30 rather than the 25 the other fields use.
      setButtonEditText(websiteField);

      // push notification toggle
      View pushRowView = (View) viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      _LinearLayout pushRow = (_LinearLayout) pushRowView;
      // Added to the row first, so it comes before the text.
      ColorToggleSwitch toggle = new ColorToggleSwitch(internals.wrapContextIfNeeded(internals.getContext(pushRow), 0));
      internals.addView(pushRow, toggle);
      setPushSwitch(toggle);
      View pushTextView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(pushRow), 0));
      TextView pushText = (TextView) pushTextView;
      pushText.setTextSize(16.0F);
      CustomViewPropertiesKt.setTextColorResource(pushText, R.color.black);
      pushText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
      Sdk27PropertiesKt.setTextResource(pushText, R.string.form_push_toggle_text);
      internals.addView(pushRow, pushTextView);
      LinearLayout.LayoutParams pushTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // 16 dp of space between the toggle and its text.
      pushTextParams.leftMargin = DimensionsKt.dip(pushRow.getContext(), 16);
      pushText.setLayoutParams(pushTextParams);
      internals.addView(form, pushRowView);
      LinearLayout pushLayout = (LinearLayout) pushRowView;
      LinearLayout.LayoutParams pushRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent());
      // At 60, this is the largest gap in the form and separates the toggle row from the publish
      // button.
      pushRowParams.bottomMargin = DimensionsKt.dip(form.getContext(), 60);
      pushLayout.setLayoutParams(pushRowParams);
      setPushContainer(pushLayout);

      LoadingButton publish = new LoadingButton(internals.wrapContextIfNeeded(internals.getContext(form), 0));
      publish.setText(ResourcesKt.getStringRes(context, R.string.events_edit_form_send_btn_text));
      internals.addView(form, publish);
      // A height of 45 matches the date and time fields and the select buttons in both dialogs.
      LinearLayout.LayoutParams publishParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(form.getContext(), 45));
      // 25 dp below the last button keeps it away from the bottom edge of the scrolled content.
      publishParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
      publish.setLayoutParams(publishParams);
      setPublishButton(publish);

      // The form goes into the scroll view only after all its rows exist. It takes FrameLayout
      // params because ScrollView extends FrameLayout.
      internals.addView(scroll, formView);
      LinearLayout formLayout = (LinearLayout) formView;
      formLayout.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      setContainer(formLayout);
      // Added after the header, so it sits below it in the vertical root.
      internals.addView(root, scrollView);
      // The mask 4, binary 100, tells Kotlin's default-argument call to use the default for the
      // third parameter, so the null passed in that place is ignored; the first two sizes make the
      // scroll view fill its parent.
      ViewLayoutKt.updateLayoutSize$default((ScrollView) scrollView, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

      // Both dialogs are built once per screen and stored. getTimePickerDialog and
      // getDatePickerDialog return that stored instance rather than building a new one.
      TimePickerDialogBuilder timeDialogBuilder = new TimePickerDialogBuilder(root, this, context);
      // alert creates an Anko AlertBuilder on the context and runs the builder on it. build
      // creates the Dialog without showing it, so showing and dismissing are left to whoever calls
      // getTimePickerDialog.
      setTimePickerDialog((Dialog) AndroidDialogsKt.alert(ui.getCtx(), timeDialogBuilder).build());
      DatePickerDialogBuilder dateDialogBuilder = new DatePickerDialogBuilder(root, this);
      setDatePickerDialog((Dialog) AndroidDialogsKt.alert(ui.getCtx(), dateDialogBuilder).build());

      // The root is added to the AnkoContext only now, after all its children. ui.getView on a
      // later line throws if no view has been added, and a second root would be rejected.
      internals.addView(ui, rootView);
      ViewLayoutKt.updateLayoutSize$default((LinearLayout) rootView, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), null, 4, null);
      setupView(ui.getView());
      // Uses the same lightBlue resource as the header background, so the status bar and the
      // header match.
      setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightBlue));
   }

   /**
    * Static click target. It acts on the form instance captured when the listener was set, not
    * on the clicked view.
    */
   private static void onStartTabClick(EventFormLayout form, View view) {
      form.showStartTimePicker();
   }

   /**
    * Builds the date dialog content: a DatePicker above a "Select date" button. Both are handed to
    * the form through setDatePicker and setSelectDateButton.
    */
   static final class DateSelectionLayout extends Lambda implements Function1 {
      final _LinearLayout root;
      final EventFormLayout form;

      DateSelectionLayout(_LinearLayout root, EventFormLayout form) {
         // An arity of 1 matches the single argument of Function1.
         super(1);
         this.root = root;
         this.form = form;
      }

      /**
       * Receives the ViewManager from the alert's custom view. Builds a vertical column, stores
       * the picker and the button on the form as it goes, and adds the column to the manager last,
       * so the form's fields refer to the exact views inside the dialog.
       */
      public final void buildDateLayout(ViewManager manager) {
         EventFormLayout form = this.form;
         Function1<Context, _LinearLayout> layoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
         AnkoInternals internals = AnkoInternals.INSTANCE;
         _LinearLayout container = layoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(manager), 0));
         // No date is set on the picker here, so it opens on the DatePicker default.
         DatePicker picker = $$Anko$Factories$Sdk27View.INSTANCE.getDATE_PICKER().invoke(internals.wrapContextIfNeeded(internals.getContext(container), 0));
         internals.addView(container, picker);
         // The picker keeps its own size. Only the select button below it is given a fixed height
         // of 45.
         picker.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
         form.setDatePicker(picker);
         LoadingButton selectButton = new LoadingButton(internals.wrapContextIfNeeded(internals.getContext(container), 0));
         selectButton.setText("Select date");
         internals.addView(container, selectButton);
         LinearLayout.LayoutParams selectButtonParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(container.getContext(), 45));
         // setMargin puts 25 dp on all four sides of the button, for example 50 px each at density
         // 2.0.
         CustomLayoutPropertiesKt.setMargin(selectButtonParams, DimensionsKt.dip(container.getContext(), 25));
         selectButton.setLayoutParams(selectButtonParams);
         form.setSelectDateButton(selectButton);
         // The column joins the manager only after its children have their params.
         internals.addView(manager, container);
         container.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      }

      /**
       * Function1 entry point. The untyped argument is cast to ViewManager, so any other type
       * fails with ClassCastException. It always returns Unit.INSTANCE.
       */
      @Override
      public Object invoke(Object o) {
         buildDateLayout((ViewManager) o);
         return Unit.INSTANCE;
      }
   }

   /**
    * Bound by the end tab's listener in buildTimeLayout. A click while the end tab is already
    * selected runs showEndTimePicker again, which reapplies the same state.
    */
   private static void onEndTabClick(EventFormLayout form, View view) {
      form.showEndTimePicker();
   }

   /**
    * Each getter for a view field throws UninitializedPropertyAccessException naming the field
    * while it is still null. The main form fields are all assigned in the constructor, but the
    * dialog fields stay null until the dialog content is built.
    */
   public final ColorToggleSwitch getPushSwitch() {
      ColorToggleSwitch pushSwitch = this.pushSwitch;
      if (pushSwitch == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pushSwitch");
      }

      return pushSwitch;
   }

   /**
    * Setters store the value without any check; storing null makes the matching getter throw
    * again.
    */
   public final void setDescriptionEditText(EditTextField descriptionEditText) {
      this.descriptionEditText = descriptionEditText;
   }

   /**
    * invoke passes a new DateSelectionLayout, bound to the same form, for each alert it
    * configures.
    */
   static final class DatePickerDialogBuilder extends Lambda implements Function1 {
      final _LinearLayout root;
      final EventFormLayout form;

      DatePickerDialogBuilder(_LinearLayout root, EventFormLayout form) {
         super(1);
         this.root = root;
         this.form = form;
      }

      /**
       * customView runs the DateSelectionLayout against the alert and makes the result the dialog
       * body. No title or buttons are set on the alert here, so the select button inside is the
       * only button.
       */
      public final void configureAlert(AlertBuilder<? extends DialogInterface> alert) {
         AlertBuilderKt.customView(alert, new DateSelectionLayout(root, form));
      }

      @Override
      public Object invoke(Object o) {
         // Cast to the raw AlertBuilder type; any other argument fails with ClassCastException.
         configureAlert((AlertBuilder) o);
         return Unit.INSTANCE;
      }
   }

   /**
    * Set by buildTimeLayout. The end picker starts GONE and is made visible through
    * showEndTimePicker.
    */
   public final TimePicker getEndTimePicker() {
      TimePicker endTimePicker = this.endTimePicker;
      if (endTimePicker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("endTimePicker");
      }

      return endTimePicker;
   }

   /**
    * The constructor assigns it, so after construction this throws only if null has been stored
    * since, through the setter or the public field.
    */
   public final LoadingButton getPublishButton() {
      LoadingButton publishButton = this.publishButton;
      if (publishButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("publishButton");
      }

      return publishButton;
   }

   /**
    * The header icon at the lower right; no click listener is set on it in this class.
    */
   public final ImageView getCancelButton() {
      ImageView cancelButton = this.cancelButton;
      if (cancelButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
      }

      return cancelButton;
   }

   /**
    * Its background shows which tab is active: background_orange while the start tab is selected,
    * the bordered drawable while the end tab is.
    */
   public final FrameLayout getEndTimeTab() {
      FrameLayout endTimeTab = this.endTimeTab;
      if (endTimeTab == null) {
         Intrinsics.throwUninitializedPropertyAccessException("endTimeTab");
      }

      return endTimeTab;
   }

   /**
    * Reads the field directly. Unlike the view getters, it never throws, because an int field
    * cannot be null.
    */
   public final int getSelectedTab() {
      return this.selectedTab;
   }

   public final void setCancelButton(ImageView cancelButton) {
      this.cancelButton = cancelButton;
   }

   public final void setTitleEditText(EditTextField titleEditText) {
      this.titleEditText = titleEditText;
   }

   public final void setPushContainer(LinearLayout pushContainer) {
      this.pushContainer = pushContainer;
   }

   /**
    * The DatePicker inside datePickerDialog. Nothing in this class copies the picked date into
    * displayDate.
    */
   public final DatePicker getDatePicker() {
      DatePicker datePicker = this.datePicker;
      if (datePicker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("datePicker");
      }

      return datePicker;
   }

   public final void setDisplayDate(TextView displayDate) {
      this.displayDate = displayDate;
   }

   public final void setImageUploadField(FileUploadView imageUploadField) {
      this.imageUploadField = imageUploadField;
   }

   /**
    * Replacing a picker after the dialog is built changes only what the getters and the show
    * methods act on, not the views inside the dialog.
    */
   public final void setEndTimePicker(TimePicker endTimePicker) {
      this.endTimePicker = endTimePicker;
   }

   public final void setTimePickerDialog(Dialog timePickerDialog) {
      this.timePickerDialog = timePickerDialog;
   }

   /**
    * The bordered time frame; like dateField, it gets no click listener in this class.
    */
   public final FrameLayout getTimeField() {
      FrameLayout timeField = this.timeField;
      if (timeField == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timeField");
      }

      return timeField;
   }

   /**
    * Returns the form column inside the scroll view, not the root LinearLayout passed to
    * setupView.
    */
   public final LinearLayout getContainer() {
      LinearLayout container = this.container;
      if (container == null) {
         Intrinsics.throwUninitializedPropertyAccessException("container");
      }

      return container;
   }

   /**
    * Set by buildTimeLayout. No click listener is attached in this class, so what a press does is
    * decided by the caller.
    */
   public final LoadingButton getSelectTimeButton() {
      LoadingButton selectTimeButton = this.selectTimeButton;
      if (selectTimeButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectTimeButton");
      }

      return selectTimeButton;
   }

   public final EditTextField getButtonEditText() {
      EditTextField buttonEditText = this.buttonEditText;
      if (buttonEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("buttonEditText");
      }

      return buttonEditText;
   }

   /**
    * Only stores the index. It does not change which picker is visible or which tab is
    * highlighted, so showStartTimePicker or showEndTimePicker is the way to keep the view and the
    * index in step. Nothing here limits the value to 0 or 1.
    */
   public final void setSelectedTab(int selectedTab) {
      this.selectedTab = selectedTab;
   }

   /**
    * The URL input for the video link; this class applies no check to what is typed.
    */
   public final EditTextField getYoutubeEditText() {
      EditTextField youtubeEditText = this.youtubeEditText;
      if (youtubeEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("youtubeEditText");
      }

      return youtubeEditText;
   }

   /**
    * The row that holds both the switch and its text, so hiding it hides both.
    */
   public final LinearLayout getPushContainer() {
      LinearLayout pushContainer = this.pushContainer;
      if (pushContainer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pushContainer");
      }

      return pushContainer;
   }

   public final void setButtonEditText(EditTextField buttonEditText) {
      this.buttonEditText = buttonEditText;
   }

   public final void setStartTimeTab(FrameLayout startTimeTab) {
      this.startTimeTab = startTimeTab;
   }

   public final void setStartTimePicker(TimePicker startTimePicker) {
      this.startTimePicker = startTimePicker;
   }

   public final void setPublishButton(LoadingButton publishButton) {
      this.publishButton = publishButton;
   }

   /**
    * The date frame built in the constructor; displayDate sits inside it.
    */
   public final FrameLayout getDateField() {
      FrameLayout dateField = this.dateField;
      if (dateField == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dateField");
      }

      return dateField;
   }

   public final void setPushSwitch(ColorToggleSwitch pushSwitch) {
      this.pushSwitch = pushSwitch;
   }

   /**
    * Starts visible and in 24-hour mode, as buildTimeLayout leaves it.
    */
   public final TimePicker getStartTimePicker() {
      TimePicker startTimePicker = this.startTimePicker;
      if (startTimePicker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("startTimePicker");
      }

      return startTimePicker;
   }

   /**
    * The header title, first set from the events_new_title string.
    */
   public final TextView getHeaderTitle() {
      TextView headerTitle = this.headerTitle;
      if (headerTitle == null) {
         Intrinsics.throwUninitializedPropertyAccessException("headerTitle");
      }

      return headerTitle;
   }

   /**
    * The multi-line description field, the only field here given a fixed input height.
    */
   public final EditTextField getDescriptionEditText() {
      EditTextField descriptionEditText = this.descriptionEditText;
      if (descriptionEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("descriptionEditText");
      }

      return descriptionEditText;
   }

   public final void setEndTimeTab(FrameLayout endTimeTab) {
      this.endTimeTab = endTimeTab;
   }

   public final void setSelectTimeButton(LoadingButton selectTimeButton) {
      this.selectTimeButton = selectTimeButton;
   }

   /**
    * First field of the form, with its label from events_edit_form_title.
    */
   public final EditTextField getTitleEditText() {
      EditTextField titleEditText = this.titleEditText;
      if (titleEditText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("titleEditText");
      }

      return titleEditText;
   }

   /**
    * The image upload field, placed between the description and the YouTube field.
    */
   public final FileUploadView getImageUploadField() {
      FileUploadView imageUploadField = this.imageUploadField;
      if (imageUploadField == null) {
         Intrinsics.throwUninitializedPropertyAccessException("imageUploadField");
      }

      return imageUploadField;
   }

   public final void setTimeField(FrameLayout timeField) {
      this.timeField = timeField;
   }

   public final TextView getDisplayDate() {
      TextView displayDate = this.displayDate;
      if (displayDate == null) {
         Intrinsics.throwUninitializedPropertyAccessException("displayDate");
      }

      return displayDate;
   }

   /**
    * The dialog that holds datePicker and selectDateButton; showing and dismissing it is left to
    * callers.
    */
   public final Dialog getDatePickerDialog() {
      Dialog datePickerDialog = this.datePickerDialog;
      if (datePickerDialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
      }

      return datePickerDialog;
   }

   public final void setDateField(FrameLayout dateField) {
      this.dateField = dateField;
   }

   public final void setYoutubeEditText(EditTextField youtubeEditText) {
      this.youtubeEditText = youtubeEditText;
   }

   public final void setHeaderTitle(TextView headerTitle) {
      this.headerTitle = headerTitle;
   }

   public final void setDisplayTime(TextView displayTime) {
      this.displayTime = displayTime;
   }

   /**
    * Highlights the end tab and hides the start picker with GONE, so only one picker takes up
    * space in the dialog. It reads the tabs and pickers through their getters, so calling it
    * before buildTimeLayout has run throws UninitializedPropertyAccessException. selectedTab
    * becomes 1 only after the views have switched.
    */
   public final void showEndTimePicker() {
      // The getters are read one at a time. If one of the later views is still null, the changes
      // made before that getter threw stay applied.
      Sdk27PropertiesKt.setBackgroundResource(this.getEndTimeTab(), R.drawable.background_orange_white_bottom_border);
      this.getEndTimePicker().setVisibility(View.VISIBLE);
      Sdk27PropertiesKt.setBackgroundResource(this.getStartTimeTab(), R.drawable.background_orange);
      this.getStartTimePicker().setVisibility(View.GONE);
      this.selectedTab = 1;
   }

   public final void setDatePicker(DatePicker datePicker) {
      this.datePicker = datePicker;
   }

   /**
    * Set by buildTimeLayout before the end tab exists, and starts with the bordered background.
    */
   public final FrameLayout getStartTimeTab() {
      FrameLayout startTimeTab = this.startTimeTab;
      if (startTimeTab == null) {
         Intrinsics.throwUninitializedPropertyAccessException("startTimeTab");
      }

      return startTimeTab;
   }

   public final TextView getDisplayTime() {
      TextView displayTime = this.displayTime;
      if (displayTime == null) {
         Intrinsics.throwUninitializedPropertyAccessException("displayTime");
      }

      return displayTime;
   }

   /**
    * Mirror of showEndTimePicker: the start tab gets the bordered background, the start picker
    * becomes VISIBLE, the end picker becomes GONE, and selectedTab becomes 0. Keep both
    * methods swapping the same pair of drawables, or the two tabs can end up looking alike.
    */
   public final void showStartTimePicker() {
      // The same steps as showEndTimePicker with the roles swapped. Calling it while the start tab
      // is already shown changes nothing visible.
      Sdk27PropertiesKt.setBackgroundResource(this.getStartTimeTab(), R.drawable.background_orange_white_bottom_border);
      this.getStartTimePicker().setVisibility(View.VISIBLE);
      Sdk27PropertiesKt.setBackgroundResource(this.getEndTimeTab(), R.drawable.background_orange);
      this.getEndTimePicker().setVisibility(View.GONE);
      this.selectedTab = 0;
   }

   public final void setContainer(LinearLayout container) {
      this.container = container;
   }

   /**
    * Set by buildDateLayout; like the other dialog views, it gets no click listener in this class.
    */
   public final LoadingButton getSelectDateButton() {
      LoadingButton selectDateButton = this.selectDateButton;
      if (selectDateButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectDateButton");
      }

      return selectDateButton;
   }

   /**
    * Because the Dialog and its pickers are reused, a reopened dialog shows the times and the tab
    * that were last selected.
    */
   public final Dialog getTimePickerDialog() {
      Dialog timePickerDialog = this.timePickerDialog;
      if (timePickerDialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timePickerDialog");
      }

      return timePickerDialog;
   }

   public final void setSelectDateButton(LoadingButton selectDateButton) {
      this.selectDateButton = selectDateButton;
   }

   /**
    * Builds the time dialog content: a tab row, two stacked TimePickers of which only one is
    * visible at a time, and a "Select time" button. All of them are handed to the form through
    * its setters.
    */
   static final class TimeSelectionLayout extends Lambda implements Function1 {
      final _LinearLayout root;
      final EventFormLayout form;
      /**
       * buildTimeLayout uses it only to load the tab label font.
       */
      final Context context;

      TimeSelectionLayout(_LinearLayout root, EventFormLayout form, Context context) {
         super(1);
         this.root = root;
         this.form = form;
         this.context = context;
      }

      /**
       * Builds from top to bottom: the tab row, the start picker, the end picker and the select
       * button, then adds the column to the manager. Each view is handed to the form right after
       * it is placed, so the show methods work on these exact views.
       */
      public final void buildTimeLayout(ViewManager manager) {
         EventFormLayout form = this.form;
         Context context = this.context;
         Function1<Context, _LinearLayout> layoutFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
         AnkoInternals internals = AnkoInternals.INSTANCE;
         _LinearLayout container = layoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(manager), 0));

         // tab row switching between the start and end time picker
         $$Anko$Factories$Sdk27ViewGroup viewGroups = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
         // A plain LinearLayout, horizontal by default, so the two tabs sit side by side.
         _LinearLayout tabRow = viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(container), 0));
         FrameLayout startTab = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(tabRow), 0));
         // This background marks the selected tab. showStartTimePicker and showEndTimePicker swap
         // it with background_orange, so the end tab starts with the plain one.
         Sdk27PropertiesKt.setBackgroundResource(startTab, R.drawable.background_orange_white_bottom_border);
         $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;
         TextView startLabel = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(startTab), 0));
         startLabel.setTextSize(16.0F);
         CustomViewPropertiesKt.setTextColorResource(startLabel, R.color.white);
         startLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
         // setAllCaps(true) on both labels makes "Start time" and "end time" display with the same
         // casing, even though the literals differ.
         startLabel.setAllCaps(true);
         // The tab labels and the select button texts are literal strings, so unlike the form
         // labels they do not come from string resources.
         startLabel.setText("Start time");
         internals.addView(startTab, startLabel);
         FrameLayout.LayoutParams startLabelParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
         startLabelParams.gravity = Gravity.CENTER;
         startLabel.setLayoutParams(startLabelParams);
         // The click goes through a static helper that calls showStartTimePicker on the captured
         // form, so the tab always drives the picker swap and the selectedTab update together.
         startTab.setOnClickListener(view -> onStartTabClick(form, view));
         internals.addView(tabRow, startTab);
         // A width of 0 with weight 0.5 on both tabs splits the row into two equal halves whatever
         // the label length.
         startTab.setLayoutParams(new LinearLayout.LayoutParams(0, DimensionsKt.dip(tabRow.getContext(), 60), 0.5F));
         // Stored before the end tab and the pickers exist, so the show methods still throw until
         // the setters further down in this method have run.
         form.setStartTimeTab(startTab);
         FrameLayout endTab = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(tabRow), 0));
         Sdk27PropertiesKt.setBackgroundResource(endTab, R.drawable.background_orange);
         TextView endLabel = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(endTab), 0));
         endLabel.setTextSize(16.0F);
         CustomViewPropertiesKt.setTextColorResource(endLabel, R.color.white);
         endLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
         endLabel.setAllCaps(true);
         endLabel.setText("end time");
         internals.addView(endTab, endLabel);
         FrameLayout.LayoutParams endLabelParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
         endLabelParams.gravity = Gravity.CENTER;
         endLabel.setLayoutParams(endLabelParams);
         // Same wiring as the start tab, ending in showEndTimePicker.
         endTab.setOnClickListener(view -> onEndTabClick(form, view));
         internals.addView(tabRow, endTab);
         // The same 60 dp height and 0.5 weight as the start tab, so on a row 300 px wide each tab
         // gets 150 px.
         endTab.setLayoutParams(new LinearLayout.LayoutParams(0, DimensionsKt.dip(tabRow.getContext(), 60), 0.5F));
         form.setEndTimeTab(endTab);
         internals.addView(container, tabRow);
         tabRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));

         TimePicker startPicker = views.getTIME_PICKER().invoke(internals.wrapContextIfNeeded(internals.getContext(container), 0));
         // Both pickers take the same 24-hour setting, so the start and end times are shown in the
         // same format.
         Boolean is24Hour = Boolean.TRUE;
         startPicker.setIs24HourView(is24Hour);
         // The opening state matches showStartTimePicker: the start picker is visible, the end
         // picker is gone, the start tab has the bordered background, and selectedTab keeps its
         // default of 0. If the opening tab changes here, selectedTab has to change with it.
         startPicker.setVisibility(View.VISIBLE);
         internals.addView(container, startPicker);
         form.setStartTimePicker(startPicker);
         // Added right after the start picker in the same column. While it is GONE it takes no
         // space, so the button sits directly below whichever picker is visible.
         TimePicker endPicker = views.getTIME_PICKER().invoke(internals.wrapContextIfNeeded(internals.getContext(container), 0));
         endPicker.setIs24HourView(is24Hour);
         endPicker.setVisibility(View.GONE);
         internals.addView(container, endPicker);
         form.setEndTimePicker(endPicker);

         LoadingButton selectButton = new LoadingButton(internals.wrapContextIfNeeded(internals.getContext(container), 0));
         selectButton.setText("Select time");
         internals.addView(container, selectButton);
         // 45 dp tall with 25 dp on every side, the same as the select button in the date dialog.
         LinearLayout.LayoutParams selectButtonParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(container.getContext(), 45));
         CustomLayoutPropertiesKt.setMargin(selectButtonParams, DimensionsKt.dip(container.getContext(), 25));
         selectButton.setLayoutParams(selectButtonParams);
         form.setSelectTimeButton(selectButton);
         internals.addView(manager, container);
         container.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      }

      @Override
      public Object invoke(Object o) {
         buildTimeLayout((ViewManager) o);
         return Unit.INSTANCE;
      }
   }

   /**
    * invoke passes a new TimeSelectionLayout, bound to the same form and context, for each alert
    * it configures.
    */
   static final class TimePickerDialogBuilder extends Lambda implements Function1 {
      final _LinearLayout root;
      final EventFormLayout form;
      final Context context;

      TimePickerDialogBuilder(_LinearLayout root, EventFormLayout form, Context context) {
         super(1);
         this.root = root;
         this.form = form;
         this.context = context;
      }

      /**
       * Each call creates a fresh TimeSelectionLayout, so configuring a second alert would point
       * the form's tab, picker and button fields at the newer views.
       */
      public final void configureAlert(AlertBuilder<? extends DialogInterface> alert) {
         AlertBuilderKt.customView(alert, new TimeSelectionLayout(root, form, context));
      }

      /**
       * The argument is cast before use, so only the alert type configureAlert expects is
       * accepted. It always returns Unit.INSTANCE.
       */
      @Override
      public Object invoke(Object o) {
         configureAlert((AlertBuilder) o);
         return Unit.INSTANCE;
      }
   }

   /**
    * Replacing the dialog does not rebuild datePicker or selectDateButton; those still point at
    * the views of whichever date content was built last.
    */
   public final void setDatePickerDialog(Dialog datePickerDialog) {
      this.datePickerDialog = datePickerDialog;
   }
}
