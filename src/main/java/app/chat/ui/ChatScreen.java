/*
 * Builds a chat screen entirely in code with Anko view factories and exposes its key views to
 * callers. The constructor assembles a root frame that holds a vertical content column and,
 * layered on top, a 60dp loader. The column stacks four parts from top to bottom: a 72dp orange
 * top bar, a hidden "no messages" block, a message list that fills the leftover height, and an
 * input bar. Each important view is stored through its setter into a public field, so other code
 * reaches it through the matching getter. After construction the bar shows the support title with
 * both decorations and without back or phone buttons, and showContact switches it to the
 * one-to-one chat look.
 */
package app.chat.ui;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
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
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.recyclerview.v7._RecyclerView;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;
import app.model.UserProfile;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

public final class ChatScreen extends BaseScreenLayout {
    /**
     * The constructor fills each of these fields once, through its setter. Because the fields are
     * public, code can also reassign them directly without the setter.
     */
    public RecyclerView recyclerView;
    public LinearLayout noMessagesView;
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
     * first name, one space, then surname. The two decorations are hidden and the back
     * and phone buttons are shown. The visibility steps do not depend on contact.
     */
    public final void showContact(final UserProfile contact) {
        // When contact is null both parts become empty strings, so the title is a single space and
        // no exception is thrown. For example, a first name "A" and a surname "B" give "A B". A
        // contact whose getters return null makes StringBuilder append the text "null".
        getHeaderText().setText(new StringBuilder()
                .append(contact == null ? "" : contact.getFirstName())
                .append(' ')
                .append(contact != null ? contact.getSurname() : "")
                .toString());
        // These four calls reverse the constructor's start state, where both decorations are
        // visible by default and both buttons are GONE. Nothing in this class switches the bar
        // back to the support look.
        getDecorationLeft().setVisibility(View.GONE);
        getDecorationRight().setVisibility(View.GONE);
        getBackButton().setVisibility(View.VISIBLE);
        getPhoneButton().setVisibility(View.VISIBLE);
    }

