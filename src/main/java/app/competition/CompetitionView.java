/*
 * Builds the whole competition screen in code at construction time, using Anko factory singletons
 * to create each widget with a context taken from its future parent, configure it, attach it, and
 * then give it layout params of that parent's type. The root frame stacks the empty-state text, a
 * vertical column (purple header with title and three-button row, ranking column titles, a
 * scrolling rules container, a pull-to-refresh list) and a centred loader, with later children
 * drawn on top. Widgets callers need are kept in fields through setters, and each getter throws
 * while its field is still null. The finished root goes to setupView.
 */
package app.competition;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.competition.result.LoaderView;
import app.ext.ResourcesKt;
import app.ext.ViewLayoutKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;
import org.jetbrains.anko.recyclerview.v7._RecyclerView;

import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4View;

import android.widget.Space;

import nl.selvalia.dorus.R;
import nl.selvalia.dorus.screens.base.BaseScreenLayout;

/**
 * Competition screen built in code: a purple header with the schedule, ranking and rules
 * buttons, the ranking column titles, a scrollable rules container and a refreshable list.
 */
public final class CompetitionView extends BaseScreenLayout {
    /**
     * Row of ranking column titles; it is built GONE, so it takes no room until a caller shows it.
     */
    public LinearLayout rankingTitles;
    /**
     * List inside the swipe-refresh layout; the constructor gives it a vertical
     * LinearLayoutManager but no adapter, so rows appear only after a caller sets one.
     */
    public RecyclerView recyclerView;
    /**
     * Vertical layout that is the scroll view's only child; it starts empty and GONE, so rule
     * views must be added here and the container shown by the caller.
     */
    public LinearLayout rulesContainer;
    /**
     * Loader drawn last in the root frame, so it sits above the content as a 60 dp square in the
     * centre.
     */
    public LoaderView loaderView;
    /**
     * Empty-state message, built GONE; the text comes from a string resource, so a caller only
     * needs to change its visibility.
     */
    public TextView noCompetitionText;
    /**
     * Pull-to-refresh wrapper around the list; no refresh listener is attached here, so the
     * spinner and its callback are left to the caller.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Header label; stored so callers can replace the default competition title text.
     */
    public TextView title;
    /**
     * Each of the three button fields holds a clickable FrameLayout in the header row, and each
     * matching text field holds the centred label inside it; no click listeners are set in this
     * class.
     */
    public FrameLayout rankingButton;
    public TextView rankingButtonText;
    public FrameLayout scheduleButton;
    public TextView scheduleButtonText;
    public FrameLayout rulesButton;
    public TextView rulesButtonText;

