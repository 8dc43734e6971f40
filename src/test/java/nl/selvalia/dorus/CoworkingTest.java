/*
 * Drives the app's first tab after onboarding and checks the workplace cards it builds from the
 * stub server's coworking data: their titles, prices, order and detail page, plus the error dialog
 * and its retry when the server is down. Each test launches the app itself. The sort-order test
 * edits the server's JSON before launch, so the very first fetch already carries the change.
 * cardTitles reads titles from the card views the user can see, so the list it returns is in
 * on-screen order.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.competition.result.ProductCardView;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import nl.selvalia.dorus.run.Host;
import org.json.JSONArray;
import org.junit.Test;
import server.StubServer;

public class CoworkingTest extends AppTestBase {
    @Test
    public void coworkingTabShowsEveryWorkplaceAndOpensItsDetail() {
        launchPastOnboarding();
        app.waitFor("Work at the Harbour House");
        assertTrue(app.shows("Pick the place that suits you, from a flexible desk to your own office."));
        assertEquals(Arrays.asList("Flex desk", "Fixed desk", "Private office"), cardTitles());
        assertTrue(app.shows("€ 195 a month"));
        assertTrue(app.shows("€ 295 a month"));
        assertTrue(app.shows("€ 850 a month"));

        app.click("More about fixed desks");
        app.waitFor("Leave your screen and your plants: the desk stays yours.");
        assertTrue(app.shows("Everything of the flex desk, plus a locker and a monitor."));
        // The detail page replaces the list rather than covering part of it, so the list heading
        // must be gone while it shows.
        assertFalse(app.shows("Work at the Harbour House"));

        app.back();
        app.waitFor("Work at the Harbour House");
        // Going back restores the list, and no detail text may linger on it.
        assertFalse(app.shows("Leave your screen and your plants: the desk stays yours."));
    }

    @Test
    public void cardsFollowTheSortOrderNotTheServersOrder() throws Exception {
        // The entries are edited before launch so the first load carries the new values. Entry 0
        // gets sortOrder 3 and entry 2 gets 1, and the expected titles come out reversed, which
        // holds only if the app orders cards by this field rather than by array position.
        JSONArray workplaces = server.store().coworking.getJSONArray("workplaces");
        workplaces.getJSONObject(0).put("sortOrder", 3);
        workplaces.getJSONObject(2).put("sortOrder", 1);

        launchPastOnboarding();
        app.waitFor("Work at the Harbour House");
        assertEquals(Arrays.asList("Private office", "Fixed desk", "Flex desk"), cardTitles());
    }

    @Test
    public void withNothingStoredAFailedLoadShowsTheErrorAndTryAgainLoadsThePage() throws IOException {
        app = Host.launch();
        app.waitFor("Welcome");
        // The port is kept so the stub restarted below listens at the same address the app is
        // already using.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();

        // Coworking is the first tab after the onboarding.
        app.click(text(R.string.onboarding_skip_btn));
        app.waitFor(text(R.string.request_failed));
        assertFalse(app.shows("Work at the Harbour House"));

        // The field is reassigned so later store lookups go to the running instance and not to the
        // stopped one.
        server = StubServer.start(port);
        app.click(text(R.string.dialog_try_again));
        app.waitFor("Work at the Harbour House");
        // The retry must bring in all three workplaces, not only the page heading.
        assertEquals(3, cardTitles().size());
    }

    private List<String> cardTitles() {
        List<String> titles = new ArrayList<>();
        for (View v : app.views()) {
            // isShown drops card views that are in the hierarchy but not visible, so only what the
            // user actually sees is counted.
            if (v instanceof ProductCardView && v.isShown()) {
                titles.add(((ProductCardView) v).getTitle().getText().toString());
            }
        }
        return titles;
    }
}
