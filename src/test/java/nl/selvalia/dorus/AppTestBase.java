/*
 * Shared base for the app's Robolectric tests, all run on a fixed 360 by 640 dp xhdpi screen so
 * layouts and list positions repeat between runs. Before each test a fresh StubServer starts, and
 * its URL is written into ApiConfig so the app talks only to it; after the test it is stopped. The
 * app field is set only by launchPastOnboarding or loginAs, so text, item and
 * assertPicksFromGallery need a launch first. The helpers wait on the UI instead of sleeping.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.networking.ApiConfig;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import nl.selvalia.dorus.run.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import server.StubServer;

/** Each test runs the app from its start against a fresh stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Tests that restart the server assign the new one here, so stopServer stops the current one.
     */
    protected StubServer server;
    protected Host app;

    @Before
    public void startServer() throws IOException {
        // Tests that restart the server read the actual port back from baseUrl rather than using
        // this argument.
        server = StubServer.start(0);
        ApiConfig.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String text(int id) {
        return app.activity().getString(id);
    }

    /** Launches the app and skips the onboarding of a first start. */
    protected Host launchPastOnboarding() {
        app = Host.launch();
        // Robolectric gives each test fresh preferences, so every launch is a first start and the
        // skip button appears.
        app.click(app.waitFor(text(R.string.onboarding_skip_btn)));
        return app;
    }

    /**
     * Starts the app, logs in on the Login tab with the first two fields, and saves the push
     * settings that the app asks for after a first login.
     */
    protected Host loginAs(String email, String password) {
        launchPastOnboarding();
        app.click(app.waitFor("Login"));
        // The reset-password link shows that the login form is on screen before its fields are
        // filled.
        app.waitFor(text(R.string.login_reset_password));
        app.fields().get(0).setText(email);
        app.fields().get(1).setText(password);
        app.click(text(R.string.login_btn));
        app.waitFor(text(R.string.push_title));
        app.click(text(R.string.save_btn));
        app.waitFor("Home");
        return app;
    }

    /** Asserts that the pick the app asks Android for is one of the gallery's images. */
    protected void assertPicksFromGallery() {
        // peek leaves the intent in place. The app starts a chooser whose EXTRA_INTENT holds the
        // pick intent.
        Intent chooser = Shadows.shadowOf(app.activity()).peekNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    /** A file named as a PNG that holds no picture. */
    protected static File undecodablePng() throws IOException {
        File file = File.createTempFile("broken", ".png");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "not a picture");
        return file;
    }

    /** The view of the list's item at position, scrolled into sight. */
    protected View item(RecyclerView list, int position) {
        // Scrolls only when the position has no bound holder, then waits, because binding happens
        // on a later layout pass.
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        app.waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
