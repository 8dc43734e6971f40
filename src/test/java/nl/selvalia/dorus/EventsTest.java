/*
 * Checks the events tab end to end against the stub server's store and the app's local Realm
 * database: list order, pull-to-refresh, the offline fallback, failure dialogs, and creating,
 * editing and deleting events through the form. Tests mutate the store directly, swapping its
 * apiKey to make requests fail and restoring it to recover. They then read the list through titles
 * and card and the local copy through storedIds. events() is called again after each navigation
 * because it waits for loading to end and returns whichever list is shown now. Times are compared
 * in epoch seconds built by at from local calendar fields.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TimePicker;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import app.events.EventAdapter.EventItemView;
import app.events.EventsView;
import app.events.form.EventFormLayout;
import app.model.EventModel;
import io.realm.Realm;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import server.Store;

/** The events list (J11) and new, edited and deleted events (J12). */
public class EventsTest extends AppTestBase {
    /**
     * The four listed seed events in display order. The store holds five seeds in all, and the one
     * that has ended is never listed.
     */
    private static final List<String> SEED_TITLES = List.of("Members' summer barbecue", "Design critique lunch",
            "Friday board games", "Startup talks: building in public");

    @Test
    public void eventsComeFromTheServerAndShowFromTheStoreFirst() {
        loginAs("anna@example.com", "anna123");
        app.click("Events");
        RecyclerView list = events();
        // pinned first, then by start; the ended event is not listed
        assertEquals(SEED_TITLES, titles(list));
        // The ended seed is not kept locally either: only the four listed ids are in Realm.
        assertEquals(Set.of(1, 2, 3, 4), storedIds());
        Store.Event lunch = seedEvent(2);
        // The date line is the date, two spaces, start and end time, a bullet, then a trailing
        // name. The lunch seed runs 12:00 to 13:30.
        assertEquals(date(lunch.start) + "  12:00 - 13:30 • Acme Design",
                ((EventItemView) item(list, 1)).getDateAndTime().getText().toString());

        // pull to refresh picks up an event added on the server
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 19);
        tomorrow.set(Calendar.MINUTE, 0);
        // Tomorrow at 19:00 local time, converted to the epoch seconds the store keeps.
        long start = tomorrow.getTimeInMillis() / 1000;
        // A two-hour event by author 3. The assertion below expects it second, so it must sort
        // before every listed seed except the first.
        Store.Event pizza = server.store().addEvent(3, "Pizza night", start, start + 7200);
        app.pull(app.findShown(EventsView.class).getSwipeRefreshLayout());
        app.waitFor("the new event", () -> titles(list).size() == 5);
        assertEquals("Pizza night", titles(list).get(1));
        assertEquals(Set.of(1, 2, 3, 4, pizza.id), storedIds());

        // the tab shows the stored events while the server can't be reached ...
        app.click("Home");
        // The event is removed on the server while a wrong key makes the server refuse requests.
        // If the removed event still shows, the list can only have come from Realm.
        server.store().events.remove(pizza);
        String key = server.store().apiKey;
        server.store().apiKey = "another-key";
        app.click("Events");
        // A fixed wait, since the check is that nothing changes and no error dialog appears; there
        // is no condition to poll.
        app.idle(1000);
        assertEquals("Pizza night", titles(events()).get(1));
        assertFalse(app.shows(text(R.string.request_failed)));
        // ... and what the server has once it answers
        server.store().apiKey = key;
        // Leaving and re-entering the tab with the key restored triggers a reload, and the removed
        // event disappears from both the list and Realm.
        app.click("Home");
        app.click("Events");
        app.waitFor("the event gone", () -> titles(events()).equals(SEED_TITLES));
        assertEquals(Set.of(1, 2, 3, 4), storedIds());

