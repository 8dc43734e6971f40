/*
 * Drives the logged-in app to the More tab and checks the profile header, the information rows and
 * the pages those rows open. The test server's store is used both to change data in the middle of
 * a test and as the source of the expected bytes. Each test logs in first and then clicks "More",
 * so store changes made after login show up only because the tab fetches again when it opens.
 * rows() collects the titles of the row views on screen in view order. showsFile() checks an image
 * by decoding the stored file and comparing sizes.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import app.detail.request.InformationDetailLayout;
import app.detail.request.ResidentsAdapter.ResidentItemView;
import app.more.request.InformationAdapter;
import app.more.request.ProfileLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Shadows;

/** The More tab: the profile header and the information list (J19) and its pages (J20). */
public class MoreTest extends AppTestBase {

    @Test
    public void moreShowsTheMemberAndTheInformationList() throws JSONException {
        loginAs("anna@example.com", "anna123");
        // Changed on the server after the login: the header shows it once refreshed.
        server.store().members.get(2).firstName = "Annie";
        // The sortOrder change is made before the tab opens, so the order asserted below is the
        // one the server returns at that moment.
        server.store().information.getJSONObject(3).put("sortOrder", 0);
        app.click("More");

        app.waitFor("Annie");
        ProfileLayout header = app.find(ProfileLayout.class);
        assertEquals("de Vries", header.getUserSurname().getText().toString());
        // The picture loads asynchronously, so this polls until the view holds a bitmap with the
        // stored file's size.
        app.waitFor("the member's picture", () -> showsFile(header.getProfilePicture(), "anna.png"));
        // The test waits for exactly four shown rows before comparing titles, because rows()
        // counts only rows that are already on screen.
        app.waitFor("the information list", () -> rows().size() == 4);
        assertEquals(Arrays.asList("Residents", "Push settings", "House rules", "Floor plan"), rows());
    }

    @Test
    public void informationItemsOpenTheirPages() {
        loginAs("anna@example.com", "anna123");
        app.click("More");

        app.click(app.waitFor("House rules"));
        InformationDetailLayout page = app.find(InformationDetailLayout.class);
        assertEquals("House rules", page.headerTitle.getText().toString());
        assertTrue(page.text.getText().toString().startsWith("Keep the open space quiet"));
        app.waitFor("the image", () -> showsFile(page.image, "house-rules.png"));
        app.click("Read all rules");
        // getNextStartedActivity returns the intent the link button started, which must be a VIEW
        // intent carrying the page's link.
        Intent opened = Shadows.shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/house-rules", opened.getDataString());
        app.back();

        app.click(app.waitFor("Floor plan"));
        InformationDetailLayout pdf = app.find(InformationDetailLayout.class);
        // The PDF page shows the document in pdfView, whose bytes must equal the stored file. The
        // text scroll view stays hidden on this page.
        app.waitFor("the document", () -> pdf.pdfView.getDocument() != null);
        assertArrayEquals(server.store().files.get("guide.pdf"), pdf.pdfView.getDocument());
        assertFalse(pdf.scrollView.isShown());
        app.back();

        // The server lists every active member; the page keeps the "User" ones (not Eva, an Admin).
        app.click(app.waitFor("Residents"));
        app.waitFor("Bram Jansen");
        List<String> residents = new ArrayList<>();
        // isShown leaves out item views that are not currently displayed, so only resident rows
        // actually on screen are collected.
        for (View v : app.views()) {
            if (v instanceof ResidentItemView && v.isShown()) residents.add(((ResidentItemView) v).name.getText().toString());
        }
        assertEquals(Arrays.asList("Anna de Vries", "Bram Jansen"), residents);
        app.back();

        app.click(app.waitFor("Push settings"));
        app.waitFor(text(R.string.push_title));
    }

    @Test
    public void aPageThatFailsToLoadCanBeTriedAgain() {
        loginAs("anna@example.com", "anna123");
        app.click("More");
        // Removing the file makes the page's download fail. The bytes are kept so they can be put
        // back before the retry.
        byte[] guide = server.store().files.remove("guide.pdf");

        app.click(app.waitFor("Floor plan"));
        app.waitFor(text(R.string.request_failed));
        InformationDetailLayout pdf = app.find(InformationDetailLayout.class);
        // The file is restored before Try again is pressed, so the retry fetches the very bytes
        // checked below.
        server.store().files.put("guide.pdf", guide);
        app.click(text(R.string.dialog_try_again));
        app.waitFor("the document", () -> pdf.pdfView.getDocument() != null);
        assertArrayEquals(guide, pdf.pdfView.getDocument());
    }

    /**
     * Collects the titles of the shown information rows in the order the views are found, which is
     * the order asserted above.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (View v : app.views()) {
            if (v instanceof InformationAdapter.InformationViewHolder.RowView && v.isShown()) {
                rows.add(((InformationAdapter.InformationViewHolder.RowView) v).getTitle().getText().toString());
            }
        }
        return rows;
    }

    /** Whether the view shows the server's image file (the placeholder has another size). */
    private boolean showsFile(ImageView view, String name) {
        // Anything other than a BitmapDrawable counts as not loaded yet, so waitFor keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        byte[] file = server.store().files.get(name);
        Bitmap expected = BitmapFactory.decodeByteArray(file, 0, file.length);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only width and height are compared, not pixels, so any bitmap of the same size as the
        // file passes.
        return shown.getWidth() == expected.getWidth() && shown.getHeight() == expected.getHeight();
    }
}
