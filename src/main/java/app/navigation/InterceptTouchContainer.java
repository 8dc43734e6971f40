/*
 * Container view that, while its flag is set, claims every touch in onInterceptTouchEvent so its
 * child views get none; the flag starts false.
 */
package app.navigation;

import android.content.Context;
import android.view.MotionEvent;

import app.screen.ScreenContainer;

import kotlin.jvm.internal.Intrinsics;

public final class InterceptTouchContainer extends ScreenContainer {
   private boolean interceptTouches;

   public InterceptTouchContainer(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      return this.interceptTouches;
   }

   public final void setInterceptTouchEvents(boolean intercept) {
      this.interceptTouches = intercept;
   }
}
