package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import g9.b_2;
import g9.c_2;
import g9.h_2;
import g9.i_2;
import g9.k_2;
import g9.l_2;
import g9.m_2;
import g9.n_2;
import g9.p_2;
import g9.q_2;

import h9.a_2;

import app.competition.result.LoaderView;

import app.ext.ViewLayoutKt;

import app.zoom.ZoomImageView;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Layout: orange header with back button, zoomable image in the middle, footer with text field and
 * send button, loader centered over everything.
 */
public final class ChatView extends BaseScreenLayout {
    public LoaderView loaderView;
    public ZoomImageView zoomView;
    public EditText textField;
    public ImageView sendButton;
    public ImageView backButton;

    /**
     * Every child view is assigned to its field here, so the getters below only throw if a setter
     * later stores null.
     */
    public ChatView(Context ctx) {
        super(ctx);
        a_2 internals = a_2.a;
        h_2 ui = new i_2<>(ctx, ctx, false);
        c_2 viewGroups = c_2.d;
        // The root is a FrameLayout (cast below), so children added later draw above earlier ones.
        View rootView = (View) viewGroups.a().invoke(internals.c(internals.b(ui), 0));
        p_2 root = (p_2) rootView;
        g9.a_2 customViews = g9.a_2.b;
        View contentView = (View) customViews.a().invoke(internals.c(internals.b(root), 0));
        q_2 content = (q_2) contentView;
        View headerView = (View) viewGroups.a().invoke(internals.c(internals.b(content), 0));
        p_2 header = (p_2) headerView;
        l_2.a(header, R.color.orange);
        b_2 views = b_2.j;
        ImageView back = (ImageView) views.c().invoke(internals.c(internals.b(header), 0));
        n_2.c(back, R.drawable.ic_arrow_back_white);
        l_2.d(back, m_2.b(back.getContext(), 25));
        l_2.b(back, m_2.b(back.getContext(), 20));
        internals.a(header, back);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(k_2.b(), k_2.b());
        // 80 is Gravity.BOTTOM: the back arrow sits at the bottom of the 72-unit header.
        backParams.gravity = 80;
        back.setLayoutParams(backParams);
        setBackButton(back);
        internals.a(content, headerView);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(k_2.a(), m_2.b(content.getContext(), 72)));
        ZoomImageView zoom = new ZoomImageView(internals.c(internals.b(content), 0));
        internals.a(content, zoom);
        // Height 0 with weight 1 lets the zoom view take all height left between header and
        // footer.
        zoom.setLayoutParams(new LinearLayout.LayoutParams(k_2.a(), 0, 1.0f));
        setZoomView(zoom);
        View footerView = (View) customViews.a().invoke(internals.c(internals.b(content), 0));
        q_2 footer = (q_2) footerView;
        l_2.a(footer, R.color.extraLightGray);
        View inputRowView = (View) viewGroups.b().invoke(internals.c(internals.b(footer), 0));
        q_2 inputRow = (q_2) inputRowView;
        l_2.c(inputRow, m_2.b(inputRow.getContext(), 25));
        l_2.h(inputRow, m_2.b(inputRow.getContext(), 8));
        View textFrameView = (View) viewGroups.a().invoke(internals.c(internals.b(inputRow), 0));
        p_2 textFrame = (p_2) textFrameView;
        EditText input = (EditText) views.b().invoke(internals.c(internals.b(textFrame), 0));
        n_2.b(input, R.drawable.background_white_rounded_gray_outline);
        // 147457 = TYPE_CLASS_TEXT (1) | TYPE_TEXT_FLAG_CAP_SENTENCES (16384) |
        // TYPE_TEXT_FLAG_MULTI_LINE (131072): multi-line text, sentences capitalised.
        input.setInputType(147457);
        // 48 is Gravity.TOP, so text starts at the top as the field grows.
        input.setGravity(48);
        // The field grows up to four lines, then scrolls.
        input.setMaxLines(4);
        l_2.d(input, m_2.b(input.getContext(), 12));
        l_2.e(input, m_2.b(input.getContext(), 40));
        internals.a(textFrame, input);
        input.setLayoutParams(new FrameLayout.LayoutParams(k_2.a(), k_2.b()));
        setTextField(input);
        internals.a(inputRow, textFrameView);
        // Width 0 with weight 1 gives the text frame the row's space left over after the send
        // button.
        LinearLayout.LayoutParams textFrameParams = new LinearLayout.LayoutParams(0, k_2.b(), 1.0f);
        textFrameParams.rightMargin = m_2.b(inputRow.getContext(), 12);
        textFrameView.setLayoutParams(textFrameParams);
        ImageView send = (ImageView) views.c().invoke(internals.c(internals.b(inputRow), 0));
        n_2.c(send, R.drawable.ic_send_focused);
        internals.a(inputRow, send);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(k_2.b(), k_2.b());
        // Bottom gravity keeps the send button level with the last line as the field grows taller.
        sendParams.gravity = 80;
        sendParams.bottomMargin = m_2.b(inputRow.getContext(), 7);
        send.setLayoutParams(sendParams);
        setSendButton(send);
        internals.a(footer, inputRowView);
        inputRowView.setLayoutParams(new LinearLayout.LayoutParams(k_2.a(), k_2.b()));
        internals.a(content, footerView);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(k_2.a(), k_2.b()));
        internals.a(root, contentView);
        ViewLayoutKt.lparams$default((LinearLayout) contentView, k_2.a(), k_2.a(), null, 4, null);
        // Added after the content so it draws above it in the FrameLayout.
        LoaderView loader = new LoaderView(internals.c(internals.b(root), 0));
        ViewLayoutKt.lparams$default(loader, k_2.a(), k_2.a(), null, 4, null);
        internals.a(root, loader);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(m_2.b(root.getContext(), 60), m_2.b(root.getContext(), 60));
        // 17 is Gravity.CENTER: the 60-unit loader is centered over the screen.
        loaderParams.gravity = 17;
        loader.setLayoutParams(loaderParams);
        setLoaderView(loader);
        internals.a(ui, rootView);
        ViewLayoutKt.lparams$default((FrameLayout) rootView, k_2.a(), k_2.a(), null, 4, null);
        // Runs only after the whole tree is attached to ui.
        setupView(ui.a());
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is null; the other getters
     * follow the same rule.
     */
    public final ImageView getBackButton() {
        ImageView imageView = this.backButton;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backButton");
        // Never reached; the call above always throws.
        return null;
    }

    public final void setBackButton(ImageView imageView) {
        this.backButton = imageView;
    }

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
