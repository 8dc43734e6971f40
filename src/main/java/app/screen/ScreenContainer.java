/*
 * A plain FrameLayout used as a screen's root view, built by Screen.createContainer.
 */
package app.screen;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public class ScreenContainer extends FrameLayout {
    public ScreenContainer(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
