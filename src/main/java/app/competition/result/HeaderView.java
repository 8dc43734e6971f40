package app.competition.result;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dsl.DimensionUtils;
import dsl.FrameContainer;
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

import nl.selvalia.dorus.R;

/**
 * Header bar with a title and an optional back arrow. A small decoration sits in the bottom-right
 * corner behind the text column.
 */
public final class HeaderView extends FrameContainer {
   public ImageView backButton;
   public TextView title;

   public HeaderView(Context context) {
      super(context);
      this.setLayoutParams(new FrameLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()));
      // The 45dp minimum keeps the bar visible even when the title is empty.
      ViewStyler.setMinimumHeight(this, DimensionUtils.dpToPx(this.getContext(), 45));
      ViewBinder.setBackgroundColor(this, ResourcesKt.getColorValue(context, R.color.lightGreen));
      ViewFactory viewFactory = ViewFactory.INSTANCE;
      Function1<Context, ImageView> imageViewFactory = viewFactory.imageView();
      ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
      View decorationView = imageViewFactory.invoke(hierarchy.getChildContext(hierarchy.getContainer(this), 0));
      ImageView decoration = (ImageView) decorationView;
      ViewBinder.setImageResource(decoration, R.drawable.decoration_dotted_rectangle_5);
      decoration.setAdjustViewBounds(true);
      // The decoration is added before the column, so as an earlier FrameLayout child it is drawn
      // underneath the title and the back arrow.
      hierarchy.addView(this, decorationView);
      FrameLayout.LayoutParams decorationParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(this.getContext(), 30), LayoutSizes.wrapContent());
      // 85 is Gravity.BOTTOM | Gravity.RIGHT (80 | 5), which pins the decoration to the
      // bottom-right corner, 11dp in from each edge.
      decorationParams.gravity = 85;
      decorationParams.bottomMargin = DimensionUtils.dpToPx(this.getContext(), 11);
      decorationParams.rightMargin = DimensionUtils.dpToPx(this.getContext(), 11);
      decoration.setLayoutParams(decorationParams);
      View columnView = (View) ViewGroupFactory.INSTANCE.linearContainer().invoke(hierarchy.getChildContext(hierarchy.getContainer(this), 0));
      LinearContainer column = (LinearContainer) columnView;
      View backButtonView = (View) viewFactory.imageView().invoke(hierarchy.getChildContext(hierarchy.getContainer(column), 0));
      ImageView backButtonImage = (ImageView) backButtonView;
      ViewBinder.setImageResource(backButtonImage, R.drawable.ic_arrow_back_blue);
      ViewStyler.setWidth(backButtonImage, DimensionUtils.dpToPx(backButtonImage.getContext(), 25));
      ViewStyler.setHeight(backButtonImage, DimensionUtils.dpToPx(backButtonImage.getContext(), 30));
      // 8 is View.GONE, so the arrow takes no space until showBackButton() is called.
      backButtonImage.setVisibility(8);
      hierarchy.addView(column, backButtonView);
      backButtonImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent()));
      // Both the arrow and the title are stored during construction, so the getters below do not
      // throw on a constructed header unless the public fields are later set to null.
      this.setBackButton(backButtonImage);
      View titleView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(column), 0));
      TextView titleText = (TextView) titleView;
      ViewStyler.setTextColor(titleText, R.color.textColor);
      titleText.setTextSize(30.0F);
      titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_semi_bold));
      hierarchy.addView(column, titleView);
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent());
      titleParams.bottomMargin = DimensionUtils.dpToPx(column.getContext(), 25);
      LayoutSizes.setMarginStart(titleParams, DimensionUtils.dpToPx(column.getContext(), 25));
      titleText.setLayoutParams(titleParams);
      this.setTitle(titleText);
      hierarchy.addView(this, columnView);
      columnView.setLayoutParams(new FrameLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()));
   }

   /**
    * 0 is View.VISIBLE. No method here hides the arrow again once this has been called.
    */
   public final void showBackButton() {
      this.getBackButton().setVisibility(0);
   }

   /**
    * Works like a Kotlin lateinit property: a null field throws
    * UninitializedPropertyAccessException, so the trailing return is never reached.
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
    * This overload changes the displayed text, not the stored TextView.
    */
   public final void setTitle(String title) {
      this.getTitle().setText(title);
   }
}
