package app.fenlator;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.TaggedData;
import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.ui.FenlaTorWithObuActivity;
import com.zennevia.myallianz.ui.FenlaTorWithRtpActivity;
import eventbus.EventBus;
import overlay.OverlayTracker;

/** Jobs 21 and 22: find my car shows the car's position the backend holds for the selected policy. */
@RunWith(RobolectricTestRunner.class)
public class FindMyCarTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
        // the flow's find-my-car step keeps its session data (header, tooltip) before it opens the screen
        OverlayTracker.setFlag(-1);
        EventBus.post(TaggedData.create(FindMyCarTest.class, "Session.Key.TooltipView", new FlowSessionData(), FlowSessionData.class));
        TestSession.idle(5);
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void onBoardUnitShowsTheLastKnownPosition() throws Exception {
        View screen = Robolectric.buildActivity(FenlaTorWithObuActivity.class).setup().get().getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via del Corso 120, Roma"));
    }

    @Test
    public void realTimePositionIsShownAfterTheRequest() throws Exception {
        FenlaTorWithRtpActivity activity = Robolectric.buildActivity(FenlaTorWithRtpActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestSession.idle(20);
        TestSession.find(screen, activity.getString(R.string.super_find_my_car_rtp_button)).performClick();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via del Corso 120, Roma"));
    }
}
