package app.rca.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cardhealth.CardHealthRecord;
import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import repository.RepositoryManager;

import static org.junit.Assert.assertTrue;

/** Job 15: the RCA check sends the typed plate to the backend and keeps the insurance the backend reports for it. */
@RunWith(RobolectricTestRunner.class)
public class RcaDetailsFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    private static CardHealthRecord record() {
        return (CardHealthRecord) RepositoryManager.getRepository(0).restore(null);
    }

    @Test
    public void insuredPlateIsReportedInsured() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowActivity.class)
                .putExtra("BUNDLE_SCREEN_LINK_KEY", "RcaCheckRequest");
        Activity flow = Robolectric.buildActivity(FlowActivity.class, intent).setup().get();
        TestSession.idle(10);
        ((TextView) flow.findViewById(R.id.text_view)).setText("GA123BC");
        ((AnimateButton) flow.findViewById(R.id.plate_title)).getButton().performClick();
        TestSession.waitFor(() -> record().getCardDetails() != null);
        // the backend's answer for the seeded car, as the app keeps it for the next screen
        assertTrue(record().getCardDetails().isInsured());
    }
}
