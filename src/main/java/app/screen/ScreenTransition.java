/*
 * Abstract transition base whose onComplete is an empty hook for subclasses.
 */
package app.screen;

public abstract class ScreenTransition {

    public void onComplete() {
    }
}
