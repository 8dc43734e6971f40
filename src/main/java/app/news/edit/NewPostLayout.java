package app.news.edit;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dsl.AnkoContext;
import dsl.AnkoContextImpl;
import dsl.DimensionUtils;
import dsl.FrameContainer;
import dsl.LayoutFactory;
import dsl.LayoutSizes;
import dsl.LinearContainer;
import dsl.ScrollContainer;
import dsl.ViewBinder;
import dsl.ViewFactory;
import dsl.ViewGroupFactory;
import dsl.ViewStyler;

import dslinternals.ViewHierarchy;

import app.competition.result.ColorToggleSwitch;
import app.competition.result.EditTextField;
import app.competition.result.FileUploadView;
import app.competition.result.LoadingButton;

import app.ext.ResourcesKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Builds the new-post screen in code: a header bar above a scrolling form. The constructor assigns
 * every public view field through its setter, so the getters return the views built here.
 */
public final class NewPostLayout extends BaseScreenLayout {
    public LinearLayout container;
    public LoadingButton postButton;
    public ImageView cancelButton;
    public TextView headerTitle;

    public EditTextField messageEditText;
    public FileUploadView imageUploadField;
    public EditTextField youtubeEditText;
    public EditTextField buttonEditText;

    public LinearLayout pushContainer;
    public ColorToggleSwitch pushSwitch;

