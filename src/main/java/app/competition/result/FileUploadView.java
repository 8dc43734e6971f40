/*
 * Builds a labeled image upload field 65 dip tall and switches it between two states. In the
 * no-image state a centered placeholder shows. In the image state it shows a thumbnail, the file
 * name, the file size and a delete button. The constructor creates the child views and stores the
 * ones used later in public fields, so the state methods only change visibility and content.
 * resetPreview, showPreview and loadImage flip the same three views and keep imageSet in step with
 * the state showing. The loader shares the delete button's spot and starts hidden; this class
 * never shows it, and callers reach it through getLoaderView.
 */
package app.competition.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.Coil;
import coil.request.ImageRequest;

import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;

import nl.selvalia.dorus.R;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Every size here goes through DimensionsKt.dip, so numbers like 65 or 68 scale with screen
 * density and are not raw pixels.
 */
public final class FileUploadView extends _LinearLayout {
    /**
     * The setters only assign the field; replacing a view after construction changes which view
     * the state methods touch, not what is on screen.
     */
    public LinearLayout addFile;
    public ImageView deleteButton;
    public TextView fileName;
    public TextView fileSize;
    public ImageView image;
    /**
     * Starts false and records the last state method called: true after showPreview or loadImage,
     * false after resetPreview. loadImage sets it before its image arrives, so it does not mean a
     * bitmap is on screen.
     */
    private boolean imageSet;
    public LinearLayout imagePreview;
    public TextView label;
    /**
     * LoaderView's own constructor leaves it GONE with alpha 0, and nothing in this class calls
     * fadeIn or fadeOut on it.
     */
    public LoaderView loaderView;
    public FrameLayout uploadField;

