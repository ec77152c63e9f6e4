/*
 * Checks, as user 10000001, that the home's "Video" button lists the seeded playlist's two
 * categories, and that "Auto" then shows its own video and not the one of "Casa". The backend and
 * Play services are started before the test, and the server is stopped after it.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;

/**
 * Job 40: the home's videos button shows the categories of the backend's playlist; a category
 * shows its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void videoListShowsThePlaylist() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        View screen = main.findViewById(R.id.content_host);
        assertTrue(TestSession.tap(screen, "Video"));
        // the two categories of the seeded playlist
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Auto") && TestSession.texts(screen).contains("Casa"));
        assertTrue(TestSession.tap(screen, "Auto"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Cosa fare dopo un incidente"));
        // This is the negative half: a video of the other category must be absent, so the list is
        // filtered by the category tapped rather than showing every video.
        assertTrue(TestSession.texts(screen).toString(), !TestSession.texts(screen).contains("Proteggere la casa"));
    }
}
