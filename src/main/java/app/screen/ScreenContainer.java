package app.screen;

import android.content.Context;
import android.widget.FrameLayout;

import app.util3.k_2;

public class ScreenContainer extends FrameLayout {
    public ScreenContainer(Context context) {
        super(context);
        // The check comes after super because the superclass constructor call must be first.
        k_2.e((Object) context, "context");
    }
}
