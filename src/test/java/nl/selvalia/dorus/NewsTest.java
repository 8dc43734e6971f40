/*
 * Exercises the home feed: paging, pull to refresh, the date line, taps on cards, and the form for
 * new, edited and deleted posts. All of it runs against a test server whose Store is changed
 * directly between steps. Cards are identified by their text: postIds() and post() walk the
 * adapter positions through item() and match each NewsItemView's text to a stored post, so the
 * stored texts must stay unique. feed() returns only once a HomeView with an adapter is shown and
 * its loader is hidden, so it is called again after any action that rebuilds the screen. Setting
 * the store's apiKey to another value makes requests fail, which is how the error paths are
 * reached before the key is restored.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import app.competition.CompetitionView;
import app.events.EventsView;
import app.news.HomeView;
import app.news.NewsFeedAdapter.NewsItemView;
import app.news.NewsFeedAdapter.UpcomingView;
import app.news.edit.NewPostLayout;
import app.web.ImageViewerLayout;
import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import server.Store;

/** The home feed (J9) and new, edited and deleted posts (J10). */
public class NewsTest extends AppTestBase {

    @Test
    public void feedShowsPostsAndUpcomingBlocksLoadsMoreAndRefreshes() {
        loginAs("anna@example.com", "anna123");
        RecyclerView list = feed();
        // page 1: 15 posts, pinned first, then newest first, with the events block at 2 and the
        // matches block at 6
        assertEquals(17, list.getAdapter().getItemCount());
        // 11 comes first because it is pinned, and the two -1 entries at positions 2 and 6 are the
        // upcoming blocks, since postIds() gives -1 to anything that is not a NewsItemView.
        assertEquals(List.of(11, 1, -1, 2, 3, 4, -1, 5, 6, 7, 8, 9, 10, 12, 13), postIds(list, 15));

        NewsItemView pinned = (NewsItemView) item(list, 0);
        assertEquals("Eva Visser", pinned.getName().getText().toString());
        // This card shows the formatted date instead of a relative age, which the date-line test
        // shows happens for posts older than a day.
        assertEquals(date(seedPost(11).timestamp), pinned.getDate().getText().toString());
        assertTrue(pinned.getPinnedIcon().isShown());
        NewsItemView own = (NewsItemView) item(list, 1);
        assertEquals("Anna de Vries", own.getName().getText().toString());
        // The actual text is passed as the failure message. Only the suffix is checked because the
        // age before it depends on the clock.
        assertTrue(own.getDate().getText().toString(), own.getDate().getText().toString().endsWith(" • Acme Design"));

        UpcomingView events = (UpcomingView) item(list, 2);
        assertEquals(text(R.string.home_upcoming_events_title), events.getTitle().getText().toString());
        assertEquals("Design critique lunch", events.getItemOne().getTitle().getText().toString());
        assertEquals("Friday board games", events.getItemTwo().getTitle().getText().toString());
        assertEquals("Members' summer barbecue", events.getItemThree().getTitle().getText().toString());
        UpcomingView matches = (UpcomingView) item(list, 6);
        assertEquals(text(R.string.home_upcoming_matches_title), matches.getTitle().getText().toString());
        assertEquals("Anna vs Bram", matches.getItemOne().getTitle().getText().toString());
        // The matches block's card (two rows), bound to the events block as the list binds a card
        // it recycles, shows the three events with their separators.
        RecyclerView.ViewHolder matchesCard = list.findViewHolderForAdapterPosition(6);
        // Binding the matches card to position 2 imitates the list recycling it for the events
        // block. Binding it to 6 afterwards restores it, so later lookups of item 6 still find the
        // matches.
        list.getAdapter().bindViewHolder(matchesCard, 2);
        UpcomingView rebound = (UpcomingView) matchesCard.itemView;
        assertEquals(View.VISIBLE, rebound.getItemThree().getVisibility());
        // getCreatedFromResId tells which drawable resource the middle row's background was built
        // from.
        assertEquals(R.drawable.background_transparent_bottom_border_blue,
                Shadows.shadowOf(rebound.getItemTwo().getBackground()).getCreatedFromResId());
        list.getAdapter().bindViewHolder(matchesCard, 6);

        NewsItemView withImage = (NewsItemView) item(list, 4);
        // The post's image loads asynchronously, so the drawable is polled for before its
        // visibility is checked.
        app.waitFor("the post's image", () -> withImage.getImage().getDrawable() != null);
        assertTrue(withImage.getImage().isShown());
        assertFalse(withImage.getButtonContainer().isShown());
        assertTrue(((NewsItemView) item(list, 5)).getButtonContainer().isShown());
        NewsItemView withVideo = (NewsItemView) item(list, 7);
        assertTrue(withVideo.getYoutubePlayerContainer().isShown());
        assertNotNull(withVideo.getYoutubePlayer());

        // the end of page 1 loads page 2: the last three posts; a failed load is tried again at the
        // next scroll
        String key = server.store().apiKey;
        // With a wrong key the page-2 request fails, and after the idle the count is still 17.
        server.store().apiKey = "another-key";
        app.scroll(list, 100_000);
        app.idle(1000);
        assertEquals(17, list.getAdapter().getItemCount());
        server.store().apiKey = key;
        // Scrolling up a little and then to the end again gives the list a new scroll, which is
        // what the next-page load is triggered by.
        app.scroll(list, -300);
        app.scroll(list, 100_000);
        app.waitFor("page 2", () -> list.getAdapter().getItemCount() == 20);
        // Trace: page 1 fills positions 0 to 16, where 15 and 16 hold posts 14 and 15. Page 2 adds
        // 16, 17 and 18 at positions 17 to 19, which makes 20 items.
        assertEquals(List.of(14, 15, 16, 17, 18), postIds(list, 20).subList(15, 20));

        // pull to refresh loads page 1 again, with what the server has now
        Store.Post added = addPost(3, "Fresh coffee in the kitchen.");
        app.scroll(list, -100_000);
        app.pull(app.findShown(HomeView.class).getSwipeRefreshLayout());
        // The count stays 17 because a refresh loads page 1 only and drops page 2.
        app.waitFor("the new post", () -> list.getAdapter().getItemCount() == 17 && postIds(list, 2).get(1) == added.id);

        // each refresh builds the list again: the video players it lets go leave the screen's
        // lifecycle
        seedPost(5).pinned = true;
        app.pull(app.findShown(HomeView.class).getSwipeRefreshLayout());
        app.waitFor("the pinned film", () -> postIds(list, 2).contains(5));
        // The adapter's private lifecycle field is read by reflection, because its observer count
        // shows how many players are still attached.
        LifecycleRegistry lifecycle = ReflectionHelpers.getField(list.getAdapter(), "lifecycle");
        // The count is taken with the video card in place. After one more refresh it must be
        // equal, so the players from the discarded list must have been removed.
        int observers = lifecycle.getObserverCount();
        app.pull(app.findShown(HomeView.class).getSwipeRefreshLayout());
        app.waitFor("the refresh", () -> !app.findShown(HomeView.class).getSwipeRefreshLayout().isRefreshing());
        // The idle gives released players time to leave the lifecycle before the count is
        // compared.
        app.idle(300);
        assertEquals(observers, lifecycle.getObserverCount());

        // an upcoming event opens the Events tab
        app.click(((UpcomingView) item(list, 2)).getItemOne());
        app.waitFor("the Events tab", () -> app.findShown(EventsView.class) != null);
    }

