/*
 * Exercises the profile form reached through the More tab: when the save button is enabled, local
 * validation messages, a refusal from the server, and picking a picture. Results are checked
 * against both the form widgets and the stub server's member record. openForm logs in, opens the
 * form and checks that it came up filled, so each test starts from a prefilled form with no
 * changes. Saved values are read from the store's member at index 2, the record this login edits.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.member.request.EditProfileLayout;
import app.more.request.ProfileLayout;
import java.io.File;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import server.Store;

/** Edit profile from the More tab (J21). */
public class EditProfileTest extends AppTestBase {

    @Test
    public void editedProfileIsSavedAndShown() {
        EditProfileLayout form = openForm();
        // Save starts disabled and turns on only while a field differs from the loaded value: a
        // new name enables it, and typing the original name back disables it again.
        assertFalse(form.getSaveButton().isEnabled());
        form.getFirstNameEditText().getEditText().setText("Annie");
        assertTrue(form.getSaveButton().isEnabled());
        form.getFirstNameEditText().getEditText().setText("Anna");
        assertFalse(form.getSaveButton().isEnabled());

        // The spaces are deliberate. The name is later expected in the store without them, so the
        // app trims input before sending it.
        form.getFirstNameEditText().getEditText().setText(" Annie ");
        form.getSurnameEditText().getEditText().setText("Visser");
        form.getEmailEditText().getEditText().setText("annie@example.com");
        form.getPhoneEditText().getEditText().setText("06 1111 2222");
        app.click(form.getEditProfilePictureButton());
        assertPicksFromGallery();
        app.pick(new File("stubs/server/files/chris.png"));
        // The picked file is read in the background, and save becomes clickable only once that
        // finishes.
        app.waitFor("the picture to be read", () -> form.getSaveButton().isEnabled());
        app.click(form.getSaveButton());

        Store.Member anna = server.store().members.get(2);
        // The save completes asynchronously, so the server's record is polled rather than checked
        // straight after the click.
        app.waitFor("the saved profile", () -> anna.firstName.equals("Annie"));
        assertEquals("Visser", anna.surname);
        assertEquals("annie@example.com", anna.email);
        assertEquals("06 1111 2222", anna.phoneNumber);
        // The message argument prints the actual value if the prefix check fails.
        assertTrue(anna.picture, anna.picture.startsWith("upload-"));
        // After a successful save the form returns to its no-changes state: save is disabled and
        // the fields are editable again.
        app.waitFor("the form to settle", () -> !form.getSaveButton().isEnabled() && form.getFirstNameEditText().getEditText().isEnabled());

        app.back();
        ProfileLayout header = app.find(ProfileLayout.class);
        // The profile header on More must show the saved names after going back.
        app.waitFor("the new names", () -> header.getUserFirstName().getText().toString().equals("Annie"));
        assertEquals("Visser", header.getUserSurname().getText().toString());
    }

    @Test
    public void badInputIsRefusedBeforeSendingAndARefusedSaveIsReported() {
        EditProfileLayout form = openForm();
        Store.Member anna = server.store().members.get(2);

        // A name of only whitespace counts as blank and is refused without a request.
        form.getFirstNameEditText().getEditText().setText("  ");
        app.click(form.getSaveButton());
        app.waitFor(text(R.string.edit_profile_blank_name));
        app.click(text(R.string.dialog_ok));

        form.getFirstNameEditText().getEditText().setText("Anna");
        form.getEmailEditText().getEditText().setText("anna@example");
        app.click(form.getSaveButton());
        app.waitFor(text(R.string.invalid_email));
        app.click(text(R.string.dialog_ok));
        // A fixed idle, since nothing should happen: it gives any stray request time to reach the
        // store before the email is checked unchanged.
        app.idle(300);
        assertEquals("anna@example.com", anna.email);

        // Another member's address: the server refuses it.
        form.getEmailEditText().getEditText().setText("bram@example.com");
        app.click(form.getSaveButton());
        app.waitFor(text(R.string.request_failed));
        assertEquals("anna@example.com", anna.email);
        // After a refusal from the server the edits stay pending, so save is still enabled.
        assertTrue(form.getSaveButton().isEnabled());
    }

    // A picture that can't be decoded is dropped: the loader stops and save is as it was.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undecodablePictureIsDropped() throws IOException {
        EditProfileLayout form = openForm();
        app.click(form.getEditProfilePictureButton());
        app.pick(undecodablePng());
        // No condition can be polled when nothing is meant to change, so a fixed idle lets the
        // decode attempt run out.
        app.idle(500);
        assertFalse(form.getSaveButton().getLoaderView().isShown());
        assertFalse(form.getSaveButton().isEnabled());
        form.getFirstNameEditText().getEditText().setText("Annie");
        // A text edit still enables save, which shows the failed picture left the form in a normal
        // state.
        assertTrue(form.getSaveButton().isEnabled());
    }

    private EditProfileLayout openForm() {
        loginAs("anna@example.com", "anna123");
        app.click("More");
        app.click(app.waitFor(text(R.string.more_edit_profile_btn)));
        app.waitFor(text(R.string.edit_profile_first_name_label));
        EditProfileLayout form = app.find(EditProfileLayout.class);
        assertEquals("Anna", form.getFirstNameEditText().getEditText().getText().toString());
        // The stored email is expected to be prefilled; only non-emptiness is checked here.
        assertNotEquals("", form.getEmailEditText().getEditText().getText().toString());
        return form;
    }
}
