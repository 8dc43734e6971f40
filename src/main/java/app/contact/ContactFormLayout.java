/*
 * Builds the contact screen's view tree with Anko's view factories called from Java: each view is
 * made from its parent's context, filled in, attached with internals.addView, then given layout
 * params of its parent's type. The nesting runs outer frame, scroll view, inner frame, then a
 * decoration behind a vertical wrapper with the header on top and the content column below. Views
 * that screen code needs are kept through setters in public fields, and each getter throws while
 * its field is still null. The finished tree goes to BaseScreenLayout through setupView, and only
 * then is the status bar colour set.
 */
package app.contact;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import app.competition.result.EditTextField;
import app.competition.result.HeaderView;
import app.competition.result.LoaderView;
import app.competition.result.LoadingButton;

import app.ext.ViewLayoutKt;
import app.ext.ResourcesKt;
import app.ext.ViewsKt;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Contact screen built entirely in code. A scrolling column holds the header, address details,
 * social icons, a divider and the contact form. A loader sits above it in the outer frame. All
 * views are created and attached in the constructor, and each one that callers need is stored
 * through its setter.
 */
public final class ContactFormLayout extends BaseScreenLayout {

    /**
     * These fields stay null until the constructor calls the matching setter. The getters throw if
     * they are read while null, but the fields are public, so direct reads skip that check.
     */
    public EditTextField phoneEditText;
    /**
     * The subject spinner; the constructor gives it a background and a height but no adapter.
     */
    public Spinner dropdown;
    public EditTextField messageEditText;
    /**
     * The constructor sets only the button's text and size; nothing here reacts to it.
     */
    public LoadingButton sendButton;
    /**
     * A 60 by 60 dp loader centred in the outer frame, drawn above the scroll view.
     */
    public LoaderView loaderView;
    /**
     * The six social icons sit in one row of the content column, split by weighted spaces.
     */
    public ImageView socialsEmail;
    public ImageView socialsPhone;
    public ImageView socialsFacebook;
    public ImageView socialsInstagram;
    public ImageView socialsTwitter;
    public ImageView socialsLinkedIn;
    /**
     * The inner frame inside the scroll view, not the outer frame that also holds the loader.
     */
    public FrameLayout container;
    /**
     * Everything below the header lives in this column.
     */
    public LinearLayout contentContainer;
    /**
     * Sits in the wrapper outside the content column, so it shows even while that column is GONE.
     */
    public HeaderView header;
    public TextView description;
    public TextView address;
    public TextView locationLink;
    /**
     * Name, email, phone, then message are the form's text fields, top to bottom.
     */
    public EditTextField nameEditText;
    public EditTextField emailEditText;

