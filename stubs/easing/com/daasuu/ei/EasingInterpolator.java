// Stand-in for com.daasuu.ei.EasingInterpolator of the EasingInterpolator library, which is not served: the interpolator the screen transitions use.
package com.daasuu.ei;

import android.view.animation.Interpolator;

/**
 * Maps the elapsed fraction of an animation (0 to 1) through the standard easing formula of its
 * curve. Every curve gives 0 at 0 and 1 at 1; "in" curves start slowly, "out" curves end slowly.
 */
public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        double t = input;
        double u = t - 1.0;
        switch (ease) {
            case CUBIC_OUT:
                return (float) (u * u * u + 1.0);
            case QUINT_IN:
                return (float) (t * t * t * t * t);
            case QUINT_OUT:
                return (float) (u * u * u * u * u + 1.0);
            case CIRC_IN:
                return (float) (1.0 - Math.sqrt(1.0 - t * t));
            case CIRC_OUT:
                return (float) Math.sqrt(1.0 - u * u);
            default:
                throw new IllegalStateException("unknown ease " + ease);
        }
    }
}
