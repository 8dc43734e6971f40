/*
 * Drives the app from a cold launch: the splash registers the device with the fake server, the
 * onboarding pager shows the slides, and the main screen's bottom bar follows; results are read
 * from the server store and the default preferences. Tests break ApiConfig's base URL or reorder
 * the store before or during a launch, then restore it so a retry or app.relaunch can show whether
 * work is redone.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.ext.PreferencesKt;
import app.nav.NavItem;
import app.networking.ApiConfig;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.List;
import nl.selvalia.dorus.notifications.MyFirebaseMessagingService;
import nl.selvalia.dorus.run.Host;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import server.Store;

/** The start path: splash, onboarding, the main screen, and the push token (J1 to J4). */
public class StartTest extends ShellTestBase {
    private SharedPreferences preferences() {
        return PreferencesKt.getDefaultPreferences(app.activity());
    }

    private ViewPager pager() {
        for (View v : app.views()) {
            if (v instanceof ViewPager) return (ViewPager) v;
        }
        throw new AssertionError("no pager on screen: " + app.texts());
    }

    /** Whether this text is on the pager's current page (pages are laid out side by side). */
    private boolean onCurrentPage(String text) {
        ViewPager pager = pager();
        for (View v : app.views()) {
            if (!(v instanceof TextView) || !text.contentEquals(((TextView) v).getText())) continue;
            // Climbs from the matching text to the pager's direct child; pages sit side by side,
            // so page k starts at k times the pager's width, e.g. with width 1080 and current item
            // 1 only a page whose left is 1080 counts.
            View page = v;
            while (page.getParent() instanceof View && page.getParent() != pager) page = (View) page.getParent();
            if (page.getParent() == pager && page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return true;
        }
        return false;
    }

    private String pushToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    // J1: the first start shows the onboarding; past it the main screen draws its bottom bar
    // (built with the Anko stand-in) with the logged-out tabs at real sizes.
    @Test
    public void launchShowsTheFirstScreenAndTheMainScreensBottomBar() {
        app = Host.launch();
        app.waitFor(text(R.string.onboarding_skip_btn));
        assertTrue(app.shows(text(R.string.onboarding_next_btn)));

        app.click(text(R.string.onboarding_skip_btn));
        app.waitFor("Coworking");
        // Each item must be sized, as wide as the first tab within 1 pixel, and inside the lower
        // half of the window, e.g. with a 1920-pixel window its top below 960 and its bottom at
        // most 1920.
        int windowHeight = app.activity().getWindow().getDecorView().getHeight();
        int width = tab("Coworking").getWidth();
        for (String title : LOGGED_OUT_TABS) {
            NavItem item = tab(title);
            int[] at = new int[2];
            item.getLocationOnScreen(at);
            assertTrue(title + " has a size", item.getWidth() > 0 && item.getHeight() > 0);
            assertTrue(title + " has a sized title", item.title.getWidth() > 0 && item.title.getHeight() > 0);
            assertTrue(title + " has a sized icon", item.icon.getWidth() > 0 && item.icon.getHeight() > 0);
            assertEquals(title + " shares the bar's width evenly", width, item.getWidth(), 1);
            assertTrue(title + " sits in the lower part of the window", at[1] > windowHeight / 2 && at[1] + item.getHeight() <= windowHeight);
        }
        assertTrue(showsTabsOf(false));
        assertTrue(focused("Coworking"));
    }

    // J2
    @Test
    public void splashRegistersTheDeviceAndLoadsTheSlides() {
        app = Host.launch();
        app.waitFor("Welcome");

        List<Store.AppUser> users = server.store().appUsers;
        assertEquals(1, users.size());
        assertEquals("Android", users.get(0).phoneType);
        assertEquals(users.get(0).appGUID, PreferencesKt.getAppUserGuid(preferences()));
        assertTrue(PreferencesKt.getAppUserRegistered(preferences()));
        assertEquals(3, pager().getAdapter().getCount());
    }

    // J3: the slides show in their sortOrder (here listed backwards by the server), next moves
    // through them, the last one's button finishes, and a second start goes straight to the main
    // screen without registering again.
    @Test
    public void onboardingNextThenFinishThenSecondLaunchGoesStraightToTheMainScreen() throws Exception {
        // Rebuilds the store's slide list in reverse, e.g. [a, b, c] to [c, b, a], so the order on
        // screen can only come from sortOrder.
        JSONArray backwards = new JSONArray();
        for (int i = server.store().onboarding.length() - 1; i >= 0; i--) backwards.put(server.store().onboarding.get(i));
        server.store().onboarding = backwards;

        app = Host.launch();
        // onCurrentPage rather than shows, as neighbouring pages are laid out too and their titles
        // are in the view tree.
        app.waitFor("the first page", () -> onCurrentPage("Welcome"));
        app.click(text(R.string.onboarding_next_btn));
        app.waitFor("the second page", () -> onCurrentPage("Stay in the loop"));
        app.click(text(R.string.onboarding_next_btn));
        app.waitFor("the third page", () -> onCurrentPage("Play and chat"));
        app.click(app.waitFor(text(R.string.onboarding_next_btn_last)));
        app.waitFor("Coworking");
        assertTrue(PreferencesKt.getOnboardingCompleted(preferences()));

        // A relaunch keeps the preferences and the store, so one app user still means no second
        // registration.
        app.relaunch();
        app.waitFor("Coworking");
        assertFalse(app.shows(text(R.string.onboarding_skip_btn)));
        assertEquals(1, server.store().appUsers.size());
    }

    // A failed registration offers a retry, which registers and goes on to the onboarding.
    @Test
    public void failedRegistrationIsRetriedFromTheErrorDialog() {
        // The gone/ path makes the registration request fail, so the error dialog shows before any
        // app user is stored.
        ApiConfig.getInstance().setBaseUrl(server.baseUrl() + "gone/");
        app = Host.launch();
        app.waitFor(text(R.string.request_failed));
        assertTrue(server.store().appUsers.isEmpty());

        // The URL is put back before the retry, so the retried request reaches the server and
        // stores the one user.
        ApiConfig.getInstance().setBaseUrl(server.baseUrl());
        app.click(text(R.string.dialog_try_again));
        app.waitFor("Welcome");
        assertEquals(1, server.store().appUsers.size());
    }

    // J4: the token reaches the server once; a later start does not send it again.
    @Test
    public void pushTokenReachesTheServerOnce() {
        app = Host.launch();
        // Both the server's copy and the local registered flag must be in place before the
        // blanking below, or a late first send could refill the field.
        app.waitFor("token sent", () -> server.store().appUsers.size() == 1
                && pushToken().equals(server.store().appUsers.get(0).pushToken));
        app.waitFor("registered", () -> PreferencesKt.getFirebasePushTokenRegistered(preferences()));

        // The blank field is the marker: a second send on relaunch would fill it and fail the last
        // assertion.
        server.store().appUsers.get(0).pushToken = "";
        app.click(text(R.string.onboarding_skip_btn));
        app.relaunch();
        app.waitFor("Coworking");
        assertEquals("", server.store().appUsers.get(0).pushToken);
    }

    // A new token is sent at once; a send that fails is sent again on the next start.
    @Test
    public void newTokenIsSentAndAFailedSendIsRetriedOnTheNextStart() {
        launchPastOnboarding();
        app.waitFor("registered", () -> PreferencesKt.getFirebasePushTokenRegistered(preferences()));
        Store.AppUser user = server.store().appUsers.get(0);

        user.pushToken = "";
        // onNewToken is called on a service Robolectric set up, as Firebase would call it; the
        // check compares the server with pushToken(), not the string passed.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("new-token");
        app.waitFor("token sent again", () -> pushToken().equals(user.pushToken));

        user.pushToken = "";
        // With the URL broken the send fails; idle lets it end before the URL is restored, so a
        // later filled field can only come from the next start.
        ApiConfig.getInstance().setBaseUrl(server.baseUrl() + "gone/");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("newer-token");
        app.idle(500);

        ApiConfig.getInstance().setBaseUrl(server.baseUrl());
        app.relaunch();
        app.waitFor("token sent on the next start", () -> pushToken().equals(user.pushToken));
        app.waitFor("registered", () -> PreferencesKt.getFirebasePushTokenRegistered(preferences()));
    }
}