    public NewPostLayout(Context context) {
        super(context);
        ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        ViewGroupFactory viewGroupFactory = ViewGroupFactory.INSTANCE;
        // Outermost container. It is attached to ankoContext only at the very end, after all
        // children are in place.
        View rootView = (View) viewGroupFactory.linearContainer().create(hierarchy.addOwner(hierarchy.owner(ankoContext), 0));
        LinearContainer root = (LinearContainer) rootView;
        LayoutFactory layoutFactory = LayoutFactory.INSTANCE;
        View frameView = (View) layoutFactory.frameContainer().create(hierarchy.addOwner(hierarchy.owner(root), 0));
        FrameContainer frame = (FrameContainer) frameView;
        // Same colour as the status bar set at the end of the constructor, so the header reads as
        // one band with it.
        ViewStyler.setBackgroundColorResource(frame, R.color.lightGreen);

        // Header title
        ViewFactory viewFactory = ViewFactory.INSTANCE;
        View headerView = (View) viewFactory.textView().create(hierarchy.addOwner(hierarchy.owner(frame), 0));
        TextView headerText = (TextView) headerView;
        headerText.setTextSize(20.0F);
        ViewStyler.setTextColorResource(headerText, R.color.black);
        headerText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        ViewBinder.setTextResource(headerText, R.string.home_new_post_title);
        hierarchy.addView(frame, headerView);
        // Children of the frame take FrameLayout.LayoutParams. Each param type in this constructor
        // matches the view's parent, not the view itself.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
        // 81 is Gravity.BOTTOM (80) | Gravity.CENTER_HORIZONTAL (1): the title sits centred at the
        // bottom of the header.
        titleParams.gravity = 81;
        // Same bottom margin as the cancel icon, so the two line up inside the 72dp header.
        titleParams.bottomMargin = DimensionUtils.dip(frame.getContext(), 13);
        headerText.setLayoutParams(titleParams);
        this.setHeaderTitle(headerText);

        // Cancel button
        View cancelView = (View) viewFactory.imageView().create(hierarchy.addOwner(hierarchy.owner(frame), 0));
        ImageView cancelImage = (ImageView) cancelView;
        ViewBinder.setImageResource(cancelImage, R.drawable.ic_cancel);
        hierarchy.addView(frame, cancelView);
        FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
        // 85 is Gravity.BOTTOM (80) | Gravity.RIGHT (5): the icon sits in the bottom-right corner
        // of the header.
        cancelParams.gravity = 85;
        cancelParams.bottomMargin = DimensionUtils.dip(frame.getContext(), 13);
        cancelParams.rightMargin = DimensionUtils.dip(frame.getContext(), 22);
        cancelImage.setLayoutParams(cancelParams);
        this.setCancelButton(cancelImage);
        hierarchy.addView(root, frameView);
        // The header is set to a fixed 72dp; the title and icon margins assume this height.
        frameView.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), DimensionUtils.dip(root.getContext(), 72)));

        View scrollView = (View) layoutFactory.scrollContainer().create(hierarchy.addOwner(hierarchy.owner(root), 0));
        ScrollContainer scroll = (ScrollContainer) scrollView;
        //###########Innenansicht
        View formView = (View) viewGroupFactory.linearContainer().create(hierarchy.addOwner(hierarchy.owner(scroll), 0));
        LinearContainer form = (LinearContainer) formView;
        int padding = DimensionUtils.dip(form.getContext(), 25);
        // The same 25dp padding on all four sides of the form.
        form.setPadding(padding, padding, padding, padding);
        // Lets the form take focus when tapped outside a field, together with setClickable below,
        // so an edit text need not keep focus.
        form.setFocusableInTouchMode(true);
        form.setClickable(true);
        // Children may draw beyond their own bounds instead of being clipped by the form.
        form.setClipChildren(false);

        EditTextField messageField = new EditTextField(hierarchy.addOwner(hierarchy.owner(form), 0));
        messageField.setLabelText(ResourcesKt.getStringRes(context, R.string.home_edit_form_message_label));
        messageField.setMultiLineInput();
        messageField.setEditTextHeight(154);
        hierarchy.addView(form, messageField);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent());
        // Each field gets 25dp below it, except the website field, which gets 30dp before the push
        // row.
        messageParams.bottomMargin = DimensionUtils.dip(form.getContext(), 25);
        messageField.setLayoutParams(messageParams);
        this.setMessageEditText(messageField);

        FileUploadView uploadField = new FileUploadView(hierarchy.addOwner(hierarchy.owner(form), 0));
        uploadField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_upload_image_label));
        hierarchy.addView(form, uploadField);
        LinearLayout.LayoutParams uploadParams = new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent());
        uploadParams.bottomMargin = DimensionUtils.dip(form.getContext(), 25);
        uploadField.setLayoutParams(uploadParams);
        this.setImageUploadField(uploadField);

        EditTextField youtubeField = new EditTextField(hierarchy.addOwner(hierarchy.owner(form), 0));
        youtubeField.setUrlInputType();
        youtubeField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_youtube_url_label));
        hierarchy.addView(form, youtubeField);
        LinearLayout.LayoutParams youtubeParams = new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent());
        youtubeParams.bottomMargin = DimensionUtils.dip(form.getContext(), 25);
        youtubeField.setLayoutParams(youtubeParams);
        this.setYoutubeEditText(youtubeField);

        EditTextField websiteField = new EditTextField(hierarchy.addOwner(hierarchy.owner(form), 0));
        websiteField.setUrlInputType();
        websiteField.setLabelText(ResourcesKt.getStringRes(context, R.string.form_website_url_label));
        hierarchy.addView(form, websiteField);
        LinearLayout.LayoutParams websiteParams = new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent());
        websiteParams.bottomMargin = DimensionUtils.dip(form.getContext(), 30);
        websiteField.setLayoutParams(websiteParams);
        // The website URL field is stored as buttonEditText; getButtonEditText returns this field,
        // not a button.
        this.setButtonEditText(websiteField);

        // Push notification toggle row
        View pushView = (View) layoutFactory.linearContainer().create(hierarchy.addOwner(hierarchy.owner(form), 0));
        LinearContainer pushRow = (LinearContainer) pushView;
        // The switch is added before the label, so it comes first in the row and the label's 16dp
        // left margin spaces the two apart.
        ColorToggleSwitch toggle = new ColorToggleSwitch(hierarchy.addOwner(hierarchy.owner(pushRow), 0));
        hierarchy.addView(pushRow, toggle);
        this.setPushSwitch(toggle);

        View pushTextView = (View) viewFactory.textView().create(hierarchy.addOwner(hierarchy.owner(pushRow), 0));
        TextView pushText = (TextView) pushTextView;
        pushText.setTextSize(16.0F);
        ViewStyler.setTextColorResource(pushText, R.color.black);
        pushText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        ViewBinder.setTextResource(pushText, R.string.form_push_toggle_text);
        hierarchy.addView(pushRow, pushTextView);
        LinearLayout.LayoutParams pushTextParams = new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
        pushTextParams.leftMargin = DimensionUtils.dip(pushRow.getContext(), 16);
        pushText.setLayoutParams(pushTextParams);

        hierarchy.addView(form, pushView);
        LinearLayout.LayoutParams pushParams = new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.matchParent());
        // 90dp gap between the push row and the submit button.
        pushParams.bottomMargin = DimensionUtils.dip(form.getContext(), 90);
        pushRow.setLayoutParams(pushParams);
        this.setPushContainer(pushRow);

        LoadingButton submitButton = new LoadingButton(hierarchy.addOwner(hierarchy.owner(form), 0));
        submitButton.setText(ResourcesKt.getStringRes(context, R.string.home_edit_form_post_btn));
        hierarchy.addView(form, submitButton);
        // The button has a fixed 45dp height and fills the form's width.
        submitButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), DimensionUtils.dip(form.getContext(), 45)));
        this.setPostButton(submitButton);

        // The form is the scroll container's only child, so every field above scrolls together.
        // The form, not the scroll view, is stored as container.
        hierarchy.addView(scroll, formView);
        this.setContainer(form);
        hierarchy.addView(root, scrollView);
        // The scroll area is given matchParent height under the 72dp header.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.matchParent()));
        hierarchy.addView(ankoContext, rootView);
        // Every view has been attached to the root and the root to ankoContext before this point,
        // so setupView receives the complete tree.
        this.setupView(ankoContext.view());
        this.setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
    }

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
