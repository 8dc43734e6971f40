package app.competition.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.Coil;
import coil.request.ImageRequest;

import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import nl.selvalia.dorus.R;

/**
 * Vertical form field: a label over a fixed-height upload field that shows either the add-file
 * placeholder or a preview with name, size and delete button. imageSet tracks which one.
 * resetPreview, showPreview and loadImage switch between the two and keep the visibilities and the
 * flag in step.
 */
public final class FileUploadView extends g9.q_2 {
    public LinearLayout addFile;
    public ImageView deleteButton;
    public TextView fileName;
    public TextView fileSize;
    public ImageView image;
    private boolean imageSet;
    public LinearLayout imagePreview;
    public TextView label;
    public LoaderView loaderView;
    public FrameLayout uploadField;

    public FileUploadView(Context context) {
        super(context);
        // 1 is LinearLayout.VERTICAL, so the label stacks above the upload field.
        setOrientation(1);
        setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.a(), g9.k_2.b()));

        // Label above the upload field
        TextView labelView = (TextView) g9.b_2.j.g().invoke(h9.a_2.a.c(h9.a_2.a.b(this), 0));
        labelView.setTextSize(13.0f);
        g9.l_2.f(labelView, R.color.gray);
        labelView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        g9.n_2.e(labelView, R.string.form_upload_image_label);
        h9.a_2.a.a(this, labelView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        layoutParams.bottomMargin = g9.m_2.b(getContext(), 3);
        labelView.setLayoutParams(layoutParams);
        setLabel(labelView);

        // Field holding the placeholder, the preview, the delete button and the loader
        g9.p_2 uploadFieldLayout = (g9.p_2) g9.c_2.d.a().invoke(h9.a_2.a.c(h9.a_2.a.b(this), 0));
        g9.n_2.b(uploadFieldLayout, R.drawable.background_white_rounded_gray_outline);

        // Placeholder shown while no image is set
        g9.q_2 addFileLayout = (g9.q_2) g9.c_2.d.b().invoke(h9.a_2.a.c(h9.a_2.a.b(uploadFieldLayout), 0));
        ImageView fileIcon = (ImageView) g9.b_2.j.c().invoke(h9.a_2.a.c(h9.a_2.a.b(addFileLayout), 0));
        g9.n_2.c(fileIcon, R.drawable.ic_file);
        h9.a_2.a.a(addFileLayout, fileIcon);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        layoutParams2.rightMargin = g9.m_2.b(addFileLayout.getContext(), 7);
        fileIcon.setLayoutParams(layoutParams2);
        TextView addFileText = (TextView) g9.b_2.j.g().invoke(h9.a_2.a.c(h9.a_2.a.b(addFileLayout), 0));
        addFileText.setTextSize(16.0f);
        g9.l_2.f(addFileText, R.color.orange);
        addFileText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        g9.n_2.e(addFileText, R.string.events_edit_form_image_add);
        h9.a_2.a.a(addFileLayout, addFileText);
        addFileText.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b()));
        h9.a_2.a.a(uploadFieldLayout, addFileLayout);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        // 17 is Gravity.CENTER, so the placeholder sits in the middle of the field.
        layoutParams3.gravity = 17;
        addFileLayout.setLayoutParams(layoutParams3);
        setAddFile(addFileLayout);

        // Preview of the set image with its name and size
        g9.q_2 previewLayout = (g9.q_2) g9.c_2.d.b().invoke(h9.a_2.a.c(h9.a_2.a.b(uploadFieldLayout), 0));
        // 8 is View.GONE. The field starts in the no-image state that resetPreview restores, which
        // matches the default of false for imageSet.
        previewLayout.setVisibility(8);
        int padding = g9.m_2.b(previewLayout.getContext(), 6);
        previewLayout.setPadding(padding, padding, padding, padding);
        ImageView imageView = (ImageView) g9.b_2.j.c().invoke(h9.a_2.a.c(h9.a_2.a.b(previewLayout), 0));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g9.n_2.b(imageView, R.drawable.image_rounded);
        // Clips the bitmap to the outline of the image_rounded background, which gives the preview
        // its rounded corners.
        imageView.setClipToOutline(true);
        h9.a_2.a.a(previewLayout, imageView);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(g9.m_2.b(previewLayout.getContext(), 68), g9.k_2.a()));
        setImage(imageView);
        g9.q_2 fileInfoLayout = (g9.q_2) g9.a_2.b.a().invoke(h9.a_2.a.c(h9.a_2.a.b(previewLayout), 0));
        TextView fileNameView = (TextView) g9.b_2.j.g().invoke(h9.a_2.a.c(h9.a_2.a.b(fileInfoLayout), 0));
        fileNameView.setTextSize(12.0f);
        g9.l_2.f(fileNameView, R.color.black);
        fileNameView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        // One line and a capped width keep a long file name from widening the info column without
        // bound.
        fileNameView.setMaxLines(1);
        fileNameView.setMaxWidth(g9.m_2.b(fileNameView.getContext(), 175));
        h9.a_2.a.a(fileInfoLayout, fileNameView);
        fileNameView.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b()));
        setFileName(fileNameView);
        TextView fileSizeView = (TextView) g9.b_2.j.g().invoke(h9.a_2.a.c(h9.a_2.a.b(fileInfoLayout), 0));
        fileSizeView.setTextSize(12.0f);
        g9.l_2.f(fileSizeView, R.color.gray);
        fileSizeView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        h9.a_2.a.a(fileInfoLayout, fileSizeView);
        fileSizeView.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b()));
        setFileSize(fileSizeView);
        h9.a_2.a.a(previewLayout, fileInfoLayout);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        // 16 is Gravity.CENTER_VERTICAL.
        layoutParams4.gravity = 16;
        layoutParams4.leftMargin = g9.m_2.b(previewLayout.getContext(), 13);
        fileInfoLayout.setLayoutParams(layoutParams4);
        h9.a_2.a.a(uploadFieldLayout, previewLayout);
        previewLayout.setLayoutParams(new FrameLayout.LayoutParams(g9.k_2.b(), g9.k_2.a()));
        setImagePreview(previewLayout);

        ImageView deleteView = (ImageView) g9.b_2.j.c().invoke(h9.a_2.a.c(h9.a_2.a.b(uploadFieldLayout), 0));
        // Hidden along with the preview, and shown only while an image is set.
        deleteView.setVisibility(8);
        g9.n_2.c(deleteView, R.drawable.ic_delete);
        h9.a_2.a.a(uploadFieldLayout, deleteView);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        // 21 is Gravity.RIGHT | CENTER_VERTICAL. The loader below uses the same gravity and
        // margin, so both take one spot, and the loader is added later so it draws over this
        // button.
        layoutParams5.gravity = 21;
        layoutParams5.rightMargin = g9.m_2.b(uploadFieldLayout.getContext(), 16);
        deleteView.setLayoutParams(layoutParams5);
        setDeleteButton(deleteView);

        // A new LoaderView starts hidden and transparent, and shows only after its fadeIn is
        // called.
        LoaderView loader = new LoaderView(h9.a_2.a.c(h9.a_2.a.b(uploadFieldLayout), 0));
        ViewsKt.lparamsMargin$default(loader, g9.k_2.a(), g9.k_2.a(), null, 4, null);
        loader.setColor(ResourcesKt.getColorValue(context, R.color.orange));
        h9.a_2.a.a(uploadFieldLayout, loader);
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(g9.m_2.b(uploadFieldLayout.getContext(), 25), g9.m_2.b(uploadFieldLayout.getContext(), 25));
        layoutParams6.gravity = 21;
        layoutParams6.rightMargin = g9.m_2.b(uploadFieldLayout.getContext(), 16);
        loader.setLayoutParams(layoutParams6);
        setLoaderView(loader);

        h9.a_2.a.a(this, uploadFieldLayout);
        // The field has a fixed height, and the preview fills it vertically.
        uploadFieldLayout.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.a(), g9.m_2.b(getContext(), 65)));
        setUploadField(uploadFieldLayout);
    }

    public final LinearLayout getAddFile() {
        return this.addFile;
    }

    /**
     * These setters only swap the stored reference, and the view built in the constructor stays in
     * the hierarchy. The methods below act on whatever reference is stored.
     */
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

    public final void setLoaderView(LoaderView loaderView2) {
        this.loaderView = loaderView2;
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
     * Changes only the flag, not which views are visible.
     */
    public final void setImageSet(boolean imageSet) {
        this.imageSet = imageSet;
    }

    public final void setLabelText(String text) {
        getLabel().setText(text);
    }

    /**
     * Hides the preview but leaves its bitmap, name and size in place. The next showPreview or
     * loadImage overwrites them.
     */
    public final void resetPreview() {
        getImagePreview().setVisibility(8);
        getAddFile().setVisibility(0);
        getDeleteButton().setVisibility(8);
        this.imageSet = false;
    }

    /**
     * The bitmap is shown at once, and the placeholder is swapped for the preview and the delete
     * button.
     */
    public final void showPreview(Bitmap bitmap, String fileName, String fileSize) {
        getImage().setImageBitmap(bitmap);
        getFileName().setText(fileName);
        getFileSize().setText(fileSize);
        getImagePreview().setVisibility(0);
        getDeleteButton().setVisibility(0);
        getAddFile().setVisibility(8);
        this.imageSet = true;
    }

    /**
     * Coil loads the URL asynchronously, so the preview and delete button show and imageSet
     * becomes true before the image arrives, even if the load fails. File name and size are not
     * touched and keep their last values.
     */
    public final void loadImage(String imageUrl) {
        ImageView imageView = getImage();
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(imageUrl).target(imageView).build());
        getImagePreview().setVisibility(0);
        getDeleteButton().setVisibility(0);
        getAddFile().setVisibility(8);
        this.imageSet = true;
    }
}