    /**
     * Children are created and attached bottom-up: each view is filled in and attached to its
     * parent before the parent itself is attached. The outer frame is attached last, at the end of
     * this constructor.
     */
    public ContactFormLayout(Context context) {
        super(context);
        // AnkoInternals does the context wrapping and child attaching that every view below goes
        // through.
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // The AnkoContext owns the tree: rootLayout is attached to it last, and ui.getView() then
        // hands that root to setupView; false keeps it from becoming an activity's content view.
        AnkoContext ui = new AnkoContextImpl<>(context, context, false);
        $$Anko$Factories$Sdk27ViewGroup viewGroups = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // This is a three-level nesting: an outer FrameLayout, a
        // ScrollView inside it, and an inner FrameLayout inside that.
        _FrameLayout rootLayout = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0));
        _ScrollView scrollLayout = viewGroups.getSCROLL_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0));
        _FrameLayout frameLayout = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(scrollLayout), 0));
        // The inner frame can take focus in touch mode and accepts clicks. Taps that land on no
        // child therefore stop at the frame instead of passing through.
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setClickable(true);

        $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;
        // The decoration is the first child of the inner frame, and the content wrapper is added
        // after it. A FrameLayout draws later children on top, so the content covers the
        // decoration wherever they overlap.
        ImageView decoration = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameLayout), 0));
        // The image is set before attaching; the size comes from the params set just after.
        Sdk27PropertiesKt.setImageResource(decoration, R.drawable.decoration_dotted_rectangle_7);
        internals.addView(frameLayout, decoration);
        // dip turns dp into pixels with the screen density: at density 2 the 53 by 61 dp box is
        // 106 by 122 px.
        int decorationWidth = DimensionsKt.dip(frameLayout.getContext(), 53);
        int decorationHeight = DimensionsKt.dip(frameLayout.getContext(), 61);
        FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(decorationWidth, decorationHeight);
        // 228 dp from the inner frame's top, 456 px at density 2, puts the decoration partway
        // down, behind the content.
        decorationParams.topMargin = DimensionsKt.dip(frameLayout.getContext(), 228);
        // RIGHT stays on the right in right-to-left layouts as well. END would mirror to the left.
        decorationParams.gravity = Gravity.RIGHT;
        decoration.setLayoutParams(decorationParams);

        $$Anko$Factories$CustomViews customViews = $$Anko$Factories$CustomViews.INSTANCE;
        // A vertical column: the header on top, the content column under it.
        _LinearLayout contentWrapper = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(frameLayout), 0));
        // The header is added to the wrapper before the content, so it comes first in that
        // LinearLayout.
        HeaderView headerView = new HeaderView(internals.wrapContextIfNeeded(internals.getContext(contentWrapper), 0));
        internals.addView(contentWrapper, headerView);
        // Each setter call stores the view just built, so its getter works once the constructor is
        // past this point.
        setHeader(headerView);

        _LinearLayout content = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(contentWrapper), 0));
        // The whole content column starts as GONE. Nothing below the header shows until something
        // makes it visible, for example through getContentContainer.
        content.setVisibility(View.GONE);
        // 25 dp on every side, 50 px at density 2: on a screen 360 dp wide the column's children
        // get 310 dp.
        int contentPadding = DimensionsKt.dip(content.getContext(), 25);
        content.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

        TextView descriptionText = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // A bare float size is in scaled pixels, so the text follows the user's font size setting.
        descriptionText.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(descriptionText, R.color.textColor);
        // Fonts are read through the outer context, not the view's own; every text view here does
        // the same.
        descriptionText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        // Line spacing of 1.12 is also used for the address text, so both body blocks keep the
        // same rhythm.
        ViewsKt.setLineSpacingMultiplier(descriptionText, 1.12F);
        internals.addView(content, descriptionText);
        // Params are set after the view is attached; setting them on an attached view replaces the
        // ones it was added with and asks for a new layout.
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        descriptionParams.bottomMargin = DimensionsKt.dip(content.getContext(), 25);
        descriptionText.setLayoutParams(descriptionParams);
        // The description gets no text here; screen code fills it through getDescription.
        setDescription(descriptionText);

        // The address row holds the location icon and the address text. The icon keeps a right
        // margin of 15 as the gap before the text.
        _LinearLayout addressRow = viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        ImageView locationIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(addressRow), 0));
        Sdk27PropertiesKt.setImageResource(locationIcon, R.drawable.ic_location);
        internals.addView(addressRow, locationIcon);
        LinearLayout.LayoutParams locationIconParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        locationIconParams.rightMargin = DimensionsKt.dip(addressRow.getContext(), 15);
        locationIcon.setLayoutParams(locationIconParams);
        TextView addressText = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(addressRow), 0));
        addressText.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(addressText, R.color.textColor);
        addressText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        ViewsKt.setLineSpacingMultiplier(addressText, 1.12F);
        internals.addView(addressRow, addressText);
        // The address text also starts empty and wraps its content within the row.
        addressText.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setAddress(addressText);
        internals.addView(content, addressRow);
        // The row's params are set only after it is attached to content, with its two children
        // already inside.
        addressRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));

        TextView locationLinkText = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        locationLinkText.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(locationLinkText, R.color.orange);
        locationLinkText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        // Unlike the description and address, the link's text comes from a string resource here.
        Sdk27PropertiesKt.setTextResource(locationLinkText, R.string.contact_location_link);
        // The underline flag is added to the flags the view already has, such as anti-aliasing.
        locationLinkText.setPaintFlags(locationLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        internals.addView(content, locationLinkText);
        LinearLayout.LayoutParams locationLinkParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // A left margin of 39 indents the link away from the icon column of the address row above.
        locationLinkParams.leftMargin = DimensionsKt.dip(content.getContext(), 39);
        // 40 dp below the link before the socials title.
        locationLinkParams.bottomMargin = DimensionsKt.dip(content.getContext(), 40);
        locationLinkText.setLayoutParams(locationLinkParams);
        setLocationLink(locationLinkText);

        TextView socialsTitle = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // 13 sp in gray with the medium font, the same style the subject label uses further down.
        socialsTitle.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(socialsTitle, R.color.gray);
        socialsTitle.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(socialsTitle, R.string.contact_socials_title);
        internals.addView(content, socialsTitle);
        LinearLayout.LayoutParams socialsTitleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // 13 dp from the title down to the icon row.
        socialsTitleParams.bottomMargin = DimensionsKt.dip(content.getContext(), 13);
        socialsTitle.setLayoutParams(socialsTitleParams);

        // The social row is ordered phone, email, Facebook, Twitter, LinkedIn, Instagram. This
        // differs from the order the fields are declared in.
        _LinearLayout socialsRow = viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        ImageView phoneIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        Sdk27PropertiesKt.setImageResource(phoneIcon, R.drawable.ic_socials_phone);
        internals.addView(socialsRow, phoneIcon);
        phoneIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setSocialsPhone(phoneIcon);
        // Every space in this row carries weight 1.0, so the five spaces split the row's spare
        // width equally. That spreads the six icons evenly. No space follows the last icon, so
        // there is one gap between each pair and none at the ends.
        Space phoneSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        internals.addView(socialsRow, phoneSpace);
        // Zero by zero: the space has no size of its own, only what its weight hands out. If the
        // icons take 150 dp of a 310 dp row, each of the five spaces gets (310 - 150) / 5 = 32 dp.
        int phoneSpaceWidth = DimensionsKt.dip(socialsRow.getContext(), 0);
        int phoneSpaceHeight = DimensionsKt.dip(socialsRow.getContext(), 0);
        // Weight 1.0 here must match the other spaces in the row. A different weight would make
        // this gap wider or narrower than the rest.
        phoneSpace.setLayoutParams(new LinearLayout.LayoutParams(phoneSpaceWidth, phoneSpaceHeight, 1.0F));
        ImageView emailIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        Sdk27PropertiesKt.setImageResource(emailIcon, R.drawable.ic_socials_email);
        internals.addView(socialsRow, emailIcon);
        emailIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setSocialsEmail(emailIcon);
        Space emailSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        internals.addView(socialsRow, emailSpace);
        int emailSpaceWidth = DimensionsKt.dip(socialsRow.getContext(), 0);
        int emailSpaceHeight = DimensionsKt.dip(socialsRow.getContext(), 0);
        emailSpace.setLayoutParams(new LinearLayout.LayoutParams(emailSpaceWidth, emailSpaceHeight, 1.0F));
        ImageView facebookIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        Sdk27PropertiesKt.setImageResource(facebookIcon, R.drawable.ic_socials_facebook);
        internals.addView(socialsRow, facebookIcon);
        facebookIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setSocialsFacebook(facebookIcon);
        Space facebookSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        internals.addView(socialsRow, facebookSpace);
        int facebookSpaceWidth = DimensionsKt.dip(socialsRow.getContext(), 0);
        int facebookSpaceHeight = DimensionsKt.dip(socialsRow.getContext(), 0);
        facebookSpace.setLayoutParams(new LinearLayout.LayoutParams(facebookSpaceWidth, facebookSpaceHeight, 1.0F));
        ImageView twitterIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        Sdk27PropertiesKt.setImageResource(twitterIcon, R.drawable.ic_socials_twitter);
        internals.addView(socialsRow, twitterIcon);
        twitterIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setSocialsTwitter(twitterIcon);
        Space twitterSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        internals.addView(socialsRow, twitterSpace);
        int twitterSpaceWidth = DimensionsKt.dip(socialsRow.getContext(), 0);
        int twitterSpaceHeight = DimensionsKt.dip(socialsRow.getContext(), 0);
        twitterSpace.setLayoutParams(new LinearLayout.LayoutParams(twitterSpaceWidth, twitterSpaceHeight, 1.0F));
        ImageView linkedInIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        Sdk27PropertiesKt.setImageResource(linkedInIcon, R.drawable.ic_socials_linked_in);
        internals.addView(socialsRow, linkedInIcon);
        linkedInIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setSocialsLinkedIn(linkedInIcon);
        Space linkedInSpace = views.getSPACE().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        internals.addView(socialsRow, linkedInSpace);
        int linkedInSpaceWidth = DimensionsKt.dip(socialsRow.getContext(), 0);
        int linkedInSpaceHeight = DimensionsKt.dip(socialsRow.getContext(), 0);
        linkedInSpace.setLayoutParams(new LinearLayout.LayoutParams(linkedInSpaceWidth, linkedInSpaceHeight, 1.0F));
        ImageView instagramIcon = views.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(socialsRow), 0));
        Sdk27PropertiesKt.setImageResource(instagramIcon, R.drawable.ic_socials_instagram);
        internals.addView(socialsRow, instagramIcon);
        instagramIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        setSocialsInstagram(instagramIcon);
        // The row is attached to content only after all eleven children, six icons and five
        // spaces, are in it.
        internals.addView(content, socialsRow);
        LinearLayout.LayoutParams socialsRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // 40 dp below the icons before the divider.
        socialsRowParams.bottomMargin = DimensionsKt.dip(content.getContext(), 40);
        socialsRow.setLayoutParams(socialsRowParams);

        _FrameLayout divider = viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // The divider is a FrameLayout with two children: a line centred vertically, then the text
        // centred on both axes. The text is added second, so it is drawn over the line.
        View dividerLine = views.getVIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(divider), 0));
        // A plain View whose background colour is its only drawing.
        CustomViewPropertiesKt.setBackgroundColorResource(dividerLine, R.color.lightGray);
        internals.addView(divider, dividerLine);
        // The line spans the divider's width and is given a height of 1.
        FrameLayout.LayoutParams dividerLineParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(divider.getContext(), 1));
        // A line of 1 dp, 2 px at density 2, centred on the height the text gives the frame.
        dividerLineParams.gravity = Gravity.CENTER_VERTICAL;
        dividerLine.setLayoutParams(dividerLineParams);
        // The text must stay after the line in this frame. Adding it first would draw the line
        // across it.
        TextView dividerText = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(divider), 0));
        dividerText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(dividerText, R.color.lightGray);
        dividerText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(dividerText, R.string.contact_divider_text);
        // The white background and 10 dp of padding on each side cover the line where the text
        // sits, so the line seems to break around the text.
        CustomViewPropertiesKt.setBackgroundColorResource(dividerText, R.color.white);
        CustomViewPropertiesKt.setHorizontalPadding(dividerText, DimensionsKt.dip(dividerText.getContext(), 10));
        internals.addView(divider, dividerText);
        FrameLayout.LayoutParams dividerTextParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centred on both axes, the text sits over the middle of the line.
        dividerTextParams.gravity = Gravity.CENTER;
        dividerText.setLayoutParams(dividerTextParams);
        internals.addView(content, divider);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // 48 dp, the largest gap in the column, separates the divider from the form title.
        dividerParams.bottomMargin = DimensionsKt.dip(content.getContext(), 48);
        divider.setLayoutParams(dividerParams);

        TextView formTitle = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // 20 sp in semi-bold, the largest text in the column, opens the form.
        formTitle.setTextSize(20.0F);
        CustomViewPropertiesKt.setTextColorResource(formTitle, R.color.textColor);
        formTitle.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        Sdk27PropertiesKt.setTextResource(formTitle, R.string.contact_form_title);
        internals.addView(content, formTitle);
        formTitle.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));

        TextView formDescription = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        formDescription.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(formDescription, R.color.textColor);
        formDescription.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
        Sdk27PropertiesKt.setTextResource(formDescription, R.string.contact_form_description);
        internals.addView(content, formDescription);
        LinearLayout.LayoutParams formDescriptionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        formDescriptionParams.bottomMargin = DimensionsKt.dip(content.getContext(), 25);
        formDescription.setLayoutParams(formDescriptionParams);

        // Form fields are created with a context taken from the content column, then added to it
        // in this order: name, email, phone, subject, message, send button.
        EditTextField nameField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // The label is read as a string through the outer context and passed in, where the
        // TextViews above take a resource id.
        nameField.setLabelText(ResourcesKt.getStringRes(context, R.string.contact_form_name));
        // The name field is given a maximum length of 15.
        nameField.setMaxLength(15);
        internals.addView(content, nameField);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // Each form field keeps 23 dp below it; the button alone keeps 28.
        nameParams.bottomMargin = DimensionsKt.dip(content.getContext(), 23);
        nameField.setLayoutParams(nameParams);
        setNameEditText(nameField);

        EditTextField emailField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        emailField.setLabelText(ResourcesKt.getStringRes(context, R.string.contact_form_email));
        // Email and phone each go through their own setup call on EditTextField before being
        // attached.
        emailField.setEmailInput();
        internals.addView(content, emailField);
        LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        emailParams.bottomMargin = DimensionsKt.dip(content.getContext(), 23);
        emailField.setLayoutParams(emailParams);
        setEmailEditText(emailField);

        EditTextField phoneField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        phoneField.setLabelText(ResourcesKt.getStringRes(context, R.string.contact_form_phone));
        // Phone gets its own setup call, setNumberInput, as email got setEmailInput.
        phoneField.setNumberInput();
        internals.addView(content, phoneField);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        phoneParams.bottomMargin = DimensionsKt.dip(content.getContext(), 23);
        phoneField.setLayoutParams(phoneParams);
        setPhoneEditText(phoneField);

        // The subject column pairs a label with the spinner. The spinner is the only form input
        // here that is not an EditTextField.
        _LinearLayout subjectColumn = customViews.getVERTICAL_LAYOUT_FACTORY().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        TextView subjectLabel = views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(subjectColumn), 0));
        subjectLabel.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(subjectLabel, R.color.gray);
        subjectLabel.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(subjectLabel, R.string.contact_form_subject);
        internals.addView(subjectColumn, subjectLabel);
        subjectLabel.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        // No adapter is set here, so the spinner has no items until screen code gives it some
        // through getDropdown.
        Spinner spinner = views.getSPINNER().invoke(internals.wrapContextIfNeeded(internals.getContext(subjectColumn), 0));
        Sdk27PropertiesKt.setBackgroundResource(spinner, R.drawable.dropdown_background);
        internals.addView(subjectColumn, spinner);
        // The spinner height of 45 is the same value the send button uses below.
        spinner.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(subjectColumn.getContext(), 45)));
        setDropdown(spinner);
        // The column is attached to content after its label and spinner are in it.
        internals.addView(content, subjectColumn);
        LinearLayout.LayoutParams subjectParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        subjectParams.bottomMargin = DimensionsKt.dip(content.getContext(), 23);
        subjectColumn.setLayoutParams(subjectParams);

        EditTextField messageField = new EditTextField(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        messageField.setLabelText(ResourcesKt.getStringRes(context, R.string.contact_form_message));
        // The height value 124 is passed straight to EditTextField. Every other size in this file
        // goes through DimensionsKt.dip first.
        messageField.setEditTextHeight(124);
        // The message field alone gets setMultiLineInput, called after its height is set.
        messageField.setMultiLineInput();
        internals.addView(content, messageField);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        messageParams.bottomMargin = DimensionsKt.dip(content.getContext(), 23);
        messageField.setLayoutParams(messageParams);
        setMessageEditText(messageField);

        // The send button is the last child of the content column. Its bottom margin of 28 is the
        // last spacing before the column ends.
        LoadingButton button = new LoadingButton(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        // The text is read as a string through the outer context, like the field labels.
        button.setText(ResourcesKt.getStringRes(context, R.string.contact_form_send_btn));
        internals.addView(content, button);
        // 45 dp tall, 90 px at density 2, and as wide as the column.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(content.getContext(), 45));
        buttonParams.bottomMargin = DimensionsKt.dip(content.getContext(), 28);
        button.setLayoutParams(buttonParams);
        setSendButton(button);

        // Content is added to the wrapper after the header, so it sits below it.
        internals.addView(contentWrapper, content);
        // The trailing mask and marker make the third parameter use its default value
        setContentContainer((LinearLayout) ViewLayoutKt.updateLayoutSize$default(content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), null, 4, null));
        // The content wrapper is added to the inner frame after the decoration, so it is drawn on
        // top of it.
        internals.addView(frameLayout, contentWrapper);
        // The wrapper matches the inner frame's width and wraps its height, so its full height can
        // be measured for scrolling.
        ViewLayoutKt.updateLayoutSize$default(contentWrapper, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), null, 4, null);
        internals.addView(scrollLayout, frameLayout);
        // A ScrollView measures its child without a height limit, so the frame's wrapped height
        // can grow past the screen and scroll.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // container is this inner frame, set only after it is inside the scroll view.
        setContainer(frameLayout);
        internals.addView(rootLayout, scrollLayout);
        // The scroll view fills the outer frame on both axes.
        ViewLayoutKt.updateLayoutSize$default(scrollLayout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        // The loader goes into the outer frame after the scroll view, so it draws above the
        // scrolling content. It stays in place while that content scrolls.
        LoaderView loader = new LoaderView(internals.wrapContextIfNeeded(internals.getContext(rootLayout), 0));
        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        internals.addView(rootLayout, loader);
        // 60 by 60 dp, 120 by 120 px at density 2.
        int loaderWidth = DimensionsKt.dip(rootLayout.getContext(), 60);
        int loaderHeight = DimensionsKt.dip(rootLayout.getContext(), 60);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight);
        loaderParams.gravity = Gravity.CENTER;
        // These params, a 60 by 60 box centred in the outer frame, replace the ones applied to the
        // loader above.
        loader.setLayoutParams(loaderParams);
        setLoaderView(loader);

        // At this point every setter has run, so each getter returns a view instead of throwing.
        internals.addView(ui, rootLayout);
        // The outer frame fills whatever holds it on both axes.
        ViewLayoutKt.updateLayoutSize$default(rootLayout, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        // Hands the built view tree to BaseScreenLayout. Only after this is the status bar colour
        // set.
        setupView(ui.getView());
        // The colour is read as a value through the outer context.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.lightGreen));
    }

    /**
     * Throws UninitializedPropertyAccessException naming "header" if called before setHeader, or
     * after null was stored. Every getter below follows the same rule for its own field.
     */
    public final HeaderView getHeader() {
        HeaderView headerView = this.header;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            // This line is never reached, because the call above always throws. It only ends the
            // null branch so the method needs no return there.
            throw null;
        }
        return headerView;
    }

    /**
     * Stores the value without checking it. Passing null makes later calls to getHeader throw. The
     * other setters behave the same way.
     */
    public final void setHeader(HeaderView header) {
        // Only the field changes: the tree built in the constructor keeps the old view in place.
        this.header = header;
    }

    /**
     * The description text at the top of the content column, empty until screen code sets it.
     */
    public final TextView getDescription() {
        TextView textView = this.description;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("description");
            throw null;
        }
        return textView;
    }

    public final void setDescription(TextView description) {
        this.description = description;
    }

    /**
     * The text beside the location icon in the address row, empty until screen code sets it.
     */
    public final TextView getAddress() {
        TextView textView = this.address;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("address");
            throw null;
        }
        return textView;
    }

    public final void setAddress(TextView address) {
        this.address = address;
    }

    /**
     * The underlined orange link under the address row, indented by 39 dp; its text is already set
     * from a resource.
     */
    public final TextView getLocationLink() {
        TextView textView = this.locationLink;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationLink");
            throw null;
        }
        return textView;
    }

    public final void setLocationLink(TextView locationLink) {
        this.locationLink = locationLink;
    }

    /**
     * The first icon of the social row, though its field is declared second.
     */
    public final ImageView getSocialsPhone() {
        ImageView imageView = this.socialsPhone;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialsPhone");
            throw null;
        }
        return imageView;
    }

    public final void setSocialsPhone(ImageView socialsPhone) {
        this.socialsPhone = socialsPhone;
    }

    /**
     * The second icon of the social row, though its field is declared first.
     */
    public final ImageView getSocialsEmail() {
        ImageView imageView = this.socialsEmail;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialsEmail");
            throw null;
        }
        return imageView;
    }

    public final void setSocialsEmail(ImageView socialsEmail) {
        this.socialsEmail = socialsEmail;
    }

    /**
     * The third icon of the social row.
     */
    public final ImageView getSocialsFacebook() {
        ImageView imageView = this.socialsFacebook;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialsFacebook");
            throw null;
        }
        return imageView;
    }

    public final void setSocialsFacebook(ImageView socialsFacebook) {
        this.socialsFacebook = socialsFacebook;
    }

    /**
     * The fourth icon of the social row.
     */
    public final ImageView getSocialsTwitter() {
        ImageView imageView = this.socialsTwitter;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialsTwitter");
            throw null;
        }
        return imageView;
    }

    public final void setSocialsTwitter(ImageView socialsTwitter) {
        this.socialsTwitter = socialsTwitter;
    }

    /**
     * The fifth icon of the social row, with one more weighted space after it.
     */
    public final ImageView getSocialsLinkedIn() {
        ImageView imageView = this.socialsLinkedIn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialsLinkedIn");
            throw null;
        }
        return imageView;
    }

    public final void setSocialsLinkedIn(ImageView socialsLinkedIn) {
        this.socialsLinkedIn = socialsLinkedIn;
    }

    /**
     * The last icon of the social row; no space follows it.
     */
    public final ImageView getSocialsInstagram() {
        ImageView imageView = this.socialsInstagram;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialsInstagram");
            throw null;
        }
        return imageView;
    }

    public final void setSocialsInstagram(ImageView socialsInstagram) {
        this.socialsInstagram = socialsInstagram;
    }

    /**
     * The spinner under the subject label, 45 dp tall and with no adapter from the constructor.
     */
    public final Spinner getDropdown() {
        Spinner spinner = this.dropdown;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dropdown");
            throw null;
        }
        return spinner;
    }

    public final void setDropdown(Spinner dropdown) {
        this.dropdown = dropdown;
    }

    /**
     * The first form field, with a maximum length of 15.
     */
    public final EditTextField getNameEditText() {
        EditTextField editTextField = this.nameEditText;
        if (editTextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
            throw null;
        }
        return editTextField;
    }

    public final void setNameEditText(EditTextField nameEditText) {
        this.nameEditText = nameEditText;
    }

    /**
     * The second form field, set up for email input.
     */
    public final EditTextField getEmailEditText() {
        EditTextField editTextField = this.emailEditText;
        if (editTextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailEditText");
            throw null;
        }
        return editTextField;
    }

    public final void setEmailEditText(EditTextField emailEditText) {
        this.emailEditText = emailEditText;
    }

    /**
     * The third form field, set up for number input.
     */
    public final EditTextField getPhoneEditText() {
        EditTextField editTextField = this.phoneEditText;
        if (editTextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneEditText");
            throw null;
        }
        return editTextField;
    }

    public final void setPhoneEditText(EditTextField phoneEditText) {
        this.phoneEditText = phoneEditText;
    }

    /**
     * The last text field, multi-line, just above the send button.
     */
    public final EditTextField getMessageEditText() {
        EditTextField editTextField = this.messageEditText;
        if (editTextField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageEditText");
            throw null;
        }
        return editTextField;
    }

    public final void setMessageEditText(EditTextField messageEditText) {
        this.messageEditText = messageEditText;
    }

    /**
     * The last child of the content column, with 28 dp below it.
     */
    public final LoadingButton getSendButton() {
        LoadingButton loadingButton = this.sendButton;
        if (loadingButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
            throw null;
        }
        return loadingButton;
    }

    public final void setSendButton(LoadingButton sendButton) {
        this.sendButton = sendButton;
    }

    /**
     * Returns the content column that starts out GONE, so callers can change its visibility or its
     * children.
     */
    public final LinearLayout getContentContainer() {
        LinearLayout linearLayout = this.contentContainer;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentContainer");
            throw null;
        }
        return linearLayout;
    }

    public final void setContentContainer(LinearLayout contentContainer) {
        this.contentContainer = contentContainer;
    }

    /**
     * The inner frame inside the scroll view, which takes focus in touch mode and stops taps that
     * land on no child.
     */
    public final FrameLayout getContainer() {
        FrameLayout frameLayout = this.container;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        return frameLayout;
    }

    public final void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * The loader centred in the outer frame; it stays in place while the content scrolls beneath
     * it.
     */
    public final LoaderView getLoaderView() {
        LoaderView loader = this.loaderView;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderView");
            throw null;
        }
        return loader;
    }

    public final void setLoaderView(LoaderView loaderView) {
        this.loaderView = loaderView;
    }
}