    public FileUploadView(Context context) {
        super(context);
        // The label stacks above the upload field.
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));

        // Label above the upload field
        TextView labelView = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        // setTextSize(float) takes scaled pixels, so 13 here, and 16 and 12 below, follow the
        // user's font scale.
        labelView.setTextSize(13.0f);
        CustomViewPropertiesKt.setTextColorResource(labelView, R.color.gray);
        labelView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        // Default label text; setLabelText replaces it at run time.
        Sdk27PropertiesKt.setTextResource(labelView, R.string.form_upload_image_label);
        // Here and below, layout params are assigned after each addView, so the values written
        // just after the add are the ones the parent uses.
        AnkoInternals.INSTANCE.addView(this, labelView);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Leaves a 3 dip gap between the label and the field.
        labelParams.bottomMargin = DimensionsKt.dip(getContext(), 3);
        labelView.setLayoutParams(labelParams);
        // Stored so setLabelText can reach the label later.
        setLabel(labelView);

        // Field holding the placeholder, the preview, the delete button and the loader
        _FrameLayout uploadFieldLayout = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0));
        // The outlined background sits on the frame itself, so it stays the same whichever child
        // inside is showing.
        Sdk27PropertiesKt.setBackgroundResource(uploadFieldLayout, R.drawable.background_white_rounded_gray_outline);

        // Placeholder shown while no image is set
        _LinearLayout addFileLayout = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uploadFieldLayout), 0));
        // addFileLayout keeps LinearLayout's default horizontal orientation, so the icon sits left
        // of the text, 7 dip apart through the right margin below.
        ImageView fileIcon = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(addFileLayout), 0));
        Sdk27PropertiesKt.setImageResource(fileIcon, R.drawable.ic_file);
        AnkoInternals.INSTANCE.addView(addFileLayout, fileIcon);
        LinearLayout.LayoutParams fileIconParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        fileIconParams.rightMargin = DimensionsKt.dip(addFileLayout.getContext(), 7);
        fileIcon.setLayoutParams(fileIconParams);
        TextView addFileText = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(addFileLayout), 0));
        addFileText.setTextSize(16.0f);
        CustomViewPropertiesKt.setTextColorResource(addFileText, R.color.orange);
        addFileText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        Sdk27PropertiesKt.setTextResource(addFileText, R.string.events_edit_form_image_add);
        AnkoInternals.INSTANCE.addView(addFileLayout, addFileText);
        addFileText.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(uploadFieldLayout, addFileLayout);
        FrameLayout.LayoutParams addFileParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // CENTER puts the icon and text in the middle of the 65 dip field.
        addFileParams.gravity = Gravity.CENTER;
        addFileLayout.setLayoutParams(addFileParams);
        // The state methods always set this placeholder's visibility opposite to the preview's.
        setAddFile(addFileLayout);

        // Preview of the set image with its name and size
        _LinearLayout previewLayout = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uploadFieldLayout), 0));
        // The field starts in the no-image state that resetPreview restores, which matches the
        // default of false for imageSet.
        previewLayout.setVisibility(View.GONE);
        // The field is 65 dip tall and the preview matches that height, so 6 dip of padding top
        // and bottom leaves the thumbnail 65 - 12 = 53 dip tall beside its fixed 68 dip width.
        int padding = DimensionsKt.dip(previewLayout.getContext(), 6);
        previewLayout.setPadding(padding, padding, padding, padding);
        ImageView imageView = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(previewLayout), 0));
        // CENTER_CROP scales the bitmap to cover the whole 68 by 53 box and crops the overflow, so
        // an image of any aspect ratio fills it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Sdk27PropertiesKt.setBackgroundResource(imageView, R.drawable.image_rounded);
        // With the default outline provider the outline comes from the background drawable, so the
        // bitmap is clipped to that drawable's shape.
        imageView.setClipToOutline(true);
        AnkoInternals.INSTANCE.addView(previewLayout, imageView);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DimensionsKt.dip(previewLayout.getContext(), 68), CustomLayoutPropertiesKt.getMatchParent()));
        setImage(imageView);
        // A vertical layout stacks the file name above the file size.
        _LinearLayout fileInfoLayout = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(previewLayout), 0));
        TextView fileNameView = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(fileInfoLayout), 0));
        fileNameView.setTextSize(12.0f);
        CustomViewPropertiesKt.setTextColorResource(fileNameView, R.color.black);
        fileNameView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        // One line and a 175 dip maximum width keep a long file name from widening the row across
        // the field; text past that is cut off.
        fileNameView.setMaxLines(1);
        fileNameView.setMaxWidth(DimensionsKt.dip(fileNameView.getContext(), 175));
        AnkoInternals.INSTANCE.addView(fileInfoLayout, fileNameView);
        fileNameView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setFileName(fileNameView);
        TextView fileSizeView = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(fileInfoLayout), 0));
        fileSizeView.setTextSize(12.0f);
        CustomViewPropertiesKt.setTextColorResource(fileSizeView, R.color.gray);
        fileSizeView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        AnkoInternals.INSTANCE.addView(fileInfoLayout, fileSizeView);
        fileSizeView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setFileSize(fileSizeView);
        AnkoInternals.INSTANCE.addView(previewLayout, fileInfoLayout);
        LinearLayout.LayoutParams fileInfoParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Vertically centered against the 53 dip thumbnail, with a 13 dip gap from it.
        fileInfoParams.gravity = Gravity.CENTER_VERTICAL;
        fileInfoParams.leftMargin = DimensionsKt.dip(previewLayout.getContext(), 13);
        fileInfoLayout.setLayoutParams(fileInfoParams);
        AnkoInternals.INSTANCE.addView(uploadFieldLayout, previewLayout);
        // With no gravity the preview sits at the field's left edge and spans its full height.
        previewLayout.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getMatchParent()));
        setImagePreview(previewLayout);

        // Starts GONE; showPreview and loadImage show it, and resetPreview hides it again.
        ImageView deleteView = $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uploadFieldLayout), 0));
        deleteView.setVisibility(View.GONE);
        Sdk27PropertiesKt.setImageResource(deleteView, R.drawable.ic_delete);
        AnkoInternals.INSTANCE.addView(uploadFieldLayout, deleteView);
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // The loader below uses the same gravity and margin, so both take one spot, and the
        // loader is added later so it draws over this button.
        deleteParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Sits 16 dip in from the right edge, the same inset as the loader.
        deleteParams.rightMargin = DimensionsKt.dip(uploadFieldLayout.getContext(), 16);
        deleteView.setLayoutParams(deleteParams);
        setDeleteButton(deleteView);

        LoaderView loader = new LoaderView(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uploadFieldLayout), 0));
        // The 25 by 25 params assigned after the add below set the loader's final size in the
        // field.
        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // The color tints the progress bar's indeterminate drawable, which is the one in use while
        // the loader is faded in.
        loader.setColor(ResourcesKt.getColorValue(context, R.color.orange));
        AnkoInternals.INSTANCE.addView(uploadFieldLayout, loader);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(uploadFieldLayout.getContext(), 25), DimensionsKt.dip(uploadFieldLayout.getContext(), 25));
        loaderParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        loaderParams.rightMargin = DimensionsKt.dip(uploadFieldLayout.getContext(), 16);
        loader.setLayoutParams(loaderParams);
        setLoaderView(loader);

        // Added after the label, so in this vertical layout the field sits below it.
        AnkoInternals.INSTANCE.addView(this, uploadFieldLayout);
        // Fixed height of 65 dip; the preview and thumbnail sizes above are derived from it.
        uploadFieldLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(getContext(), 65)));
        setUploadField(uploadFieldLayout);
    }

    public final LinearLayout getAddFile() {
        return this.addFile;
    }

    public final void setAddFile(LinearLayout linearLayout) {
        this.addFile = linearLayout;
    }

    public final ImageView getDeleteButton() {
        return this.deleteButton;
    }

    public final void setDeleteButton(ImageView imageView) {
        this.deleteButton = imageView;
    }

    public final TextView getFileName() {
        return this.fileName;
    }

    public final void setFileName(TextView textView) {
        this.fileName = textView;
    }

    public final TextView getFileSize() {
        return this.fileSize;
    }

    public final void setFileSize(TextView textView) {
        this.fileSize = textView;
    }

    public final ImageView getImage() {
        return this.image;
    }

    public final void setImage(ImageView imageView) {
        this.image = imageView;
    }

    public final LinearLayout getImagePreview() {
        return this.imagePreview;
    }

    public final void setImagePreview(LinearLayout linearLayout) {
        this.imagePreview = linearLayout;
    }

    public final TextView getLabel() {
        return this.label;
    }

    public final void setLabel(TextView textView) {
        this.label = textView;
    }

    public final LoaderView getLoaderView() {
        return this.loaderView;
    }

    public final void setLoaderView(LoaderView loaderView) {
        this.loaderView = loaderView;
    }

    public final FrameLayout getUploadField() {
        return this.uploadField;
    }

    public final void setUploadField(FrameLayout frameLayout) {
        this.uploadField = frameLayout;
    }

    public final boolean isImageSet() {
        return this.imageSet;
    }

    /**
     * Writes only the flag and changes no visibility, so called on its own it can make the flag
     * disagree with what is shown.
     */
    public final void setImageSet(boolean imageSet) {
        this.imageSet = imageSet;
    }

    /**
     * Replaces the resource text set on the label in the constructor.
     */
    public final void setLabelText(String text) {
        getLabel().setText(text);
    }

    /**
     * Shows the placeholder and hides the preview and the delete button. The thumbnail, name and
     * size keep their content while hidden, until the next showPreview overwrites them.
     */
    public final void resetPreview() {
        getImagePreview().setVisibility(View.GONE);
        getAddFile().setVisibility(View.VISIBLE);
        getDeleteButton().setVisibility(View.GONE);
        this.imageSet = false;
    }

    /**
     * Fills the thumbnail, name and size before making the preview visible. It then hides the
     * placeholder. The size string is shown exactly as passed in, with no formatting here.
     */
    public final void showPreview(Bitmap bitmap, String fileName, String fileSize) {
        getImage().setImageBitmap(bitmap);
        getFileName().setText(fileName);
        getFileSize().setText(fileSize);
        getImagePreview().setVisibility(View.VISIBLE);
        getDeleteButton().setVisibility(View.VISIBLE);
        getAddFile().setVisibility(View.GONE);
        this.imageSet = true;
    }

    /**
     * Coil's enqueue loads the URL into the thumbnail asynchronously, but the preview, the delete
     * button and the flag change at once, before the image arrives. Name and size are not touched,
     * so they keep their last text, or stay empty if showPreview never ran.
     */
    public final void loadImage(String imageUrl) {
        ImageView imageView = getImage();
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(imageUrl).target(imageView).build());
        getImagePreview().setVisibility(View.VISIBLE);
        getDeleteButton().setVisibility(View.VISIBLE);
        getAddFile().setVisibility(View.GONE);
        this.imageSet = true;
    }
}
