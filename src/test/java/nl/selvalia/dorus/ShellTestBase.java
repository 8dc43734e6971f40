/*
 * Helpers the shell tests share, reading the live view tree through app and the app's default
 * Realm. tab climbs from a title to its NavItem and focused builds on it; showsTabsOf checks which
 * titles are shown against the two fixed lists; clickLink fires a ClickableSpan found by its text.
 */
package nl.selvalia.dorus;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.model.SupportAgent;
import app.nav.NavItem;
import io.realm.Realm;

/** What the tests of the app's shell (start, bottom bar, login, session) look at. */
public abstract class ShellTestBase extends AppTestBase {
    protected static final String[] LOGGED_OUT_TABS = {"Coworking", "About", "Contact", "Login"};
    protected static final String[] LOGGED_IN_TABS = {"Home", "Events", "Play", "Support", "More"};

    /** The bottom bar's item with this title. */
    protected NavItem tab(String title) {
        // Starts at the view app.find gives for the title and climbs parents; a title with no
        // NavItem above it ends in a ClassCastException once the walk leaves the view tree.
        View v = app.find(title);
        while (!(v instanceof NavItem)) v = (View) v.getParent();
        return (NavItem) v;
    }

    /** Whether the bar marks this tab as the one showing (its title turns orange). */
    protected boolean focused(String title) {
        return tab(title).title.getCurrentTextColor() == ContextCompat.getColor(app.activity(), R.color.orange);
    }

    /** Whether the bar shows exactly the tabs of the logged-in (or logged-out) state. */
    protected boolean showsTabsOf(boolean loggedIn) {
        // With loggedIn true every logged-in title must show and no logged-out one, so a bar
        // showing Home and also Login fails in the second loop.
        for (String title : LOGGED_IN_TABS) {
            if (app.shows(title) != loggedIn) return false;
        }
        for (String title : LOGGED_OUT_TABS) {
            if (app.shows(title) == loggedIn) return false;
        }
        return true;
    }

    /** The member the app keeps as logged in, or null. */
    protected SupportAgent storedMember() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(SupportAgent.class).findFirst();
        } finally {
            realm.close();
        }
    }

    /** Taps the link with this text inside a shown text, as a tap on it would. */
    protected void clickLink(String link) {
        for (View v : app.views()) {
            if (!(v instanceof TextView) || !v.isShown() || !(((TextView) v).getText() instanceof Spanned)) continue;
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                // Only a span whose whole covered text equals link matches, and the first such
                // span found wins.
                if (link.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                    span.onClick(v);
                    app.idle(300);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no link " + link + " on screen: " + app.texts());
    }
}
