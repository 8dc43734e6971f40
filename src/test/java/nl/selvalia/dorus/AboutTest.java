/*
 * Robolectric tests of the About tab against the stub server's about content, driven through the
 * Host from AppTestBase. Each test launches past onboarding, opens the tab and reads the paragraph
 * container of the shown AboutScreenLayout. That container's children are rich text views or image
 * views, in content order. The helpers textOf and fontOf check view types and span coverage with
 * assertions, so a wrong view or a misplaced span fails inside the helper.
 */
package nl.selvalia.dorus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import about.AboutScreenLayout;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.competition.result.RichTextView;
import app.competition.result.SmallImageView;
import app.ext.ResourcesKt;
import app.htmltext.ListItemSpan;
import app.htmltext.TypefaceSpan;
import app.web.ImageViewerLayout;
import java.io.IOException;
import java.net.URI;
import org.junit.Test;
import server.StubServer;

public class AboutTest extends AppTestBase {
    @Test
    public void aboutTabShowsEveryParagraphInOrderAndOpensTheImage() {
        launchPastOnboarding();
        app.click("About");
        app.waitFor("About the Harbour House");

        LinearLayout paragraphs = app.findShown(AboutScreenLayout.class).getParagraphContainer();
        // The stub's content yields four views in order: plain text, text with one bold span, an
        // image, and text holding a two-item list.
        assertEquals(4, paragraphs.getChildCount());
        assertEquals("A coworking space in an old harbour warehouse, run by a small team. Read more on our website.",
                textOf(paragraphs.getChildAt(0)).toString());

        Spanned first = textOf(paragraphs.getChildAt(1));
        assertEquals("Open every day from 8:00 to 22:00 for members, with staffed reception on weekdays.", first.toString());
        // There is exactly one TypefaceSpan, so the rest of the paragraph has no font span and
        // uses the view's own font.
        TypefaceSpan[] styles = first.getSpans(0, first.length(), TypefaceSpan.class);
        assertEquals(1, styles.length);
        assertEquals("Open every day", first.subSequence(first.getSpanStart(styles[0]), first.getSpanEnd(styles[0])).toString());
        assertEquals(ResourcesKt.getFontTypeface(app.activity(), R.font.lora_bold), styles[0].getTypeface());

        assertTrue(paragraphs.getChildAt(2) instanceof SmallImageView);

        Spanned last = textOf(paragraphs.getChildAt(3));
        // The list sits between blank lines, and each ListItemSpan covers the item's text without
        // its newline.
        assertEquals("On the house:\n\nCoffee and tea\nFresh fruit\n\nMeeting rooms can be booked at the desk.", last.toString());
        ListItemSpan[] items = last.getSpans(0, last.length(), ListItemSpan.class);
        assertEquals(2, items.length);
        assertEquals("Coffee and tea", last.subSequence(last.getSpanStart(items[0]), last.getSpanEnd(items[0])).toString());
        assertEquals("Fresh fruit", last.subSequence(last.getSpanStart(items[1]), last.getSpanEnd(items[1])).toString());

        app.click(paragraphs.getChildAt(2));
        // The test waits for both the viewer and its drawable, because the image can arrive after
        // the layout.
        app.waitFor("the image full screen", () -> app.findShown(ImageViewerLayout.class) != null
                && app.findShown(ImageViewerLayout.class).getImage().getDrawable() != null);
        // Neither the page title nor the tab label is shown, so the viewer covers the whole
        // screen, tabs included.
        assertFalse(app.shows("About the Harbour House"));
        assertFalse(app.shows("About"));

        app.back();
        app.waitFor("About the Harbour House");
        assertNull(app.findShown(ImageViewerLayout.class));
    }

    @Test
    public void richTextMergesNestedStylesAndKeepsLinksEntitiesAndListItems() throws Exception {
        // The description is set before launch, so the app's first load of the page returns this
        // markup as a single paragraph.
        server.store().about.put("description", "<p><b>bold <i>both</i> again</b> <i>italic</i> &amp; "
                + "<a href='https://www.example.com/rooms'>link</a></p><ol><li>one</li><li>two</li></ol>");
        launchPastOnboarding();
        app.click("About");
        app.waitFor("About the Harbour House");

        Spanned text = textOf(app.findShown(AboutScreenLayout.class).getParagraphContainer().getChildAt(0));
        // The &amp; entity ends up as a plain ampersand.
        assertTrue(text.toString().contains(" & link"));
        // the bold text around the nested italic is bold up to the italic and from its end
        assertEquals(ResourcesKt.getFontTypeface(app.activity(), R.font.lora_bold), fontOf(text, "bold "));
        // The nested italic becomes one bold-italic span rather than two overlapping spans.
        assertEquals(ResourcesKt.getFontTypeface(app.activity(), R.font.lora_bold_italic), fontOf(text, "both"));
        assertEquals(ResourcesKt.getFontTypeface(app.activity(), R.font.lora_bold), fontOf(text, " again"));
        assertEquals(ResourcesKt.getFontTypeface(app.activity(), R.font.lora_italic), fontOf(text, "italic"));

        int link = text.toString().indexOf("link");
        // The URL span covers exactly the four characters of "link".
        URLSpan[] links = text.getSpans(link, link + 4, URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://www.example.com/rooms", links[0].getURL());

        ListItemSpan[] items = text.getSpans(0, text.length(), ListItemSpan.class);
        assertEquals(2, items.length);
        assertEquals("two", text.subSequence(text.getSpanStart(items[1]), text.getSpanEnd(items[1])).toString());
    }

    @Test
    public void withNothingStoredAFailedLoadOffersTryAgainThatLoadsThePage() throws IOException {
        launchPastOnboarding();
        app.waitFor("Work at the Harbour House");
        // The port is kept so that the restarted server answers at the base URL ApiConfig already
        // holds.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();

        app.click("About");
        app.waitFor(text(R.string.request_failed));
        // The failed load shows only the dialog, without the page title behind it.
        assertFalse(app.shows("About the Harbour House"));

        server = StubServer.start(port);
        app.click(text(R.string.dialog_try_again));
        app.waitFor("About the Harbour House");
        assertEquals(4, app.findShown(AboutScreenLayout.class).getParagraphContainer().getChildCount());
    }

    /** The one font span that covers word exactly. */
    private static Typeface fontOf(Spanned text, String word) {
        // Only the first occurrence is used, so the word has to be unique in the text.
        int start = text.toString().indexOf(word);
        // getSpans returns every span touching the range. Exactly one span whose bounds equal the
        // word means a style boundary lies at each edge. For "bold ", the bold span ends where
        // "both" begins.
        TypefaceSpan[] spans = text.getSpans(start, start + word.length(), TypefaceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(word, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        return spans[0].getTypeface();
    }

    private static Spanned textOf(View view) {
        // The type is checked before the cast, so a wrong view fails as an assertion rather than
        // as a ClassCastException.
        assertTrue(view instanceof RichTextView);
        return (Spanned) ((TextView) view).getText();
    }
}
