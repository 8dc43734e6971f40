/*
 * Robolectric tests of the Play tab, logged in as the first or the second player of the schedule's
 * matches. The schedule is read as the shown MatchCardViews in view order and checked against the
 * store's matches. The tests change the stub store directly, before login and between taps, and
 * then wait for the app's next load or save to reflect the change. The helpers cards, rules and
 * spinner scan all views but keep only the shown ones, so views of hidden tabs are ignored. The
 * match helper looks a match up by id in the live store, so assertions see what the server saved.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.competition.CompetitionMatchAdapter.MatchCardView;
import app.competition.CompetitionView;
import app.competition.ScoreAdapter.RowView;
import app.competition.result.RichTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Shadows;
import server.Store;

/** The Play tab: schedule, ranking and rules (J13) and saving a match result (J14). */
public class CompetitionTest extends AppTestBase {

    @Test
    public void playShowsScheduleRankingAndRules() {
        loginAs("anna@example.com", "anna123");
        app.click("Play");
        // The no-date label belongs to the last card, so seeing it means the schedule has loaded.
        app.waitFor(text(R.string.competition_match_no_date));

        List<MatchCardView> cards = cards();
        List<String> names = new ArrayList<>();
        for (MatchCardView card : cards) names.add(card.names.getText().toString());
        // There are six cards in the store's order; the later tests rely on card 3 being match 4
        // and card 5 being match 6.
        assertEquals(Arrays.asList("Anna vs Bram", "Eva vs Chris", "Eva vs Bram", "Anna vs Bram", "Bram vs Chris",
                "Anna vs Chris"), names);
        Store.Match first = server.store().competition.matches.get(0);
        // matchTimestamp is in seconds, so it is multiplied by 1000 for Date and then formatted in
        // English the way the card shows it.
        String date = new SimpleDateFormat("d MMMM yyyy | HH:mm", Locale.ENGLISH).format(new Date(first.matchTimestamp * 1000));
        assertEquals(date, cards.get(0).dateAndTime.getText().toString());
        assertEquals(text(R.string.competition_match_no_date), cards.get(5).dateAndTime.getText().toString());
        // The member's own matches (Anna is in the first, fourth and last) are blue; the pencil
        // shows on the own ones without a result.
        boolean[] own = {true, false, false, true, false, true};
        // Card 0 is the member's own match but already has a win, so only the member's cards 3 and
        // 5, which have no result, show the pencil.
        boolean[] pencil = {false, false, false, true, false, true};
        for (int i = 0; i < cards.size(); i++) {
            // getCreatedFromResId gives the drawable resource the background came from, which
            // tells the blue card from the others.
            int background = Shadows.shadowOf(cards.get(i).container.getBackground()).getCreatedFromResId();
            assertEquals("card " + i, own[i], background == R.drawable.matches_background_blue);
            assertEquals("card " + i, pencil[i], cards.get(i).editButton.isShown());
        }
        assertEquals(text(R.string.competition_match_won), shownLabel(cards.get(0)));
        assertEquals(text(R.string.competition_match_draw), shownLabel(cards.get(1)));
        assertEquals(text(R.string.competition_match_noShow), shownLabel(cards.get(2)));
        // Card 3 has no result, so its label is hidden and shownLabel returns null.
        assertNull(shownLabel(cards.get(3)));
        // The won match's card, bound to the draw as the list binds a card it recycles, drops the
        // crown.
        RecyclerView list = app.findShown(CompetitionView.class).getRecyclerView();
        RecyclerView.ViewHolder won = list.findViewHolderForAdapterPosition(0);
        list.getAdapter().bindViewHolder(won, 1);
        assertEquals(text(R.string.competition_match_draw), shownLabel((MatchCardView) won.itemView));
        assertEquals(View.GONE, ((MatchCardView) won.itemView).getCrown().getVisibility());
        // Binding the card back to position 0 restores the won match for any later checks.
        list.getAdapter().bindViewHolder(won, 0);
        // The names are in the app's font (issue 7: the font resources load).
        Typeface medium = ResourcesCompat.getFont(app.activity(), R.font.poppins_medium);
        assertNotSame(Typeface.DEFAULT, cards.get(0).names.getTypeface());
        assertSame(medium, cards.get(0).names.getTypeface());
        // The two weights load as different objects, so the assertSame above really tells medium
        // from regular.
        assertNotSame(ResourcesCompat.getFont(app.activity(), R.font.poppins_regular), medium);

        app.click(text(R.string.competition_ranking_btn));
        app.waitFor(text(R.string.competition_ranking_player_title));
        List<String> ranking = new ArrayList<>();
        for (View v : app.views()) {
            // Only shown rows count, so rows of views that are not on screen are left out.
            if (v instanceof RowView && v.isShown()) {
                RowView row = (RowView) v;
                ranking.add(row.getPosition().getText() + " " + row.getName().getText() + " " + row.getScore().getText());
                int colour = ((ColorDrawable) row.getBackground()).getColor();
                // The logged-in member's row is light blue, and every other row is white.
                int expected = row.getName().getText().toString().equals("Anna") ? R.color.lightBlue : R.color.white;
                assertEquals(app.activity().getColor(expected), colour);
            }
        }
        // The two players on 1 point are expected in exactly the order shown.
        assertEquals(Arrays.asList("1 Anna 3", "2 Chris 1", "3 Eva 1", "4 Bram 0"), ranking);

        // The first game's sort order is raised before the rules load, which is meant to put its
        // rule second.
        server.store().competition.games.get(0).sortOrder = 3;
        app.click(text(R.string.competition_rules_btn));
        // The test waits on the condition, because the rules arrive after the click.
        app.waitFor("rules in the new order", () -> rules().size() == 2 && rules().get(0).startsWith("Eight-ball"));
        assertTrue(rules().get(1).startsWith("Games to 11 points"));
    }

