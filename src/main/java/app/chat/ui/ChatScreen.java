package app.chat.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.competition.result.LoaderView;
import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import app.ext.ViewsKt;
import app.layout.AnkoContext;
import app.layout.AnkoContextImpl;
import app.layout.DimensionUtils;
import app.layout.FrameContainer;
import app.layout.LayoutFactory;
import app.layout.LayoutSizes;
import app.layout.LinearContainer;
import app.layout.ViewBinder;
import app.layout.ViewFactory;
import app.layout.ViewGroupFactory;
import app.layout.ViewStyler;
import app.layout.internals.ViewHierarchy;
import app.layout.recycler.CompetitionList;
import app.layout.recycler.RecyclerFactory;
import app.model.UserProfile;
import app.theme.Theme;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Chat screen built entirely in code. It has an orange top bar, a "no messages" block, the message
 * list and a bottom input row, with a centred loader drawn over everything. The public fields are
 * filled once by the constructor and are non-null after it returns.
 */
public final class ChatScreen extends BaseScreenLayout {
    public RecyclerView recyclerView;
    public LinearLayout noMessagesText;
    public ImageView decorationLeft;
    public ImageView decorationRight;
    public ImageView backButton;
    public ImageView phoneButton;
    public LoaderView loaderView;
    public EditText textField;
    public ImageView imageButton;
    public ImageView sendButton;
    public TextView headerText;


    /**
     * Switches the top bar from the default support title to a one-to-one chat. The title becomes
     * first name, one space, then surname. The two decorations are hidden (8 is GONE) and the back
     * and phone buttons are shown (0 is VISIBLE). The visibility steps do not depend on contact.
     */
    public final void showContact(final UserProfile contact) {
        getHeaderText().setText(new StringBuilder()
                .append(contact == null ? null : contact.getFirstName())
                .append(' ')
                .append(contact != null ? contact.getSurname() : null)
                .toString());
        getDecorationLeft().setVisibility(8);
        getDecorationRight().setVisibility(8);
        getBackButton().setVisibility(0);
        getPhoneButton().setVisibility(0);
    }

