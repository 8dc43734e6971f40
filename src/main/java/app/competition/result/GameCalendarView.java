package app.competition.result;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import dsl.DimensionUtils;
import dsl.FrameContainer;
import dsl.LayoutFactory;
import dsl.LayoutSizes;
import dsl.LinearContainer;
import dsl.ViewBinder;
import dsl.ViewFactory;
import dsl.ViewGroupFactory;
import dsl.ViewStyler;
import app.ext.ResourcesKt;
import internals.ViewHierarchy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nl.selvalia.dorus.R;

/**
 * A calendar block with the day and month drawn over a calendar icon, followed by a column that
 * holds the title with an optional game icon and a subtitle.
 */
public final class GameCalendarView extends LinearContainer {
   public TextView title;
   public TextView subTitle;
   public ImageView gameIcon;
   public TextView calendarDay;
   public TextView calendarMonth;

   public GameCalendarView(Context context) {
      super(context);
      ViewStyler.setPadding(this, DimensionUtils.dpToPx(this.getContext(), 20));
      this.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()));
      LayoutFactory layoutFactory = LayoutFactory.INSTANCE;
      Function1<Context, FrameContainer> frameFactory = layoutFactory.frameContainer();
      ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
      View calendarView = frameFactory.invoke(hierarchy.getChildContext(hierarchy.getContainer(this), 0));
      FrameContainer calendar = (FrameContainer) calendarView;
      ViewFactory viewFactory = ViewFactory.INSTANCE;
      View calendarIconView = (View) viewFactory.imageView().invoke(hierarchy.getChildContext(hierarchy.getContainer(calendar), 0));
      ImageView calendarIcon = (ImageView) calendarIconView;
      ViewBinder.setImageResource(calendarIcon, R.drawable.ic_calendar_black);
      hierarchy.addView(calendar, calendarIconView);
      calendarIcon.setLayoutParams(new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent()));
      View dayView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(calendar), 0));
      TextView dayText = (TextView) dayView;
      dayText.setTextSize(11.0F);
      ViewStyler.setTextColor(dayText, R.color.textColor);
      dayText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      hierarchy.addView(calendar, dayView);
      FrameLayout.LayoutParams dayParams = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
      // 17 is Gravity.CENTER, which places the day number over the middle of the calendar icon.
      dayParams.gravity = 17;
      dayText.setLayoutParams(dayParams);
      this.setCalendarDay(dayText);
      View monthView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(calendar), 0));
      TextView monthText = (TextView) monthView;
      monthText.setTextSize(8.0F);
      ViewStyler.setTextColor(monthText, R.color.textColor);
      monthText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      // The month label is upper-cased at display time, whatever case DateFormat returns.
      monthText.setAllCaps(true);
      hierarchy.addView(calendar, monthView);
      FrameLayout.LayoutParams monthParams = new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
      // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. The 33dp top margin counts toward the
      // wrap_content frame height, so the frame is at least 33dp plus the month text tall.
      monthParams.gravity = 81;
      monthParams.topMargin = DimensionUtils.dpToPx(calendar.getContext(), 33);
      monthText.setLayoutParams(monthParams);
      this.setCalendarMonth(monthText);
      hierarchy.addView(this, calendarView);
      LinearLayout.LayoutParams calendarParams = new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
      // Leaves a 14dp gap between the calendar block and the text column.
      calendarParams.rightMargin = DimensionUtils.dpToPx(this.getContext(), 14);
      calendarView.setLayoutParams(calendarParams);
      View columnView = (View) ViewGroupFactory.INSTANCE.linearContainer().invoke(hierarchy.getChildContext(hierarchy.getContainer(this), 0));
      LinearContainer column = (LinearContainer) columnView;
      View titleRowView = (View) layoutFactory.linearContainer().invoke(hierarchy.getChildContext(hierarchy.getContainer(column), 0));
      LinearContainer titleRow = (LinearContainer) titleRowView;
      View titleView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(titleRow), 0));
      TextView titleText = (TextView) titleView;
      titleText.setTextSize(16.0F);
      ViewStyler.setTextColor(titleText, R.color.textColor);
      titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
      hierarchy.addView(titleRow, titleView);
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent());
      titleParams.rightMargin = DimensionUtils.dpToPx(titleRow.getContext(), 12);
      titleText.setLayoutParams(titleParams);
      this.setTitle(titleText);
      View gameIconView = (View) viewFactory.imageView().invoke(hierarchy.getChildContext(hierarchy.getContainer(titleRow), 0));
      ImageView gameIconImage = (ImageView) gameIconView;
      // 8 is View.GONE. The 20x20dp icon takes no room next to the title until setGameIcon(String)
      // receives a non-blank URL.
      gameIconImage.setVisibility(8);
      hierarchy.addView(titleRow, gameIconView);
      int iconWidth = DimensionUtils.dpToPx(titleRow.getContext(), 20);
      int iconHeight = DimensionUtils.dpToPx(titleRow.getContext(), 20);
      gameIconImage.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
      this.setGameIcon(gameIconImage);
      hierarchy.addView(column, titleRowView);
      titleRowView.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent()));
      View subTitleView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(column), 0));
      TextView subTitleText = (TextView) subTitleView;
      subTitleText.setTextSize(12.0F);
      ViewStyler.setTextColor(subTitleText, R.color.textColor);
      subTitleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
      hierarchy.addView(column, subTitleView);
      subTitleText.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent()));
      this.setSubTitle(subTitleText);
      hierarchy.addView(this, columnView);
      columnView.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent()));
   }

   /**
    * true applies the blue bottom-border drawable. false passes resource id 0, the Android id for
    * no resource, which leaves the row without a background.
    */
   public final void setBottomBorder(boolean enabled) {
      int background;
      if (enabled) {
         background = R.drawable.background_transparent_bottom_border_blue;
      } else {
         background = 0;
      }

      ViewBinder.setBackgroundResource(this, background);
   }

   /**
    * Like the other getters, a null field throws UninitializedPropertyAccessException instead of
    * returning null.
    */
   public final TextView getCalendarDay() {
      TextView dayText = this.calendarDay;
      if (dayText != null) {
         return dayText;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("calendarDay");
         return null;
      }
   }

   public final TextView getCalendarMonth() {
      TextView monthText = this.calendarMonth;
      if (monthText != null) {
         return monthText;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("calendarMonth");
         return null;
      }
   }

   public final ImageView getGameIcon() {
      ImageView icon = this.gameIcon;
      if (icon != null) {
         return icon;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("gameIcon");
         return null;
      }
   }

   public final TextView getSubTitle() {
      TextView subTitleText = this.subTitle;
      if (subTitleText != null) {
         return subTitleText;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("subTitle");
         return null;
      }
   }

   public final TextView getTitle() {
      TextView titleText = this.title;
      if (titleText != null) {
         return titleText;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("title");
         return null;
      }
   }

   // the timestamp is given in seconds
   public final void setCalendar(long timestamp) {
      // DateFormat expects milliseconds, so the seconds are scaled by 1000: 1_700_000_000 becomes
      // 1_700_000_000_000. "d" gives the day of month without a leading zero and "MMM" a short
      // month name, both in the device's default time zone and locale.
      this.getCalendarDay().setText(DateFormat.format("d", timestamp * 1000L));
      this.getCalendarMonth().setText(DateFormat.format("MMM", timestamp * 1000L));
   }

   /**
    * Stores the view only. setCalendar(long) is the method that writes the day and month text.
    */
   public final void setCalendarDay(TextView calendarDay) {
      this.calendarDay = calendarDay;
   }

   public final void setCalendarMonth(TextView calendarMonth) {
      this.calendarMonth = calendarMonth;
   }

   public final void setGameIcon(ImageView gameIcon) {
      this.gameIcon = gameIcon;
   }

   /**
    * A blank URL, empty or whitespace only, hides the icon. Any other string shows it and hands
    * the URL to Coil.
    */
   public final void setGameIcon(String gameImageUrl) {
      if (!StringsKt.isBlank(gameImageUrl)) {
         // The icon is made visible before the request, so its 20x20dp slot is already laid out
         // while the image loads.
         this.getGameIcon().setVisibility(0);
         ImageView icon = this.getGameIcon();
         Context loaderContext = icon.getContext();
         ImageLoader imageLoader = Coil.imageLoader(loaderContext);
         Context requestContext = icon.getContext();
         // enqueue returns at once. Coil loads the image asynchronously and sets it on the icon
         // later, so the icon may still be empty right after this call.
         imageLoader.enqueue(new ImageRequest.Builder(requestContext).data(gameImageUrl).target(icon).build());
      } else {
         this.getGameIcon().setVisibility(8);
      }

   }

   public final void setSubTitle(TextView subTitle) {
      this.subTitle = subTitle;
   }

   /**
    * This overload changes the displayed subtitle text, not the stored TextView.
    */
   public final void setSubTitle(String subTitle) {
      this.getSubTitle().setText(subTitle);
   }

   public final void setTitle(TextView title) {
      this.title = title;
   }

   /**
    * This overload changes the displayed title text, not the stored TextView.
    */
   public final void setTitle(String title) {
      this.getTitle().setText(title);
   }
}
