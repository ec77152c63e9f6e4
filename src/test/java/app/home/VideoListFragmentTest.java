package app.home;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertTrue;

/** Job 40: the video list of the main activity, loaded from the backend's playlist. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void videoListShowsThePlaylist() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.idle(10);
        NavigationManager.goTo(main, ProfileScreens.allAgentsTestimonialsScreen);
        TestSession.idle(40);
        RecyclerView list = main.findViewById(R.id.screen_list);
        // two categories of the seeded playlist, each a header row followed by its videos
        assertTrue(list.getAdapter().getItemCount() > 2);
    }
}
