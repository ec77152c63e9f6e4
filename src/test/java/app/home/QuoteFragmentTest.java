/*
 * Checks three ways user 10000001 reaches quotes: the menu's post item lists the tickets the
 * backend holds, an offer in the notifications inbox opens its quote in the page's web view, and a
 * code typed on the "Profilo" page starts a browser view of that quote. Each test starts the
 * backend and Play services first, and logs out and stops the server after. The checks read the
 * texts on screen, the requests the server logged, and the URL that was loaded or handed to the
 * system.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 39: the e-commerce page, opened from the home's menu, lists the user's AllianzPay tickets
 * from the backend; the AllianzPay page ("Profilo") opens the offer of a typed code. Job 38: an
 * offer notification opens the page on its quote.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void listsTheUsersTickets() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        assertTrue(TestSession.menu(main, R.id.action_post));
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("TK-7781"));
        List<String> shown = TestSession.texts(screen);
        assertTrue(shown.toString(), shown.contains("GA123BC"));
        // The screen alone is not enough: the server's own log must also hold a GET whose path
        // ends in /allianzpay/ticketCliente, and the whole log is the failure message.
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.endsWith("/allianzpay/ticketCliente")));
    }

    /**
     * Job 38: the offer notification saves its quote code and opens the quote page (the drawer's
     * "Polizze" stays hidden) on that quote; the quote opens its page.
     */
    @Test
    public void offerNotificationOpensItsQuote() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        assertTrue(TestSession.menu(main, R.id.notification));
        View screen = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Scadenza bollo"));
        // the offer, the oldest, is below the others: scrolled to
        ListView inbox = screen.findViewById(R.id.swipe_list);
        // Position 2 is the third row, counting from 0; selecting it scrolls the list so that row
        // is laid out and its text can be found.
        inbox.setSelection(2);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("La tua offerta"));
        assertTrue(TestSession.tap(screen, "La tua offerta"));
        TestSession.waitFor(() -> TestSession.find(screen, "TK-7781") != null);
        assertTrue(TestSession.find(screen, "TK-7781").isSelected());
        assertTrue(TestSession.tap(screen, "TK-7781"));
        TestSession.idle(5);
        WebView page = main.findViewById(R.id.home_articolo_container).findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the prefix is compared: the local server, the path and c=TK-7781. Any parameters
        // after the "&" are free to vary.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/eai/eCommerce/recuperaquotazione?c=TK-7781&"));
    }

    @Test
    public void allianzPayOpensTheOfferOfTheCode() throws Exception {
        TestSession.installBrowser();
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Profilo");
        View screen = main.findViewById(R.id.content_host);
        row(screen).getEditText().setText("AB12CD34");
        assertTrue(TestSession.texts(screen).toString(), TestSession.tap(screen, "OK"));
        // Robolectric's shadow returns the next intent the activity started and takes it off its
        // queue, so this is the one that "OK" started.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith("http://127.0.0.1:8089/pay/eCommerce/recuperaquotazione?c=AB12CD34&"));
    }

    /** The code row of the page. */
    private static SDComplexTitleValueRowLayout row(View view) {
        // The view itself is checked before its children, so the search is depth-first in child
        // order and the first row met wins. A view that is neither a row nor a group ends its
        // branch with null.
        if (view instanceof SDComplexTitleValueRowLayout) return (SDComplexTitleValueRowLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SDComplexTitleValueRowLayout row = row(((ViewGroup) view).getChildAt(i));
                if (row != null) return row;
            }
        }
        return null;
    }
}