    // Under a minute, minutes, one hour, 2-23 hours, then the date; the company follows unless
    // the author is an Admin or has none.
    @Test
    public void dateLineTellsTheAgeAndTheAuthorsCompany() {
        loginAs("anna@example.com", "anna123");
        feed();
        // The timestamps are epoch seconds, the same unit as the stored timestamps.
        long now = System.currentTimeMillis() / 1000;
        // Ages traced: 10 s gives seconds, 305 s gives "5 minutes ago", 5400 s gives "1 hour ago",
        // 86340 s (23 h 59 min) gives "23 hours ago", and 86460 s falls back to the date.
        seedPost(1).timestamp = now - 10;
        seedPost(2).timestamp = now - 5 * 60 - 5;
        seedPost(3).timestamp = now - 90 * 60;
        seedPost(4).timestamp = now - 24 * 3600 + 60;
        seedPost(6).timestamp = now - 24 * 3600 - 60;
        // Member 1 gets a company, yet the assertions below expect no suffix on posts 2 and 3.
        server.store().member(1).company = "Venue BV";
        app.pull(app.findShown(HomeView.class).getSwipeRefreshLayout());
        RecyclerView list = feed();
        // A regex is used because the exact number of seconds depends on how long the run takes.
        app.waitFor("the new times", () -> dateOf(list, 1).matches("\\d+ seconds ago • Acme Design"));
        assertEquals("5 minutes ago", dateOf(list, 2));
        assertEquals("1 hour ago", dateOf(list, 3));
        assertEquals("23 hours ago • Acme Design", dateOf(list, 4));
        assertEquals(date(seedPost(6).timestamp), dateOf(list, 6));
    }

