package login;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import g9.h_2;
import g9.i_2;
import g9.m_2;
import g9.n_2;
import g9.p_2;
import g9.q_2;

import h9.a_2;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

import app.util3.k_2;

import app.competition.result.LoadingButton;

/**
 * Login form built entirely in code. Each view that is read later is stored in a public field
 * through its setter.
 */
public final class LoginScreen2 extends BaseScreenLayout {

    /**
     * Each of these fields is assigned once, in the constructor, by the matching setter.
     */
    public FrameLayout container;
    public TextView warningText;
    public EditText emailEditText;
    public EditText passwordEditText;
    public TextView resetPasswordLink;
    public LoadingButton loginButton;
    public TextView contactText;

    /**
     * The getters only read back the fields the constructor filled. The string on the null branch
     * is the field's own name.
     */
    public final TextView getContactText() {
        TextView contactText = this.contactText;
        if (contactText == null) {
            k_2.q("contactText");
        }
        return contactText;
    }

    public final FrameLayout getContainer() {
        FrameLayout frameLayout = this.container;
        if (frameLayout == null) {
            k_2.q("container");
        }
        return frameLayout;
    }

    public final EditText getEmailEditText() {
        EditText editText = this.emailEditText;
        if (editText == null) {
            k_2.q("emailEditText");
        }
        return editText;
    }

    public final LoadingButton getLoginButton() {
        LoadingButton value = this.loginButton;
        if (value == null) {
            k_2.q("loginButton");
        }
        return value;
    }

    public final EditText getPasswordEditText() {
        EditText editText = this.passwordEditText;
        if (editText == null) {
            k_2.q("passwordEditText");
        }
        return editText;
    }

    public final TextView getResetPasswordLink() {
        TextView textView = this.resetPasswordLink;
        if (textView == null) {
            k_2.q("resetPasswordLink");
        }
        return textView;
    }

    public final TextView getWarningText() {
        TextView warningText = this.warningText;
        if (warningText == null) {
            k_2.q("warningText");
        }
        return warningText;
    }

    /**
     * A setter only swaps the stored reference. It does not add the view to the layout or remove
     * the old one.
     */
    public final void setContactText(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.contactText = textView;
    }

    public final void setContainer(FrameLayout frameLayout) {
        k_2.e(frameLayout, "<set-?>");
        this.container = frameLayout;
    }

    public final void setEmailEditText(EditText editText) {
        k_2.e(editText, "<set-?>");
        this.emailEditText = editText;
    }

    public final void setLoginButton(LoadingButton loadingButton) {
        k_2.e(loadingButton, "<set-?>");
        this.loginButton = loadingButton;
    }

    public final void setPasswordEditText(EditText editText) {
        k_2.e(editText, "<set-?>");
        this.passwordEditText = editText;
    }

    public final void setResetPasswordLink(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.resetPasswordLink = textView;
    }

    public final void setWarningText(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.warningText = textView;
    }

