package app.competition.result;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import dsl.DimensionUtils;
import dsl.FrameContainer;
import dsl.LayoutFactory;
import dsl.LayoutSizes;
import dsl.LinearContainer;
import dsl.ViewBinder;
import dsl.ViewFactory;
import dsl.ViewStyler;
import app.ext.ResourcesKt;
import internals.ViewHierarchy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;

/**
 * A row with the title and a switch sharing one line, body text below, and a bottom border
 * separating it from the next row.
 */
public final class ToggleRowView extends LinearContainer {
   public TextView title;
   public TextView text;
   public ToggleSwitch toggleSwitch;

   public ToggleRowView(Context context) {
      super(context);
      // 1 is LinearLayout.VERTICAL, which stacks the header frame above the body text.
      this.setOrientation(1);
      ViewStyler.setPadding(this, DimensionUtils.dpToPx(this.getContext(), 20));
      ViewBinder.setBackgroundResource(this, R.drawable.background_transparent_bottom_border_black);
      this.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()));
      Function1<Context, FrameContainer> frameFactory = LayoutFactory.INSTANCE.frameContainer();
      ViewHierarchy hierarchy = ViewHierarchy.INSTANCE;
      View headerView = frameFactory.invoke(hierarchy.getChildContext(hierarchy.getContainer(this), 0));
      FrameContainer header = (FrameContainer) headerView;
      ViewFactory viewFactory = ViewFactory.INSTANCE;
      View titleView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(header), 0));
      TextView titleText = (TextView) titleView;
      titleText.setTextSize(16.0F);
      ViewStyler.setTextColor(titleText, R.color.black);
      titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
      hierarchy.addView(header, titleView);
      titleText.setLayoutParams(new FrameLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent()));
      this.setTitle(titleText);
      Context switchContext = hierarchy.getChildContext(hierarchy.getContainer(header), 0);
      // The switch shares the header frame with the title and gets its position only from the
      // gravity below.
      ToggleSwitch toggle = new ToggleSwitch(switchContext);
      hierarchy.addView(header, toggle);
      int switchWidth = DimensionUtils.dpToPx(header.getContext(), 40);
      int switchHeight = DimensionUtils.dpToPx(header.getContext(), 22);
      FrameLayout.LayoutParams switchParams = new FrameLayout.LayoutParams(switchWidth, switchHeight);
      // 5 is Gravity.RIGHT. The title stays at the left of the same frame with wrap_content width,
      // so a long title can run under the 40x22dp switch.
      switchParams.gravity = 5;
      toggle.setLayoutParams(switchParams);
      // Title, switch and body text are all assigned in the constructor, so the getters only throw
      // if a public field is set to null afterwards.
      this.setToggleSwitch(toggle);
      hierarchy.addView(this, headerView);
      headerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()));
      View bodyView = (View) viewFactory.textView().invoke(hierarchy.getChildContext(hierarchy.getContainer(this), 0));
      TextView bodyText = (TextView) bodyView;
      bodyText.setTextSize(13.0F);
      ViewStyler.setTextColor(bodyText, R.color.black);
      bodyText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
      hierarchy.addView(this, bodyView);
      bodyText.setLayoutParams(new LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent()));
      this.setText(bodyText);
   }

   /**
    * Resource id 0 is the Android id for no resource, so the border drawable is removed. Nothing
    * in this class puts it back.
    */
   public final void clearBottomBorder() {
      ViewBinder.setBackgroundResource(this, 0);
   }

   public final TextView getText() {
      TextView bodyText = this.text;
      if (bodyText != null) {
         return bodyText;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("text");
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

   /**
    * Same lateinit-style check as the other getters: a null field throws
    * UninitializedPropertyAccessException.
    */
   public final ToggleSwitch getToggleSwitch() {
      ToggleSwitch toggle = this.toggleSwitch;
      if (toggle != null) {
         return toggle;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("toggleSwitch");
         return null;
      }
   }

   public final void setText(TextView text) {
      this.text = text;
   }

   public final void setTitle(TextView title) {
      this.title = title;
   }

   public final void setToggleSwitch(ToggleSwitch toggleSwitch) {
      this.toggleSwitch = toggleSwitch;
   }
}
