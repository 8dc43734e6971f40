/*
 * Cross-fades two views: the outgoing view fades out over 200 ms with a circular ease-out while
 * the incoming view fades in over 300 ms with a circular ease-in. Both run together in one started
 * AnimatorSet, whose end listener calls the callback and then resets the outgoing view's alpha.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import app.screen.TransitionDirection;
import kotlin.jvm.internal.Intrinsics;

public final class FadeTransition implements Transition {

    @Override public Animator createAnimator (
            final View from,
            View to,
            TransitionDirection direction,
            final EndCallback callback
    ) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Keeps the outgoing view drawn on top, so the incoming view shows through as it clears.
        from.bringToFront();
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(from, "alpha", 1.0F, 0.0F);
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(to, "alpha", 0.0F, 1.0F);
        fadeOutAnimation.setDuration(200L);
        fadeInAnimation.setDuration(300L);
        fadeOutAnimation.setInterpolator(new EasingInterpolator(Ease.CIRC_OUT));
        fadeInAnimation.setInterpolator(new EasingInterpolator(Ease.CIRC_IN));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onFinished();
                // Runs after the callback so the outgoing view is not left invisible.
                from.setAlpha(1.0F);
            }
        });

        // The set ends when its longest child ends, here the 300 ms fade-in.
        animatorSet.playTogether(new Animator[]{fadeOutAnimation, fadeInAnimation});
        animatorSet.start();
        return animatorSet;
    }

}
