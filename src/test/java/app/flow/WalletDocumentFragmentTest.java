package app.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.PdfEngineShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.PDFViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 13, the card of a health policy: on the policy's details page the card the backend lists
 * opens its own page, whose button shows the card's document; Google Pay answers "not eligible",
 * so adding the card to Google Wallet is not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletDocumentFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        TestSession.dataSharingAnswered("10000002");
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void theCardPageShowsTheCardsDocumentAndNoWalletButton() throws Exception {
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        Activity flow = TestSession.openPolicies(main, "Salute", "Rimborso spese mediche");
        TestSession.click(flow.findViewById(R.id.policy_accordion_document_icon_view_id));
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Contratto di assicurazione"));
        // the card section comes last in the documents list: the user scrolls down to it
        RecyclerView documents = flow.findViewById(R.id.item_list_4);
        documents.scrollToPosition(documents.getAdapter().getItemCount() - 1);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Tessera sanitaria Salute Più"));
        assertTrue(TestSession.tap(screen, "Tessera sanitaria Salute Più"));
        TestSession.idle(40);

        List<String> shown = TestSession.texts(screen);
        assertTrue(shown.toString(), shown.contains("Visualizza il documento"));
        assertFalse(shown.toString(), shown.contains("Aggiungi a Google Wallet"));

        assertTrue(TestSession.tap(screen, "Visualizza il documento"));
        Intent next = TestSession.nextScreen(flow);
        assertEquals(PDFViewerActivity.class.getName(), next.getComponent().getClassName());
        Activity viewer = TestSession.show(next);
        TestSession.waitFor(() -> TestSession.texts(viewer.getWindow().getDecorView()).contains("Tessera sanitaria Salute Più"));
        assertTrue(PdfEngineShadow.opened, PdfEngineShadow.opened.contains("(Tessera sanitaria Salute Più - polizza 700300400) Tj"));
    }
}