    @Test
    public void noCompetitionOnTheServerShowsTheMessage() {
        server.store().competition = null;
        loginAs("anna@example.com", "anna123");
        app.click("Play");
        app.waitFor(text(R.string.no_competition));
        assertTrue(cards().isEmpty());
    }

    @Test
    public void confirmedResultIsStoredAndShown() {
        loginAs("anna@example.com", "anna123");
        app.click("Play");
        app.waitFor(text(R.string.competition_match_no_date));
        // Card 3 is match 4, which has no result and which the logged-in member may edit.
        MatchCardView card = cards().get(3);
        app.click(card.editButton);

        // The dialog names the player who picks the game (issue 7: a string with an argument).
        String pickGame = app.activity().getString(R.string.competition_edit_result_pick_game, "Anna");
        assertTrue(pickGame, pickGame.contains("Anna") && !pickGame.contains("%"));
        app.waitFor(pickGame);
        Spinner games = spinner();
        assertTrue(games.isEnabled());
        // Table tennis is the first game, so selecting position 1 saves gameId 2.
        assertEquals("Table tennis", games.getSelectedItem());
        games.setSelection(1);
        // Picks the option that the member won; Save then asks for confirmation.
        app.click(app.activity().getString(R.string.competition_edit_result_player_won, "Anna"));
        app.click(text(R.string.save_btn));
        app.click(app.waitFor(text(R.string.dialog_yes)));

        Store.Match match = match(4);
        // The logged-in member is the first player of match 4, so the win is stored as
        // player1Wins.
        app.waitFor("the saved result", () -> "player1Wins".equals(match.result));
        assertEquals("played", match.status);
        assertEquals(2, match.gameId);
        app.waitFor("the result on the schedule", () -> text(R.string.competition_match_won).equals(shownLabel(cards().get(3))));
        assertNull(app.topDialog());
        // Once a result is saved, the pencil goes away.
        assertFalse(cards().get(3).editButton.isShown());
    }

    @Test
    public void savingWithNoOptionMarksTheMatchNotPlayedWithoutAsking() {
        loginAs("anna@example.com", "anna123");
        app.click("Play");
        app.waitFor(text(R.string.competition_match_no_date));
        // The unscheduled Anna vs Chris has no game yet: saving sends the game shown first.
        Store.Match match = match(6);
        // The status is cleared first, so notPlayed can only come from the save.
        match.status = "";
        assertFalse(cards().get(5).gameIcon.isShown());
        app.click(cards().get(5).editButton);
        app.click(app.waitFor(text(R.string.save_btn)));

        // With no option picked, Save sends at once: status notPlayed, an empty result and the
        // first shown game's id, 1.
        app.waitFor("the saved match", () -> "notPlayed".equals(match.status));
        assertEquals("", match.result);
        assertEquals(1, match.gameId);
        app.waitFor("the dialog to close", () -> app.topDialog() == null);
        assertFalse(app.shows(text(R.string.competition_edit_result_confirmation)));
        assertTrue(cards().get(5).gameIcon.isShown());
        // The card now has a game, so its icon shows, but it still has no result, so the pencil
        // stays.
        assertTrue(cards().get(5).editButton.isShown());
    }

    @Test
    public void theSecondPlayerCannotPickTheGameAndAFailedSaveShowsIt() {
        loginAs("bram@example.com", "bram123");
        app.click("Play");
        app.waitFor(text(R.string.competition_match_no_date));
        app.click(cards().get(3).editButton);
        app.waitFor(app.activity().getString(R.string.competition_edit_result_player_won, "Bram"));
        // This member is the second player of match 4, so the game list is disabled.
        assertFalse(spinner().isEnabled());

        // "No" on the confirmation sends nothing.
        app.click(app.activity().getString(R.string.competition_edit_result_player_won, "Bram"));
        app.click(text(R.string.save_btn));
        app.click(app.waitFor(text(R.string.dialog_no)));
        // idle gives any request time to arrive; the result staying empty shows that nothing was
        // sent.
        app.idle(500);
        assertEquals("", match(4).result);

        // The server no longer knows the match: the save fails and the dialog stays.
        server.store().competition.matches.remove(match(4));
        app.click(text(R.string.save_btn));
        app.click(app.waitFor(text(R.string.dialog_yes)));
        app.waitFor(text(R.string.competition_edit_result_save_failed));
        // The save button still shows, so the dialog stayed open after the failure.
        assertTrue(app.shows(text(R.string.save_btn)));
    }

    private Store.Match match(int id) {
        for (Store.Match m : server.store().competition.matches) {
            if (m.id == id) return m;
        }
        // A missing id fails the test and names the id.
        throw new AssertionError("no match " + id);
    }

    private List<MatchCardView> cards() {
        List<MatchCardView> cards = new ArrayList<>();
        for (View v : app.views()) {
            if (v instanceof MatchCardView && v.isShown()) cards.add((MatchCardView) v);
        }
        return cards;
    }

    private List<String> rules() {
        List<String> rules = new ArrayList<>();
        for (View v : app.views()) {
            if (v instanceof RichTextView && v.isShown()) rules.add(((TextView) v).getText().toString());
        }
        return rules;
    }

    private Spinner spinner() {
        for (View v : app.views()) {
            if (v instanceof Spinner && v.isShown()) return (Spinner) v;
        }
        throw new AssertionError("no game list");
    }

    private static String shownLabel(MatchCardView card) {
        // Returns null for a hidden label, so a card without a result can be checked with
        // assertNull.
        return card.resultLabelText.isShown() ? card.resultLabelText.getText().toString() : null;
    }
}
