/*
 * Builds a chat screen entirely in code with Anko view factories: a vertical column holds an
 * orange 72dp header with a back arrow, a zoomable image area that takes the leftover height, and
 * a gray footer with a multi-line text field beside a send icon. A 60dp loader sits centred over
 * everything. The constructor keeps each interactive child through its setter. The matching
 * getters throw while their field is still null, so they are meant for use after construction.
 */
package app.chat;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;

import app.competition.result.LoaderView;

import app.ext.ViewLayoutKt;

import app.zoom.ZoomImageView;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class ChatView extends BaseScreenLayout {
    /**
     * These fields are public and nullable; read them through the getters, which turn a null into
     * an uninitialized-property exception instead of a later NullPointerException.
     */
    public LoaderView loaderView;
    public ZoomImageView zoomView;
    public EditText textField;
    public ImageView sendButton;
    public ImageView backButton;

    public ChatView(Context ctx) {
        super(ctx);
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // The false flag stops Anko from installing the result as content; the finished tree is
        // read back with getView and passed to setupView instead.
        AnkoContext ui = new AnkoContextImpl<>(ctx, ctx, false);
        $$Anko$Factories$Sdk27ViewGroup viewGroups = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // The root is a FrameLayout, so children added later draw above earlier ones.
        _FrameLayout root = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0));
        $$Anko$Factories$CustomViews customViews = $$Anko$Factories$CustomViews.INSTANCE;
        // Vertical column that stacks header, zoom area and footer from top to bottom, in the
        // order they are added below.
        _LinearLayout content = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
        _FrameLayout header = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(header, R.color.orange);
        $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;
        // The back arrow is padded 25dp from the left and 20dp from the bottom, and is pinned to
        // the bottom of the header frame.
        ImageView back = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(header), 0));
        Sdk27PropertiesKt.setImageResource(back, R.drawable.ic_arrow_back_white);
        CustomViewPropertiesKt.setLeftPadding(back, DimensionsKt.dip(back.getContext(), 25));
        CustomViewPropertiesKt.setBottomPadding(back, DimensionsKt.dip(back.getContext(), 20));
        // Each child is added first and given layout params afterwards; the params set after
        // addView are the ones that take effect.
        internals.addView(header, back);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        backParams.gravity = Gravity.BOTTOM;
        back.setLayoutParams(backParams);
        setBackButton(back);
        internals.addView(content, header);
        // Fixed 72dp header height, converted to pixels for the current screen density.
        header.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(content.getContext(), 72)));
        ZoomImageView zoom = new ZoomImageView(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        internals.addView(content, zoom);
        // Zero height with weight 1 gives the zoom view all the height the header and footer leave
        // over: for example, an 800dp column with a 72dp header and a 60dp footer leaves 668dp.
        zoom.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), 0, 1.0f));
        setZoomView(zoom);
        _LinearLayout footer = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(footer, R.color.extraLightGray);
        // Horizontal row with 25dp side padding and 8dp top and bottom padding, holding the text
        // frame and the send icon.
        _LinearLayout inputRow = viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(footer), 0));
        CustomViewPropertiesKt.setHorizontalPadding(inputRow, DimensionsKt.dip(inputRow.getContext(), 25));
        CustomViewPropertiesKt.setVerticalPadding(inputRow, DimensionsKt.dip(inputRow.getContext(), 8));
        _FrameLayout textFrame = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(inputRow), 0));
        EditText input = views.getEDIT_TEXT().invoke(internals.wrapContextIfNeeded(internals.getContext(textFrame), 0));
        Sdk27PropertiesKt.setBackgroundResource(input, R.drawable.background_white_rounded_gray_outline);
        // Flags are OR-ed together: plain text, a capital at each sentence start, and multiple
        // lines allowed.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Top gravity with at most four lines keeps the text anchored at the top as the field
        // grows, and it scrolls beyond four lines.
        input.setGravity(Gravity.TOP);
        input.setMaxLines(4);
        CustomViewPropertiesKt.setLeftPadding(input, DimensionsKt.dip(input.getContext(), 12));
        // Right padding of 40dp leaves room inside the field, so text stops short of its right
        // edge.
        CustomViewPropertiesKt.setRightPadding(input, DimensionsKt.dip(input.getContext(), 40));
        internals.addView(textFrame, input);
        input.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        setTextField(input);
        internals.addView(inputRow, textFrame);
        // Zero width with weight 1 gives the text frame all the row width left after the send icon
        // and this 12dp gap.
        LinearLayout.LayoutParams textFrameParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0f);
        textFrameParams.rightMargin = DimensionsKt.dip(inputRow.getContext(), 12);
        textFrame.setLayoutParams(textFrameParams);
        ImageView send = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(inputRow), 0));
        Sdk27PropertiesKt.setImageResource(send, R.drawable.ic_send_focused);
        internals.addView(inputRow, send);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Bottom gravity plus a 7dp margin keeps the send icon at the bottom of the row as the
        // field grows taller.
        sendParams.gravity = Gravity.BOTTOM;
        sendParams.bottomMargin = DimensionsKt.dip(inputRow.getContext(), 7);
        send.setLayoutParams(sendParams);
        setSendButton(send);
        internals.addView(footer, inputRow);
        inputRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        internals.addView(content, footer);
        footer.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        internals.addView(root, content);
        // Content fills the root frame in both directions.
        ViewLayoutKt.updateLayoutSize$default(content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        LoaderView loader = new LoaderView(internals.wrapContextIfNeeded(internals.getContext(root), 0));
        // This match-parent size is overwritten below: the params set after addView make the
        // loader a centred 60dp square.
        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // It is added after content, so the frame draws the loader on top of the chat.
        internals.addView(root, loader);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(DimensionsKt.dip(root.getContext(), 60), DimensionsKt.dip(root.getContext(), 60));
        loaderParams.gravity = Gravity.CENTER;
        loader.setLayoutParams(loaderParams);
        setLoaderView(loader);
        // Attaches the root to the Anko context so getView returns it.
        internals.addView(ui, root);
        ViewLayoutKt.updateLayoutSize$default(root, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        setupView(ui.getView());
    }

    /**
     * Returns the back arrow, or throws an uninitialized-property exception naming backButton when
     * the field is null; the return null after that call is never reached.
     */
    public final ImageView getBackButton() {
        ImageView imageView = this.backButton;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backButton");
        return null;
    }

    public final void setBackButton(ImageView imageView) {
        this.backButton = imageView;
    }

    /**
     * Same null check as the other getters; it throws naming zoomView.
     */
    public final ZoomImageView getZoomView() {
        ZoomImageView zoomImageView = this.zoomView;
        if (zoomImageView != null) {
            return zoomImageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zoomView");
        return null;
    }

    public final void setZoomView(ZoomImageView zoomImageView) {
        this.zoomView = zoomImageView;
    }

    public final EditText getTextField() {
        EditText editText = this.textField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textField");
        return null;
    }

    public final void setTextField(EditText editText) {
        this.textField = editText;
    }

    public final ImageView getSendButton() {
        ImageView imageView = this.sendButton;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sendButton");
        return null;
    }

    public final void setSendButton(ImageView imageView) {
        this.sendButton = imageView;
    }

    public final LoaderView getLoaderView() {
        LoaderView loaderView = this.loaderView;
        if (loaderView != null) {
            return loaderView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loaderView");
        return null;
    }

    public final void setLoaderView(LoaderView loaderView) {
        this.loaderView = loaderView;
    }
}
