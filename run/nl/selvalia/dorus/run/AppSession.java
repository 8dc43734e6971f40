package nl.selvalia.dorus.run;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a run (not a test: its name matches no surefire pattern). Launches the
 * real MainActivity and takes commands from stdin:
 * dump | click ID-OR-TEXT-OR-@N | text ID-OR-HINT-OR-@N STRING | back | idle MS | shot FILE.png | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    private Activity activity;

    @Test
    public void run() throws Exception {
        Class<? extends Activity> main = Class.forName("nl.selvalia.dorus.activities.MainActivity")
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main).setup().visible();
        activity = controller.get();
        idle(500);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "": break;
                    case "quit": controller.pause().stop().destroy(); return;
                    case "dump": dump(root(), 0, new int[1]); break;
                    case "click": clickable(find(arg)).performClick(); idle(300); break;
                    case "text": {
                        int cut = arg.lastIndexOf(' ');
                        ((TextView) find(arg.substring(0, cut))).setText(arg.substring(cut + 1));
                        break;
                    }
                    case "back": activity.onBackPressed(); idle(300); break;
                    case "idle": idle(Long.parseLong(arg)); break;
                    case "shot": shot(arg); break;
                    default: System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("failed: " + line + ": " + e);
            }
            System.out.println("ok");
        }
        controller.pause().stop().destroy();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** Runs the main looper for about ms milliseconds of real and of looper time. */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    private void shot(String file) throws Exception {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** A view by number in the last dump (@N), id name, text or hint, shown views first. */
    private View find(String key) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        if (key.startsWith("@")) {
            return all.get(Integer.parseInt(key.substring(1)));
        }
        View found = null;
        for (View v : all) {
            if (key.equals(idName(v)) || v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                    || ((TextView) v).getHint() != null && key.contentEquals(((TextView) v).getHint()))) {
                if (v.isShown()) return v;
                if (found == null) found = v;
            }
        }
        if (found == null) throw new IllegalArgumentException("no view " + key);
        return found;
    }

    private static View clickable(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) return at;
        }
        return v;
    }

    private static void collect(View v, List<View> all) {
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void dump(View v, int depth, int[] number) {
        StringBuilder s = new StringBuilder("  ".repeat(depth)).append('@').append(number[0]++).append(' ')
                .append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) s.append(" #").append(id);
        if (v instanceof TextView) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
            if (((TextView) v).getHint() != null) s.append(" hint \"").append(((TextView) v).getHint()).append('"');
        }
        s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (!v.isShown()) s.append(" (hidden)");
        System.out.println(s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, number);
        }
    }
}