    // The image opens the viewer, and coming back does not load the feed again; the website row
    // opens the link; the matches block opens the Play tab.
    @Test
    public void tapsOpenTheImageTheLinkAndThePlayTab() {
        loginAs("anna@example.com", "anna123");
        RecyclerView list = feed();
        NewsItemView withImage = (NewsItemView) item(list, 4);
        app.click(withImage.getImage());
        app.waitFor("the image viewer", () -> app.findShown(ImageViewerLayout.class) != null);
        // The store changes while the viewer is open. If the old text is still shown after going
        // back and idling, the feed was not loaded again.
        seedPost(3).text = "Changed while the image was open.";
        app.back();
        app.waitFor("the feed", () -> app.findShown(HomeView.class) != null);
        app.idle(1000);
        assertNull(post(list, "Changed while the image was open."));

        // a tap on a card whose position is unknown while the list refreshes does nothing
        NewsItemView own = (NewsItemView) item(list, 1);
        // notifyDataSetChanged leaves the card's adapter position unknown until the next layout,
        // so the menu tap must not open the bottom sheet.
        list.getAdapter().notifyDataSetChanged();
        own.getMenu().performClick();
        app.idle(300);
        assertFalse(app.shows(text(R.string.bottom_sheet_delete_post)));

        // Position 5 is the card whose button container was shown in the first test, and its
        // button opens the post's link.
        app.click(((NewsItemView) item(list, 5)).getButton());
        Intent link = Shadows.shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/jobs", link.getDataString());

        app.click(((UpcomingView) item(list, 6)).getItemOne());
        app.waitFor("the Play tab", () -> app.findShown(CompetitionView.class) != null);
    }

    @Test
    public void failuresOfTheFeedAreReported() {
        loginAs("anna@example.com", "anna123");
        RecyclerView list = feed();
        // a post deleted elsewhere can't be deleted again
        server.store().posts.remove(seedPost(1));
        app.click(((NewsItemView) item(list, 1)).getMenu());
        app.click(text(R.string.bottom_sheet_delete_post));
        app.click(app.waitFor(text(R.string.dialog_yes)));
        app.waitFor(text(R.string.home_post_delete_failed));
        app.click(text(R.string.dialog_ok));

        String key = server.store().apiKey;
        // A wrong key makes the pull to refresh fail and bring up the error dialog.
        server.store().apiKey = "another-key";
        app.pull(app.findShown(HomeView.class).getSwipeRefreshLayout());
        app.waitFor(text(R.string.failed_fetching_latest_messages));
        app.click(text(R.string.dialog_ok));
        HomeView home = app.findShown(HomeView.class);
        // After the failure both the refresh spinner and the loader must be cleared, or the feed
        // would stay busy.
        assertFalse(home.getSwipeRefreshLayout().isRefreshing());
        assertFalse(home.getLoaderView().isShown());
        // the feed still loads its next page once the server answers
        server.store().apiKey = key;
        // Scrolling to the end asks for page 2 again, now with the right key.
        app.scroll(list, 100_000);
        app.waitFor("page 2", () -> list.getAdapter().getItemCount() > 17);
    }

