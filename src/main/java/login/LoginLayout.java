/*
 * Builds the login form in code with Anko's view factories and keeps the views a screen needs in
 * public fields. The constructor makes a FrameLayout root holding a corner image and a vertical
 * form: title, warning, email and password groups, reset link, LoadingButton and contact line,
 * each sized with explicit dip layout params. As it goes it stores the warning, both inputs, the
 * reset link, the button and the contact line through their setters, then the root, and passes the
 * finished tree to setupView. Callers read those views through the getters; the layout attaches no
 * listeners and reads no input itself.
 */
package login;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

import kotlin.jvm.internal.Intrinsics;

import app.competition.result.LoadingButton;

/**
 * Login form built entirely in code. Each view that is read later is stored in a public field
 * through its setter.
 */
public final class LoginLayout extends BaseScreenLayout {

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
        // Copying the public field into a local first means the null check and the return see the
        // same reference, even if the field changes in between.
        TextView contactText = this.contactText;
        // throwUninitializedPropertyAccessException never returns normally, so the return below is
        // reached only with a non-null view.
        if (contactText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactText");
        }
        return contactText;
    }

    public final FrameLayout getContainer() {
        FrameLayout frameLayout = this.container;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
        }
        return frameLayout;
    }

    public final EditText getEmailEditText() {
        EditText editText = this.emailEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailEditText");
        }
        return editText;
    }

    public final LoadingButton getLoginButton() {
        LoadingButton value = this.loginButton;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginButton");
        }
        return value;
    }

    public final EditText getPasswordEditText() {
        EditText editText = this.passwordEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordEditText");
        }
        return editText;
    }

    public final TextView getResetPasswordLink() {
        TextView textView = this.resetPasswordLink;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetPasswordLink");
        }
        return textView;
    }

    public final TextView getWarningText() {
        TextView warningText = this.warningText;
        if (warningText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("warningText");
        }
        return warningText;
    }

    /**
     * A setter only swaps the stored reference. It does not add the view to the layout or remove
     * the old one.
     */
    public final void setContactText(TextView textView) {
        // checkNotNullParameter throws when given null, so a setter never stores null into its
        // field.
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.contactText = textView;
    }

    public final void setContainer(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.container = frameLayout;
    }

    public final void setEmailEditText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.emailEditText = editText;
    }

    public final void setLoginButton(LoadingButton loadingButton) {
        Intrinsics.checkNotNullParameter(loadingButton, "<set-?>");
        this.loginButton = loadingButton;
    }

    public final void setPasswordEditText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.passwordEditText = editText;
    }

    public final void setResetPasswordLink(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.resetPasswordLink = textView;
    }

    public final void setWarningText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.warningText = textView;
    }

    /**
     * Every view is created, styled and attached here, so all public fields are set before the
     * constructor returns.
     */
    public LoginLayout(Context context) {
        super(context);
        // Java requires the super call first, so the context has already gone to BaseScreenLayout
        // before this null check runs.
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds the login layout: a decoration in the corner and a vertical form between two flexible spaces.
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // The last argument false means this AnkoContext sets no content view on an activity. It
        // only holds the root added to it at the end, for getView to return.
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        // A theme of 0 asks for no theme wrapper, so every view here is built on the context the
        // layout received; the same call pattern repeats for each child.
        _FrameLayout root = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));
        // Lets the root take focus and consume taps that land outside the inputs, so touches do
        // not pass to views behind the screen.
        root.setFocusableInTouchMode(true);
        root.setClickable(true);
        $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;

        // Added to the root before the form, so the form is drawn over it where they overlap.
        ImageView cornerDecoration = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
        Sdk27PropertiesKt.setImageResource(cornerDecoration, R.drawable.decoration_dotted_rectangle_6);
        // internals.addView attaches the image with its parent's default params, and the
        // FrameLayout params set a few lines down replace them.
        internals.addView(root, cornerDecoration);
        // dip scales by screen density, so at density 2 the 44 by 53 image takes 88 by 106 pixels.
        int cornerWidth = DimensionsKt.dip(root.getContext(), 44);
        int cornerHeight = DimensionsKt.dip(root.getContext(), 53);
        // FrameLayout parameters only take effect because the root is a FrameLayout.
        FrameLayout.LayoutParams cornerParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
        // Pinned to the right edge, 51 below the top.
        cornerParams.gravity = Gravity.RIGHT;
        cornerParams.topMargin = DimensionsKt.dip(root.getContext(), 51);
        cornerDecoration.setLayoutParams(cornerParams);

        $$Anko$Factories$CustomViews viewGroups = $$Anko$Factories$CustomViews.INSTANCE;
        // Children of this vertical LinearLayout stack top to bottom in the order they are added,
        // so the add calls below fix the form's order.
        _LinearLayout content = viewGroups.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
        // 25 of padding on each side narrows every match_parent row, such as the inputs and the
        // button, by 50 in all.
        CustomViewPropertiesKt.setHorizontalPadding(content, DimensionsKt.dip(content.getContext(), 25));

        Space topSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        internals.addView(content, topSpace);
        // dip of 0 is 0 at any density; the spacer's height comes from its weight alone.
        int topSpaceWidth = DimensionsKt.dip(content.getContext(), 0);
        int topSpaceHeight = DimensionsKt.dip(content.getContext(), 0);
        // Zero size with weight 1, matched by the bottom spacer. The two split the leftover height
        // equally, which centres the form vertically. Changing one weight moves the form up or
        // down.
        topSpace.setLayoutParams(new LinearLayout.LayoutParams(topSpaceWidth, topSpaceHeight, 1.0F));

        TextView title = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // setTextSize takes scaled pixels, so the 30 title, like every text size here, follows the
        // user's font size setting.
        title.setTextSize(30.0F);
        CustomViewPropertiesKt.setTextColorResource(title, R.color.black);
        // Fonts are loaded through the layout's own context rather than each view's; with theme 0
        // the two are the same.
        title.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(title, R.string.login_title);
        internals.addView(content, title);
        // With no gravity on the form, a wrap-content title sits at its start edge, inside the 25
        // padding.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // 10 under the title, smaller than every other row gap except the 8 under the password
        // group.
        titleParams.bottomMargin = DimensionsKt.dip(content.getContext(), 10);
        title.setLayoutParams(titleParams);

        TextView warning = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        warning.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(warning, R.color.textColor);
        warning.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        Sdk27PropertiesKt.setTextResource(warning, R.string.login_warning);
        internals.addView(content, warning);
        // Match parent, so a long warning wraps within the padded width instead of being measured
        // past it.
        LinearLayout.LayoutParams warningParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // 35 below the warning, the second largest gap in the form after the 65 under the reset
        // link.
        warningParams.bottomMargin = DimensionsKt.dip(content.getContext(), 35);
        warning.setLayoutParams(warningParams);
        // Kept so the warning text can be changed after construction.
        setWarningText(warning);

        // Label and input share a vertical group, so the label stays just above its field and the
        // group's bottom margin spaces whole rows.
        _LinearLayout emailGroup = viewGroups.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        TextView emailLabel = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(emailGroup), 0));
        emailLabel.setTextSize(13.0F);
        // Labels are 13 and gray, smaller and lighter than the 16 black input text beneath them.
        CustomViewPropertiesKt.setTextColorResource(emailLabel, R.color.gray);
        emailLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(emailLabel, R.string.login_email_label);
        internals.addView(emailGroup, emailLabel);
        // Wrap content both ways, so the label takes only its text's width at the start of the
        // group.
        emailLabel.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        EditText emailInput = views.getEDIT_TEXT().invoke(internals.wrapContextIfNeeded(internals.getContext(emailGroup), 0));
        Sdk27PropertiesKt.setBackgroundResource(emailInput, R.drawable.background_edit_text);
        emailInput.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(emailInput, R.color.black);
        emailInput.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        // The user icon sits at the start of the text, 10 from it through compoundDrawablePadding,
        // and the left padding of 10 keeps it off the box edge.
        ViewsKt.setStartDrawable(emailInput, ResourcesKt.getDrawableOrThrow(context, R.drawable.ic_user));
        emailInput.setCompoundDrawablePadding(DimensionsKt.dip(emailInput.getContext(), 10));
        // setLeftPadding changes only the left side; the other three keep the padding already on
        // the view, such as any the background brings.
        CustomViewPropertiesKt.setLeftPadding(emailInput, DimensionsKt.dip(emailInput.getContext(), 10));
        // The email variation of the text class asks the keyboard for a layout suited to
        // addresses.
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setMaxLines(1);
        internals.addView(emailGroup, emailInput);
        int emailInputHeight = DimensionsKt.dip(emailGroup.getContext(), 45);
        // Fixed height of 45, the same as the password input and the login button, so the three
        // rows line up in size.
        emailInput.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), emailInputHeight));
        setEmailEditText(emailInput);
        internals.addView(content, emailGroup);
        // Wrap content, so the group is as tall as the label plus the 45 input.
        LinearLayout.LayoutParams emailGroupParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // 23 below the email group, while the password group gets only 8, so the reset link sits
        // close to the password field.
        emailGroupParams.bottomMargin = DimensionsKt.dip(content.getContext(), 23);
        emailGroup.setLayoutParams(emailGroupParams);

        _LinearLayout passwordGroup = viewGroups.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        TextView passwordLabel = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(passwordGroup), 0));
        passwordLabel.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(passwordLabel, R.color.gray);
        passwordLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(passwordLabel, R.string.login_password_label);
        internals.addView(passwordGroup, passwordLabel);
        passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        EditText passwordInput = views.getEDIT_TEXT().invoke(internals.wrapContextIfNeeded(internals.getContext(passwordGroup), 0));
        Sdk27PropertiesKt.setBackgroundResource(passwordInput, R.drawable.background_edit_text);
        passwordInput.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(passwordInput, R.color.black);
        passwordInput.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        // Styled like the email input so both rows match; only the icon, input type, string and
        // the order of the maxLines call differ.
        ViewsKt.setStartDrawable(passwordInput, ResourcesKt.getDrawableOrThrow(context, R.drawable.ic_lock));
        passwordInput.setCompoundDrawablePadding(DimensionsKt.dip(passwordInput.getContext(), 10));
        CustomViewPropertiesKt.setLeftPadding(passwordInput, DimensionsKt.dip(passwordInput.getContext(), 10));
        // Set before the input type, the reverse of the email input. With no multi-line flag in
        // either type, both fields end up single line either way.
        passwordInput.setMaxLines(1);
        // The text class is needed for the field to be masked as a password.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        internals.addView(passwordGroup, passwordInput);
        int passwordInputHeight = DimensionsKt.dip(passwordGroup.getContext(), 45);
        passwordInput.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), passwordInputHeight));
        setPasswordEditText(passwordInput);
        internals.addView(content, passwordGroup);
        LinearLayout.LayoutParams passwordGroupParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        passwordGroupParams.bottomMargin = DimensionsKt.dip(content.getContext(), 8);
        passwordGroup.setLayoutParams(passwordGroupParams);

        TextView resetLink = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        resetLink.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(resetLink, R.color.orange);
        resetLink.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        Sdk27PropertiesKt.setTextResource(resetLink, R.string.login_reset_password);
        // Underlined so it reads as a link. No click listener is set here.
        resetLink.setPaintFlags(resetLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        internals.addView(content, resetLink);
        LinearLayout.LayoutParams resetLinkParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // The 65 below the link is the largest gap in the form and sets the button apart from the
        // fields.
        resetLinkParams.bottomMargin = DimensionsKt.dip(content.getContext(), 65);
        // Right-aligned within the form, unlike the centred contact text.
        resetLinkParams.gravity = Gravity.RIGHT;
        resetLink.setLayoutParams(resetLinkParams);
        setResetPasswordLink(resetLink);

        Context buttonContext = internals.wrapContextIfNeeded(internals.getContext(content), 0);
        // Built with its constructor rather than the factory calls used for the other views, but
        // it takes its context the same way.
        LoadingButton button = new LoadingButton(buttonContext);
        // The orange rounded drawable is the button's own background; its label and decoration are
        // added as children below.
        Sdk27PropertiesKt.setBackgroundResource(button, R.drawable.button_orange_rounded);
        CustomViewPropertiesKt.setHorizontalPadding(button, DimensionsKt.dip(button.getContext(), 13));
        // The text lives in a child TextView, so font, size and colour are set on that label, not
        // on the button.
        TextView buttonLabel = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(button), 0));
        buttonLabel.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(buttonLabel, R.color.white);
        buttonLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(buttonLabel, R.string.login_btn);
        internals.addView(button, buttonLabel);
        // Gravity on FrameLayout params takes effect only if LoadingButton lays out its children
        // the way a FrameLayout does, as the root does for the corner image.
        FrameLayout.LayoutParams buttonLabelParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // The label is centred inside the button.
        buttonLabelParams.gravity = Gravity.CENTER;
        buttonLabel.setLayoutParams(buttonLabelParams);
        // Added after the label, so it is drawn over the label where they overlap.
        ImageView buttonDecoration = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(button), 0));
        Sdk27PropertiesKt.setImageResource(buttonDecoration, R.drawable.decoration_dotted_rectangle_3);
        internals.addView(button, buttonDecoration);
        // The decoration is 18 high in a 45 button, so centred vertically it leaves 13.5 above and
        // below.
        int buttonDecorationWidth = DimensionsKt.dip(button.getContext(), 12);
        int buttonDecorationHeight = DimensionsKt.dip(button.getContext(), 18);
        FrameLayout.LayoutParams buttonDecorationParams = new FrameLayout.LayoutParams(buttonDecorationWidth, buttonDecorationHeight);
        // Only a vertical gravity is given, so the decoration sits centred on the button's left
        // edge.
        buttonDecorationParams.gravity = Gravity.CENTER_VERTICAL;
        buttonDecoration.setLayoutParams(buttonDecorationParams);
        // The button joins the form only after its two children are in place; its full-width 45
        // row sits 65 below the reset link.
        internals.addView(content, button);
        int buttonHeight = DimensionsKt.dip(content.getContext(), 45);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), buttonHeight);
        // 28 between the button and the contact text below it.
        buttonParams.bottomMargin = DimensionsKt.dip(content.getContext(), 28);
        button.setLayoutParams(buttonParams);
        setLoginButton(button);

        TextView contact = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        contact.setTextSize(12.0F);
        CustomViewPropertiesKt.setTextColorResource(contact, R.color.black);
        contact.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        // The contact line is the last row before the bottom spacer and, at 12, the smallest text
        // in the form.
        Sdk27PropertiesKt.setTextResource(contact, R.string.login_contact);
        internals.addView(content, contact);
        LinearLayout.LayoutParams contactParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centred horizontally, while the reset link is right-aligned.
        contactParams.gravity = Gravity.CENTER_HORIZONTAL;
        contact.setLayoutParams(contactParams);
        setContactText(contact);

        Space bottomSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // Last child of the form, below the contact line, so it balances the top spacer.
        internals.addView(content, bottomSpace);
        int bottomSpaceWidth = DimensionsKt.dip(content.getContext(), 0);
        int bottomSpaceHeight = DimensionsKt.dip(content.getContext(), 0);
        // Must keep the same weight as the top spacer to keep the form centred.
        bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(bottomSpaceWidth, bottomSpaceHeight, 1.0F));

        internals.addView(root, content);
        // The form fills the root, so the two spacers split what the fixed rows leave: in 700 of
        // height with 400 used, each gets 150.
        content.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // The root added to the AnkoContext here is what getView returns when setupView is called
        // below.
        internals.addView(ankoContext, root);
        // The root is stored as a FrameLayout, so it must stay a FrameLayout subclass. The corner
        // decoration relies on FrameLayout parameters.
        setContainer(root);
        // setupView runs only after every child is attached and every field set, so it sees the
        // finished layout.
        setupView(ankoContext.getView());
        // Applied once the layout is in place.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.white));
    }

}
