/*
 * Builds, in code, a full-width horizontal row with a small calendar badge on the left and a title
 * column on the right, plus setters that fill it. The constructor creates every child through
 * Anko's factories and stores each one through its public setter, so the getters succeed
 * afterwards; they throw UninitializedPropertyAccessException when their field is null.
 * setCalendar turns a timestamp in seconds into the day number and short month drawn over the
 * calendar icon. setTitle and setSubTitle write the two texts, setGameIcon(String) shows and loads
 * or hides the small icon beside the title, and setBottomBorder toggles a bottom-border
 * background.
 */
package app.competition.result;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.ext.ResourcesKt;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nl.selvalia.dorus.R;

public final class GameCalendarView extends _LinearLayout {
   /**
    * Each of these five fields is public and also has a getter and a setter; the constructor
    * assigns all of them, and assigning null through a setter makes the matching getter throw.
    */
   public TextView title;
   public TextView subTitle;
   public ImageView gameIcon;
   public TextView calendarDay;
   public TextView calendarMonth;

   /**
    * Children are built depth-first: each one is created with its parent's context, added to that
    * parent, and only then given LayoutParams of the parent's own type. A FrameLayout child needs
    * FrameLayout.LayoutParams for gravity, and a LinearLayout child needs
    * LinearLayout.LayoutParams for margins. No orientation is set, so this row keeps
    * LinearLayout's default horizontal orientation and puts the calendar frame and the text column
    * side by side.
    */
   public GameCalendarView(Context context) {
      super(context);
      // Applies the same 20dp padding on all four sides; dip converts density-independent pixels
      // to pixels for the current screen.
      CustomViewPropertiesKt.setPadding(this, DimensionsKt.dip(this.getContext(), 20));
      this.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      $$Anko$Factories$Sdk27ViewGroup layoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
      Function1<Context, _FrameLayout> frameFactory = layoutFactory.getFRAME_LAYOUT();
      AnkoInternals hierarchy = AnkoInternals.INSTANCE;
      // A FrameLayout draws later children above earlier ones, so the day and month texts added
      // after the icon are drawn over it.
      _FrameLayout calendar = frameFactory.invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(this), 0));
      $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
      ImageView calendarIcon = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(calendar), 0));
      Sdk27PropertiesKt.setImageResource(calendarIcon, R.drawable.ic_calendar_black);
      hierarchy.addView(calendar, calendarIcon);
      calendarIcon.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
      TextView dayText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(calendar), 0));
      dayText.setTextSize(11.0F);
      CustomViewPropertiesKt.setTextColorResource(dayText, R.color.textColor);
      dayText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      hierarchy.addView(calendar, dayText);
      FrameLayout.LayoutParams dayParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // Places the day number over the middle of the calendar icon.
      dayParams.gravity = Gravity.CENTER;
      dayText.setLayoutParams(dayParams);
      this.setCalendarDay(dayText);
      TextView monthText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(calendar), 0));
      monthText.setTextSize(8.0F);
      CustomViewPropertiesKt.setTextColorResource(monthText, R.color.textColor);
      monthText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      monthText.setAllCaps(true);
      hierarchy.addView(calendar, monthText);
      FrameLayout.LayoutParams monthParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // The 33dp top margin counts toward the wrap_content frame height, so the frame is at
      // least 33dp plus the month text tall.
      monthParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      monthParams.topMargin = DimensionsKt.dip(calendar.getContext(), 33);
      monthText.setLayoutParams(monthParams);
      this.setCalendarMonth(monthText);
      hierarchy.addView(this, calendar);
      LinearLayout.LayoutParams calendarParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // Keeps a 14dp gap between the calendar badge and the title column.
      calendarParams.rightMargin = DimensionsKt.dip(this.getContext(), 14);
      calendar.setLayoutParams(calendarParams);
      // A vertical layout, so the title row sits above the subtitle.
      _LinearLayout column = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(this), 0));
      // This row keeps the default horizontal orientation, which puts the game icon just right of
      // the title.
      _LinearLayout titleRow = layoutFactory.getLINEAR_LAYOUT().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(column), 0));
      TextView titleText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(titleRow), 0));
      titleText.setTextSize(16.0F);
      CustomViewPropertiesKt.setTextColorResource(titleText, R.color.textColor);
      titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
      hierarchy.addView(titleRow, titleText);
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
      // Leaves 12dp between the title and the game icon when the icon is shown.
      titleParams.rightMargin = DimensionsKt.dip(titleRow.getContext(), 12);
      titleText.setLayoutParams(titleParams);
      this.setTitle(titleText);
      ImageView gameIconImage = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(titleRow), 0));
      // The 20x20dp icon takes no room next to the title until setGameIcon(String) receives a
      // non-blank URL.
      gameIconImage.setVisibility(View.GONE);
      hierarchy.addView(titleRow, gameIconImage);
      int iconWidth = DimensionsKt.dip(titleRow.getContext(), 20);
      int iconHeight = DimensionsKt.dip(titleRow.getContext(), 20);
      gameIconImage.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
      this.setGameIcon(gameIconImage);
      hierarchy.addView(column, titleRow);
      titleRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
      TextView subTitleText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(column), 0));
      subTitleText.setTextSize(12.0F);
      CustomViewPropertiesKt.setTextColorResource(subTitleText, R.color.textColor);
      subTitleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_regular));
      hierarchy.addView(column, subTitleText);
      subTitleText.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
      this.setSubTitle(subTitleText);
      hierarchy.addView(this, column);
      column.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
   }

   /**
    * true sets the blue bottom-border drawable as the background; false passes resource id 0,
    * which removes the background rather than restoring another drawable.
    */
   public final void setBottomBorder(boolean enabled) {
      int background;
      if (enabled) {
         background = R.drawable.background_transparent_bottom_border_blue;
      } else {
         background = 0;
      }

      Sdk27PropertiesKt.setBackgroundResource(this, background);
   }

   /**
    * Returns the stored view, or throws UninitializedPropertyAccessException naming the field when
    * it is null, so the return null after the throw is never reached. The other four getters
    * follow the same pattern.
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
      // DateFormat.format expects milliseconds, hence the multiplication; for example, timestamp
      // 90000 becomes 90000000 ms. The pattern d gives the day of month without a leading zero, in
      // the device's default time zone, so one timestamp can show different days on devices in
      // different zones.
      this.getCalendarDay().setText(DateFormat.format("d", timestamp * 1000L));
      // MMM gives the locale's abbreviated month name, and the month view's allCaps setting
      // displays it in upper case.
      this.getCalendarMonth().setText(DateFormat.format("MMM", timestamp * 1000L));
   }

   public final void setCalendarDay(TextView calendarDay) {
      this.calendarDay = calendarDay;
   }

   public final void setCalendarMonth(TextView calendarMonth) {
      this.calendarMonth = calendarMonth;
   }

   public final void setGameIcon(ImageView gameIcon) {
      this.gameIcon = gameIcon;
   }

   public final void setGameIcon(String gameImageUrl) {
      // isBlank treats an empty string and one made only of whitespace alike, so both take the
      // hiding branch.
      if (!StringsKt.isBlank(gameImageUrl)) {
         // The icon is made visible before the load is queued, so its 20dp slot appears at once
         // while the image arrives later.
         this.getGameIcon().setVisibility(View.VISIBLE);
         ImageView icon = this.getGameIcon();
         Context loaderContext = icon.getContext();
         ImageLoader imageLoader = Coil.imageLoader(loaderContext);
         Context requestContext = icon.getContext();
         // enqueue returns immediately; Coil loads the URL in the background and sets the result
         // on the icon, which serves both as the target and as the source of the context for the
         // image loader.
         imageLoader.enqueue(new ImageRequest.Builder(requestContext).data(gameImageUrl).target(icon).build());
      } else {
         // A blank URL collapses the icon with GONE, so the title row shrinks back to just the
         // title.
         this.getGameIcon().setVisibility(View.GONE);
      }

   }

   public final void setSubTitle(TextView subTitle) {
      this.subTitle = subTitle;
   }

   public final void setSubTitle(String subTitle) {
      // Only changes the text of the view created in the constructor; it throws through
      // getSubTitle if that field was set to null.
      this.getSubTitle().setText(subTitle);
   }

   public final void setTitle(TextView title) {
      this.title = title;
   }

   public final void setTitle(String title) {
      this.getTitle().setText(title);
   }
}
