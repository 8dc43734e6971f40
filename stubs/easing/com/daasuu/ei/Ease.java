// Stand-in for com.daasuu.ei.Ease of the EasingInterpolator library, which is not served: the easing curves the screen transitions name.
package com.daasuu.ei;

/**
 * The named easing curves. EasingInterpolator computes each one.
 */
public enum Ease {
    CUBIC_OUT,
    QUINT_IN,
    QUINT_OUT,
    CIRC_IN,
    CIRC_OUT
}
