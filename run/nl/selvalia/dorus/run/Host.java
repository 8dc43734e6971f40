/*
 * Drives a Robolectric-built MainActivity the way a phone and its user would. launch and relaunch
 * build the activity through one ActivityController, which every later call reaches through
 * activity(). Lookups, texts and dump all walk the root views of the shown windows in one
 * depth-first order, so a dump number and an index into views() name the same view. Every action
 * ends in idle, which moves the main looper on in 20 ms steps and draws a frame after each, so
 * posted work and animations progress before the next call. The nested PickedFiles provider serves
 * picked files as content Uris.
 */
package nl.selvalia.dorus.run;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import nl.selvalia.dorus.activities.MainActivity;
import nl.selvalia.dorus.notifications.MyFirebaseMessagingService;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a run, as Android would do it: launches MainActivity, lets the main looper
 * and the app's threads run, finds views in every shown window of the app, and hands the app
 * what the system would (a push message, a tapped notification, a picked image). Used by the
 * runner and by the tests; nothing of the app lives here.
 */
public final class Host {
    /**
     * Set by start and replaced on relaunch; after close it still holds the destroyed activity.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the app as the launcher does. */
    public static Host launch() {
        Host host = new Host();
        host.start();
        return host;
    }

    /**
     * Order matters: touch mode and real view animations are set before the activity is built, and
     * the closing idle lets work posted during start-up run.
     */
    private void start() {
        // A phone used with a finger is in touch mode: lists don't take focus and scroll to it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // View animations move as frames draw (see idle), as on a phone.
        ShadowView.setUseRealViewAnimations(true);
        // setup brings the activity through its start-up lifecycle, and visible attaches its
        // window, which views need before they are measured and drawn.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        idle(500);
    }

    public MainActivity activity() {
        return controller.get();
    }

    /** Closes the app and launches it again, as a second start. */
    public void relaunch() {
        // The same Host object stays in use; only controller, and so activity(), points at the new
        // activity.
        close();
        start();
    }

    public void close() {
        // The reverse of start-up, in order: pause, stop, destroy.
        controller.pause().stop().destroy();
    }

    /**
     * Runs the main looper for about ms milliseconds of real and of looper time, drawing a frame
     * of the shown windows each 20 ms as a phone's screen does: scrolls and animations that
     * Android moves while drawing (a pager's page, a refresh spinner) move on.
     */
    public void idle(long ms) {
        // The deadline is real time while the looper moves in looper time; the sleep gives the
        // app's own threads real time to work. At least one step always runs, so idle(0) still
        // advances 20 ms and draws once; idle(100) runs about five steps.
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawFrame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        // A final unlimited idle runs every task already due, and one more frame is drawn after
        // it.
        ShadowLooper.idleMainLooper();
        drawFrame();
    }

