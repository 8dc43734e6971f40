package nl.selvalia.dorus;

import static org.junit.Assert.assertTrue;

import nl.selvalia.dorus.run.Host;
import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void launchShowsTheFirstScreen() {
        app = Host.launch();
        app.waitFor(text(R.string.onboarding_skip_btn));
        assertTrue(app.shows(text(R.string.onboarding_next_btn)));
    }
}