    /**
     * Every view is created, styled and attached here, so all public fields are set before the
     * constructor returns.
     */
    public LoginScreen2(Context context) {
        super(context);
        k_2.e(context, "context");
        // Builds the login layout: a decoration in the corner and a vertical form between two flexible spaces.
        a_2 internals = a_2.a;
        h_2 ankoContext = new i_2<>(context, context, false);
        View rootView = (View) g9.c_2.d.a().w(internals.c(internals.b(ankoContext), 0));
        p_2 root = (p_2) rootView;
        // Lets the root take focus and consume taps that land outside the inputs, so touches do
        // not pass to views behind the screen.
        root.setFocusableInTouchMode(true);
        root.setClickable(true);
        g9.b_2 views = g9.b_2.j;

        // Added to the root before the form, so the form is drawn over it where they overlap.
        View cornerDecorationView = (View) views.c().w(internals.c(internals.b(root), 0));
        ImageView cornerDecoration = (ImageView) cornerDecorationView;
        n_2.c(cornerDecoration, R.drawable.decoration_dotted_rectangle_6);
        internals.a(root, cornerDecorationView);
        int cornerWidth = m_2.b(root.getContext(), 44);
        int cornerHeight = m_2.b(root.getContext(), 53);
        // FrameLayout parameters only take effect because the root is a FrameLayout; see the cast
        // when it is stored as container.
        FrameLayout.LayoutParams cornerParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
        // Pinned to the right edge, 51 below the top.
        cornerParams.gravity = Gravity.RIGHT;
        cornerParams.topMargin = m_2.b(root.getContext(), 51);
        cornerDecoration.setLayoutParams(cornerParams);

        g9.a_2 viewGroups = g9.a_2.b;
        View contentView = (View) viewGroups.a().w(internals.c(internals.b(root), 0));
        q_2 content = (q_2) contentView;
        g9.l_2.c(content, m_2.b(content.getContext(), 25));

        View topSpaceView = (View) views.e().w(internals.c(internals.b(content), 0));
        Space topSpace = (Space) topSpaceView;
        internals.a(content, topSpaceView);
        int topSpaceWidth = m_2.b(content.getContext(), 0);
        int topSpaceHeight = m_2.b(content.getContext(), 0);
        // Zero size with weight 1, matched by the bottom spacer. The two split the leftover height
        // equally, which centres the form vertically. Changing one weight moves the form up or
        // down.
        topSpace.setLayoutParams(new LinearLayout.LayoutParams(topSpaceWidth, topSpaceHeight, 1.0F));

        View titleView = (View) views.g().w(internals.c(internals.b(content), 0));
        TextView title = (TextView) titleView;
        title.setTextSize(30.0F);
        g9.l_2.f(title, R.color.black);
        title.setTypeface(ResourcesKt.getFontCompat(context, R.font.poppins_semi_bold));
        n_2.e(title, R.string.login_title);
        internals.a(content, titleView);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        titleParams.bottomMargin = m_2.b(content.getContext(), 10);
        title.setLayoutParams(titleParams);

        View warningView = (View) views.g().w(internals.c(internals.b(content), 0));
        TextView warning = (TextView) warningView;
        warning.setTextSize(16.0F);
        g9.l_2.f(warning, R.color.textColor);
        warning.setTypeface(ResourcesKt.getFontCompat(context, R.font.lora_regular));
        n_2.e(warning, R.string.login_warning);
        internals.a(content, warningView);
        LinearLayout.LayoutParams warningParams = new LinearLayout.LayoutParams(g9.k_2.a(), g9.k_2.b());
        warningParams.bottomMargin = m_2.b(content.getContext(), 35);
        warning.setLayoutParams(warningParams);
        // Kept so the warning text can be changed after construction.
        setWarningText(warning);

        View emailGroupView = (View) viewGroups.a().w(internals.c(internals.b(content), 0));
        q_2 emailGroup = (q_2) emailGroupView;
        View emailLabelView = (View) views.g().w(internals.c(internals.b(emailGroup), 0));
        TextView emailLabel = (TextView) emailLabelView;
        emailLabel.setTextSize(13.0F);
        g9.l_2.f(emailLabel, R.color.gray);
        emailLabel.setTypeface(ResourcesKt.getFontCompat(context, R.font.poppins_medium));
        n_2.e(emailLabel, R.string.login_email_label);
        internals.a(emailGroup, emailLabelView);
        emailLabel.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b()));
        View emailInputView = (View) views.b().w(internals.c(internals.b(emailGroup), 0));
        EditText emailInput = (EditText) emailInputView;
        n_2.b(emailInput, R.drawable.background_edit_text);
        emailInput.setTextSize(16.0F);
        g9.l_2.f(emailInput, R.color.black);
        emailInput.setTypeface(ResourcesKt.getFontCompat(context, R.font.lora_regular));
        ViewsKt.setDrawableStart(emailInput, ResourcesKt.getDrawableCompat(context, R.drawable.ic_user));
        emailInput.setCompoundDrawablePadding(m_2.b(emailInput.getContext(), 10));
        g9.l_2.d(emailInput, m_2.b(emailInput.getContext(), 10));
        emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setMaxLines(1);
        internals.a(emailGroup, emailInputView);
        int emailInputHeight = m_2.b(emailGroup.getContext(), 45);
        // Fixed height of 45, the same as the password input and the login button, so the three
        // rows line up in size.
        emailInput.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.a(), emailInputHeight));
        setEmailEditText(emailInput);
        internals.a(content, emailGroupView);
        LinearLayout.LayoutParams emailGroupParams = new LinearLayout.LayoutParams(g9.k_2.a(), g9.k_2.b());
        // 23 below the email group, while the password group gets only 8, so the reset link sits
        // close to the password field.
        emailGroupParams.bottomMargin = m_2.b(content.getContext(), 23);
        emailGroup.setLayoutParams(emailGroupParams);

        View passwordGroupView = (View) viewGroups.a().w(internals.c(internals.b(content), 0));
        q_2 passwordGroup = (q_2) passwordGroupView;
        View passwordLabelView = (View) views.g().w(internals.c(internals.b(passwordGroup), 0));
        TextView passwordLabel = (TextView) passwordLabelView;
        passwordLabel.setTextSize(13.0F);
        g9.l_2.f(passwordLabel, R.color.gray);
        passwordLabel.setTypeface(ResourcesKt.getFontCompat(context, R.font.poppins_medium));
        n_2.e(passwordLabel, R.string.login_password_label);
        internals.a(passwordGroup, passwordLabelView);
        passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b()));
        View passwordInputView = (View) views.b().w(internals.c(internals.b(passwordGroup), 0));
        EditText passwordInput = (EditText) passwordInputView;
        n_2.b(passwordInput, R.drawable.background_edit_text);
        passwordInput.setTextSize(16.0F);
        g9.l_2.f(passwordInput, R.color.black);
        passwordInput.setTypeface(ResourcesKt.getFontCompat(context, R.font.lora_regular));
        ViewsKt.setDrawableStart(passwordInput, ResourcesKt.getDrawableCompat(context, R.drawable.ic_lock));
        passwordInput.setCompoundDrawablePadding(m_2.b(passwordInput.getContext(), 10));
        g9.l_2.d(passwordInput, m_2.b(passwordInput.getContext(), 10));
        passwordInput.setMaxLines(1);
        // The text class is needed for the field to be masked as a password.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        internals.a(passwordGroup, passwordInputView);
        int passwordInputHeight = m_2.b(passwordGroup.getContext(), 45);
        passwordInput.setLayoutParams(new LinearLayout.LayoutParams(g9.k_2.a(), passwordInputHeight));
        setPasswordEditText(passwordInput);
        internals.a(content, passwordGroupView);
        LinearLayout.LayoutParams passwordGroupParams = new LinearLayout.LayoutParams(g9.k_2.a(), g9.k_2.b());
        passwordGroupParams.bottomMargin = m_2.b(content.getContext(), 8);
        passwordGroup.setLayoutParams(passwordGroupParams);

        View resetLinkView = (View) views.g().w(internals.c(internals.b(content), 0));
        TextView resetLink = (TextView) resetLinkView;
        resetLink.setTextSize(13.0F);
        g9.l_2.f(resetLink, R.color.orange);
        resetLink.setTypeface(ResourcesKt.getFontCompat(context, R.font.lora_regular));
        n_2.e(resetLink, R.string.login_reset_password);
        // Underlined so it reads as a link. No click listener is set here.
        resetLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        internals.a(content, resetLinkView);
        LinearLayout.LayoutParams resetLinkParams = new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        resetLinkParams.bottomMargin = m_2.b(content.getContext(), 65);
        // Right-aligned within the form, unlike the centred contact text.
        resetLinkParams.gravity = Gravity.RIGHT;
        resetLink.setLayoutParams(resetLinkParams);
        setResetPasswordLink(resetLink);

        Context buttonContext = internals.c(internals.b(content), 0);
        // Built with its constructor rather than the factory calls used for the other views, but
        // it takes its context the same way.
        LoadingButton button = new LoadingButton(buttonContext);
        n_2.b(button, R.drawable.button_orange_rounded);
        g9.l_2.c(button, m_2.b(button.getContext(), 13));
        View buttonLabelView = (View) views.g().w(internals.c(internals.b(button), 0));
        TextView buttonLabel = (TextView) buttonLabelView;
        buttonLabel.setTextSize(16.0F);
        g9.l_2.f(buttonLabel, R.color.white);
        buttonLabel.setTypeface(ResourcesKt.getFontCompat(context, R.font.poppins_medium));
        n_2.e(buttonLabel, R.string.login_btn);
        internals.a(button, buttonLabelView);
        FrameLayout.LayoutParams buttonLabelParams = new FrameLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        // The label is centred inside the button.
        buttonLabelParams.gravity = Gravity.CENTER;
        buttonLabel.setLayoutParams(buttonLabelParams);
        // Added after the label, so it is drawn over the label where they overlap.
        View buttonDecorationView = (View) views.c().w(internals.c(internals.b(button), 0));
        ImageView buttonDecoration = (ImageView) buttonDecorationView;
        n_2.c(buttonDecoration, R.drawable.decoration_dotted_rectangle_3);
        internals.a(button, buttonDecorationView);
        int buttonDecorationWidth = m_2.b(button.getContext(), 12);
        int buttonDecorationHeight = m_2.b(button.getContext(), 18);
        FrameLayout.LayoutParams buttonDecorationParams = new FrameLayout.LayoutParams(buttonDecorationWidth, buttonDecorationHeight);
        // Only a vertical gravity is given, so the decoration sits centred on the button's left
        // edge.
        buttonDecorationParams.gravity = Gravity.CENTER_VERTICAL;
        buttonDecoration.setLayoutParams(buttonDecorationParams);
        internals.a(content, button);
        int buttonHeight = m_2.b(content.getContext(), 45);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(g9.k_2.a(), buttonHeight);
        // 28 between the button and the contact text below it.
        buttonParams.bottomMargin = m_2.b(content.getContext(), 28);
        button.setLayoutParams(buttonParams);
        setLoginButton(button);

        View contactView = (View) views.g().w(internals.c(internals.b(content), 0));
        TextView contact = (TextView) contactView;
        contact.setTextSize(12.0F);
        g9.l_2.f(contact, R.color.black);
        contact.setTypeface(ResourcesKt.getFontCompat(context, R.font.poppins_regular));
        n_2.e(contact, R.string.login_contact);
        internals.a(content, contactView);
        LinearLayout.LayoutParams contactParams = new LinearLayout.LayoutParams(g9.k_2.b(), g9.k_2.b());
        // Centred horizontally, while the reset link is right-aligned.
        contactParams.gravity = Gravity.CENTER_HORIZONTAL;
        contact.setLayoutParams(contactParams);
        setContactText(contact);

        View bottomSpaceView = (View) views.e().w(internals.c(internals.b(content), 0));
        Space bottomSpace = (Space) bottomSpaceView;
        internals.a(content, bottomSpaceView);
        int bottomSpaceWidth = m_2.b(content.getContext(), 0);
        int bottomSpaceHeight = m_2.b(content.getContext(), 0);
        // Must keep the same weight as the top spacer to keep the form centred.
        bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(bottomSpaceWidth, bottomSpaceHeight, 1.0F));

        internals.a(root, contentView);
        content.setLayoutParams(new FrameLayout.LayoutParams(g9.k_2.a(), g9.k_2.a()));
        internals.a(ankoContext, rootView);
        // The root is stored as a FrameLayout, so it must stay a FrameLayout subclass. The corner
        // decoration relies on FrameLayout parameters.
        setContainer((FrameLayout) rootView);
        setupView(ankoContext.a());
        // Applied once the layout is in place.
        setStatusbarColor(ResourcesKt.getColorCompat(context, R.color.white));
    }

}