    @Test
    public void newPostIsStoredAndShownAtTheTop() {
        loginAs("anna@example.com", "anna123");
        feed();
        NewPostLayout form = openNewPost();
        // The surrounding spaces are trimmed before the text is stored.
        form.getMessageEditText().getEditText().setText("  Who wants to join the lunch walk?  ");
        app.click(text(R.string.home_edit_form_post_btn));
        RecyclerView list = feed();
        app.waitFor("the new post on top", () -> ((NewsItemView) item(list, 1)).getText().getText().toString()
                .equals("Who wants to join the lunch walk?"));
        Store.Post stored = lastPost();
        assertEquals("Who wants to join the lunch walk?", stored.text);
        // Author 2 is the member who logged in, and an empty image string means the post has no
        // image.
        assertEquals(2, stored.authorId);
        assertEquals("", stored.image);

        form = openNewPost();
        form.getMessageEditText().getEditText().setText("Our new table.");
        app.click(text(R.string.events_edit_form_image_add));
        assertPicksFromGallery();
        app.pick(new File("stubs/server/files/pool.png"));
        NewPostLayout picked = form;
        // The post button being enabled and the field holding an image together mark that the pick
        // has been handled.
        app.waitFor("the picked image", () -> picked.getPostButton().isEnabled() && picked.getImageUploadField().isImageSet());
        assertEquals("pool.png", form.getImageUploadField().getFileName().getText().toString());
        app.click(text(R.string.home_edit_form_post_btn));
        RecyclerView again = feed();
        app.waitFor("the new post with its image", () -> ((NewsItemView) item(again, 1)).getText().getText().toString()
                .equals("Our new table.") && ((NewsItemView) item(again, 1)).getImage().getDrawable() != null);
        // The first two bytes of the PNG signature show that the stored upload is a PNG file.
        byte[] png = server.store().files.get(lastPost().image);
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
    }

    @Test
    public void authorEditsAndDeletesOwnPostOnly() {
        loginAs("anna@example.com", "anna123");
        RecyclerView list = feed();
        // The menu shows only on the logged-in member's own post: position 1 holds post 1, and
        // position 3 holds post 2.
        assertFalse(((NewsItemView) item(list, 3)).getMenu().isShown());
        assertTrue(((NewsItemView) item(list, 1)).getMenu().isShown());

        app.click(((NewsItemView) item(list, 1)).getMenu());
        app.click(text(R.string.bottom_sheet_edit_post));
        app.waitFor("the edit form", () -> app.findShown(NewPostLayout.class) != null);
        NewPostLayout form = app.findShown(NewPostLayout.class);
        assertEquals(text(R.string.home_edit_post_title), form.getHeaderTitle().getText().toString());
        assertEquals(seedPost(1).text, form.getMessageEditText().getEditText().getText().toString());
        // The push options are hidden when a post is edited.
        assertFalse(form.getPushContainer().isShown());
        form.getMessageEditText().getEditText().setText("The mood board wall moved to the hall.");
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor("the changed post", () -> app.findShown(HomeView.class) != null
                && post(feed(), "The mood board wall moved to the hall.") != null);
        // The store's post object is changed in place by the edit, so the seed lookup sees the new
        // text.
        assertEquals("The mood board wall moved to the hall.", seedPost(1).text);

        // No keeps the post, Yes deletes it
        app.click(((NewsItemView) item(list, 1)).getMenu());
        app.click(text(R.string.bottom_sheet_delete_post));
        app.waitFor(text(R.string.home_post_delete_confirmation));
        // No only closes the dialog, and the post is still in the store.
        app.click(text(R.string.dialog_no));
        assertNotNull(seedPost(1));
        app.click(((NewsItemView) item(list, 1)).getMenu());
        app.click(text(R.string.bottom_sheet_delete_post));
        app.click(app.waitFor(text(R.string.dialog_yes)));
        app.waitFor(text(R.string.home_post_deleted));
        assertNull(seedPost(1));
        app.click(text(R.string.dialog_ok));
        // The count is back at 17 because page 1 is filled again from the remaining posts.
        app.waitFor("the feed without it", () -> feed().getAdapter().getItemCount() == 17
                && post(feed(), "The mood board wall moved to the hall.") == null);
    }

