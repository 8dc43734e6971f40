/*
 * Robolectric tests of the Support tab as seen by the admin login. They drive the thread list and
 * the chat screen while changing the stub store between steps. Messages and members added to the
 * store appear only after a pull on the list's SwipeRefreshLayout, so each change is followed by
 * app.pull. The row helper finds a thread's row by the shown name wherever that text sits inside
 * the row.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.chat.ui.ChatScreen;
import app.chat.ui.MessageAdapter.MessageItemView;
import app.requests.support.ThreadListAdapter.ThreadItemView;
import app.requests.support.ThreadsView;
import app.web.ImageViewerLayout;
import java.util.List;
import org.junit.Test;
import org.robolectric.Shadows;
import server.Store;

/** An Admin's Support tab: every member's thread, opening one and replying. */
public class AdminSupportTest extends AppTestBase {

    /** The list row of the member's thread. */
    private ThreadItemView row(String name) {
        // waitFor returns the view showing the name, and the loop climbs its parents until it
        // reaches the row that holds it.
        View v = app.waitFor(name);
        while (!(v instanceof ThreadItemView)) v = (View) v.getParent();
        return (ThreadItemView) v;
    }

    private void openThreadsAsEva() {
        loginAs("eva@example.com", "admin123");
        app.click("Support");
        app.waitFor("Bram Jansen");
    }

    // J17: the list with unread counts; a thread opens with back and dial buttons and its count
    // cleared; a reply is stored in that thread and shows; pull to refresh picks up a new thread.
    @Test
    public void adminOpensAThreadRepliesAndRefreshes() {
        openThreadsAsEva();
        row("Anna de Vries");
        assertFalse(row("Bram Jansen").getUnreadCount().isShown());
        // This is the store's live message list for thread 2, so the reply the app posts later
        // shows up in it.
        List<Store.Message> bram = server.store().thread(2).messages;
        // The timestamps are moved back by 120 and 60, so both new messages are older than now and
        // keep their order.
        server.store().addMessage(2, 3, "Or else Friday morning?", "").timestamp -= 120;
        server.store().addMessage(2, 3, "Either is fine.", "").timestamp -= 60;
        app.pull(app.find(ThreadsView.class).getSwipeRefreshLayout());
        // The two new messages give a count of 2; the other thread has none, and its badge stays
        // hidden.
        assertEquals("2", row("Bram Jansen").getUnreadCount().getText().toString());
        assertTrue(row("Bram Jansen").getUnreadCount().isShown());
        assertFalse(row("Anna de Vries").getUnreadCount().isShown());

        app.click("Bram Jansen");
        ChatScreen chat = app.find(ChatScreen.class);
        app.waitFor("Can I book the meeting room for Thursday afternoon?");
        app.waitFor("Either is fine.");
        assertTrue(chat.getBackButton().isShown());
        assertTrue(chat.getPhoneButton().isShown());
        assertEquals("Bram Jansen", chat.getHeaderText().getText().toString());

        chat.getTextField().setText("Thursday is free, I booked it for you.");
        app.click(chat.getSendButton());
        // One stored message, the two added ones and the reply make four, so the reply is at index
        // 3.
        app.waitFor("posted", () -> bram.size() == 4);
        assertEquals("Thursday is free, I booked it for you.", bram.get(3).text);
        assertEquals(1, bram.get(3).authorId);
        View reply = app.waitFor("Thursday is free, I booked it for you.");
        while (!(reply instanceof MessageItemView)) reply = (View) reply.getParent();
        // The reply's bubble container reaches the row's full width, that is, its right edge.
        assertEquals(reply.getWidth(), ((MessageItemView) reply).getContainer().getRight());

        app.click(chat.getBackButton());
        // Opening the thread cleared its count, and the row's last message is now the reply.
        assertFalse(row("Bram Jansen").getUnreadCount().isShown());
        assertEquals("Thursday is free, I booked it for you.", row("Bram Jansen").getLastMessage().getText().toString());

        server.store().addMember("User", "Dana", "Smit", "dana@example.com", "dana123");
        app.pull(app.find(ThreadsView.class).getSwipeRefreshLayout());
        row("Dana Smit");
    }

    // A tap on a member's picture shows it full screen.
    @Test
    public void pictureOpensFullScreen() {
        openThreadsAsEva();
        // The test taps the picture inside the row, not the row itself, which opens the chat.
        app.click(row("Anna de Vries").getProfilePicture());
        ImageViewerLayout viewer = app.find(ImageViewerLayout.class);
        // The test waits for the drawable, because the picture loads after the viewer opens.
        app.waitFor("the picture", () -> viewer.getImage().getDrawable() != null);
    }

    // The dial button dials the member's number, or says that there is none.
    @Test
    public void dialButtonCallsTheMemberOrSaysThereIsNoNumber() {
        openThreadsAsEva();
        app.click("Anna de Vries");
        app.click(app.find(ChatScreen.class).getPhoneButton());
        Intent dial = Shadows.shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The dial intent carries member 2's stored number as its tel: part.
        assertEquals(server.store().member(2).phoneNumber, dial.getData().getSchemeSpecificPart());
        app.click(app.find(ChatScreen.class).getBackButton());

        app.click("Bram Jansen");
        app.click(app.find(ChatScreen.class).getPhoneButton());
        // This member has no number, so a message shows and no intent is started.
        app.waitFor(text(R.string.no_phone_number));
    }

    // The chat's refresh looks at the opened thread, not at the first one stored: a new member's
    // empty thread, stored after the others, shows the "no messages" block once refreshed.
    @Test
    public void refreshedEmptyThreadShowsTheNoMessagesBlock() {
        openThreadsAsEva();
        server.store().addMember("User", "Dana", "Smit", "dana@example.com", "dana123");
        // Only the pull makes the new member's thread appear in the list.
        app.pull(app.find(ThreadsView.class).getSwipeRefreshLayout());
        app.click("Dana Smit");
        ChatScreen chat = app.find(ChatScreen.class);
        app.waitFor("the no messages block", () -> chat.getNoMessagesView().isShown());
    }
}
