/*
 * The two directions a screen transition can run: forward or backward.
 */
package app.screen;

public enum TransitionDirection {
    FORWARD,
    BACKWARD
}
