/*
 * Builds the new-post editing screen in code with Anko view factories. The layout is a vertical
 * root with a 72dp light-green header holding a title and a cancel icon, followed by a scroll view
 * whose single form column holds a message field, an image upload field, two URL fields, a
 * push-notification toggle row and a post button. As each view is built, the constructor stores it
 * in a public field through its setter, so screen logic can read input and attach listeners
 * afterwards. Once built, the root is registered with the Anko context, handed to the base class
 * through setupView, and the status bar is tinted to match the header.
 */
package app.news.edit;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomViewPropertiesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import app.competition.result.ColorToggleSwitch;
import app.competition.result.EditTextField;
import app.competition.result.FileUploadView;
import app.competition.result.LoadingButton;

import app.ext.ResourcesKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class NewPostLayout extends BaseScreenLayout {
    /**
     * Holds the padded form column inside the scroll view, not the outer root, so views added here
     * scroll with the fields.
     */
    public LinearLayout container;
    public LoadingButton postButton;
    public ImageView cancelButton;
    public TextView headerTitle;

    /**
     * All four input fields are children of the form column, in the order they are declared here.
     */
    public EditTextField messageEditText;
    public FileUploadView imageUploadField;
    public EditTextField youtubeEditText;
    public EditTextField buttonEditText;

    /**
     * Horizontal row pairing the toggle with its caption; pushSwitch is the toggle inside it.
     */
    public LinearLayout pushContainer;
    public ColorToggleSwitch pushSwitch;

    public NewPostLayout(Context context) {
        super(context);
        AnkoInternals hierarchy = AnkoInternals.INSTANCE;
        // The owner and the context are both the given context; passing false keeps Anko from
        // setting the root as an activity's content view, because setupView receives it below
        // instead.
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        $$Anko$Factories$CustomViews viewGroupFactory = $$Anko$Factories$CustomViews.INSTANCE;
        // A theme id of 0 makes wrapContextIfNeeded return the parent's context unwrapped, so
        // every view here inherits the screen's theme.
        _LinearLayout root = viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(ankoContext), 0));
        $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        _FrameLayout header = layoutFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(root), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.lightGreen);

        // Header title
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        TextView headerText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        headerText.setTextSize(20.0F);
        CustomViewPropertiesKt.setTextColorResource(headerText, R.color.black);
        headerText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(headerText, R.string.home_new_post_title);
        hierarchy.addView(header, headerText);
        // Children of the header take FrameLayout.LayoutParams. Each param type in this constructor
        // matches the view's parent, not the view itself.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // dip converts density-independent units to pixels, e.g. 13dp on a density-2.0 screen
        // gives 26px.
        titleParams.bottomMargin = DimensionsKt.dip(header.getContext(), 13);
        headerText.setLayoutParams(titleParams);
        this.setHeaderTitle(headerText);

        // Cancel button
        ImageView cancelImage = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(cancelImage, R.drawable.ic_cancel);
        hierarchy.addView(header, cancelImage);
        FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        cancelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        cancelParams.bottomMargin = DimensionsKt.dip(header.getContext(), 13);
        cancelParams.rightMargin = DimensionsKt.dip(header.getContext(), 22);
        cancelImage.setLayoutParams(cancelParams);
        this.setCancelButton(cancelImage);
        // The header is attached to the root before it gets its params, which are LinearLayout
        // params because the root is a LinearLayout. A 72dp height on a density-2.0 screen is
        // 144px.
        hierarchy.addView(root, header);
        header.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(root.getContext(), 72)));

        // A ScrollView accepts only one direct child, so every field goes into the form column and
        // only that column is added to the scroll view.
        _ScrollView scroll = layoutFactory.getSCROLL_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(root), 0));
        //###########Innenansicht
        _LinearLayout form = viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(scroll), 0));
        int padding = DimensionsKt.dip(form.getContext(), 25);
        form.setPadding(padding, padding, padding, padding);
        // A view that is focusable in touch mode requests focus when tapped. Together with
        // clickable, a tap on empty form space takes focus away from the text fields.
        form.setFocusableInTouchMode(true);
        form.setClickable(true);
        // Allows children to draw past their own bounds instead of being cut off at their edges.
        form.setClipChildren(false);

        EditTextField messageField = new EditTextField(hierarchy.wrapContextIfNeeded(hierarchy.getContext(form), 0));
        messageField.setLabelText(ResourcesKt.getStringRes(context, R.string.home_edit_form_message_label));
        messageField.setMultiLineInput();
        // The value is passed straight to EditTextField; its unit is decided by that class.
        messageField.setEditTextHeight(154);
        hierarchy.addView(form, messageField);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // Each field gets a 25dp gap below it, except the last URL field, which gets 30dp before
        // the toggle row.
        messageParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
        messageField.setLayoutParams(messageParams);
        this.setMessageEditText(messageField);

        FileUploadView uploadField = new FileUploadView(hierarchy.wrapContextIfNeeded(hierarchy.getContext(form), 0));
        uploadField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_upload_image_label));
        hierarchy.addView(form, uploadField);
        LinearLayout.LayoutParams uploadParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        uploadParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
        uploadField.setLayoutParams(uploadParams);
        this.setImageUploadField(uploadField);

        EditTextField youtubeField = new EditTextField(hierarchy.wrapContextIfNeeded(hierarchy.getContext(form), 0));
        youtubeField.setUrlInput();
        youtubeField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_youtube_url_label));
        hierarchy.addView(form, youtubeField);
        LinearLayout.LayoutParams youtubeParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        youtubeParams.bottomMargin = DimensionsKt.dip(form.getContext(), 25);
        youtubeField.setLayoutParams(youtubeParams);
        this.setYoutubeEditText(youtubeField);

        EditTextField websiteField = new EditTextField(hierarchy.wrapContextIfNeeded(hierarchy.getContext(form), 0));
        websiteField.setUrlInput();
        websiteField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_website_url_label));
        hierarchy.addView(form, websiteField);
        LinearLayout.LayoutParams websiteParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        websiteParams.bottomMargin = DimensionsKt.dip(form.getContext(), 30);
        websiteField.setLayoutParams(websiteParams);
        // This website URL field is what getButtonEditText returns, since it is stored in the
        // buttonEditText field.
        this.setButtonEditText(websiteField);

        // Push notification toggle row
        _LinearLayout pushRow = layoutFactory.getLINEAR_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(form), 0));
        // The toggle is added with no explicit params, so it gets the row's default params, which
        // are wrap_content for a horizontal LinearLayout.
        ColorToggleSwitch toggle = new ColorToggleSwitch(hierarchy.wrapContextIfNeeded(hierarchy.getContext(pushRow), 0));
        hierarchy.addView(pushRow, toggle);
        this.setPushSwitch(toggle);

        TextView pushText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(pushRow), 0));
        pushText.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(pushText, R.color.black);
        pushText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        Sdk27PropertiesKt.setTextResource(pushText, R.string.form_push_toggle_text);
        hierarchy.addView(pushRow, pushText);
        LinearLayout.LayoutParams pushTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // The 16dp left margin separates the caption from the toggle to its left.
        pushTextParams.leftMargin = DimensionsKt.dip(pushRow.getContext(), 16);
        pushText.setLayoutParams(pushTextParams);

        hierarchy.addView(form, pushRow);
        LinearLayout.LayoutParams pushParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent());
        // The 90dp bottom margin is the gap between the toggle row and the post button.
        pushParams.bottomMargin = DimensionsKt.dip(form.getContext(), 90);
        pushRow.setLayoutParams(pushParams);
        this.setPushContainer(pushRow);

        LoadingButton submitButton = new LoadingButton(hierarchy.wrapContextIfNeeded(hierarchy.getContext(form), 0));
        submitButton.setText(ResourcesKt.getStringRes(context, R.string.home_edit_form_post_btn));
        hierarchy.addView(form, submitButton);
        // The post button spans the form width at a fixed 45dp height, and it is the last child of
        // the form.
        submitButton.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(form.getContext(), 45)));
        this.setPostButton(submitButton);

        // The form is attached to the scroll view only after all its children exist. The scroll
        // view is then added to the root last, so it sits below the header.
        hierarchy.addView(scroll, form);
        this.setContainer(form);
        hierarchy.addView(root, scroll);
        scroll.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // getView returns the root only after this addView has stored it in the context, so this
        // call must come before setupView.
        hierarchy.addView(ankoContext, root);
        this.setupView(ankoContext.getView());
        // Uses the same lightGreen resource as the header background, resolved to a color value.
        this.setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
    }

    /**
     * Returns the website URL field built in the constructor.
     */
    public final EditTextField getButtonEditText() {
        return buttonEditText;
    }

    public final ImageView getCancelButton() {
        return cancelButton;
    }

    public final LinearLayout getContainer() {
        return container;
    }

    public final TextView getHeaderTitle() {
        return headerTitle;
    }

    public final FileUploadView getImageUploadField() {
        return imageUploadField;
    }

    public final EditTextField getMessageEditText() {
        return messageEditText;
    }

    public final LoadingButton getPostButton() {
        return postButton;
    }

    public final LinearLayout getPushContainer() {
        return pushContainer;
    }

    public final ColorToggleSwitch getPushSwitch() {
        return pushSwitch;
    }

    public final EditTextField getYoutubeEditText() {
        return youtubeEditText;
    }

    /**
     * Each setter replaces only the stored reference. The view tree keeps the view that was added
     * in the constructor, so calling one later does not swap what is shown on screen.
     */
    public final void setButtonEditText(EditTextField buttonEditText) {
        this.buttonEditText = buttonEditText;
    }

    public final void setCancelButton(ImageView cancelButton) {
        this.cancelButton = cancelButton;
    }

    public final void setContainer(LinearLayout container) {
        this.container = container;
    }

    public final void setHeaderTitle(TextView headerTitle) {
        this.headerTitle = headerTitle;
    }

    public final void setImageUploadField(FileUploadView imageUploadField) {
        this.imageUploadField = imageUploadField;
    }

    public final void setMessageEditText(EditTextField messageEditText) {
        this.messageEditText = messageEditText;
    }

    public final void setPostButton(LoadingButton postButton) {
        this.postButton = postButton;
    }

    public final void setPushContainer(LinearLayout pushContainer) {
        this.pushContainer = pushContainer;
    }

    public final void setPushSwitch(ColorToggleSwitch pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public final void setYoutubeEditText(EditTextField youtubeEditText) {
        this.youtubeEditText = youtubeEditText;
    }
}