    /**
     * Creates and wires every child in one pass; every field above is assigned before this
     * returns, so the getters are safe to call only after construction finishes.
     */
    public CompetitionView(Context context) {
        super(context);
        // Throws at once if no context is given, before any widget is built with it.
        Intrinsics.checkNotNullParameter(context, "context");
        AnkoInternals hierarchy = AnkoInternals.INSTANCE;
        // The Anko context is created with setContentView off, so the built tree is not put into
        // an activity; the root is attached to it at the end and read back with getView for
        // setupView.
        AnkoContext ankoContext = new AnkoContextImpl<>(context, context, false);
        $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        View rootHolder;
        // Theme id 0 asks for no extra theme wrapper, so the parent's context is used as is; both
        // locals point to the same new frame, one typed for adding children and one kept for
        // attaching.
        View rootRaw = rootHolder = (View) layoutFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(ankoContext), 0));
        _FrameLayout rootFrame = (_FrameLayout) rootHolder;
        $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
        View noCompetitionHolder;
        View noCompetitionRaw = noCompetitionHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootFrame), 0));
        TextView noCompetitionTextView = (TextView) noCompetitionHolder;
        // TextView.setTextSize with a bare float uses sp, so this label scales with the user's
        // font size setting.
        noCompetitionTextView.setTextSize(14.0F);
        CustomViewPropertiesKt.setTextColorResource(noCompetitionTextView, R.color.gray);
        noCompetitionTextView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
        Sdk27PropertiesKt.setTextResource(noCompetitionTextView, R.string.no_competition);
        // Hidden until a caller reveals the empty-state message; the list and loader fill the
        // screen meanwhile.
        noCompetitionTextView.setVisibility(View.GONE);
        // The text is centred within its full-width box, which itself is centred in the root
        // below.
        noCompetitionTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The view is attached before its params are built; the FrameLayout params set just after
        // replace whatever default params addView gave it.
        hierarchy.addView(rootFrame, noCompetitionRaw);
        int noCompetitionWidth = CustomLayoutPropertiesKt.getMatchParent();
        int noCompetitionHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(noCompetitionWidth, noCompetitionHeight);
        // Puts the empty-state message in the middle of the root frame, on top of anything the
        // content container draws there.
        params.gravity = Gravity.CENTER;
        Context rootContext = rootFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(rootContext, "context");
        // Sets both left and right margins to 25 dp, converted to pixels by screen density; at
        // density 2.0 that is 50 px on each side.
        CustomLayoutPropertiesKt.setHorizontalMargin(params, DimensionsKt.dip(rootContext, 25));
        noCompetitionTextView.setLayoutParams(params);
        setNoCompetitionText(noCompetitionTextView);
        $$Anko$Factories$CustomViews viewGroupFactory = $$Anko$Factories$CustomViews.INSTANCE;
        View containerRawHolder;
        // Vertical column whose children stack in the order they are added: header, ranking
        // titles, rules scroll view, then the swipe-refresh list.
        View containerRaw = containerRawHolder = (View) viewGroupFactory.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rootFrame), 0));
        _LinearLayout contentContainer = (_LinearLayout) containerRawHolder;
        View titleFrameHolder;
        // The header frame layers the title at its top and the button row at its bottom, inside a
        // 128 dp tall purple band.
        View titleFrameRaw = titleFrameHolder = (View) layoutFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(contentContainer), 0));
        _FrameLayout titleFrame = (_FrameLayout) titleFrameHolder;
        CustomViewPropertiesKt.setBackgroundColorResource(titleFrame, R.color.darkPurple);
        View titleTextHolder;
        View titleTextRaw = titleTextHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(titleFrame), 0));
        TextView titleTextView = (TextView) titleTextHolder;
        Sdk27PropertiesKt.setTextResource(titleTextView, R.string.competition_title);
        titleTextView.setTextSize(20.0F);
        CustomViewPropertiesKt.setTextColorResource(titleTextView, R.color.white);
        titleTextView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
        hierarchy.addView(titleFrame, titleTextRaw);
        int titleWidth = CustomLayoutPropertiesKt.getWrapContent();
        int titleHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        // Centred across the header's width; with wrap-content width, only the text's own box is
        // placed, 23 dp below the header's top edge.
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context titleContext = titleFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(titleContext, "context");
        titleParams.topMargin = DimensionsKt.dip(titleContext, 23);
        titleTextView.setLayoutParams(titleParams);
        setTitle(titleTextView);
        // Horizontal row that holds the schedule, ranking and rules buttons left to right, each
        // filling an equal share of the row.
        View buttonRowRaw = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(titleFrame), 0));
        _LinearLayout buttonRow = (_LinearLayout) buttonRowRaw;
        CustomViewPropertiesKt.setBackgroundColorResource(buttonRow, R.color.lightPurple);
        // The pill-shaped drawable set here is the row's background from now on.
        Sdk27PropertiesKt.setBackgroundResource(buttonRow, R.drawable.pill_shaped_background_light_purple);
        View scheduleHolder = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(buttonRow), 0));
        _FrameLayout scheduleFrame = (_FrameLayout) scheduleHolder;
        View scheduleTextHolder;
        View scheduleTextRaw = scheduleTextHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(scheduleFrame), 0));
        TextView scheduleTextView = (TextView) scheduleTextHolder;
        Sdk27PropertiesKt.setTextResource(scheduleTextView, R.string.competition_schedule_btn);
        scheduleTextView.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(scheduleTextView, R.color.white);
        scheduleTextView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        // Without the font's extra top and bottom padding, the label's glyphs sit at the vertical
        // centre of the 40 dp row.
        scheduleTextView.setIncludeFontPadding(false);
        hierarchy.addView(scheduleFrame, scheduleTextRaw);
        int scheduleWidth = CustomLayoutPropertiesKt.getWrapContent();
        int scheduleHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams scheduleTextParams = new FrameLayout.LayoutParams(scheduleWidth, scheduleHeight);
        scheduleTextParams.gravity = Gravity.CENTER;
        scheduleTextView.setLayoutParams(scheduleTextParams);
        // The label is stored separately from its frame so callers can restyle the text, for
        // example to mark the selected tab.
        setScheduleButtonText(scheduleTextView);
        hierarchy.addView(buttonRow, scheduleHolder);
        FrameLayout scheduleButtonLayout = (FrameLayout) scheduleHolder;
        int scheduleButtonHeight = CustomLayoutPropertiesKt.getMatchParent();
        // Zero width with weight 1 makes the three buttons split the row equally; on a 360 dp wide
        // screen the row is 310 dp after its 25 dp side margins, so each button gets about 103 dp.
        scheduleButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(0, scheduleButtonHeight, 1.0F));
        // The frame, not the label, is stored as the button, so a click handler on it covers the
        // whole third of the row.
        setScheduleButton(scheduleButtonLayout);
        // Built the same way as the schedule button; being added second, it takes the middle third
        // of the row.
        View rankingHolder = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(buttonRow), 0));
        _FrameLayout rankingFrame = (_FrameLayout) rankingHolder;
        View rankingTextHolder;
        View rankingTextRaw = rankingTextHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rankingFrame), 0));
        TextView rankingTextView = (TextView) rankingTextHolder;
        Sdk27PropertiesKt.setTextResource(rankingTextView, R.string.competition_ranking_btn);
        rankingTextView.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(rankingTextView, R.color.white);
        rankingTextView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        rankingTextView.setIncludeFontPadding(false);
        hierarchy.addView(rankingFrame, rankingTextRaw);
        int rankingWidth = CustomLayoutPropertiesKt.getWrapContent();
        int rankingHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams rankingTextParams = new FrameLayout.LayoutParams(rankingWidth, rankingHeight);
        rankingTextParams.gravity = Gravity.CENTER;
        rankingTextView.setLayoutParams(rankingTextParams);
        setRankingButtonText(rankingTextView);
        hierarchy.addView(buttonRow, rankingHolder);
        FrameLayout rankingButtonLayout = (FrameLayout) rankingHolder;
        int rankingButtonHeight = CustomLayoutPropertiesKt.getMatchParent();
        rankingButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(0, rankingButtonHeight, 1.0F));
        setRankingButton(rankingButtonLayout);
        // Third and last button, so it takes the right third of the row.
        View rulesHolder = (View) layoutFactory.getFRAME_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(buttonRow), 0));
        _FrameLayout rulesFrame = (_FrameLayout) rulesHolder;
        View rulesTextHolder;
        View rulesTextRaw = rulesTextHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rulesFrame), 0));
        TextView rulesTextView = (TextView) rulesTextHolder;
        Sdk27PropertiesKt.setTextResource(rulesTextView, R.string.competition_rules_btn);
        rulesTextView.setTextSize(16.0F);
        CustomViewPropertiesKt.setTextColorResource(rulesTextView, R.color.white);
        rulesTextView.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        rulesTextView.setIncludeFontPadding(false);
        hierarchy.addView(rulesFrame, rulesTextRaw);
        int rulesWidth = CustomLayoutPropertiesKt.getWrapContent();
        int rulesHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams rulesTextParams = new FrameLayout.LayoutParams(rulesWidth, rulesHeight);
        rulesTextParams.gravity = Gravity.CENTER;
        rulesTextView.setLayoutParams(rulesTextParams);
        setRulesButtonText(rulesTextView);
        hierarchy.addView(buttonRow, rulesHolder);
        FrameLayout rulesButtonLayout = (FrameLayout) rulesHolder;
        int rulesButtonHeight = CustomLayoutPropertiesKt.getMatchParent();
        rulesButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(0, rulesButtonHeight, 1.0F));
        setRulesButton(rulesButtonLayout);
        // The row is attached to the header only after its three buttons are in place, and only
        // then given its FrameLayout params.
        hierarchy.addView(titleFrame, buttonRowRaw);
        View buttonRowView = (LinearLayout) buttonRowRaw;
        int matchWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context buttonRowContext = titleFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonRowContext, "context");
        // Row height is a fixed 40 dp, and the buttons' match-parent height fills exactly that.
        int rowHeight = DimensionsKt.dip(buttonRowContext, 40);
        FrameLayout.LayoutParams buttonRowParams = new FrameLayout.LayoutParams(matchWidth, rowHeight);
        // The row is anchored to the header's bottom edge, 15 dp above it.
        buttonRowParams.gravity = Gravity.BOTTOM;
        Context buttonRowBottomContext = titleFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonRowBottomContext, "context");
        // With a 128 dp header, 15 dp bottom margin and 40 dp height, the row spans 73 dp to 113
        // dp from the header's top, below the title that starts at 23 dp.
        buttonRowParams.bottomMargin = DimensionsKt.dip(buttonRowBottomContext, 15);
        Context buttonRowMarginContext = titleFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonRowMarginContext, "context");
        CustomLayoutPropertiesKt.setHorizontalMargin(buttonRowParams, DimensionsKt.dip(buttonRowMarginContext, 25));
        buttonRowView.setLayoutParams(buttonRowParams);
        hierarchy.addView(contentContainer, titleFrameRaw);
        FrameLayout headerLayout = (FrameLayout) titleFrameRaw;
        int headerWidth = CustomLayoutPropertiesKt.getMatchParent();
        Context headerContext = contentContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "context");
        // The header frame is attached to the column and given full width with a fixed 128 dp
        // height through updateLayoutSize.
        ViewLayoutKt.updateLayoutSize$default(headerLayout, headerWidth, DimensionsKt.dip(headerContext, 128), null, 4, null);
        // Horizontal row: player title on the left, a weighted spacer, then a nested row of
        // statistic titles on the right.
        View rankingTitlesRaw = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(contentContainer), 0));
        _LinearLayout rankingTitlesRow = (_LinearLayout) rankingTitlesRaw;
        // The ranking titles take no space in the layout until a caller makes them visible.
        rankingTitlesRow.setVisibility(View.GONE);
        View rankingPlayerHolder;
        View rankingPlayerRaw = rankingPlayerHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rankingTitlesRow), 0));
        TextView rankingPlayerText = (TextView) rankingPlayerHolder;
        rankingPlayerText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(rankingPlayerText, R.color.gray);
        rankingPlayerText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(rankingPlayerText, R.string.competition_ranking_player_title);
        hierarchy.addView(rankingTitlesRow, rankingPlayerRaw);
        int rankingPlayerWidth = CustomLayoutPropertiesKt.getWrapContent();
        int rankingPlayerHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams rankingPlayerParams = new LinearLayout.LayoutParams(rankingPlayerWidth, rankingPlayerHeight);
        Context rankingRowContext = rankingTitlesRow.getContext();
        Intrinsics.checkNotNullExpressionValue(rankingRowContext, "context");
        // 43 dp from the left edge; the player title is the only title anchored to that side.
        rankingPlayerParams.leftMargin = DimensionsKt.dip(rankingRowContext, 43);
        rankingPlayerText.setLayoutParams(rankingPlayerParams);
        // Weighted empty view pushes the statistic titles to the right edge.
        $$Anko$Factories$SupportV4View supportFactory = $$Anko$Factories$SupportV4View.INSTANCE;
        View spacerHolder;
        View spacerRaw = spacerHolder = (View) supportFactory.getSPACE().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rankingTitlesRow), 0));
        Space spacer = (Space) spacerHolder;
        hierarchy.addView(rankingTitlesRow, spacerRaw);
        // Zero size with weight 1 makes the spacer take all width left over by the two
        // wrap-content siblings, whatever the screen width.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0F));
        // Nested row so the five statistic titles move together and keep fixed gaps between them.
        View statTitlesRowRaw = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(rankingTitlesRow), 0));
        _LinearLayout statTitlesRow = (_LinearLayout) statTitlesRowRaw;
        View playedHolder;
        View playedRaw = playedHolder = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(statTitlesRow), 0));
        TextView playedText = (TextView) playedHolder;
        playedText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(playedText, R.color.gray);
        playedText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(playedText, R.string.competition_ranking_played_title);
        playedText.setIncludeFontPadding(false);
        hierarchy.addView(statTitlesRow, playedRaw);
        int playedWidth = CustomLayoutPropertiesKt.getWrapContent();
        int playedHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams playedParams = new LinearLayout.LayoutParams(playedWidth, playedHeight);
        Context playedContext = statTitlesRow.getContext();
        Intrinsics.checkNotNullExpressionValue(playedContext, "context");
        // Right margins of 20, 19, 22 and 30 dp separate played, won, draw, lost and score; the
        // last title has no margin.
        playedParams.rightMargin = DimensionsKt.dip(playedContext, 20);
        playedText.setLayoutParams(playedParams);
        View wonHolder;
        View wonRaw = wonHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(statTitlesRow), 0));
        TextView wonText = (TextView) wonHolder;
        wonText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(wonText, R.color.gray);
        wonText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(wonText, R.string.competition_ranking_won_title);
        wonText.setIncludeFontPadding(false);
        hierarchy.addView(statTitlesRow, wonRaw);
        int wonWidth = CustomLayoutPropertiesKt.getWrapContent();
        int wonHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams wonParams = new LinearLayout.LayoutParams(wonWidth, wonHeight);
        Context wonContext = statTitlesRow.getContext();
        Intrinsics.checkNotNullExpressionValue(wonContext, "context");
        wonParams.rightMargin = DimensionsKt.dip(wonContext, 19);
        wonText.setLayoutParams(wonParams);
        View drawHolder;
        View drawRaw = drawHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(statTitlesRow), 0));
        TextView drawText = (TextView) drawHolder;
        drawText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(drawText, R.color.gray);
        drawText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(drawText, R.string.competition_ranking_draw_title);
        drawText.setIncludeFontPadding(false);
        hierarchy.addView(statTitlesRow, drawRaw);
        int drawWidth = CustomLayoutPropertiesKt.getWrapContent();
        int drawHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams drawParams = new LinearLayout.LayoutParams(drawWidth, drawHeight);
        Context drawContext = statTitlesRow.getContext();
        Intrinsics.checkNotNullExpressionValue(drawContext, "context");
        drawParams.rightMargin = DimensionsKt.dip(drawContext, 22);
        drawText.setLayoutParams(drawParams);
        View lostHolder;
        View lostRaw = lostHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(statTitlesRow), 0));
        TextView lostText = (TextView) lostHolder;
        lostText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(lostText, R.color.gray);
        lostText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(lostText, R.string.competition_ranking_lost_title);
        lostText.setIncludeFontPadding(false);
        hierarchy.addView(statTitlesRow, lostRaw);
        int lostWidth = CustomLayoutPropertiesKt.getWrapContent();
        int lostHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams lostParams = new LinearLayout.LayoutParams(lostWidth, lostHeight);
        Context lostContext = statTitlesRow.getContext();
        Intrinsics.checkNotNullExpressionValue(lostContext, "context");
        lostParams.rightMargin = DimensionsKt.dip(lostContext, 30);
        lostText.setLayoutParams(lostParams);
        View scoreHolder;
        View scoreRaw = scoreHolder = (View) viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(statTitlesRow), 0));
        TextView scoreText = (TextView) scoreHolder;
        scoreText.setTextSize(13.0F);
        CustomViewPropertiesKt.setTextColorResource(scoreText, R.color.gray);
        scoreText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
        Sdk27PropertiesKt.setTextResource(scoreText, R.string.competition_ranking_score_title);
        scoreText.setIncludeFontPadding(false);
        hierarchy.addView(statTitlesRow, scoreRaw);
        int scoreWidth = CustomLayoutPropertiesKt.getWrapContent();
        int scoreHeight = CustomLayoutPropertiesKt.getWrapContent();
        // Score is the last title, so its right edge is set only by the nested row's 29 dp right
        // margin.
        scoreText.setLayoutParams(new LinearLayout.LayoutParams(scoreWidth, scoreHeight));
        hierarchy.addView(rankingTitlesRow, statTitlesRowRaw);
        View statTitlesRowView = (LinearLayout) statTitlesRowRaw;
        int statTitlesRowWidth = CustomLayoutPropertiesKt.getWrapContent();
        int statTitlesRowHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams statTitlesRowParams = new LinearLayout.LayoutParams(statTitlesRowWidth, statTitlesRowHeight);
        Context statTitlesRowContext = rankingTitlesRow.getContext();
        Intrinsics.checkNotNullExpressionValue(statTitlesRowContext, "context");
        // Keeps the score title 29 dp from the row's right edge.
        statTitlesRowParams.rightMargin = DimensionsKt.dip(statTitlesRowContext, 29);
        statTitlesRowView.setLayoutParams(statTitlesRowParams);
        hierarchy.addView(contentContainer, rankingTitlesRaw);
        LinearLayout rankingTitlesLayout = (LinearLayout) rankingTitlesRaw;
        int rankingTitlesWidth = CustomLayoutPropertiesKt.getMatchParent();
        int rankingTitlesHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams rankingTitlesParams = new LinearLayout.LayoutParams(rankingTitlesWidth, rankingTitlesHeight);
        Context rankingTitlesContext = contentContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(rankingTitlesContext, "context");
        // 20 dp gap between the header band and the ranking titles when they are visible.
        rankingTitlesParams.topMargin = DimensionsKt.dip(rankingTitlesContext, 20);
        rankingTitlesLayout.setLayoutParams(rankingTitlesParams);
        setRankingTitles(rankingTitlesLayout);
        // Scroll view for the rules; a ScrollView takes a single direct child, which is the rules
        // container built next.
        View scrollRaw = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getSCROLL_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(contentContainer), 0));
        _ScrollView scrollContainer = (_ScrollView) scrollRaw;
        View rulesContainerRaw = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(scrollContainer), 0));
        ((_LinearLayout) rulesContainerRaw).setVisibility(View.GONE);
        hierarchy.addView(scrollContainer, rulesContainerRaw);
        LinearLayout rulesContainerLayout = (LinearLayout) rulesContainerRaw;
        int rulesContainerWidth = CustomLayoutPropertiesKt.getMatchParent();
        int rulesContainerHeight = CustomLayoutPropertiesKt.getWrapContent();
        // FrameLayout params fit here because ScrollView extends FrameLayout; width matches the
        // scroll view, height grows with the rules added.
        FrameLayout.LayoutParams rulesContainerParams = new FrameLayout.LayoutParams(rulesContainerWidth, rulesContainerHeight);
        Context rulesContext = scrollContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(rulesContext, "context");
        CustomLayoutPropertiesKt.setHorizontalMargin(rulesContainerParams, DimensionsKt.dip(rulesContext, 25));
        Context rulesMarginContext = scrollContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(rulesMarginContext, "context");
        // Sets top and bottom margins to 20 dp, so the first and last rule keep that gap from the
        // scroll view's edges.
        CustomLayoutPropertiesKt.setVerticalMargin(rulesContainerParams, DimensionsKt.dip(rulesMarginContext, 20));
        rulesContainerLayout.setLayoutParams(rulesContainerParams);
        setRulesContainer(rulesContainerLayout);
        hierarchy.addView(contentContainer, scrollRaw);
        // The scroll view is given full width and height within the column.
        ViewLayoutKt.updateLayoutSize$default((ScrollView) scrollRaw, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        View swipeHolder;
        // SwipeRefreshLayout handles the pull gesture for its one scrollable child, which is the
        // recycler built next.
        View swipeRaw = swipeHolder = (View) $$Anko$Factories$SupportV4View.INSTANCE.getSWIPE_REFRESH_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(contentContainer), 0));
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) swipeHolder;
        View recyclerRaw = (View) $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(swipeRefresh), 0));
        _RecyclerView competitionList = (_RecyclerView) recyclerRaw;
        competitionList.setLayoutManager(new LinearLayoutManager(context));
        // With clipping off, item views can draw outside their own bounds and into the list's
        // padding.
        competitionList.setClipChildren(false);
        competitionList.setClipToPadding(false);
        Context competitionListContext = competitionList.getContext();
        Intrinsics.checkNotNullExpressionValue(competitionListContext, "context");
        // 10 dp of padding on every side of the list; with clipToPadding off, items scroll through it.
        CustomViewPropertiesKt.setPadding(competitionList, DimensionsKt.dip(competitionListContext, 10));
        hierarchy.addView(swipeRefresh, recyclerRaw);
        // The recycler is sized to fill the refresh layout, and that sized view is the one stored,
        // so callers get the view actually in the tree.
        setRecyclerView((RecyclerView) ViewLayoutKt.updateLayoutSize$default((RecyclerView) recyclerRaw, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null));
        hierarchy.addView(contentContainer, swipeRaw);
        int swipeWidth = CustomLayoutPropertiesKt.getMatchParent();
        int swipeHeight = CustomLayoutPropertiesKt.getMatchParent();
        // The refresh layout takes the column's full width and the remaining height for the list.
        swipeRefresh.setLayoutParams(new LinearLayout.LayoutParams(swipeWidth, swipeHeight));
        setSwipeRefreshLayout(swipeRefresh);
        hierarchy.addView(rootFrame, containerRaw);
        // The column is attached to the root after the empty-state text, so in the root frame it
        // draws above that text.
        ViewLayoutKt.updateLayoutSize$default((LinearLayout) containerRaw, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent(), null, 4, null);
        // The loader is built with its own constructor on the root's context rather than through a
        // factory.
        Context loaderContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rootFrame), 0);
        LoaderView loaderView = new LoaderView(loaderContext);
        ViewLayoutKt.updateLayoutSize$default(loaderView, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        AnkoInternals.INSTANCE.addView(rootFrame, loaderView);
        Context loaderWidthContext = rootFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderWidthContext, "context");
        int loaderWidth = DimensionsKt.dip(loaderWidthContext, 60);
        Context loaderHeightContext = rootFrame.getContext();
        Intrinsics.checkNotNullExpressionValue(loaderHeightContext, "context");
        int loaderHeight = DimensionsKt.dip(loaderHeightContext, 60);
        // These params replace the match-parent size given to the loader when it was created. The
        // loader ends up as a 60 dp square centred in the root.
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight);
        loaderParams.gravity = Gravity.CENTER;
        // Centre gravity keeps the loader in the middle of the root whatever size the screen is.
        loaderView.setLayoutParams(loaderParams);
        setLoaderView(loaderView);
        // The root is attached to the Anko context only after every child is in place; this sets
        // the view that getView returns next.
        hierarchy.addView(ankoContext, rootRaw);
        ViewLayoutKt.updateLayoutSize$default((FrameLayout) rootRaw, CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), null, 4, null);
        setupView(ankoContext.getView());
        // The status bar uses the same dark purple as the header, so the two read as one band.
        setStatusbarColor(ResourcesKt.getColorValue(context, R.color.darkPurple));
    }

    /**
     * Like every getter below, it throws an uninitialized-property exception naming the field
     * while the field is null, instead of returning null.
     */
    public final LoaderView getLoaderView() {
        LoaderView result = this.loaderView;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderView");
            throw null;
        }
        return result;
    }

    /**
     * Returns the empty-state label; showing it is left to the caller, since it starts GONE.
     */
    public final TextView getNoCompetitionText() {
        TextView result = this.noCompetitionText;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noCompetitionText");
            throw null;
        }
        return result;
    }

    public final FrameLayout getRankingButton() {
        FrameLayout result = this.rankingButton;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rankingButton");
            throw null;
        }
        return result;
    }

    public final TextView getRankingButtonText() {
        TextView result = this.rankingButtonText;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rankingButtonText");
            throw null;
        }
        return result;
    }

    /**
     * Returns the column-title row, which starts GONE and must be made visible by the caller to
     * show the titles.
     */
    public final LinearLayout getRankingTitles() {
        LinearLayout result = this.rankingTitles;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rankingTitles");
            throw null;
        }
        return result;
    }

    /**
     * Returns the list; it has a layout manager but no adapter until a caller sets one.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView result = this.recyclerView;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        return result;
    }

    public final FrameLayout getRulesButton() {
        FrameLayout result = this.rulesButton;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rulesButton");
            throw null;
        }
        return result;
    }

    public final TextView getRulesButtonText() {
        TextView result = this.rulesButtonText;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rulesButtonText");
            throw null;
        }
        return result;
    }

    /**
     * Returns the rules holder; rule views go in here, not in the scroll view, which may hold just
     * this one child.
     */
    public final LinearLayout getRulesContainer() {
        LinearLayout result = this.rulesContainer;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rulesContainer");
            throw null;
        }
        return result;
    }

    public final FrameLayout getScheduleButton() {
        FrameLayout result = this.scheduleButton;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleButton");
            throw null;
        }
        return result;
    }

    public final TextView getScheduleButtonText() {
        TextView result = this.scheduleButtonText;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleButtonText");
            throw null;
        }
        return result;
    }

    /**
     * Returns the refresh wrapper; callers attach the refresh listener and stop the spinner
     * themselves.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout result = this.swipeRefreshLayout;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        return result;
    }

    public final TextView getTitle() {
        TextView result = this.title;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        return result;
    }

    /**
     * Like every setter below, it rejects null at once, so a stored field is non-null unless
     * written directly, since the fields are public.
     */
    public final void setLoaderView(LoaderView loaderView) {
        Intrinsics.checkNotNullParameter(loaderView, "<set-?>");
        this.loaderView = loaderView;
    }

    public final void setNoCompetitionText(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.noCompetitionText = view;
    }

    public final void setRankingButton(FrameLayout rankingButton) {
        Intrinsics.checkNotNullParameter(rankingButton, "<set-?>");
        this.rankingButton = rankingButton;
    }

    public final void setRankingButtonText(TextView rankingButtonText) {
        Intrinsics.checkNotNullParameter(rankingButtonText, "<set-?>");
        this.rankingButtonText = rankingButtonText;
    }

    public final void setRankingTitles(LinearLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.rankingTitles = layout;
    }

    /**
     * Called once by the constructor with the sized recycler; replacing it here does not change
     * which view is in the layout.
     */
    public final void setRecyclerView(RecyclerView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.recyclerView = view;
    }

    public final void setRulesButton(FrameLayout rulesButton) {
        Intrinsics.checkNotNullParameter(rulesButton, "<set-?>");
        this.rulesButton = rulesButton;
    }

    public final void setRulesButtonText(TextView rulesButtonText) {
        Intrinsics.checkNotNullParameter(rulesButtonText, "<set-?>");
        this.rulesButtonText = rulesButtonText;
    }

    /**
     * Only changes which layout the field points to; the container already in the scroll view
     * stays there.
     */
    public final void setRulesContainer(LinearLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.rulesContainer = layout;
    }

    public final void setScheduleButton(FrameLayout scheduleButton) {
        Intrinsics.checkNotNullParameter(scheduleButton, "<set-?>");
        this.scheduleButton = scheduleButton;
    }

    public final void setScheduleButtonText(TextView scheduleButtonText) {
        Intrinsics.checkNotNullParameter(scheduleButtonText, "<set-?>");
        this.scheduleButtonText = scheduleButtonText;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Stores the header label; it shares the darkPurple band whose colour the status bar also
     * takes.
     */
    public final void setTitle(TextView title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