    // The form sends nothing without a message or with a file that is no PNG or JPEG, and keeps
    // what was typed when the server refuses the post.
    @Test
    public void formRefusesAnEmptyMessageAndOtherFilesAndReportsAFailedPost() {
        loginAs("anna@example.com", "anna123");
        feed();
        NewPostLayout form = openNewPost();
        // A message of only spaces counts as empty.
        form.getMessageEditText().getEditText().setText("   ");
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor(text(R.string.fill_in_required_fields));
        app.click(text(R.string.dialog_ok));

        app.click(text(R.string.events_edit_form_image_add));
        // A PDF is neither PNG nor JPEG, so the field stays without an image.
        app.pick(new File("stubs/server/files/guide.pdf"));
        app.waitFor(text(R.string.unsupported_file_type));
        app.click(text(R.string.dialog_ok));
        assertFalse(form.getImageUploadField().isImageSet());

        server.store().apiKey = "another-key";
        form.getMessageEditText().getEditText().setText("Anyone seen my keys?");
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor(text(R.string.post_failed));
        app.click(text(R.string.dialog_ok));
        // The store still holds its 18 seeded posts, so nothing was stored.
        assertEquals(18, server.store().posts.size());
        // The button is enabled again and the typed text is kept, so the member can retry.
        assertTrue(form.getPostButton().isEnabled());
        assertEquals("Anyone seen my keys?", form.getMessageEditText().getEditText().getText().toString());
    }

    // The website link is sent lower case with a scheme, the YouTube link as typed, a blank link
    // as none; an edit keeps the image unless it was deleted in the form.
    @Test
    public void linksAreCleanedAndAnImageIsKeptUnlessDeleted() {
        loginAs("anna@example.com", "anna123");
        feed();
        NewPostLayout form = openNewPost();
        form.getMessageEditText().getEditText().setText("Our portfolio");
        // The spaces and capitals show the cleaning: the stored link is trimmed, lower case and
        // given https.
        form.getButtonEditText().getEditText().setText(" WWW.Example.com/Portfolio ");
        form.getYoutubeEditText().getEditText().setText(" https://youtu.be/aqz-KE-bpKQ ");
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor("the post", () -> lastPost().text.equals("Our portfolio"));
        assertEquals("https://www.example.com/portfolio", lastPost().buttonUrl);
        assertEquals("https://youtu.be/aqz-KE-bpKQ", lastPost().youtubeUrl);

        Store.Post hiring = seedPost(4);
        NewPostLayout edit = editPost(feed(), hiring.text);
        assertEquals("https://www.example.com/jobs", edit.getButtonEditText().getEditText().getText().toString());
        // A link of only a space is stored as empty.
        edit.getButtonEditText().getEditText().setText(" ");
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor("the link gone", () -> hiring.buttonUrl.isEmpty());

        Store.Post plants = seedPost(8);
        edit = editPost(feed(), plants.text);
        edit.getMessageEditText().getEditText().setText("New plants in the kitchen and the hall.");
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor("the new text", () -> plants.text.equals("New plants in the kitchen and the hall."));
        // A text-only edit keeps the stored image name.
        assertEquals("news-plants.png", plants.image);

        edit = editPost(feed(), plants.text);
        assertTrue(edit.getImageUploadField().isImageSet());
        // Deleting the image in the form is the only way an edit removes it.
        app.click(edit.getImageUploadField().getDeleteButton());
        app.click(text(R.string.home_edit_form_post_btn));
        app.waitFor("the image gone", () -> plants.image.isEmpty());
    }