        // A refresh binds the cards again: the video player a card lets go leaves the screen's
        // lifecycle.
        seedEvent(3).pinned = true;
        RecyclerView shown = events();
        // Scrolls to the top so the first cards are attached and bound before each refresh.
        app.scroll(shown, -100_000);
        app.pull(app.findShown(EventsView.class).getSwipeRefreshLayout());
        app.waitFor("the talk second", () -> titles(shown).get(1).equals("Startup talks: building in public"));
        app.scroll(shown, -100_000);
        // Read by reflection because the adapter keeps the field private. The observer count
        // before a refresh that rebinds the same cards must equal the count after it, otherwise
        // observers would pile up with every refresh.
        LifecycleRegistry lifecycle = ReflectionHelpers.getField(shown.getAdapter(), "lifecycle");
        int observers = lifecycle.getObserverCount();
        app.pull(app.findShown(EventsView.class).getSwipeRefreshLayout());
        app.waitFor("the refresh", () -> !app.findShown(EventsView.class).getSwipeRefreshLayout().isRefreshing());
        // An extra idle lets rebinding finish after the spinner has stopped.
        app.idle(300);
        assertEquals(observers, lifecycle.getObserverCount());
    }

    // With nothing stored a failure offers a retry; with events stored a failed pull keeps them
    // and says so; an empty answer clears them.
    @Test
    public void failedLoadsOfferARetryOrKeepTheListAndNoEventsClearIt() {
        loginAs("anna@example.com", "anna123");
        String key = server.store().apiKey;
        // The key is wrong before the first visit, so nothing is in Realm and the failure offers a
        // retry.
        server.store().apiKey = "another-key";
        app.click("Events");
        app.waitFor(text(R.string.request_failed));
        server.store().apiKey = key;
        app.click(text(R.string.dialog_try_again));
        RecyclerView list = events();
        assertEquals(SEED_TITLES, titles(list));

        server.store().apiKey = "another-key";
        app.pull(app.findShown(EventsView.class).getSwipeRefreshLayout());
        // This is a different message from the first visit's failure, and it is dismissed with OK
        // rather than retried.
        app.waitFor(text(R.string.failed_fetching_latest_events));
        app.click(text(R.string.dialog_ok));
        assertEquals(SEED_TITLES, titles(list));

        server.store().apiKey = key;
        // An empty but successful answer, not a failure: the list is hidden, the empty text shows,
        // and Realm is cleared.
        server.store().events.clear();
        app.pull(app.findShown(EventsView.class).getSwipeRefreshLayout());
        app.waitFor(text(R.string.no_events));
        assertFalse(list.isShown());
        assertTrue(storedIds().isEmpty());
    }

    @Test
    public void newEventIsStoredAndListed() {
        loginAs("anna@example.com", "anna123");
        app.click("Events");
        events();
        EventFormLayout form = openNewEvent();
        // A padded title; the stored title is expected trimmed.
        form.getTitleEditText().getEditText().setText(" Portfolio review ");
        form.getDescriptionEditText().getEditText().setText("Show your work and get tips.");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // Three days ahead keeps the start inside the allowed window: more than an hour away and
        // less than a year ahead.
        pickDate(form, day);
        pickTimes(form, 15, 30, 17, 0);
        // The form shows the picked date as yyyy-MM-dd, formatted here the same way from the same
        // Calendar.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()),
                form.getDisplayDate().getText().toString());
        assertEquals("15:30 - 17:00", form.getDisplayTime().getText().toString());
        app.click(text(R.string.events_edit_form_send_btn_text));
        // The form closes back to the list. The null check keeps the lambda safe from a null
        // return while the list screen is not yet shown.
        app.waitFor("the new event", () -> app.findShown(EventsView.class) != null && titles(events()).contains("Portfolio review"));

        Store.Event stored = lastEvent();
        assertEquals("Portfolio review", stored.title);
        // Author 2 is the member this test logged in as.
        assertEquals(2, stored.authorId);
        assertEquals(at(day, 15, 30), stored.start);
        assertEquals(at(day, 17, 0), stored.end);
        assertTrue(storedIds().contains(stored.id));
        EventItemView card = card(events(), "Portfolio review");
        assertEquals(date(stored.start) + "  15:30 - 17:00 • Acme Design", card.getDateAndTime().getText().toString());
        // The menu shows on the viewer's own events; the edit test checks that another member's
        // card has none.
        assertTrue(card.getMenu().isShown());

        form = openNewEvent();
        form.getTitleEditText().getEditText().setText("Talks night");
        form.getDescriptionEditText().getEditText().setText("Short talks by members.");
        pickDate(form, day);
        pickTimes(form, 19, 0, 21, 0);
        app.click(text(R.string.events_edit_form_image_add));
        assertPicksFromGallery();
        app.pick(new File("stubs/server/files/event-talks.png"));
        // An effectively final copy, needed because form is reassigned and a lambda cannot capture
        // it.
        EventFormLayout picked = form;
        // Publish is disabled while the image is read, so both conditions together mark the upload
        // as ready.
        app.waitFor("the picked image", () -> picked.getPublishButton().isEnabled() && picked.getImageUploadField().isImageSet());
        app.click(text(R.string.events_edit_form_send_btn_text));
        app.waitFor("the event with its image", () -> app.findShown(EventsView.class) != null && card(events(), "Talks night") != null
                && card(events(), "Talks night").getImage().getDrawable() != null);
        // The message argument prints the stored image name if the prefix check fails.
        assertTrue(lastEvent().image, lastEvent().image.startsWith("upload-"));
    }

    // Publish sends nothing while a field is empty, or when the start has passed, is less than an
    // hour away or more than a year ahead.
    @Test
    public void incompleteFormsAndStartsOutOfRangeAreRefused() {
        loginAs("anna@example.com", "anna123");
        app.click("Events");
        events();
        EventFormLayout form = openNewEvent();
        form.getTitleEditText().getEditText().setText("Yoga");
        form.getDescriptionEditText().getEditText().setText("Morning yoga on the roof.");
        // No date or time has been picked yet.
        refused(R.string.fill_in_required_fields);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(form, yesterday);
        pickTimes(form, 9, 0, 10, 0);
        refused(R.string.events_edit_form_date_has_passed);

        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 30);
        pickDate(form, soon);
        // Thirty minutes ahead is in the future but less than an hour away, and the form reports
        // it with the passed-date message. The end hour wraps with % 24, so a start at 23:40 gives
        // an end of 0:00.
        pickTimes(form, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE), (soon.get(Calendar.HOUR_OF_DAY) + 1) % 24, 0);
        refused(R.string.events_edit_form_date_has_passed);

        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 400);
        pickDate(form, later);
        pickTimes(form, 9, 0, 10, 0);
        refused(R.string.events_edit_form_date_plus_one_year);
        // Five is the seed count, so none of the refused forms reached the server.
        assertEquals(5, server.store().events.size());
    }

    @Test
    public void authorEditsAndDeletesOwnEventOnly() {
        loginAs("anna@example.com", "anna123");
        app.click("Events");
        RecyclerView list = events();
        // The first card belongs to another member, so it shows no menu.
        assertFalse(((EventItemView) item(list, 0)).getMenu().isShown());
        Store.Event lunch = seedEvent(2);
        Calendar day = Calendar.getInstance();
        // Store times are in seconds and Calendar takes milliseconds.
        day.setTimeInMillis(lunch.start * 1000);

        app.click(card(list, "Design critique lunch").getMenu());
        app.click(text(R.string.bottom_sheet_edit_event));
        app.waitFor("the edit form", () -> app.findShown(EventFormLayout.class) != null);
        EventFormLayout form = app.findShown(EventFormLayout.class);
        assertEquals(text(R.string.events_edit_title), form.getHeaderTitle().getText().toString());
        assertEquals("Design critique lunch", form.getTitleEditText().getEditText().getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), form.getDisplayDate().getText().toString());
        assertEquals("12:00 - 13:30", form.getDisplayTime().getText().toString());
        // Push options are not offered when editing an event.
        assertFalse(form.getPushContainer().isShown());
        form.getTitleEditText().getEditText().setText("Design critique dinner");
        pickTimes(form, 18, 0, 20, 0);
        app.click(text(R.string.events_edit_form_send_btn_text));
        app.waitFor("the changed event", () -> app.findShown(EventsView.class) != null && titles(events()).contains("Design critique dinner"));
        assertEquals("Design critique dinner", lunch.title);
        // Only the times were changed, so the day is still the seed's day.
        assertEquals(at(day, 18, 0), lunch.start);
        assertEquals(at(day, 20, 0), lunch.end);
        assertEquals(date(lunch.start) + "  18:00 - 20:00 • Acme Design",
                card(events(), "Design critique dinner").getDateAndTime().getText().toString());

        app.click(card(events(), "Design critique dinner").getMenu());
        app.click(text(R.string.bottom_sheet_delete_event));
        app.waitFor(text(R.string.events_event_delete_confirmation));
        app.click(text(R.string.dialog_yes));
        app.waitFor(text(R.string.events_event_deleted));
        // The event is gone both on the server and in Realm.
        assertNull(seedEvent(2));
        assertFalse(storedIds().contains(2));
        app.click(text(R.string.dialog_ok));
        assertEquals(List.of("Members' summer barbecue", "Friday board games", "Startup talks: building in public"), titles(events()));
    }

    @Test
    public void failuresOfTheServerAreReported() {
        loginAs("anna@example.com", "anna123");
        app.click("Events");
        RecyclerView list = events();
        // an event deleted elsewhere can't be deleted again
        server.store().events.remove(seedEvent(2));
        app.click(card(list, "Design critique lunch").getMenu());
        app.click(text(R.string.bottom_sheet_delete_event));
        app.click(app.waitFor(text(R.string.dialog_yes)));
        app.waitFor(text(R.string.events_event_delete_failed));
        app.click(text(R.string.dialog_ok));

        EventFormLayout form = openNewEvent();
        form.getTitleEditText().getEditText().setText("Book club");
        form.getDescriptionEditText().getEditText().setText("This month: a novel.");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        pickDate(form, day);
        pickTimes(form, 20, 0, 21, 0);
        // The key is changed after the form is filled, so only the publish request fails.
        server.store().apiKey = "another-key";
        app.click(text(R.string.events_edit_form_send_btn_text));
        app.waitFor(text(R.string.events_edit_form_publish_failed));
        app.click(text(R.string.dialog_ok));
        // The form stays open with the input kept, so publishing can be tried again.
        assertTrue(form.getPublishButton().isEnabled());
        assertEquals("Book club", form.getTitleEditText().getEditText().getText().toString());
        // Four, not five, because of the removal at the start of this test.
        assertEquals(4, server.store().events.size());
    }

    // ---- helpers


    /** The events list once it shows what was loaded. */
    private RecyclerView events() {
        // The adapter alone is set before loading ends, so the hidden loader is also required
        // before the list counts as loaded.
        app.waitFor("the events", () -> app.findShown(EventsView.class) != null
                && app.findShown(EventsView.class).getRecyclerView().getAdapter() != null
                && !app.findShown(EventsView.class).getLoaderView().isShown());
        return app.findShown(EventsView.class).getRecyclerView();
    }

    private List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Counts through the adapter rather than the visible children, so every loaded item is
        // included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((EventItemView) item(list, i)).getTitle().getText().toString());
        }
        return titles;
    }

    private EventItemView card(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            EventItemView card = (EventItemView) item(list, i);
            // contentEquals compares against the CharSequence without building a String.
            if (title.contentEquals(card.getTitle().getText())) return card;
        }
        // Returns null when no card has the title; callers that poll for a new card rely on this.
        return null;
    }

    /** The ids of the events the app has stored. */
    private Set<Integer> storedIds() {
        Realm realm = Realm.getDefaultInstance();
        Set<Integer> ids = new HashSet<>();
        for (EventModel event : realm.where(EventModel.class).findAll()) ids.add(event.getIdValue());
        // Each call opens its own instance and closes it after reading.
        realm.close();
        return ids;
    }

    private EventFormLayout openNewEvent() {
        app.click(app.findShown(EventsView.class).getAddButton());
        app.waitFor("the new event form", () -> app.findShown(EventFormLayout.class) != null);
        return app.findShown(EventFormLayout.class);
    }

    private void pickDate(EventFormLayout form, Calendar day) {
        app.click(form.getDateField());
        // DatePicker months are zero-based like Calendar's, so the value passes straight through.
        form.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        app.click("Select date");
    }

    private void pickTimes(EventFormLayout form, int startHour, int startMinute, int endHour, int endMinute) {
        app.click(form.getTimeField());
        set(form.getStartTimePicker(), startHour, startMinute);
        // Start and end are confirmed with the same button label, start first, then end.
        app.click("Select time");
        set(form.getEndTimePicker(), endHour, endMinute);
        app.click("Select time");
    }

    /** Turns the picker to the time; a picker reports a change only. */
    private static void set(TimePicker picker, int hour, int minute) {
        // For 15:30 the hour goes 16 then 15 and the minute 31 then 30, so the final value is
        // always a change even if the picker already showed it. The modulo steps 23 through 0 and
        // 59 through 0.
        picker.setHour((hour + 1) % 24);
        picker.setHour(hour);
        picker.setMinute((minute + 1) % 60);
        picker.setMinute(minute);
    }

    /** Publishes, expects the message, and closes it. */
    private void refused(int message) {
        app.click(text(R.string.events_edit_form_send_btn_text));
        app.waitFor(text(message));
        app.click(text(R.string.dialog_ok));
    }

    private Store.Event seedEvent(int id) {
        for (Store.Event e : server.store().events) {
            if (e.id == id) return e;
        }
        return null;
    }

    private Store.Event lastEvent() {
        // New events are appended to the store, so the last entry is the newest.
        return server.store().events.get(server.store().events.size() - 1);
    }

    /** The day at the local time, in seconds. */
    private static long at(Calendar day, int hour, int minute) {
        // Cloned so the caller's Calendar is left unchanged.
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed to match a time picked to the minute: day plus 15,
        // 30 gives that day's 15:30:00 local time in epoch seconds.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis() / 1000;
    }

    private static String date(long seconds) {
        // Formats in the default zone with the day unpadded and the full English month name,
        // matching the date at the start of each card's date line.
        return DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH).withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(seconds));
    }
}
