/*
 * Tests the push settings screen, opened from the More tab's information list. open() logs in,
 * stores "support" as off in the device preferences and navigates to the screen. states() reads
 * the five switches, and stored() reads the five device preferences, both in the order general,
 * support, news, events, competitions. They produce the same space-separated format, so they
 * compare directly with each other and with the server's app user fields.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import app.ext.PreferencesKt;
import app.pushsettings.PushSettingsView;
import org.junit.Test;
import server.Store;

/** Push settings opened from the More tab's information list (J22). */
public class PushSettingsTest extends AppTestBase {

    @Test
    public void switchesShowAsStoredAndSaveToServerAndDevice() {
        PushSettingsView view = open();
        // Support shows off, matching what open() stored on the device before opening the screen.
        assertEquals("true false true true true", states(view));
        // The switch's track is the transition drawable (issue 7) it animates.
        assertTrue(view.getSupport().getToggleSwitch().getBackground() instanceof TransitionDrawable);

        // Each click flips its switch, so general and news both turn off.
        app.click(view.getGeneral().getToggleSwitch());
        app.click(view.getNews().getToggleSwitch());
        assertEquals("false false false true true", states(view));
        app.click(view.getSaveButton());

        // A successful save closes the screen and returns to the More list, where the House rules
        // row is visible again.
        app.waitFor("the screen to close", () -> !app.shows(text(R.string.push_title)));
        assertTrue(app.shows("House rules"));
        // The first app user in the store is where the saved choices are expected.
        Store.AppUser user = server.store().appUsers.get(0);
        assertEquals("false false false true true",
                user.general + " " + user.support + " " + user.news + " " + user.events + " " + user.competitions);
        assertEquals("false false false true true", stored());
    }

    @Test
    public void aFailedSaveKeepsTheScreenAndTheStoredChoices() {
        PushSettingsView view = open();
        // With no app users in the store, the save fails on the server.
        server.store().appUsers.clear();
        app.click(view.getGeneral().getToggleSwitch());
        app.click(view.getSaveButton());

        // The save button being enabled again marks that the failed request has finished.
        app.waitFor("the button back", () -> view.getSaveButton().isEnabled());
        assertTrue(app.shows(text(R.string.push_title)));
        assertFalse(view.getGeneral().getToggleSwitch().getSwitchState());
        // The device preferences still hold the values from before the save, including support
        // off.
        assertEquals("true false true true true", stored());
    }

    /** Logs in, stores "support" off on the device, and opens push settings from More. */
    private PushSettingsView open() {
        loginAs("anna@example.com", "anna123");
        PreferencesKt.setPushSupport(preferences(), false);
        app.click("More");
        app.click(app.waitFor("Push settings"));
        app.waitFor(text(R.string.push_title));
        for (View v : app.views()) {
            if (v instanceof PushSettingsView && v.isShown()) return (PushSettingsView) v;
        }
        // Fails the test if no push settings view is on screen.
        throw new AssertionError("no push settings on screen");
    }

    private static String states(PushSettingsView view) {
        return view.getGeneral().getToggleSwitch().getSwitchState() + " " + view.getSupport().getToggleSwitch().getSwitchState()
                + " " + view.getNews().getToggleSwitch().getSwitchState() + " " + view.getEvents().getToggleSwitch().getSwitchState()
                + " " + view.getCompetitions().getToggleSwitch().getSwitchState();
    }

    private String stored() {
        SharedPreferences p = preferences();
        return PreferencesKt.getPushGeneral(p) + " " + PreferencesKt.getPushSupport(p) + " " + PreferencesKt.getPushNews(p)
                + " " + PreferencesKt.getPushEvents(p) + " " + PreferencesKt.getPushCompetitions(p);
    }

    private SharedPreferences preferences() {
        return PreferencesKt.getDefaultPreferences(app.activity());
    }
}
