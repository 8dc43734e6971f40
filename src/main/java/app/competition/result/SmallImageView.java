package app.competition.result;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import coil.Coil;
import coil.request.ImageRequest;

import app.ext.ViewLayoutKt;

import kotlin.Unit;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

/**
 * Full-width image with a fixed height of 183 and a bottom margin of 20, in the units DimensionsKt.dip
 * returns. CENTER_CROP fills that box and crops the overflow.
 */
public final class SmallImageView extends AppCompatImageView {
    public SmallImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        Context viewContext = getContext();
        ViewLayoutKt.updateLayoutSize(this, matchParent, DimensionsKt.dip(viewContext, 183), (ViewGroup.MarginLayoutParams params) -> {
            params.bottomMargin = DimensionsKt.dip(getContext(), 20);
            return Unit.INSTANCE;
        });
    }

    public final void setImage(String imageUrl) {
        ImageView imageView = this;
        // Enqueues an asynchronous Coil request into this view, so the call returns before the
        // image is shown.
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(imageUrl).target(imageView).build());
    }
}
