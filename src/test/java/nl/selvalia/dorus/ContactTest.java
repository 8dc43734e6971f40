/*
 * Robolectric tests of the Contact tab: its venue details and links, the contact form's validation
 * and sending, and retry after a failed send. openContact waits for the venue address and returns
 * the ContactFormLayout. fill relies on the form's four EditTexts being the only fields
 * app.fields() returns, in the order name, email, phone, message. Sent forms are checked in the
 * stub store's contactMessages, and the links are checked by the intents the app starts.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import app.contact.ContactFormLayout;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import server.Store;
import server.StubServer;

public class ContactTest extends AppTestBase {
    @Test
    public void contactTabShowsTheVenueSendsTheFormAndDials() {
        ContactFormLayout screen = openContact();
        assertTrue(app.shows("Questions about a desk, an office or a tour? Send us a message and we answer within one working day."));
        // The subjects appear in the dropdown in the store's order.
        assertEquals(Arrays.asList("General question", "Book a tour", "Meeting rooms"), subjects(screen.getDropdown()));

        // Position 1 is "Book a tour", the subject the stored message must carry.
        screen.getDropdown().setSelection(1);
        // The email is padded with spaces, and the stored email has them trimmed.
        fill("Kim", " kim@example.com ", "0612345678", "Can I visit on Friday?");
        app.click(text(R.string.contact_form_send_btn));
        app.waitFor(text(R.string.contact_form_message_received));

        assertEquals(1, server.store().contactMessages.size());
        Store.ContactMessage sent = server.store().contactMessages.get(0);
        assertEquals(Arrays.asList("Kim", "kim@example.com", "0612345678", "Book a tour", "Can I visit on Friday?"),
                Arrays.asList(sent.name, sent.email, sent.phone, sent.subject, sent.message));
        // A successful send empties every field of the form.
        for (EditText field : app.fields()) assertEquals("", field.getText().toString());

        // The success dialog is closed before the phone link is tapped.
        app.click(text(R.string.dialog_ok));
        app.click(screen.getSocialsPhone());
        Intent dial = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The number keeps its spaces in the tel: part.
        assertEquals("+31 20 555 0100", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void aBlankFieldThenABadEmailAreRefusedWithoutReachingTheServer() {
        openContact();
        // A blank field (whitespace only) is reported before the bad email.
        fill("Kim", "kim.example.com", "0612345678", "   ");
        app.click(text(R.string.contact_form_send_btn));
        app.waitFor(text(R.string.contact_form_message_not_sent));
        app.click(text(R.string.dialog_ok));

        // Only the message is filled in, so the bad email is now what gets reported.
        app.fields().get(3).setText("Can I visit on Friday?");
        app.click(text(R.string.contact_form_send_btn));
        app.waitFor(text(R.string.invalid_email));

        // Neither refusal reached the stub server.
        assertEquals(0, server.store().contactMessages.size());
    }

    @Test
    public void aFailedSendKeepsTheFormAndTryAgainSendsIt() throws IOException {
        openContact();
        fill("Kim", "kim@example.com", "0612345678", "Can I visit on Friday?");
        // The port is kept so that the restarted server is reachable at the URL the app already
        // uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();

        app.click(text(R.string.contact_form_send_btn));
        app.waitFor(text(R.string.request_failed));
        // The typed form survives the failed send.
        assertEquals("Kim", app.fields().get(0).getText().toString());

        server = StubServer.start(port);
        app.click(text(R.string.dialog_try_again));
        app.waitFor(text(R.string.contact_form_message_received));
        // Exactly one message is stored, because the failed attempt never reached the store.
        assertEquals(1, server.store().contactMessages.size());
        assertEquals("Can I visit on Friday?", server.store().contactMessages.get(0).message);
    }

    @Test
    public void theEmailMapAndSocialLinksStartTheirIntents() {
        ContactFormLayout screen = openContact();

        app.click(screen.getSocialsEmail());
        Intent mail = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("hello@example.com", mail.getData().getSchemeSpecificPart());

        app.click(screen.getLocationLink());
        Intent map = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map link is addressed to one maps app package rather than left to a chooser.
        assertEquals("com.google.android.apps.maps", map.getPackage());

        app.click(screen.getSocialsInstagram());
        Intent instagram = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        // The social link opens its profile URL with a view intent.
        assertEquals("https://instagram.com/examplevenue", instagram.getData().toString());
    }

    private ContactFormLayout openContact() {
        launchPastOnboarding();
        app.click("Contact");
        app.waitFor("Harbour Street 12, 1011 AB Amsterdam");
        // The first ContactFormLayout among all views is taken as the screen.
        for (View v : app.views()) {
            if (v instanceof ContactFormLayout) return (ContactFormLayout) v;
        }
        throw new AssertionError("no contact screen");
    }

    /** Types name, email, phone and message into the form's four fields. */
    private void fill(String name, String email, String phone, String message) {
        List<EditText> fields = app.fields();
        fields.get(0).setText(name);
        fields.get(1).setText(email);
        fields.get(2).setText(phone);
        fields.get(3).setText(message);
    }

    private static List<String> subjects(Spinner spinner) {
        List<String> titles = new ArrayList<>();
        // The titles are the adapter items' toString values, in adapter order.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) titles.add(spinner.getAdapter().getItem(i).toString());
        return titles;
    }
}
