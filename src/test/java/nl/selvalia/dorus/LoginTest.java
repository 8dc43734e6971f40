/*
 * Covers the login screen and logging out: the email field's input type, a first login with its
 * push prompt, refusals, links away from the screen, and the logout confirmation. openLogin and
 * submit drive the screen through its text fields by position, so they depend on email coming
 * before password. Outcomes are checked in three places: the stub server's store, the member the
 * app keeps, and which tabs the bar shows.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import app.competition.result.LoadingButton;
import app.more.request.ProfileLayout;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Shadows;
import server.Store;

/** Logging in on the Login tab (J8) and logging out from More (J23). */
public class LoginTest extends ShellTestBase {
    private void openLogin() {
        launchPastOnboarding();
        // Login is a tab of the logged-out bar; waitFor returns the view so it can be clicked at
        // once.
        app.click(app.waitFor("Login"));
        app.waitFor(text(R.string.login_reset_password));
    }

    private void submit(String email, String password) {
        // Fields are taken by index: 0 is email and 1 is password.
        app.fields().get(0).setText(email);
        app.fields().get(1).setText(password);
        app.click(text(R.string.login_btn));
    }

    // J8: the first login stores the member, saves all five push categories for this device on
    // the server, and switches the bar to the member's tabs.
    @Test
    public void memberLogsInAndTheBarSwitchesToTheMemberTabs() {
        openLogin();
        // the email field takes text, as an email address
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, app.fields().get(0).getInputType());
        Store.AppUser device = server.store().appUsers.get(0);
        // All five categories are cleared first, so the all-true check after login shows that the
        // login set them.
        device.general = device.support = device.news = device.events = device.competitions = false;

        submit("anna@example.com", "anna123");
        // The push prompt marks the first login; the last test checks that a later login skips it.
        app.waitFor(text(R.string.push_title));
        assertTrue(device.general && device.support && device.news && device.events && device.competitions);
        // The server links the device record to member 2, and the app stores the same member.
        assertEquals(2, device.memberId);
        assertEquals(2, storedMember().getId());

        app.click(text(R.string.save_btn));
        app.waitFor("Home");
        assertTrue(showsTabsOf(true));
        assertTrue(focused("Home"));
    }

    // A wrong password, and an empty field too (the screen does not check the fields itself: the
    // server turns the request down), show the mismatch and keep the app logged out.
    @Test
    public void wrongPasswordOrEmptyFieldShowsTheMismatchAndStaysLoggedOut() {
        openLogin();
        submit("anna@example.com", "wrong");
        app.waitFor(text(R.string.login_wrong_email_password_combo));
        app.click(text(R.string.dialog_ok));

        // The empty email goes to the server as it is and gets the same message as a wrong
        // password.
        submit("", "anna123");
        app.waitFor(text(R.string.login_wrong_email_password_combo));
        assertNull(storedMember());
        assertTrue(showsTabsOf(false));
        assertTrue(loginButtonEnabled());
    }

    // When the first login's push preferences can't be saved, the app says so and the bar stays
    // logged out.
    @Test
    public void failedPushPreferenceSaveKeepsTheLoggedOutTabs() {
        openLogin();
        // With no device records the push save fails, and it fails after the credentials have been
        // accepted.
        server.store().appUsers.clear();

        submit("anna@example.com", "anna123");
        app.waitFor(text(R.string.login_something_went_wrong));
        assertTrue(showsTabsOf(false));
        assertTrue(loginButtonEnabled());
    }

    // The reset link opens the site's lost-password page; the onboarding link shows the slides
    // over the login and skip returns to it; the contact link opens the Contact tab.
    @Test
    public void resetOnboardingAndContactLinks() {
        openLogin();
        app.click(text(R.string.login_reset_password));
        Intent browser = Shadows.shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The site root is derived from the API base by dropping its api path segment.
        assertEquals(server.baseUrl().replace("/api/", "/") + "Security/lostpassword", browser.getDataString());

        clickLink(text(R.string.login_onboarding_link));
        app.waitFor("Welcome");
        app.click(text(R.string.onboarding_skip_btn));
        app.waitFor(text(R.string.login_reset_password));
        // Skip returns to the Login tab here, not to Coworking, the tab it opens on a fresh start.
        assertTrue(focused("Login"));

        clickLink(text(R.string.login_contact_link));
        app.waitFor("the Contact tab", () -> focused("Contact") && !app.shows(text(R.string.login_reset_password)));
    }

    // J23: log out asks first (no keeps the member), then shows the logged-out tabs with no
    // member stored; logging in again goes straight to Home, without the first login's prompt.
    @Test
    public void logOutAsksThenShowsTheLoggedOutTabsAndALaterLoginGoesStraightHome() {
        loginAs("anna@example.com", "anna123");
        app.click("More");
        View logout = logoutButton();
        app.click(logout);
        app.waitFor(text(R.string.more_log_out_confirmation));
        // No closes the dialog and keeps the member logged in.
        app.click(text(R.string.dialog_no));
        assertFalse(app.shows(text(R.string.more_log_out_confirmation)));
        assertEquals(2, storedMember().getId());

        app.click(logout);
        app.click(app.waitFor(text(R.string.dialog_yes)));
        // Coworking is a tab of the logged-out bar, so its label marks the switch.
        app.waitFor("Coworking");
        assertTrue(showsTabsOf(false));
        assertNull(storedMember());

        // With no member stored, a notification opens the logged-out screen.
        app.push(Map.of("title", "Drinks", "message", "Friday at five", "type", "NEW_EVENT"));
        app.openNotification();
        app.waitFor("the logged-out tabs", () -> showsTabsOf(false) && focused("Coworking"));

        app.click("Login");
        app.waitFor(text(R.string.login_reset_password));
        submit("anna@example.com", "anna123");
        app.waitFor("Home");
        assertTrue(showsTabsOf(true));
        // Unlike the first login, this one lands straight on Home with no push prompt.
        assertFalse(app.shows(text(R.string.push_title)));
    }

    private boolean loginButtonEnabled() {
        View v = app.find(text(R.string.login_btn));
        while (!(v instanceof LoadingButton)) v = (View) v.getParent();
        return v.isEnabled();
    }

    private View logoutButton() {
        app.waitFor("the profile", () -> app.views().stream().anyMatch(v -> v instanceof ProfileLayout && v.isShown()));
        for (View v : app.views()) {
            // The logout button is a field of the layout and is read directly, once any
            // ProfileLayout is shown.
            if (v instanceof ProfileLayout) return ((ProfileLayout) v).logoutButton;
        }
        // Fails the test when no ProfileLayout is found.
        throw new AssertionError();
    }
}