    public ChatScreen(final Context ctx) {

        super(ctx);

        final ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;

        final AnkoContext ankoContext = new AnkoContextImpl<Context>(ctx, ctx, false);

        final FrameContainer rootContainer = (FrameContainer)
            LayoutFactory.INSTANCE.getFrameLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(ankoContext), 0));

        final LinearContainer rootComponent = (LinearContainer)
            ViewGroupFactory.INSTANCE.getVerticalLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootContainer), 0));

        final FrameContainer topBarGroup = (FrameContainer)
            LayoutFactory.INSTANCE.getFrameLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootComponent), 0));

        ViewStyler.setBackgroundColorResource(topBarGroup, R.color.orange);

        final ImageView topImage = (ImageView)
            ViewFactory.INSTANCE.getImageView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        ViewBinder.setImageResource(topImage, R.drawable.decoration_dotted_triangle_2);
        // With the width fixed at 17dp, adjustViewBounds keeps the drawable's aspect ratio, so the
        // height follows from it.
        topImage.setAdjustViewBounds(true);

        Theme themeService = Theme.INSTANCE;

        // Each child is added to its parent before its layout params are set. The params class
        // must match that parent: FrameLayout params inside frames, LinearLayout params inside
        // linear containers.
        hierarchy.addView(topBarGroup, topImage);

        final FrameLayout.LayoutParams topImageParams = new FrameLayout.LayoutParams(
            DimensionUtils.dip(topBarGroup.getContext(), 17),
            LayoutSizes.wrapContent()
        );
        // Gravity 80 is BOTTOM. The decoration sits 11dp above the bottom-left corner of the 72dp
        // bar.
        topImageParams.gravity = 80;

        topImageParams.bottomMargin = DimensionUtils.dip(topBarGroup.getContext(), 11);
        topImageParams.leftMargin = DimensionUtils.dip(topBarGroup.getContext(), 11);

        topImage.setLayoutParams(topImageParams);

        setDecorationLeft(topImage);

        final ImageView bottomImage = (ImageView)
            ViewFactory.INSTANCE.getImageView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        ViewBinder.setImageResource(bottomImage, R.drawable.decoration_dotted_triangle_1);
        bottomImage.setAdjustViewBounds(true);

        hierarchy.addView(topBarGroup, bottomImage);

        final FrameLayout.LayoutParams bottomImageParams = new FrameLayout.LayoutParams(
            DimensionUtils.dip(topBarGroup.getContext(), 17),
            LayoutSizes.wrapContent()
        );
        // Gravity 85 is BOTTOM|RIGHT, mirroring the left decoration with the same 11dp margins.
        bottomImageParams.gravity = 85;

        bottomImageParams.bottomMargin = DimensionUtils.dip(topBarGroup.getContext(), 11);
        bottomImageParams.rightMargin = DimensionUtils.dip(topBarGroup.getContext(), 11);

        bottomImage.setLayoutParams(bottomImageParams);

        setDecorationRight(bottomImage);

        final ImageView backButtonView = (ImageView)
            ViewFactory.INSTANCE.getImageView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        ViewBinder.setImageResource(backButtonView,
            R.drawable.ic_arrow_back_white);

        // Space is given as padding rather than margin, so the clickable area of the back arrow
        // grows with it.
        ViewStyler.setLeftPadding(backButtonView,
            (DimensionUtils.dip(backButtonView.getContext(), 25)));

        ViewStyler.setBottomPadding(backButtonView,
            (DimensionUtils.dip(backButtonView.getContext(), 20)));

        // Hidden until showContact; only the support layout shows the decorations instead.
        backButtonView.setVisibility(8);

        hierarchy.addView(topBarGroup, backButtonView);

        final FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        backButtonParams.gravity = 80;

        backButtonView.setLayoutParams(backButtonParams);

        setBackButton(backButtonView);

        final ImageView phoneButtonView = (ImageView)
            ViewFactory.INSTANCE.getImageView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        ViewBinder.setImageResource(phoneButtonView,
            R.drawable.ic_phone_white);

        phoneButtonView.setVisibility(8);

        hierarchy.addView(topBarGroup, phoneButtonView);

        final FrameLayout.LayoutParams phoneButtonParams = new FrameLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        // BOTTOM|RIGHT, placed at the same 25dp/20dp offsets as the back button's padding on the
        // opposite side.
        phoneButtonParams.gravity = 85;

        phoneButtonParams.rightMargin = DimensionUtils.dip(topBarGroup.getContext(), 25);
        phoneButtonParams.bottomMargin = DimensionUtils.dip(topBarGroup.getContext(), 20);

        phoneButtonView.setLayoutParams(phoneButtonParams);

        setPhoneButton(phoneButtonView);

        final TextView headerTextView = (TextView)
            ViewFactory.INSTANCE.getTextView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        headerTextView.setTextSize(20.0F);

        ViewStyler.setTextColorResource(headerTextView,
            R.color.white);

        Typeface typeface = ResourcesKt.getFont(ctx,
            R.font.poppins_semi_bold);
        headerTextView.setTypeface(typeface);
        // Default title for the support chat; showContact overwrites it with the contact's name.
        ViewBinder.setTextResource(headerTextView,
            R.string.support_title);

        hierarchy.addView(topBarGroup, headerTextView);

        final FrameLayout.LayoutParams headerTextParams = new FrameLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        // Gravity 81 is BOTTOM|CENTER_HORIZONTAL.
        headerTextParams.gravity = 81;

        headerTextParams.bottomMargin = DimensionUtils.dip(topBarGroup.getContext(), 13);

        headerTextView.setLayoutParams(headerTextParams);

        setHeaderText(headerTextView);

        hierarchy.addView(rootComponent, topBarGroup);

        // Fixed 72dp height; every child of the bar is positioned against its bottom edge.
        topBarGroup.setLayoutParams(
            new LinearLayout.LayoutParams(
                LayoutSizes.matchParent(),
                DimensionUtils.dip(rootComponent.getContext(), 72)
            ));

        final LinearContainer container = (LinearContainer)
            ViewGroupFactory.INSTANCE.getVerticalLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootComponent), 0));

        // Starts GONE. Callers show it through getNoMessagesText() when there are no messages to
        // list.
        container.setVisibility(8);

        final TextView headerTitle = (TextView)
            ViewFactory.INSTANCE.getTextView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(container), 0));

        headerTitle.setTextSize(12.0F);

        ViewStyler.setTextColorResource(headerTitle,
            R.color.darkGray);

        Typeface headerTitleTypeface = ResourcesKt.getFont(ctx,
            R.font.poppins_medium);

        headerTitle.setTypeface(headerTitleTypeface);

        ViewBinder.setBackgroundResource(headerTitle, R.drawable.chat_date_label_background);

        ViewStyler.setVerticalPadding(headerTitle,
            (DimensionUtils.dip(headerTitle.getContext(), 4)));

        ViewStyler.setHorizontalPadding(headerTitle,
            (DimensionUtils.dip(headerTitle.getContext(), 16)));

        headerTitle.setText("Today");

        hierarchy.addView(container, headerTitle);

        final LinearLayout.LayoutParams headerTitleParams = new LinearLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        // Gravity 1 is CENTER_HORIZONTAL inside the vertical container.
        headerTitleParams.gravity = 1;

        headerTitleParams.bottomMargin = DimensionUtils.dip(container.getContext(), 10);

        headerTitle.setLayoutParams(headerTitleParams);

        final FrameContainer headerUserChat = (FrameContainer)
            LayoutFactory.INSTANCE.getFrameLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(container), 0));

        ViewBinder.setBackgroundResource(headerUserChat,
            R.drawable.chat_background_gray);

        final int chatPadding = DimensionUtils.dip(headerUserChat.getContext(), 10);
        headerUserChat.setPadding(
            chatPadding,
            chatPadding,
            chatPadding,
            chatPadding
        );

        final TextView headerTitleText = (TextView)
            ViewFactory.INSTANCE.getTextView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(headerUserChat), 0));

        headerTitleText.setTextSize(16.0F);

        ViewStyler.setTextColorResource(headerTitleText,
            R.color.black);

        Typeface headerTitleTextTypeface = ResourcesKt.getFont(ctx,
            R.font.lora_regular);

        headerTitleText.setTypeface(headerTitleTextTypeface);

        ViewsKt.setLineSpacing(headerTitleText, 1.12F);

        // Caps the welcome bubble at 275dp so long text wraps. Gravity 1 centres each wrapped
        // line.
        headerTitleText.setMaxWidth(
            (DimensionUtils.dip(headerTitleText.getContext(), 275)));

        headerTitleText.setGravity(1);

        headerTitleText.setText("Type a message to start chatting with a coworker of Acme Support. We respond within one business day.");

        hierarchy.addView(headerUserChat, headerTitleText);

        headerTitleText.setLayoutParams(
            new FrameLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        ));

        hierarchy.addView(container, headerUserChat);

        final LinearLayout.LayoutParams chatParams = new LinearLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        // Centres the wrap-content bubble horizontally within the full-width container.
        chatParams.gravity = 1;

        headerUserChat.setLayoutParams(chatParams);

        hierarchy.addView(rootComponent, container);

        final LinearLayout noMessagesLayout = (LinearLayout) container;

        final LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
            LayoutSizes.matchParent(),
            LayoutSizes.wrapContent()
        );
        containerParams.topMargin = DimensionUtils.dip(rootComponent.getContext(), 25);

        noMessagesLayout.setLayoutParams(containerParams);

        setNoMessagesText(noMessagesLayout);

        final CompetitionList competitionList = (CompetitionList)
            RecyclerFactory.INSTANCE.getRecyclerView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootComponent), 0));

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        // Leave this call as it is; the list depends on the layout manager being configured before
        // it is attached.
        layoutManager.z2(true);
        competitionList.setLayoutManager(layoutManager);

        ViewStyler.setHorizontalPadding(competitionList,
            (DimensionUtils.dip(competitionList.getContext(), 25)));

        ViewStyler.setTopPadding(competitionList,
            (DimensionUtils.dip(competitionList.getContext(), 25)));

        // Items scroll through the 25dp top and side padding instead of being clipped at the
        // padding edge.
        competitionList.setClipToPadding(false);

        hierarchy.addView(rootComponent, competitionList);

        final RecyclerView chatList = (RecyclerView) competitionList;

        // A height of 0 with weight 1 makes the list take all vertical space left between the 72dp
        // top bar and the input row. With wrap_content it would push the input row off screen once
        // there are many messages.
        chatList.setLayoutParams(
            new LinearLayout.LayoutParams(
                LayoutSizes.matchParent(),
                0,
                1.0F
            ));

        setRecyclerView(chatList);

        final LinearContainer bottomSendText = (LinearContainer)
            ViewGroupFactory.INSTANCE.getVerticalLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootComponent), 0));

        ViewStyler.setBackgroundColorResource(bottomSendText, R.color.extraLightGray);

        final LinearContainer bottomSendRow = (LinearContainer)
            LayoutFactory.INSTANCE.getLinearLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(bottomSendText), 0));

        ViewStyler.setHorizontalPadding(bottomSendRow,
            (DimensionUtils.dip(bottomSendRow.getContext(), 25)));

        ViewStyler.setVerticalPadding(bottomSendRow,
            (DimensionUtils.dip(bottomSendRow.getContext(), 8)));

        final FrameContainer bottomSendTextChild = (FrameContainer)
            LayoutFactory.INSTANCE.getFrameLayout().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(bottomSendRow), 0));

        final EditText bottomSendTextField = (EditText)
            ViewFactory.INSTANCE.getEditText().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(bottomSendTextChild), 0));

        ViewBinder.setBackgroundResource(bottomSendTextField,
            R.drawable.background_white_rounded_gray_outline);

        // text, capitalised sentences, multi-line
        bottomSendTextField.setInputType(147457);
        // Gravity 48 is TOP, so text starts at the top as the field grows. It grows up to 4 lines,
        // and after that it scrolls inside the field.
        bottomSendTextField.setGravity(48);
        bottomSendTextField.setMaxLines(4);

        ViewStyler.setLeftPadding(bottomSendTextField,
            (DimensionUtils.dip(bottomSendTextField.getContext(), 12)));

        // The 40dp right padding keeps typed text from running under the camera icon. That icon is
        // overlaid in the same frame at bottom-right with a 9dp margin. Shrinking this below the
        // icon width makes text overlap it.
        ViewStyler.setRightPadding(bottomSendTextField,
            (DimensionUtils.dip(bottomSendTextField.getContext(), 40)));

        hierarchy.addView(bottomSendTextChild, bottomSendTextField);

        bottomSendTextField.setLayoutParams(
            new FrameLayout.LayoutParams(
                LayoutSizes.matchParent(),
                LayoutSizes.wrapContent()
            ));

        setTextField(bottomSendTextField);

        final ImageView bottomSendTextImage = (ImageView)
            ViewFactory.INSTANCE.getImageView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(bottomSendTextChild), 0));

        ViewBinder.setImageResource(bottomSendTextImage,
            R.drawable.ic_camera_blue_transparent);

        hierarchy.addView(bottomSendTextChild, bottomSendTextImage);

        final FrameLayout.LayoutParams bottomSendTextImageParams = new FrameLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        // Gravity 85 is BOTTOM|RIGHT, so the icon stays at the last line while the field grows.
        bottomSendTextImageParams.gravity = 85;
        bottomSendTextImageParams.bottomMargin = DimensionUtils.dip(bottomSendTextChild.getContext(), 8);
        bottomSendTextImageParams.rightMargin = DimensionUtils.dip(bottomSendTextChild.getContext(), 9);

        bottomSendTextImage.setLayoutParams(bottomSendTextImageParams);

        setImageButton(bottomSendTextImage);

        hierarchy.addView(bottomSendRow, bottomSendTextChild);

        // Width 0 with weight 1 gives the field frame all row width not used by the send button.
        // The 12dp right margin separates the two.
        final LinearLayout.LayoutParams bottomSendTextChildParams = new LinearLayout.LayoutParams(
            0,
            LayoutSizes.wrapContent(),
            1.0F
        );
        bottomSendTextChildParams.rightMargin = DimensionUtils.dip(bottomSendRow.getContext(), 12);

        bottomSendTextChild.setLayoutParams(bottomSendTextChildParams);

        final ImageView bottomSendButton = (ImageView)
            ViewFactory.INSTANCE.getImageView().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(bottomSendRow), 0));

        ViewBinder.setImageResource(bottomSendButton,
            R.drawable.ic_send);

        hierarchy.addView(bottomSendRow, bottomSendButton);

        final LinearLayout.LayoutParams bottomSendButtonParams = new LinearLayout.LayoutParams(
            LayoutSizes.wrapContent(),
            LayoutSizes.wrapContent()
        );
        // Bottom-aligned in the horizontal row, so the send button stays level with the last line
        // of a multi-line field rather than centring.
        bottomSendButtonParams.gravity = 80;
        bottomSendButtonParams.bottomMargin = DimensionUtils.dip(bottomSendRow.getContext(), 7);

        bottomSendButton.setLayoutParams(bottomSendButtonParams);

        setSendButton(bottomSendButton);

        hierarchy.addView(bottomSendText, bottomSendRow);

        bottomSendRow.setLayoutParams(
            new LinearLayout.LayoutParams(
                LayoutSizes.matchParent(),
                LayoutSizes.wrapContent()
            ));

        hierarchy.addView(rootComponent, bottomSendText);

        hierarchy.addView(rootContainer, rootComponent);

        // null and 4 select the default value of the last parameter
        ViewLayoutKt.setLayoutSize(rootComponent, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null);

        // Added to the root frame after the content column, so it is drawn on top of it.
        final LoaderView loader = new LoaderView(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootContainer), 0));

        ViewLayoutKt.setLayoutSize(loader, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null);

        hierarchy.addView(rootContainer, loader);

        // These params replace the match-parent size set above. The loader ends up as a 60dp
        // square centred by gravity 17 (CENTER).
        final FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(
            DimensionUtils.dip(rootContainer.getContext(), 60),
            DimensionUtils.dip(rootContainer.getContext(), 60)
        );
        loaderParams.gravity = 17;

        loader.setLayoutParams(loaderParams);

        setLoaderView(loader);

        // Only after the full tree is assembled is it attached to the context, sized to match the
        // parent and handed to setupView.
        hierarchy.addView(ankoContext, rootContainer);

        ViewLayoutKt.setLayoutSize(rootContainer, LayoutSizes.matchParent(), LayoutSizes.matchParent(), null, 4, null);

        setupView(ankoContext.getView());

        // Status bar uses the same orange as the top bar background.
        setStatusbarColor(ResourcesKt.getColor(ctx,
            R.color.orange));
    }

    public final TextView getHeaderText() {
        return headerText;
    }

    public final void setHeaderText(TextView headerText) {
        this.headerText = headerText;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final LinearLayout getNoMessagesText() {
        return noMessagesText;
    }

    public final void setNoMessagesText(LinearLayout noMessagesText) {
        this.noMessagesText = noMessagesText;
    }

    public final ImageView getDecorationLeft() {
        return decorationLeft;
    }

    public final void setDecorationLeft(ImageView decorationLeft) {
        this.decorationLeft = decorationLeft;
    }

    public final ImageView getDecorationRight() {
        return decorationRight;
    }

    public final void setDecorationRight(ImageView decorationRight) {
        this.decorationRight = decorationRight;
    }

    public final ImageView getBackButton() {
        return backButton;
    }

    public final void setBackButton(ImageView backButton) {
        this.backButton = backButton;
    }

    public final ImageView getPhoneButton() {
        return phoneButton;
    }

    public final void setPhoneButton(ImageView phoneButton) {
        this.phoneButton = phoneButton;
    }

    public final LoaderView getLoaderView() {
        return loaderView;
    }

    public final void setLoaderView(LoaderView loaderView) {
        this.loaderView = loaderView;
    }

    public final EditText getTextField() {
        return textField;
    }

    public final void setTextField(EditText textField) {
        this.textField = textField;
    }

    public final ImageView getImageButton() {
        return imageButton;
    }

    public final void setImageButton(ImageView imageButton) {
        this.imageButton = imageButton;
    }

    public final ImageView getSendButton() {
        return sendButton;
    }

    public final void setSendButton(ImageView sendButton) {
        this.sendButton = sendButton;
    }
}
