/*
 * Hosts a back stack of screens inside a touch-blocking container and animates each change between
 * them. Push, pop and new-root requests all go through startStackChange, which blocks touches,
 * takes any one-shot transition override and hands a TransitionRunner a function that edits the
 * stack. The runner applies the change at once if there is no top screen or it has reached state
 * 5, and otherwise waits for that state; applyStackChange then pauses the old top, edits the
 * stack, adds and starts the new top and, once its container is laid out, runs the animator. When
 * the animator finishes, the old container is removed, touches are unblocked, the old top is
 * stopped, the new one resumed and the removed screens destroyed. Lifecycle, back, insets,
 * permission and result callbacks are passed to the top screen.
 */
package app.navigation;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;

import androidx.core.view.OneShotPreDrawListener;

import app.screen.Screen;
import app.screen.ScreenContainer;
import app.screen.ScreenNavigator;
import app.screen.ScreenTransition;
import app.screen.TransitionDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import transition.SlideXTransition;
import transition.Transition;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StackHostFragment extends Screen {
   /**
    * Created on first use with the context of that moment; createContainer returns this same
    * instance, and addScreen puts every screen container inside it.
    */
   private final Lazy touchContainer = LazyKt.lazy(new Function0<InterceptTouchContainer>() {
      @Override
      public InterceptTouchContainer invoke() {
         return new InterceptTouchContainer(getContext());
      }
   });
   /**
    * push, pop and peek all act on the head of the deque, so the head is the top screen.
    */
   private final ArrayDeque<Screen> backStack = new ArrayDeque<>();
   /**
    * Outgoing container while an animation runs; while it is non-null handleBack swallows back
    * presses. Cleared when the animator finishes or by cancelPendingTransition.
    */
   private View transitioningView;
   private final Transition defaultTransition = new SlideXTransition();
   /**
    * One-shot override set by overrideTransition and reset, together with overrideAnimated, by the
    * next startStackChange.
    */
   private Transition overridingTransition;
   private boolean overrideAnimated;
   /**
    * Runner of the latest stack change; the next change calls its onComplete, which removes any
    * state listener it left on a screen.
    */
   private ScreenTransition activeTransition;

   private InterceptTouchContainer getTouchContainer() {
      return (InterceptTouchContainer) this.touchContainer.getValue();
   }

   private boolean hasTransitioningView() {
      return this.transitioningView != null;
   }

   // Cancels the animator that a running transition stored as the view's tag.
   private void cancelPendingTransition() {
      if (this.hasTransitioningView()) {
         View view = this.transitioningView;
         Intrinsics.checkNotNull(view);
         Object tag = view.getTag();
         Animator animator;
         if (tag instanceof Animator) {
            animator = (Animator) tag;
         } else {
            animator = null;
         }

         if (animator != null) {
            animator.cancel();
         }

         // Cleared even when the tag held no animator, so handleBack stops swallowing back
         // presses.
         this.transitioningView = null;
      }
   }

   private void startStackChange(TransitionDirection direction, Function0<? extends List<? extends Screen>> screensProvider) {
      // The old animation is cancelled and the previous runner completed first, so the earlier
      // runner's state listener is removed before this runner may install its own.
      this.cancelPendingTransition();
      ScreenTransition previousTransition = this.activeTransition;
      if (previousTransition != null) {
         previousTransition.onComplete();
      }

      this.activeTransition = null;
      // Child touches stay blocked from here until completeTransition clears the flag.
      this.getTouchContainer().setInterceptTouchEvents(true);
      // Captured before the provider edits the stack, so it is the outgoing screen; for a pop it
      // is the very screen being removed.
      Screen screen = this.getTopScreen();
      Transition transition = this.overridingTransition;
      boolean animated = this.overrideAnimated;
      // Reset here so an override applies to one stack change only.
      this.overridingTransition = null;
      this.overrideAnimated = false;
      TransitionRunner runner = new TransitionRunner(screen, this, screensProvider, direction, transition, animated);
      runner.start();
      // Assigned after start returns, so even when start applied the change at once and nulled the
      // field, the runner is held here until the next change completes it.
      this.activeTransition = runner;
   }

   /**
    * Last step of every change: touches unblocked, the old top stopped if there was one, the new
    * top resumed, then onComplete, which destroys the screens the provider removed.
    */
   private static void completeTransition(
         StackHostFragment stackHostFragment, Screen fromScreen, Screen toScreen, Function0<Unit> onComplete) {
      stackHostFragment.getTouchContainer().setInterceptTouchEvents(false);
      if (fromScreen != null) {
         ScreenNavigator.INSTANCE.stopScreen(fromScreen);
      }

      ScreenNavigator.INSTANCE.resumeScreen(toScreen);
      onComplete.invoke();
   }

   public static void access$completeTransition(
         StackHostFragment stackHostFragment, Screen fromScreen, Screen toScreen, Function0<Unit> onComplete) {
      completeTransition(stackHostFragment, fromScreen, toScreen, onComplete);
   }

   private void performTransition(Screen from, Screen to, Transition transition, TransitionDirection direction,
      boolean animated, Function0<Unit> onComplete) {
      // No previous top, as for the first screen on an empty stack: nothing to animate, so the
      // change completes at once and transitioningView is never set.
      if (from == null) {
         completeTransition(this, from, to, onComplete);
         return;
      }

      ScreenContainer fromContainer = from.getContainer();
      ScreenContainer toContainer = to.getContainer();
      this.transitioningView = fromContainer;
      Transition chosenTransition;
      // Order of choice: explicit override, then for a backward change the outgoing screen's
      // stored enter transition, then the default slide. Example: a screen pushed with override X
      // and animated false is later popped with X; pushed with animated true, it is popped with
      // the default.
      if (transition != null) {
         chosenTransition = transition;
      } else if (direction == TransitionDirection.BACKWARD && from.getEnterTransition() != null) {
         Transition enterTransition = from.getEnterTransition();
         Intrinsics.checkNotNull(enterTransition);
         chosenTransition = enterTransition;
      } else {
         chosenTransition = this.defaultTransition;
      }

      // Only forward changes record an enter transition on the incoming screen; with an override
      // and animated true the default is recorded instead of the override.
      if (direction == TransitionDirection.FORWARD) {
         Transition remembered;
         if (transition != null && animated) {
            remembered = this.defaultTransition;
         } else {
            remembered = chosenTransition;
         }

         to.setEnterTransition(remembered);
      }

      // The animator is built only after the incoming container has a measured size.
      awaitLayout(to.getContainer(), new TransitionStartAction(fromContainer, chosenTransition,
         toContainer, direction, this, from, to, onComplete));
   }

   /**
    * Runs when the old top may change: pause it, let the provider edit the stack and return the
    * screens it took off, then attach, add and start the new top before animating. The removed
    * screens are destroyed only after the transition ends, so the outgoing one stays alive while
    * it animates.
    */
   private static void applyStackChange(Screen topScreen, Function0<? extends List<? extends Screen>> screensProvider,
      StackHostFragment fragment, TransitionDirection direction, Transition transition, boolean animated) {
      if (topScreen != null) {
         ScreenNavigator.INSTANCE.pauseScreen(topScreen);
      }

      final List<? extends Screen> replacedScreens = screensProvider.invoke();
      Screen newScreen = fragment.getTopScreen();
      // Push and new-root providers end with their screen on top, and a pop leaves the next screen
      // on top.
      Intrinsics.checkNotNull(newScreen);
      // A backward change adds the revealed container at index 0, beneath the outgoing one; a
      // forward change adds it at the end, above it.
      fragment.addScreen(newScreen, direction);
      ScreenNavigator.INSTANCE.startScreen(newScreen);
      final class DestroyScreensAction extends Lambda<Unit> implements Function0<Unit> {
         DestroyScreensAction() {
            super(0);
         }

         @Override
         public Unit invoke() {
            destroyReplacedScreens();
            return Unit.INSTANCE;
         }

         void destroyReplacedScreens() {
            destroyScreens(replacedScreens);
         }
      }
      fragment.performTransition(topScreen, newScreen, transition, direction, animated, new DestroyScreensAction());
   }

   private static void destroyScreens(List<? extends Screen> screens) {
      Iterator<? extends Screen> iterator = screens.iterator();

      while(iterator.hasNext()) {
         Screen screen = iterator.next();
         ScreenNavigator.INSTANCE.destroyScreen(screen);
      }

   }

   /**
    * Default-argument bridge: bit 2 of mask marks the direction as omitted, which gives FORWARD; a
    * non-null handler is rejected.
    */
   public static void navigateToNewRoot$default(StackHostFragment fragment, Screen screen,
                                                TransitionDirection direction, int mask, Object handler) {
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToNewRoot");
      } else {
         if ((mask & 2) != 0) {
            direction = TransitionDirection.FORWARD;
         }

         fragment.navigateToNewRoot(screen, direction);
      }
   }

   /**
    * Same scheme as navigateToNewRoot$default: bit 2 set means animated was omitted and becomes
    * false.
    */
   public static StackHostFragment overrideTransition$default(StackHostFragment fragment, Transition transition,
      boolean animated, int mask, Object handler) {
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: overrideTransition");
      } else {
         if ((mask & 2) != 0) {
            animated = false;
         }

         return fragment.overrideTransition(transition, animated);
      }
   }

   /**
    * No-op when the view has no parent or its parent is not a ViewGroup.
    */
   private void removeViewFromParent(View view) {
      ViewParent parent = view.getParent();
      ViewGroup group;
      if (parent instanceof ViewGroup) {
         group = (ViewGroup)parent;
      } else {
         group = null;
      }

      if (group != null) {
         group.removeView(view);
      }

   }

   // Runs the action now if the view is already measured, otherwise right before its next draw.
   private void awaitLayout(View toContainer, final Function0<Unit> action) {
      int width = toContainer.getWidth();
      int height = toContainer.getHeight();
      // A zero width or height means the container has not been laid out yet; the androidx
      // one-shot listener removes itself after the first pre-draw.
      if (width > 0 && height > 0) {
         action.invoke();
      } else {
         android.view.ViewTreeObserver.OnPreDrawListener listener = OneShotPreDrawListener.add(toContainer, new Runnable() {
            @Override
            public final void run() {
               action.invoke();
            }
         });
         Intrinsics.checkExpressionValueIsNotNull(listener, "OneShotPreDrawListener.add(this) { action(this) }");
      }
   }

   /**
    * These host callbacks drive only the top screen through ScreenNavigator; screens below it in
    * the stack receive none of them.
    */
   @Override
   public void attachInsetsListener() {
      super.attachInsetsListener();
      Screen screen = getTopScreen();
      if (screen != null) {
         addScreen(screen, TransitionDirection.FORWARD);
      }

   }

   @Override
   public void applyParentInsets() {
      super.applyParentInsets();
      Screen screen = this.getTopScreen();
      if (screen != null) {
         ScreenNavigator.INSTANCE.startScreen(screen);
      }

   }

   @Override
   public void onActivated() {
      super.onActivated();
      Screen screen = this.getTopScreen();
      if (screen != null) {
         ScreenNavigator.INSTANCE.resumeScreen(screen);
      }

   }

   @Override
   public void onDeactivated() {
      super.onDeactivated();
      Screen screen = this.getTopScreen();
      if (screen != null) {
         ScreenNavigator.INSTANCE.pauseScreen(screen);
      }

   }

   @Override
   public void onBackgrounded() {
      super.onBackgrounded();
      Screen screen = this.getTopScreen();
      if (screen != null) {
         ScreenNavigator.INSTANCE.stopScreen(screen);
      }

   }

   /**
    * Pushes in list order, so the last element ends on top: [A, B, C] leaves C on top and A at the
    * bottom. No view is added and no screen started here.
    */
   public final void setRootScreens(List<? extends Screen> screens) {
      Intrinsics.checkNotNullParameter(screens, "rootScreens");
      Iterator<? extends Screen> iterator = screens.iterator();

      while(iterator.hasNext()) {
         Screen screen = iterator.next();
         this.getBackStack().push(screen);
      }

   }

   public final void setRootScreensVarargs(Screen... screens) {
      Intrinsics.checkNotNullParameter(screens, "rootScreens");
      this.setRootScreens(kotlin.collections.ArraysKt.toList(screens));
   }

   /**
    * True for exactly one screen; an empty stack is not root.
    */
   public final boolean isRoot() {
      return this.backStack.size() == 1;
   }

   public final Screen getTopScreen() {
      // Null on an empty stack, since ArrayDeque.peek returns null then.
      return this.backStack.peek();
   }

   public final ArrayDeque<Screen> getBackStack() {
      return this.backStack;
   }

   @Override
   public void onPause() {
      Screen top = getTopScreen();
      if (top != null) {
         top.onPause();
      }
   }

   /**
    * At the root the pop is handed to the enclosing host, if any, so this method never pops the
    * last screen of this stack.
    */
   public void popScreen() {
      if (this.isRoot()) {
         StackHostFragment parentHost = this.getParentHost();
         if (parentHost != null) {
            parentHost.popScreen();
         }

      } else {
         final class PopScreenProvider extends Lambda<List<? extends Screen>> implements Function0<List<? extends Screen>> {
            PopScreenProvider() {
               super(0);
            }

            @Override
            public final List<Screen> invoke() {
               // The popped screen is returned so it is destroyed once the backward transition
               // ends.
               return CollectionsKt.listOf(new Screen[]{getBackStack().pop()});
            }
         }
         this.startStackChange(TransitionDirection.BACKWARD, new PopScreenProvider());
      }
   }

   @Override
   public void onResume() {
      Screen top = getTopScreen();
      if (top != null) {
         top.onResume();
      }
   }

   @Override
   public void onStart() {
      Screen top = getTopScreen();
      if (top != null) {
         top.onStart();
      }
   }

   @Override
   public void onStop() {
      Screen top = getTopScreen();
      if (top != null) {
         top.onStop();
      }
   }

   @Override
   public ScreenContainer createContainer() {
      return getTouchContainer();
   }

   public final void pushScreen(final Screen screen) {
      Intrinsics.checkNotNullParameter(screen, "screen");
      final class PushScreenProvider extends Lambda<List<? extends Screen>> implements Function0<List<? extends Screen>> {
         PushScreenProvider() {
            super(0);
         }

         @Override
         public final List<Screen> invoke() {
            // Nothing is taken off the stack, so a push destroys no screen.
            getBackStack().push(screen);
            return CollectionsKt.emptyList();
         }
      }
      this.startStackChange(TransitionDirection.FORWARD, new PushScreenProvider());
   }

   public final void navigateToNewRoot(final Screen screen, TransitionDirection direction) {
      Intrinsics.checkNotNullParameter(screen, "screen");
      Intrinsics.checkNotNullParameter(direction, "direction");
      final class NavigateProvider extends Lambda<List<? extends Screen>> implements Function0<List<? extends Screen>> {
         NavigateProvider() {
            super(0);
         }

         @Override
         public final List<Screen> invoke() {
            // Every screen, old top included, is popped and later destroyed, and the new screen
            // becomes the only entry, so isRoot is true afterwards. Example: stack C, B, A from
            // the top yields removed [C, B, A] and a stack holding only the new screen.
            ArrayList<Screen> removedScreens = new ArrayList<>(getBackStack().size());
            while (!getBackStack().isEmpty()) {
               removedScreens.add(getBackStack().pop());
            }

            getBackStack().push(screen);
            return removedScreens;
         }
      }
      // The direction chooses the animation side and whether the new root records an enter
      // transition.
      this.startStackChange(direction, new NavigateProvider());
   }

   /**
    * Returns this so the override can be chained into the next push, pop or new-root call, which
    * consumes it.
    */
   public final StackHostFragment overrideTransition(Transition overridingTransition, boolean animated) {
      Intrinsics.checkNotNullParameter(overridingTransition, "overridingTransition");
      this.overridingTransition = overridingTransition;
      this.overrideAnimated = animated;
      return this;
   }

   // The one-argument form for Kotlin callers, with animated false as in overrideTransition$default.
   public final StackHostFragment overrideTransition(Transition overridingTransition) {
      return overrideTransition(overridingTransition, false);
   }

   public final void addScreen(Screen screen, TransitionDirection direction) {
      Intrinsics.checkNotNullParameter(screen, "screen");
      Intrinsics.checkNotNullParameter(direction, "direction");
      // The parent is set and the screen attached before its view is created.
      screen.setParent(this);
      ScreenNavigator navigator = ScreenNavigator.INSTANCE;
      navigator.attachScreen(screen, this.getActivity());
      // Skips the view add when the container is already a child; FORWARD puts it last, drawn
      // above the others, and any other direction at index 0, behind them.
      if (this.getTouchContainer().indexOfChild(screen.getContainer()) == -1) {
         int position = direction == TransitionDirection.FORWARD ? this.getTouchContainer().getChildCount() : 0;
         this.getTouchContainer().addView(screen.getContainer(), position);
      }

      navigator.createScreenView(screen);
   }

   @Override
   public boolean handleBack() {
      // Back is consumed while an animation runs, so a back press cannot start another pop
      // mid-transition.
      if (this.hasTransitioningView()) {
         return true;
      } else {
         Screen screen = this.getTopScreen();
         // The top screen gets back first, then this stack pops; false only at the root when the
         // top screen did not handle it.
         if (screen != null && screen.handleBack()) {
            return true;
         } else if (!this.isRoot()) {
            this.popScreen();
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public WindowInsets applyWindowInsets(WindowInsets insets) {
      Intrinsics.checkNotNullParameter(insets, "insets");
      Screen top = this.getTopScreen();
      WindowInsets result;
      WindowInsets topInsets;
      // The top screen may consume insets; a null result from it means the incoming insets are
      // kept, and the value returned is what setWindowInsets stored.
      if (top != null) {
         topInsets = top.applyWindowInsets(insets);
         if (topInsets == null) {
            result = insets;
         } else {
            result = topInsets;
         }
      } else {
         result = insets;
      }

      this.setWindowInsets(result);
      WindowInsets stored = this.getWindowInsets();
      Intrinsics.checkNotNull(stored);
      return stored;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Screen topScreen = getTopScreen();
        if (topScreen != null) {
          topScreen.onActivityResult(requestCode, resultCode, data);
        }
   }

   @Override
   public void onDestroyed() {
      // Animation cancelled first, then every screen popped and destroyed from the top down,
      // leaving the stack empty.
      this.cancelPendingTransition();

      while(!this.backStack.isEmpty()) {
         Screen screen = this.backStack.pop();
         Intrinsics.checkNotNullExpressionValue(screen, "backStack.pop()");
         ScreenNavigator.INSTANCE.destroyScreen(screen);
      }

   }

   @Override
   public void onLowMemory() {
      Screen screen = this.getTopScreen();
      if (screen != null) {
         screen.onLowMemory();
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      Screen screen = this.getTopScreen();
      if (screen != null) {
         screen.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      Screen screen = this.getTopScreen();
      if (screen != null) {
         screen.onSaveInstanceState(bundle);
      }
   }

   /**
    * Deferred by awaitLayout; carries everything needed to start the animator once the incoming
    * container has a size.
    */
   static final class TransitionStartAction extends Lambda<Unit> implements Function0<Unit> {
      final ScreenContainer fromContainer;
      final Transition transition;
      final ScreenContainer toContainer;
      final TransitionDirection direction;
      final StackHostFragment fragment;
      final Screen fromScreen;
      final Screen toScreen;
      final Function0<Unit> onComplete;

      TransitionStartAction(
         ScreenContainer fromContainer,
         Transition transition,
         ScreenContainer toContainer,
         TransitionDirection direction,
         StackHostFragment hostFragment,
         Screen fromScreen,
         Screen toScreen,
         Function0<Unit> onComplete){
         super(0);
         this.fromContainer = fromContainer;
         this.transition = transition;
         this.toContainer = toContainer;
         this.direction = direction;
         this.fragment = hostFragment;
         this.fromScreen = fromScreen;
         this.toScreen = toScreen;
         this.onComplete = onComplete;
      }

      @Override
      public Unit invoke() {
         startTransition();
         return Unit.INSTANCE;
      }

      void startTransition() {
         // The animator is kept in the outgoing view's tag so cancelPendingTransition can reach it
         // through transitioningView.
         fromContainer.setTag(transition.createAnimator(fromContainer, toContainer, direction, new Transition.EndCallback() {
            @Override
            public void onFinished() {
               // The outgoing container leaves the view tree before the screens change state.
               fragment.removeViewFromParent(fromContainer);
               // Compared first because a later change may already have put another container in
               // transitioningView.
               if (fromContainer == fragment.transitioningView) {
                  fragment.transitioningView = null;
               }

               completeTransition(fragment, fromScreen, toScreen, onComplete);
            }
         }));
      }
   }

   // Defers the stack change until the current top screen has reached state 5.
   public static final class TransitionRunner extends ScreenTransition {
      /**
       * Top screen when the change was requested; null when the stack was empty.
       */
      final Screen screen;
      final StackHostFragment fragment;
      final Function0<List<Screen>> screensProvider;
      final TransitionDirection direction;
      final Transition transition;
      final boolean animated;

      TransitionRunner(
         Screen screen, StackHostFragment fragment, Function0<? extends List<? extends Screen>> screensProvider,
         TransitionDirection direction, Transition transition, boolean animated) {
         super();
         this.screen = screen;
         this.fragment = fragment;
         this.screensProvider = (Function0<List<Screen>>) (Function0) screensProvider;
         this.direction = direction;
         this.transition = transition;
         this.animated = animated;
      }

      /**
       * Removes the state listener that start may have installed, so a superseded runner's
       * listener no longer fires.
       */
      @Override
      public void onComplete() {
         super.onComplete();
         Screen localScreen = screen;
         if (localScreen != null) {
            localScreen.setStateListener(null);
         }

      }

      public void start() {
         Screen localScreen = screen;
         // State below 5 waits through a state listener; no top screen, or state 5 or above,
         // applies the change at once.
         if (localScreen != null && localScreen.getState$base_release() < 5) {
            localScreen.setStateListener(new TransitionStepAction(localScreen, fragment, screensProvider, direction, transition, animated));
         } else {
            applyStackChange(screen, screensProvider, fragment, direction, transition, animated);
            fragment.activeTransition = null;
         }

      }

      static final class TransitionStepAction extends Lambda implements Function1 {
         final Screen screen;
         final StackHostFragment fragment;
         final Function0<List<Screen>> screensProvider;
         final TransitionDirection direction;
         final Transition transition;
         final boolean animated;

         TransitionStepAction(
            Screen localScreen,
            StackHostFragment fragment,
            Function0<? extends List<? extends Screen>> screensProvider,
            TransitionDirection direction,
            Transition transition,
            boolean animated){
            super(1);
            this.screen = localScreen;
            this.fragment = fragment;
            this.screensProvider = (Function0<List<Screen>>) (Function0) screensProvider;
            this.direction = direction;
            this.transition = transition;
            this.animated = animated;
         }

         @Override
         public Object invoke(Object value) {
            // Called with each new state: below 5 keeps waiting, exactly 5 applies the change, and
            // a state above 5 removes the listener and clears activeTransition without applying
            // it.
            int state = ((Number)value).intValue();
            if (state == 5) {
               applyStackChange(screen, screensProvider, fragment, direction, transition, animated);
            } else if (state < 5) {
               return Unit.INSTANCE;
            }

            screen.setStateListener(null);
            fragment.activeTransition = null;
            return Unit.INSTANCE;
         }
      }
   }
}