    /**
     * Every child goes through the same sequence: create it with a context taken from its parent,
     * configure it, add it to the parent, then set layout params that match the parent's type.
     * Frame children get FrameLayout.LayoutParams and column children get
     * LinearLayout.LayoutParams. Params set after addView replace whatever params addView
     * assigned. The order in which children are added to the same parent decides their stacking or
     * drawing order.
     */
    public ChatScreen(final Context ctx) {

        super(ctx);

        // The shared helper handles every context lookup, context wrapping and parent-child
        // attachment in the constructor.
        final AnkoInternals hierarchy = AnkoInternals.INSTANCE;

        // The context is created with its own flag set to false, so it does not install anything
        // as an activity content view. It only collects the single root view that getView returns
        // near the end of the constructor.
        final AnkoContext ankoContext = new AnkoContextImpl<Context>(ctx, ctx, false);

        // A frame lets the content column and the loader share the same area. Children added later
        // draw on top, so the loader, which is added last, covers the content.
        final _FrameLayout rootContainer =
            $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(ankoContext), 0));

        // The vertical order of the screen follows the order of the addView calls on this column:
        // top bar, then no-messages block, then message list, then input bar.
        final _LinearLayout content =
            $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootContainer), 0));

        // A frame lets the decorations, buttons and title overlap. Each one is placed only by its
        // gravity and margins, and all of them are anchored to the bottom of the bar.
        final _FrameLayout topBarGroup =
            $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));

        // The same orange resource colours the status bar at the end of the constructor, so the
        // bar and the status bar match.
        CustomViewPropertiesKt.setBackgroundColorResource(topBarGroup, R.color.orange);

        final ImageView leftDecoration =
            $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        Sdk27PropertiesKt.setImageResource(leftDecoration, R.drawable.decoration_dotted_triangle_2);
        leftDecoration.setAdjustViewBounds(true);

        // The view is attached first. The params built just below then replace the defaults that
        // were assigned when it was added.
        hierarchy.addView(topBarGroup, leftDecoration);

        // The width is fixed at 17dp and the height is wrap content. Together with
        // setAdjustViewBounds, this lets the height follow the image's aspect ratio.
        final FrameLayout.LayoutParams leftDecorationParams = new FrameLayout.LayoutParams(
            DimensionsKt.dip(topBarGroup.getContext(), 17),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // The decoration sits 11dp above the bottom-left corner of the 72dp
        // bar.
        leftDecorationParams.gravity = Gravity.BOTTOM;

        leftDecorationParams.bottomMargin = DimensionsKt.dip(topBarGroup.getContext(), 11);
        leftDecorationParams.leftMargin = DimensionsKt.dip(topBarGroup.getContext(), 11);

        leftDecoration.setLayoutParams(leftDecorationParams);

        setDecorationLeft(leftDecoration);

        final ImageView rightDecoration =
            $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        Sdk27PropertiesKt.setImageResource(rightDecoration, R.drawable.decoration_dotted_triangle_1);
        rightDecoration.setAdjustViewBounds(true);

        hierarchy.addView(topBarGroup, rightDecoration);

        final FrameLayout.LayoutParams rightDecorationParams = new FrameLayout.LayoutParams(
            DimensionsKt.dip(topBarGroup.getContext(), 17),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // Mirrors the left decoration with the same 11dp margins.
        rightDecorationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        rightDecorationParams.bottomMargin = DimensionsKt.dip(topBarGroup.getContext(), 11);
        rightDecorationParams.rightMargin = DimensionsKt.dip(topBarGroup.getContext(), 11);

        rightDecoration.setLayoutParams(rightDecorationParams);

        setDecorationRight(rightDecoration);

        // The arrow is offset with padding rather than margins. The 25dp left and 20dp bottom
        // padding become part of the view, which enlarges the area that receives taps around the
        // small icon.
        final ImageView backButtonView =
            $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        Sdk27PropertiesKt.setImageResource(backButtonView,
            R.drawable.ic_arrow_back_white);

        CustomViewPropertiesKt.setLeftPadding(backButtonView,
            (DimensionsKt.dip(backButtonView.getContext(), 25)));

        CustomViewPropertiesKt.setBottomPadding(backButtonView,
            (DimensionsKt.dip(backButtonView.getContext(), 20)));

        // The button starts GONE, so it takes no space and gets no taps until showContact makes it
        // visible.
        backButtonView.setVisibility(View.GONE);

        hierarchy.addView(topBarGroup, backButtonView);

        final FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        backButtonParams.gravity = Gravity.BOTTOM;

        backButtonView.setLayoutParams(backButtonParams);

        setBackButton(backButtonView);

        // The phone icon mirrors the back arrow with the same 25dp and 20dp offsets, but it uses
        // margins. Its tappable area is therefore only the icon itself.
        final ImageView phoneButtonView =
            $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        Sdk27PropertiesKt.setImageResource(phoneButtonView,
            R.drawable.ic_phone_white);

        phoneButtonView.setVisibility(View.GONE);

        hierarchy.addView(topBarGroup, phoneButtonView);

        final FrameLayout.LayoutParams phoneButtonParams = new FrameLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        phoneButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        phoneButtonParams.rightMargin = DimensionsKt.dip(topBarGroup.getContext(), 25);
        phoneButtonParams.bottomMargin = DimensionsKt.dip(topBarGroup.getContext(), 20);

        phoneButtonView.setLayoutParams(phoneButtonParams);

        setPhoneButton(phoneButtonView);

        final TextView headerTextView =
            $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(topBarGroup), 0));

        // The single-argument setTextSize uses scaled pixels, so the 20 follows the user's font
        // scale. The same holds for the 12 and 16 used further down.
        headerTextView.setTextSize(20.0F);

        CustomViewPropertiesKt.setTextColorResource(headerTextView,
            R.color.white);

        headerTextView.setTypeface(ResourcesKt.getFontTypeface(ctx, R.font.poppins_semi_bold));
        // This resource title appears until showContact replaces it with a plain name string.
        Sdk27PropertiesKt.setTextResource(headerTextView,
            R.string.support_title);

        hierarchy.addView(topBarGroup, headerTextView);

        final FrameLayout.LayoutParams headerTextParams = new FrameLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // The title sits centred horizontally, with its baseline area 13dp above the bottom of the
        // bar. This places it close to the level of the side icons.
        headerTextParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        headerTextParams.bottomMargin = DimensionsKt.dip(topBarGroup.getContext(), 13);

        headerTextView.setLayoutParams(headerTextParams);

        setHeaderText(headerTextView);

        hierarchy.addView(content, topBarGroup);

        // The bar has a fixed 72dp height. All of its children are placed relative to this height
        // through bottom gravity.
        topBarGroup.setLayoutParams(
            new LinearLayout.LayoutParams(
                CustomLayoutPropertiesKt.getMatchParent(),
                DimensionsKt.dip(content.getContext(), 72)
            ));

        // The block sits between the top bar and the list. When it is visible it takes its
        // wrap-content height, and the weighted list shrinks by that amount.
        final _LinearLayout noMessagesBlock =
            $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));

        // Starts GONE. Callers show it through getNoMessagesView() when there are no messages to
        // list.
        noMessagesBlock.setVisibility(View.GONE);

        final TextView dateLabel =
            $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(noMessagesBlock), 0));

        dateLabel.setTextSize(12.0F);

        CustomViewPropertiesKt.setTextColorResource(dateLabel,
            R.color.darkGray);

        dateLabel.setTypeface(ResourcesKt.getFontTypeface(ctx, R.font.poppins_medium));

        // Padding of 4dp top and bottom and 16dp left and right gives the label room inside its
        // background.
        Sdk27PropertiesKt.setBackgroundResource(dateLabel, R.drawable.chat_date_label_background);

        CustomViewPropertiesKt.setVerticalPadding(dateLabel,
            (DimensionsKt.dip(dateLabel.getContext(), 4)));

        CustomViewPropertiesKt.setHorizontalPadding(dateLabel,
            (DimensionsKt.dip(dateLabel.getContext(), 16)));

        // The label is a fixed literal, not a string resource, so it is not translated and never
        // shows an actual date.
        dateLabel.setText("Today");

        hierarchy.addView(noMessagesBlock, dateLabel);

        final LinearLayout.LayoutParams dateLabelParams = new LinearLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        dateLabelParams.gravity = Gravity.CENTER_HORIZONTAL;

        dateLabelParams.bottomMargin = DimensionsKt.dip(noMessagesBlock.getContext(), 10);

        dateLabel.setLayoutParams(dateLabelParams);

        // The frame gives the welcome text a gray bubble background with 10dp of padding on every
        // side. The same dip value is used for all four edges.
        final _FrameLayout welcomeBubble =
            $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(noMessagesBlock), 0));

        Sdk27PropertiesKt.setBackgroundResource(welcomeBubble,
            R.drawable.chat_background_gray);

        final int bubblePadding = DimensionsKt.dip(welcomeBubble.getContext(), 10);
        welcomeBubble.setPadding(
            bubblePadding,
            bubblePadding,
            bubblePadding,
            bubblePadding
        );

        final TextView welcomeText =
            $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(welcomeBubble), 0));

        welcomeText.setTextSize(16.0F);

        CustomViewPropertiesKt.setTextColorResource(welcomeText,
            R.color.black);

        welcomeText.setTypeface(ResourcesKt.getFontTypeface(ctx, R.font.lora_regular));

        ViewsKt.setLineSpacingMultiplier(welcomeText, 1.12F);

        // Caps the welcome bubble at 275dp so long text wraps. Each wrapped line is centred.
        welcomeText.setMaxWidth(
            (DimensionsKt.dip(welcomeText.getContext(), 275)));

        welcomeText.setGravity(Gravity.CENTER_HORIZONTAL);

        // The welcome message is a fixed literal string, not a resource.
        welcomeText.setText("Type a message to start chatting with a coworker of Acme Support. We respond within one business day.");

        hierarchy.addView(welcomeBubble, welcomeText);

        welcomeText.setLayoutParams(
            new FrameLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        ));

        // The bubble is added after the date label, so in this vertical block it appears below the
        // label, with the label's 10dp bottom margin between them.
        hierarchy.addView(noMessagesBlock, welcomeBubble);

        final LinearLayout.LayoutParams welcomeBubbleParams = new LinearLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // The block is as wide as the screen, so this gravity centres the bubble in it
        // horizontally. The date label is centred the same way.
        welcomeBubbleParams.gravity = Gravity.CENTER_HORIZONTAL;

        welcomeBubble.setLayoutParams(welcomeBubbleParams);

        hierarchy.addView(content, noMessagesBlock);

        final LinearLayout.LayoutParams noMessagesParams = new LinearLayout.LayoutParams(
            CustomLayoutPropertiesKt.getMatchParent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // This 25dp margin separates the block from the top bar when it is shown.
        noMessagesParams.topMargin = DimensionsKt.dip(content.getContext(), 25);

        noMessagesBlock.setLayoutParams(noMessagesParams);

        setNoMessagesView(noMessagesBlock);

        final _RecyclerView messageList =
            $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));

        // With reverse layout, adapter position 0 is drawn at the bottom of the list and higher
        // positions stack upward above it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        // The list depends on the layout manager being configured before it is attached.
        layoutManager.setReverseLayout(true);
        messageList.setLayoutManager(layoutManager);

        // The list gets 25dp of padding on the left, right and top. Because clipToPadding is
        // false, items scroll through the padded area instead of being cut off at its inner edge.
        CustomViewPropertiesKt.setHorizontalPadding(messageList,
            (DimensionsKt.dip(messageList.getContext(), 25)));

        CustomViewPropertiesKt.setTopPadding(messageList,
            (DimensionsKt.dip(messageList.getContext(), 25)));

        messageList.setClipToPadding(false);

        hierarchy.addView(content, messageList);

        // Zero height with weight 1 makes the list take whatever height the other children leave.
        // For example, in a 640dp column with the block GONE and an input bar measuring 56dp, the
        // list gets 640 - 72 - 56 = 512dp.
        messageList.setLayoutParams(
            new LinearLayout.LayoutParams(
                CustomLayoutPropertiesKt.getMatchParent(),
                0,
                1.0F
            ));

        setRecyclerView(messageList);

        // The outer vertical layout only provides the light gray background. The single horizontal
        // row inside it holds the controls.
        final _LinearLayout inputBar =
            $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(content), 0));

        CustomViewPropertiesKt.setBackgroundColorResource(inputBar, R.color.extraLightGray);

        // This row is horizontal and places the text frame and the send button side by side, with
        // 25dp padding at the sides and 8dp at the top and bottom.
        final _LinearLayout inputRow =
            $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(inputBar), 0));

        CustomViewPropertiesKt.setHorizontalPadding(inputRow,
            (DimensionsKt.dip(inputRow.getContext(), 25)));

        CustomViewPropertiesKt.setVerticalPadding(inputRow,
            (DimensionsKt.dip(inputRow.getContext(), 8)));

        // The frame lets the camera icon sit on top of the text field instead of beside it.
        final _FrameLayout textFrame =
            $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(inputRow), 0));

        final EditText inputField =
            $$Anko$Factories$Sdk27View.INSTANCE.getEDIT_TEXT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(textFrame), 0));

        Sdk27PropertiesKt.setBackgroundResource(inputField,
            R.drawable.background_white_rounded_gray_outline);

        // These flags set plain text input, capitalise the start of each sentence, and allow the
        // text to contain line breaks.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Text starts at the top as the field grows. It grows up to 4 lines,
        // and after that it scrolls inside the field.
        inputField.setGravity(Gravity.TOP);
        inputField.setMaxLines(4);

        CustomViewPropertiesKt.setLeftPadding(inputField,
            (DimensionsKt.dip(inputField.getContext(), 12)));

        // The 40dp right padding keeps typed text out of the strip where the camera icon overlaps
        // the field's right edge.
        CustomViewPropertiesKt.setRightPadding(inputField,
            (DimensionsKt.dip(inputField.getContext(), 40)));

        hierarchy.addView(textFrame, inputField);

        inputField.setLayoutParams(
            new FrameLayout.LayoutParams(
                CustomLayoutPropertiesKt.getMatchParent(),
                CustomLayoutPropertiesKt.getWrapContent()
            ));

        setTextField(inputField);

        // The camera icon is added after the field, so it draws over the field inside the frame.
        final ImageView cameraButton =
            $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(textFrame), 0));

        Sdk27PropertiesKt.setImageResource(cameraButton,
            R.drawable.ic_camera_blue_transparent);

        hierarchy.addView(textFrame, cameraButton);

        final FrameLayout.LayoutParams cameraButtonParams = new FrameLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // The icon stays at the last line while the field grows.
        cameraButtonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The 8dp bottom and 9dp right margins place the icon inside the field's rounded outline.
        cameraButtonParams.bottomMargin = DimensionsKt.dip(textFrame.getContext(), 8);
        cameraButtonParams.rightMargin = DimensionsKt.dip(textFrame.getContext(), 9);

        cameraButton.setLayoutParams(cameraButtonParams);

        setImageButton(cameraButton);

        hierarchy.addView(inputRow, textFrame);

        // Zero width with weight 1 gives the text frame all the row width that remains after the
        // send button and the 12dp gap to its left.
        final LinearLayout.LayoutParams textFrameParams = new LinearLayout.LayoutParams(
            0,
            CustomLayoutPropertiesKt.getWrapContent(),
            1.0F
        );
        textFrameParams.rightMargin = DimensionsKt.dip(inputRow.getContext(), 12);

        textFrame.setLayoutParams(textFrameParams);

        final ImageView sendButtonView =
            $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(inputRow), 0));

        Sdk27PropertiesKt.setImageResource(sendButtonView,
            R.drawable.ic_send);

        hierarchy.addView(inputRow, sendButtonView);

        final LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(
            CustomLayoutPropertiesKt.getWrapContent(),
            CustomLayoutPropertiesKt.getWrapContent()
        );
        // The send button is bottom-aligned with a 7dp margin, so it stays next to the last line
        // of text while the field grows to its four-line limit.
        sendButtonParams.gravity = Gravity.BOTTOM;
        sendButtonParams.bottomMargin = DimensionsKt.dip(inputRow.getContext(), 7);

        sendButtonView.setLayoutParams(sendButtonParams);

        setSendButton(sendButtonView);

        hierarchy.addView(inputBar, inputRow);

        inputRow.setLayoutParams(
            new LinearLayout.LayoutParams(
                CustomLayoutPropertiesKt.getMatchParent(),
                CustomLayoutPropertiesKt.getWrapContent()
            ));

        hierarchy.addView(content, inputBar);

        // The content column is added to the root before the loader, so the loader draws above it.
        hierarchy.addView(rootContainer, content);

        // null and 4 select the default value of the last parameter
        ViewLayoutKt.updateLayoutSize$default(content, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        // The loader is built directly with the same wrapped context the factories use, not
        // through a factory.
        final LoaderView loader = new LoaderView(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootContainer), 0));

        ViewLayoutKt.updateLayoutSize$default(loader, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        hierarchy.addView(rootContainer, loader);

        // These params replace the match-parent size set above. The loader ends up as a 60dp
        // square centred in the frame.
        final FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(
            DimensionsKt.dip(rootContainer.getContext(), 60),
            DimensionsKt.dip(rootContainer.getContext(), 60)
        );
        loaderParams.gravity = Gravity.CENTER;

        loader.setLayoutParams(loaderParams);

        setLoaderView(loader);

        // This call registers the root frame as the view held by the Anko context, which getView
        // returns below.
        hierarchy.addView(ankoContext, rootContainer);

        ViewLayoutKt.updateLayoutSize$default(rootContainer, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);

        // The finished root frame is passed to the base screen layout.
        setupView(ankoContext.getView());

        // The status bar uses the same orange value as the top bar's background.
        setStatusbarColor(ResourcesKt.getColorValue(ctx,
            R.color.orange));
    }

    /**
     * Each getter and setter below only reads or writes its public field. showContact goes through
     * the getters, so a view replaced with a setter is the one it updates.
     */
    public final TextView getHeaderText() {
        return headerText;
    }

    public final void setHeaderText(TextView headerText) {
        this.headerText = headerText;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Assigning a new list here only changes the field. The list that the constructor added stays
     * in the view tree. The same is true for every other setter.
     */
    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final LinearLayout getNoMessagesView() {
        return noMessagesView;
    }

    public final void setNoMessagesView(LinearLayout noMessagesView) {
        this.noMessagesView = noMessagesView;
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
