package app.navigation;

import android.content.Context;
import android.view.MotionEvent;

import app.screen.ScreenContainer;

import app.util3.k_2;

public final class InterceptTouchContainer extends ScreenContainer {
   private boolean interceptTouches;

   public InterceptTouchContainer(Context context) {
      super(context);
      k_2.e(context, "context");
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      k_2.e(ev, "ev");
      return this.interceptTouches;
   }

   public final void setInterceptTouchEvents(boolean intercept) {
      this.interceptTouches = intercept;
   }
}
