/*
 * Logs in as the seeded member, opens Support and checks the chat against the fake server's thread
 * 1, which starts with five messages. Rows are found by text and checked by position, side and
 * date label; sends go through the draft field of ChatScreen or the ChatView preview and pass when
 * the server thread reaches six. A wrong API key or an unusable picked file forces a failure,
 * after which the thread must still hold five.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.ChatView;
import app.chat.ui.ChatScreen;
import app.chat.ui.MessageAdapter.MessageItemView;
import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import server.Store;

/** The member's support chat (tab Support): its messages, sending a text and sending an image. */
public class SupportChatTest extends AppTestBase {

    /** The list row that shows the text. */
    private MessageItemView row(String text) {
        // waitFor waits for the text and returns its view; the climb to its MessageItemView fails
        // with a ClassCastException if the text has no row above it.
        View v = app.waitFor(text);
        while (!(v instanceof MessageItemView)) v = (View) v.getParent();
        return (MessageItemView) v;
    }

    private boolean onTheRight(MessageItemView row) {
        // Own messages end flush with the row's right edge and leave a gap on the left, e.g. in a
        // 1080-wide row a container from 400 to 1080 is on the right, one from 0 to 700 is not.
        return row.getContainer().getRight() == row.getWidth() && row.getContainer().getLeft() > 0;
    }

    private List<Store.Message> annasThread() {
        // The server's thread 1 list itself, so tests change timestamps in place and see the app's
        // posts appended.
        return server.store().thread(1).messages;
    }

    private static long seconds(LocalDate day) {
        // Noon in the system zone keeps a timestamp plus a minute on the same day.
        return day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private void openChatAsAnna() {
        loginAs("anna@example.com", "anna123");
        app.click("Support");
        app.waitFor("Fixed! It works again.");
    }

    // J15: oldest first, own messages on the right, a label on the first message of each day;
    // a text is stored on the server and shows at the bottom; a blank text sends nothing.
    @Test
    public void chatShowsTheThreadAndSendsAText() {
        LocalDate today = LocalDate.now();
        List<Store.Message> messages = annasThread();
        // Messages 0 and 1 fall three days ago, 2 yesterday, and 3 and 4 a minute and half a
        // minute ago, so the labels expected are a date, none, yesterday, today and none.
        messages.get(0).timestamp = seconds(today.minusDays(3));
        messages.get(1).timestamp = seconds(today.minusDays(3)) + 60;
        messages.get(2).timestamp = seconds(today.minusDays(1));
        messages.get(3).timestamp = Instant.now().getEpochSecond() - 60;
        messages.get(4).timestamp = Instant.now().getEpochSecond() - 30;
        String date = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH).format(today.minusDays(3));

        openChatAsAnna();
        RecyclerView list = app.find(ChatScreen.class).getRecyclerView();
        // A large negative scroll reaches the top so the oldest rows are laid out; 100_000 the
        // other way reaches the bottom.
        app.scroll(list, -100_000);
        MessageItemView first = row("Hi! The printer on the second floor is out of toner.");
        MessageItemView second = row("Thanks Anna, I'll put in a new cartridge this morning.");
        MessageItemView third = row("It shows this now.");
        assertTrue(first.getTop() < second.getTop() && second.getTop() < third.getTop());
        assertTrue(onTheRight(first));
        assertFalse(onTheRight(second));
        assertEquals(date, first.getDateLabel().getText().toString());
        assertTrue(first.getDateLabel().isShown());
        assertFalse(second.getDateLabel().isShown());
        assertEquals(text(R.string.support_message_date_label_yesterday), third.getDateLabel().getText().toString());
        app.scroll(list, 100_000);
        assertEquals(text(R.string.support_message_date_label_today), row("Any news on the printer?").getDateLabel().getText().toString());
        assertFalse(row("Fixed! It works again.").getDateLabel().isShown());

        ChatScreen chat = app.find(ChatScreen.class);
        chat.getTextField().setText("Can someone look at the coffee machine?");
        app.click(chat.getSendButton());
        // The send is checked on the server: the thread grows from five to six and the new entry
        // has the member's author id 2.
        app.waitFor("posted", () -> messages.size() == 6);
        assertEquals("Can someone look at the coffee machine?", messages.get(5).text);
        assertEquals(2, messages.get(5).authorId);
        app.scroll(list, 100_000);
        MessageItemView sent = row("Can someone look at the coffee machine?");
        assertTrue(sent.getTop() > row("Fixed! It works again.").getTop());
        assertTrue(onTheRight(sent));
        assertEquals("", chat.getTextField().getText().toString());

        // A text of only spaces is not posted; the idle gives any stray send time before the count
        // is checked.
        chat.getTextField().setText("   ");
        app.click(chat.getSendButton());
        app.idle(1000);
        assertEquals(6, messages.size());
    }

