/*
 * Builds, in code, a full-width row with a header frame stacked above a body text. The header
 * holds a title on the left and a ToggleSwitch on the right, and the whole row sits inside 20dp
 * padding over a black bottom-border background. The constructor creates the three children and
 * stores them through their setters. Callers reach them through the getters to fill the texts and
 * use the switch; the getters throw UninitializedPropertyAccessException if a field is null.
 * clearBottomBorder drops the background.
 */
package app.competition.result;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.ext.ResourcesKt;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;

public final class ToggleRowView extends _LinearLayout {
   public TextView title;
   public TextView text;
   public ToggleSwitch toggleSwitch;

   public ToggleRowView(Context context) {
      super(context);
      // Stacks the header frame above the body text.
      this.setOrientation(LinearLayout.VERTICAL);
      CustomViewPropertiesKt.setPadding(this, DimensionsKt.dip(this.getContext(), 20));
      // The border background is on by default; clearBottomBorder is the only method here that
      // removes it.
      Sdk27PropertiesKt.setBackgroundResource(this, R.drawable.background_transparent_bottom_border_black);
      this.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      Function1<Context, _FrameLayout> frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
      AnkoInternals hierarchy = AnkoInternals.INSTANCE;
      _FrameLayout header = frameFactory.invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(this), 0));
      $$Anko$Factories$Sdk27View viewFactory = $$Anko$Factories$Sdk27View.INSTANCE;
      TextView titleText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0));
      titleText.setTextSize(16.0F);
      CustomViewPropertiesKt.setTextColorResource(titleText, R.color.black);
      titleText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.poppins_medium));
      hierarchy.addView(header, titleText);
      titleText.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
      this.setTitle(titleText);
      Context switchContext = hierarchy.wrapContextIfNeeded(hierarchy.getContext(header), 0);
      // Unlike the other children, the switch is created with its own constructor rather than an
      // Anko factory, then added to the header frame the same way.
      ToggleSwitch toggle = new ToggleSwitch(switchContext);
      hierarchy.addView(header, toggle);
      int switchWidth = DimensionsKt.dip(header.getContext(), 40);
      int switchHeight = DimensionsKt.dip(header.getContext(), 22);
      FrameLayout.LayoutParams switchParams = new FrameLayout.LayoutParams(switchWidth, switchHeight);
      // The title stays at the left of the same frame with wrap_content width, so a long title
      // can run under the 40x22dp switch.
      switchParams.gravity = Gravity.RIGHT;
      toggle.setLayoutParams(switchParams);
      this.setToggleSwitch(toggle);
      hierarchy.addView(this, header);
      // The header spans the full width, so the switch's right gravity places it against the row's
      // right padding.
      header.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      TextView bodyText = viewFactory.getTEXT_VIEW().invoke(hierarchy.wrapContextIfNeeded(hierarchy.getContext(this), 0));
      bodyText.setTextSize(13.0F);
      CustomViewPropertiesKt.setTextColorResource(bodyText, R.color.black);
      // The body text uses a different font and a smaller 13sp size than the title, and spans the
      // full width so long text wraps within the padding.
      bodyText.setTypeface(ResourcesKt.getFontTypeface(context, R.font.lora_regular));
      hierarchy.addView(this, bodyText);
      bodyText.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
      this.setText(bodyText);
   }

   /**
    * Passing resource id 0 removes the background, taking away the bottom border set in the
    * constructor; no method here sets it back.
    */
   public final void clearBottomBorder() {
      Sdk27PropertiesKt.setBackgroundResource(this, 0);
   }

   /**
    * Returns the body text view or throws UninitializedPropertyAccessException naming text when it
    * is null; getTitle and getToggleSwitch follow the same pattern, and the return null after each
    * throw is never reached.
    */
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

   /**
    * Only the field changes, so a switch passed here is not added to the layout, and the one
    * placed in the header by the constructor stays where it is.
    */
   public final void setToggleSwitch(ToggleSwitch toggleSwitch) {
      this.toggleSwitch = toggleSwitch;
   }
}
