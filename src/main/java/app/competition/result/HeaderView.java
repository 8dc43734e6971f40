/*
 * Builds a full-width header bar in code: a light green frame at least 45dp tall, with a dotted
 * decoration image pinned to the bottom-right corner and a vertical column drawn over it. The
 * column holds a hidden back arrow and a large title. The constructor creates each child and
 * stores the arrow and title through their setters; the getters throw
 * UninitializedPropertyAccessException if either field is null. Callers fill the title with
 * setTitle(String) and reveal the arrow with showBackButton.
 */
package app.competition.result;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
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

import nl.selvalia.dorus.R;

public final class HeaderView extends _FrameLayout {
   public ImageView backButton;
   public TextView title;

   public HeaderView(Context context) {
      super(context);
      this.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      // Sets a 45dp floor on the bar's height; the column's own height decides the height whenever
      // it is taller.
      this.setMinimumHeight(DimensionsKt.dip(this.getContext(), 45));
      Sdk27PropertiesKt.setBackgroundColor(this, ResourcesKt.getColorValue(context, R.color.lightGreen));
      $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
      Function1<Context, ImageView> imageViewFactory = viewFactory.getIMAGE_VIEW();
      AnkoInternals hierarchy = AnkoInternals.INSTANCE;
      ImageView decoration = imageViewFactory.invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(this), 0));
      Sdk27PropertiesKt.setImageResource(decoration, R.drawable.decoration_dotted_rectangle_5);
      // adjustViewBounds lets the wrap_content height follow the drawable's aspect ratio within
      // the fixed 30dp width.
      decoration.setAdjustViewBounds(true);
      // Added before the column, so the column is drawn on top of the decoration wherever they
      // overlap.
      hierarchy.addView(this, decoration);
      FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(DimensionsKt.dip(this.getContext(), 30), CustomLayoutPropertiesKt.getWrapContent());
      decorationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
      decorationParams.bottomMargin = DimensionsKt.dip(this.getContext(), 11);
      decorationParams.rightMargin = DimensionsKt.dip(this.getContext(), 11);
      decoration.setLayoutParams(decorationParams);
      _LinearLayout column = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(this), 0));
      ImageView backButtonImage = viewFactory.getIMAGE_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(column), 0));
      Sdk27PropertiesKt.setImageResource(backButtonImage, R.drawable.ic_arrow_back_blue);
      // These minimums keep the arrow's box at least 25 by 30dp even if the drawable is smaller.
      backButtonImage.setMinimumWidth(DimensionsKt.dip(backButtonImage.getContext(), 25));
      backButtonImage.setMinimumHeight(DimensionsKt.dip(backButtonImage.getContext(), 30));
      // The arrow takes no space until showBackButton() is called.
      backButtonImage.setVisibility(View.GONE);
      hierarchy.addView(column, backButtonImage);
      backButtonImage.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
      this.setBackButton(backButtonImage);
      TextView titleText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(column), 0));
      CustomViewPropertiesKt.setTextColorResource(titleText, R.color.textColor);
      titleText.setTextSize(30.0F);
      titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      hierarchy.addView(column, titleText);
      // The title fills the column width and sits 25dp from the start edge, which follows layout
      // direction, and 25dp above the bar's bottom.
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
      titleParams.bottomMargin = DimensionsKt.dip(column.getContext(), 25);
      titleParams.setMarginStart(DimensionsKt.dip(column.getContext(), 25));
      titleText.setLayoutParams(titleParams);
      this.setTitle(titleText);
      hierarchy.addView(this, column);
      column.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
   }

   /**
    * No method here hides the arrow again once this has been called.
    */
   public final void showBackButton() {
      this.getBackButton().setVisibility(View.VISIBLE);
   }

   /**
    * Returns the stored arrow or throws UninitializedPropertyAccessException naming backButton
    * when it is null; getTitle works the same way, and the return null after the throw is never
    * reached.
    */
   public final ImageView getBackButton() {
      ImageView button = this.backButton;
      if (button != null) {
         return button;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("backButton");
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

   public final void setBackButton(ImageView backButton) {
      this.backButton = backButton;
   }

   public final void setTitle(TextView title) {
      this.title = title;
   }

   /**
    * Writes into the title view created by the constructor, fetched through getTitle.
    */
   public final void setTitle(String title) {
      this.getTitle().setText(title);
   }
}