    // J16: a picked PNG opens the preview with the draft; sending posts the image with the text,
    // which then shows in the chat.
    @Test
    public void pickedImageIsPreviewedAndSent() {
        openChatAsAnna();
        ChatScreen chat = app.find(ChatScreen.class);
        chat.getTextField().setText("The pool table is broken");
        app.click(chat.getImageButton());
        app.pick(new File("stubs/server/files/pool.png"));

        ChatView preview = app.find(ChatView.class);
        // The draft typed in the chat carries over to the preview's field, and the image counts as
        // shown once the zoom view has a drawable.
        app.waitFor("the picked image", () -> preview.getZoomView().getDrawable() != null);
        assertEquals("The pool table is broken", preview.getTextField().getText().toString());
        app.click(preview.getSendButton());

        app.waitFor("posted", () -> annasThread().size() == 6);
        Store.Message posted = annasThread().get(5);
        assertEquals("The pool table is broken", posted.text);
        assertTrue(posted.image.endsWith(".png"));
        app.waitFor("the chat", () -> app.findShown(ChatScreen.class) != null);
        RecyclerView list = app.find(ChatScreen.class).getRecyclerView();
        app.scroll(list, 100_000);
        MessageItemView sent = row("The pool table is broken");
        assertTrue(sent.getRoundedImage().isShown());

        // A tap on the image while the list refreshes, its position unknown, does nothing.
        list.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged RecyclerView reports no adapter position until its next
        // layout, which this click comes before.
        sent.getRoundedImage().performClick();
        app.idle(300);
        assertTrue(list.isShown());
    }

    // A picked file that can't be decoded: send does nothing and the preview stays usable.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undecodableImageSendsNothing() throws IOException {
        // The NATIVE graphics mode makes Robolectric decode bitmaps for real, so the undecodable
        // bytes fail to decode as on a device.
        openChatAsAnna();
        app.click(app.find(ChatScreen.class).getImageButton());
        app.pick(undecodablePng());

        ChatView preview = app.find(ChatView.class);
        app.click(preview.getSendButton());
        app.idle(500);
        assertFalse(preview.getLoaderView().isShown());
        assertTrue(preview.getSendButton().isEnabled());
        assertEquals(5, annasThread().size());
    }

    // J16: a file that is not a PNG or JPEG shows a message and sends nothing.
    @Test
    public void otherFileTypeIsRefused() {
        openChatAsAnna();
        app.click(app.find(ChatScreen.class).getImageButton());
        app.pick(new File("stubs/server/files/guide.pdf"));

        app.waitFor(text(R.string.unsupported_file_type));
        app.click(text(R.string.dialog_ok));
        assertTrue(app.find(ChatScreen.class).isShown());
        assertEquals(5, annasThread().size());
    }

    // Coming back to the tab shows the stored thread at once and then the server's new messages:
    // the refresh updates the stored thread the open list shows.
    @Test
    public void reopenedChatShowsNewMessages() {
        openChatAsAnna();
        app.click("Home");
        // Added while Home is showing, so only the refresh on return to Support can bring it in.
        server.store().addMessage(1, 1, "The new cartridge has arrived.", "");
        app.click("Support");
        // Checked at once after the tap: the stored thread shows before any refresh arrives.
        assertNotNull(app.findShown("Fixed! It works again."));
        app.scroll(app.find(ChatScreen.class).getRecyclerView(), 100_000);
        app.waitFor("The new cartridge has arrived.");
    }

    // A failed send keeps the draft; a first fetch that fails offers a retry, which loads.
    @Test
    public void failuresKeepTheDraftAndOfferARetry() {
        loginAs("anna@example.com", "anna123");
        String key = server.store().apiKey;
        // A wrong apiKey in the store makes the server refuse the first fetch; the key is restored
        // before the retry so it loads.
        server.store().apiKey = "wrong";
        app.click("Support");
        app.waitFor(text(R.string.request_failed));
        server.store().apiKey = key;
        app.click(text(R.string.dialog_try_again));
        app.waitFor("Fixed! It works again.");

        ChatScreen chat = app.find(ChatScreen.class);
        // The same key swap fails the send, after which the draft stays, send is enabled again and
        // the thread keeps five messages.
        server.store().apiKey = "wrong";
        chat.getTextField().setText("Is the printer fixed?");
        app.click(chat.getSendButton());
        app.waitFor(text(R.string.post_failed));
        app.click(text(R.string.dialog_ok));
        assertEquals("Is the printer fixed?", chat.getTextField().getText().toString());
        assertTrue(chat.getSendButton().isEnabled());
        assertEquals(5, annasThread().size());
    }
}