    /** Draws the shown windows as one frame of the screen, the topmost last; null before the first layout. */
    private Bitmap drawFrame() {
        View screen = activity().getWindow().getDecorView();
        // A width of 0 means the decor view has not been laid out and no bitmap of that size can
        // be made, so null is returned.
        if (screen.getWidth() == 0) return null;
        // The bitmap has the activity window's size; any window reaching beyond it is clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int[] at = new int[2];
            // Each window is drawn at its own place on screen, so a centred dialog lands where it
            // shows; save and restore undo the translate before the next window.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            // the frame's time, which a phone's frame sets and view animations read
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Runs the app until the condition holds; fails after ten seconds. */
    public void waitFor(String what, BooleanSupplier condition) {
        // If the condition already holds no time passes; otherwise each failed check runs 50 ms of
        // app time before the next one.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The message lists the texts that do show, from texts(), to tell what was on
                // screen instead.
                throw new AssertionError("timed out waiting for " + what + "; screen: " + texts());
            }
            idle(50);
        }
    }

    /** Runs the app until a view with this text (or id name or hint) shows. */
    public View waitFor(String key) {
        waitFor(key, () -> findShown(key) != null);
        // The wait only proves a match exists, so the search runs once more to return it.
        return findShown(key);
    }

    /** The root views of the app's shown windows (activity, dialogs, popups), the topmost last. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // isShown drops roots that are not visible, so windows that are gone or hidden do not
            // count.
            if (root.isShown()) roots.add(root);
        }
        return roots;
    }

    public Dialog topDialog() {
        Dialog top = null;
        // Keeps the last dialog still showing, so a later dialog wins over an earlier one; null
        // when none shows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) top = dialog;
        }
        return top;
    }

    /** Every view of every window, in dump order. */
    public List<View> views() {
        List<View> all = new ArrayList<>();
        // Parent before children, window by window: the same walk dump numbers, so index N here is
        // @N there.
        for (View root : windows()) collect(root, all);
        return all;
    }

    /** The texts that show, top window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View v : views()) {
            // Buttons and fields are TextViews too, so their texts count; empty texts are left
            // out.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    public boolean shows(String text) {
        return findShown(text) != null;
    }

    /** A shown view by dump number (@N), id name, text or hint; the topmost window first. */
    public View findShown(String key) {
        List<View> all = views();
        if (key.startsWith("@")) {
            // The number indexes views() directly, so it can name a hidden view; a number past the
            // end or not a number throws. It only names the dumped view while the screen is
            // unchanged.
            return all.get(Integer.parseInt(key.substring(1)));
        }
        // Searching from the end reaches the topmost window first, and within a window the last
        // view in tree order, so a dialog's button wins over one of the same name behind it.
        for (int i = all.size() - 1; i >= 0; i--) {
            View v = all.get(i);
            if (v.isShown() && matches(v, key)) return v;
        }
        return null;
    }

    public View find(String key) {
        View v = findShown(key);
        if (v == null) throw new IllegalArgumentException("no view " + key + " on screen: " + texts());
        return v;
    }

    private static boolean matches(View v, String key) {
        // An id name matches any view; text and hint must equal the key exactly, case included,
        // and contentEquals compares with the CharSequence without converting it.
        if (key.equals(idName(v))) return true;
        if (!(v instanceof TextView)) return false;
        TextView t = (TextView) v;
        return key.contentEquals(t.getText()) || t.getHint() != null && key.contentEquals(t.getHint());
    }

    /** The first shown view of this type, the activity's window first, or null. */
    public <T extends View> T findShown(Class<T> type) {
        // Searching from the start gives the activity's window before any dialog.
        for (View v : views()) {
            if (type.isInstance(v) && v.isShown()) return type.cast(v);
        }
        return null;
    }

    public <T extends View> T find(Class<T> type) {
        T v = findShown(type);
        if (v == null) throw new IllegalArgumentException("no " + type.getSimpleName() + " on screen: " + texts());
        return v;
    }

    /** Clicks the view, or its nearest clickable ancestor, as a tap would. */
    public void click(String key) {
        click(find(key));
    }

    public void click(View view) {
        View at = view;
        // The climb stops at a child of an AbsListView, since that child is a list item and is
        // handled below as one.
        while (!at.isClickable() && at.getParent() instanceof View && !(at.getParent() instanceof AbsListView)) {
            at = (View) at.getParent();
        }
        // With no clickable view found and no list involved, the else branch clicks the view
        // itself; performClick still runs a click listener that is set on it.
        if (!at.isClickable() && at.getParent() instanceof AbsListView) {
            // An item of a list (a spinner's drop-down): a tap on it is the list's item click.
            AbsListView list = (AbsListView) at.getParent();
            // getPositionForView gives the item's adapter position, and the item id is read from
            // the adapter at that position.
            int position = list.getPositionForView(at);
            list.performItemClick(at, position, list.getItemIdAtPosition(position));
        } else {
            (at.isClickable() ? at : view).performClick();
        }
        // 300 ms lets what the click started, such as a new screen or a dialog, settle before the
        // next command.
        idle(300);
    }

    /** The shown text fields of every window, in dump order. */
    public List<EditText> fields() {
        List<EditText> fields = new ArrayList<>();
        // The same walk as views(), kept to shown EditTexts.
        for (View v : views()) {
            if (v instanceof EditText && v.isShown()) fields.add((EditText) v);
        }
        return fields;
    }

    /** Types into the field found by id name, hint or text. */
    public void type(String key, String text) {
        // The cast throws ClassCastException when the key finds a view that is not a TextView.
        TextView field = (TextView) find(key);
        // Focus comes first, as a finger on the field would give it, so focus listeners run before
        // the text changes.
        field.requestFocus();
        // The whole text is replaced in one change, not typed key by key.
        field.setText(text);
        idle(100);
    }

    /** Presses back: the topmost window (a dialog, a popup) gets the key first, as on a phone. */
    public void back() {
        List<View> roots = windows();
        // The last shown root is the topmost window.
        View top = roots.get(roots.size() - 1);
        if (top == activity().getWindow().getDecorView()) {
            activity().onBackPressed();
        } else {
            // Any other root, such as a dialog or popup, gets the key as a down and an up event,
            // the pair a real key press sends.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle(300);
    }

    /** A finger's down and up on the view, at dx,dy from its top left corner, through its window. */
    public void tap(View view, float dx, float dy) {
        int[] at = new int[2];
        // The offset is within the view's own window, which is what that window's root expects in
        // dispatchTouchEvent.
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Down and up at one point, 50 ms apart in event time, read as a tap and not as a drag or
        // long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + dx, at[1] + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy, 0));
        idle(300);
    }

    /** Scrolls the view (a list or scroll view) by dy pixels, as a drag does; negative: back up. */
    public void scroll(View view, int dy) {
        // scrollBy moves the content directly without touch events, so touch and fling handling
        // does not run.
        view.scrollBy(0, dy);
        idle(300);
    }

    /**
     * Pulls down from the view's top as a finger does (pull to refresh), and lets the frames run
     * until the animations that the release started in the window (the refresh layout's spinner,
     * wherever the finger is) have ended.
     */
    public void pull(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // The finger starts at the horizontal centre, a tenth of the way down: a 360 by 500 view
        // at 0,100 gives 180,150.
        float y = at[1] + view.getHeight() / 10f;
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 30 px each, 10 ms apart, drag 600 px down in 200 ms; the up at 210 ms is
        // at that same 600 px.
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 210, MotionEvent.ACTION_UP, x, y + 600, 0));
        List<Animation> animated = new ArrayList<>();
        List<View> window = new ArrayList<>();
        collect(root, window);
        for (View v : window) {
            Animation a = v.getAnimation();
            // An animation that still has START_ON_FIRST_FRAME as start time has not drawn a frame
            // yet, so these are the animations the release just started.
            if (a != null && a.getStartTime() == Animation.START_ON_FIRST_FRAME) animated.add(a);
        }
        // The frames that idle draws inside waitFor are what move these animations on; with none
        // collected the wait ends at once.
        waitFor("the pull's animations", () -> animated.stream().allMatch(Animation::hasEnded));
        idle(300);
    }

    /** Hands a data message to the app's push service, as the push service does. */
    public void push(Map<String, String> data) {
        // A fresh service is created and set up for every push.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        idle(100);
    }

    public List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) activity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Read through Robolectric's shadow of the app's NotificationManager; reading removes
        // nothing.
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /** Taps the newest notification: its intent reaches the running activity. */
    public void openNotification() {
        List<Notification> all = notifications();
        // With nothing posted this throws, which the session reports as failed.
        if (all.isEmpty()) throw new IllegalStateException("no notification");
        Intent intent = Shadows.shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        // newIntent hands the saved intent to the running activity rather than starting a new one.
        controller.newIntent(intent);
        idle(500);
    }

    /** Answers the app's pending pick with the file, as a content Uri, as Android's picker does. */
    public void pick(File file) {
        ShadowActivity shadow = Shadows.shadowOf(activity());
        // Takes the next start-for-result the app made, so each pick answers one request.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) throw new IllegalStateException("no pick is pending");
        // Registers the provider under AUTHORITY, so the app's resolver can query the file's name
        // and size and read its type.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        // The provider's stream closes a file descriptor, which the host's JVM refuses to
        // Robolectric: the host hands the reader the file's stream itself.
        Shadows.shadowOf(activity().getContentResolver()).registerInputStreamSupplier(PickedFiles.uri(file), () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        Intent answer = new Intent().setData(PickedFiles.uri(file));
        // The answer goes back with the request's own intent, which Robolectric uses to find the
        // request code the app gave.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle(500);
    }

    public void shot(String file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // A fresh frame is drawn for the shot; PNG is lossless, so the quality 100 has no
            // effect.
            drawFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The view tree of every window: number, class, id, text, hint, bounds. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        // A one-element array lets every recursive call share and advance one counter, numbering
        // across all windows.
        int[] number = new int[1];
        for (View root : windows()) dump(root, 0, number, out);
        return out.toString();
    }

    private static void dump(View v, int depth, int[] number, StringBuilder out) {
        // Two spaces per depth; a parent takes its number before its children do.
        out.append("  ".repeat(depth)).append('@').append(number[0]++).append(' ').append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) out.append(" #").append(id);
        if (v instanceof TextView) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
            if (((TextView) v).getHint() != null) out.append(" hint \"").append(((TextView) v).getHint()).append('"');
        }
        // Left and top are relative to the parent, not the screen; the size is 0 by 0 before
        // layout.
        out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Hidden views still get a line and a number, so numbers stay in step with views(), which
        // keeps them too.
        if (!v.isShown()) out.append(" (hidden)");
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, number, out);
        }
    }

    private static void collect(View v, List<View> all) {
        // Parent first, then children in child order; hidden views are kept and left to callers to
        // filter.
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            // The entry name has no package or type part; an id with no resource entry throws,
            // which counts as no name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What a picker's content provider does: serves a picked file and its type. */
    public static final class PickedFiles extends ContentProvider {
        /**
         * The authority that uri() puts in every Uri and that pick registers this provider under.
         */
        static final String AUTHORITY = "nl.selvalia.dorus.run.picked";

        static Uri uri(File file) {
            return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only whatever mode is asked for; a file that does not exist throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Guessed from the file name's extension: a.png gives image/png, and an unknown
            // extension gives null.
            return java.net.URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row of the file's name and its length in bytes, whatever projection is asked
            // for; a file that does not exist has length 0.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(
                    new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            File file = new File(uri.getPath());
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider only serves reads: insert returns null and delete and update change
            // nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
