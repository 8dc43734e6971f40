/*
 * Checks that notifications delivered through app.push are posted and that opening them selects
 * the matching bottom tab. open() taps the notification and then cancels all notifications, so
 * each later push starts with an empty tray. A single test runs three pushes in sequence: with a
 * type that opens Events, with a type that opens Support, and without a type.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import app.nav.NavItem;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Push notifications open their tab (J24). */
public class PushTest extends ShellTestBase {
    /** Taps the only notification, which then goes away as tapped notifications do. */
    private void open() {
        app.openNotification();
        ((NotificationManager) app.activity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    // J24: a new event's message posts a notification with its title and text on the app's
    // channel, and opening it shows Events; a support message opens Support with its dot; a
    // message without a type opens Home.
    @Test
    public void notificationsOpenTheirTab() {
        loginAs("anna@example.com", "anna123");

        // The NEW_EVENT type is the one that leads to the Events tab.
        app.push(Map.of("title", "Drinks", "message", "Friday at five", "type", "NEW_EVENT"));
        List<Notification> posted = app.notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The notification must be posted on the channel with this id, and its title and text come
        // from the message data.
        assertEquals("general_channel_id", notification.getChannelId());
        assertEquals("Drinks", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Friday at five", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        open();
        app.waitFor("the Events tab", () -> focused("Events"));
        assertTrue(showsTabsOf(true));

        // A new answer from the team; the next check shows the dot, then its message comes.
        server.store().addMessage(1, 1, "The meeting room is yours.", null);
        app.click("Play");
        NavItem support = tab("Support");
        app.waitFor("the Support dot", () -> support.indicator.isShown());
        // The NEW_SUPPORT_MESSAGE type opens Support, and the dot must still be showing there.
        app.push(Map.of("title", "Support", "message", "The meeting room is yours.", "type", "NEW_SUPPORT_MESSAGE"));
        open();
        app.waitFor("the Support tab with its dot", () -> focused("Support") && tab("Support").indicator.isShown());

        // A message without a type opens Home.
        app.push(Map.of("title", "Hello", "message", "From the venue"));
        open();
        app.waitFor("the Home tab", () -> focused("Home"));
    }
}
