/*
 * Logs in as the seeded member, then taps a tab and waits for the main screen's next check against
 * the fake server to show in the bar: the Support dot for an unread answer, cleared when Support
 * opens, or the logged-out tabs once the store marks the member inactive.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.nav.NavItem;
import org.junit.Test;

/** The logged-in main screen's checks against the server (J18). */
public class SessionTest extends ShellTestBase {
    // J18: the seed's member has an unread answer in her thread: the next check shows the
    // Support tab's dot, and opening Support takes it away.
    @Test
    public void unreadSupportMessagesShowTheSupportDot() {
        loginAs("anna@example.com", "anna123");
        NavItem support = tab("Support");
        app.click("Events");
        app.waitFor("the Support dot", () -> support.indicator.isShown());

        app.click("Support");
        assertTrue(focused("Support"));
        assertFalse(support.indicator.isShown());
    }

    // J18: once the server marks the member inactive, the next check logs the app out.
    @Test
    public void inactiveMemberIsLoggedOutByTheNextCheck() {
        loginAs("anna@example.com", "anna123");
        // The flag is changed straight in the server's store, so only a later check can see it;
        // hence the tap and the wait below instead of an assertion at once.
        server.store().members.get(2).active = false;

        app.click("Play");
        app.waitFor("the logged-out tabs", () -> showsTabsOf(false));
        assertTrue(focused("Coworking"));
        assertNull(storedMember());
    }
}