    // ---- helpers


    /** The feed's list once it shows a loaded page. */
    private RecyclerView feed() {
        // All three conditions are needed: the home screen is shown, the list has an adapter, and
        // the loader is gone.
        app.waitFor("the feed", () -> app.findShown(HomeView.class) != null
                && app.findShown(HomeView.class).getRecyclerView().getAdapter() != null
                && !app.findShown(HomeView.class).getLoaderView().isShown());
        return app.findShown(HomeView.class).getRecyclerView();
    }

    /** The seed ids of the first n items' posts (-1 for an upcoming block), by their texts. */
    private List<Integer> postIds(RecyclerView list, int n) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View v = item(list, i);
            int id = -1;
            if (v instanceof NewsItemView) {
                // The loop has no break, so if two stored posts had the same text the last one's
                // id would win. A card with no match keeps -1.
                for (Store.Post p : server.store().posts) {
                    if (p.text.contentEquals(((NewsItemView) v).getText().getText())) id = p.id;
                }
            }
            ids.add(id);
        }
        return ids;
    }

    /** The card of the post with this text, or null. */
    private NewsItemView post(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = item(list, i);
            // contentEquals compares the card's CharSequence with the string without converting it
            // first.
            if (v instanceof NewsItemView && text.contentEquals(((NewsItemView) v).getText().getText())) {
                return (NewsItemView) v;
            }
        }
        return null;
    }

    /**
     * An empty string is returned when no card has the post's text, so a waiting regex simply
     * keeps failing.
     */
    private String dateOf(RecyclerView list, int postId) {
        NewsItemView card = post(list, seedPost(postId).text);
        return card == null ? "" : card.getDate().getText().toString();
    }

    private NewPostLayout openNewPost() {
        app.click(app.findShown(HomeView.class).getAddButton());
        app.waitFor("the new post form", () -> app.findShown(NewPostLayout.class) != null);
        return app.findShown(NewPostLayout.class);
    }

    private NewPostLayout editPost(RecyclerView list, String text) {
        app.click(post(list, text).getMenu());
        app.click(text(R.string.bottom_sheet_edit_post));
        app.waitFor("the edit form", () -> app.findShown(NewPostLayout.class) != null);
        return app.findShown(NewPostLayout.class);
    }

    /**
     * Returns null once the post has been removed from the store, which the delete test asserts.
     */
    private Store.Post seedPost(int id) {
        for (Store.Post p : server.store().posts) {
            if (p.id == id) return p;
        }
        return null;
    }

    /**
     * The store keeps posts in insertion order, so the last entry is the one most recently added.
     */
    private Store.Post lastPost() {
        return server.store().posts.get(server.store().posts.size() - 1);
    }

    private Store.Post addPost(int authorId, String text) {
        Store.Post p = new Store.Post();
        p.id = server.store().nextId();
        p.authorId = authorId;
        p.text = text;
        // The post is stamped with the current time in epoch seconds, so it sorts as the newest
        // post.
        p.timestamp = System.currentTimeMillis() / 1000;
        server.store().posts.add(p);
        return p;
    }

    /**
     * Formats the day without a leading zero, the full English month name and a four-digit year,
     * in the system zone as the app does.
     */
    private static String date(long seconds) {
        return DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH).withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(seconds));
    }
}
