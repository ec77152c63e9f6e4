package app.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.FlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Job 43: while the user is in a workflow, its screen keeps the session alive every ten minutes
 * (FlowFragment's timer, EventRouter, the keep-alive call); once the backend no longer knows the
 * session, the user is sent back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        RxJavaPlugins.setSingleSchedulerHandler(null);
        TestSession.logOut();
        BackendServer.stop();
    }

    /**
     * Logs in and starts a workflow as the user does: the home's assistance button opens the
     * roadside-assistance flow. The timer that the flow screen starts runs on a clock where ten
     * minutes pass in a second.
     */
    private static Activity openWorkflow() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "I miei dati");
        TestSession.idle(20);
        TestSession.click(main.findViewById(R.id.policy_toolbar));
        Intent next;
        do {
            next = TestSession.nextScreen(main);
        } while (next != null && !next.getComponent().getClassName().equals(FlowActivity.class.getName()));
        assertNotNull(next);
        RxJavaPlugins.setSingleSchedulerHandler(SessionExpiryTest::minutesAsTenthsOfSeconds);
        Activity flow = TestSession.show(next);
        RxJavaPlugins.setSingleSchedulerHandler(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return flow;
    }

    @Test
    public void keepAliveOfLiveSessionSucceeds() throws Exception {
        Activity flow = openWorkflow();
        TestSession.waitFor(() -> BackendServer.store().keptAlive("10000001"));
        TestSession.idle(10);

        assertFalse(flow.isFinishing());
        assertNull(loginScreen());
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        openWorkflow();
        // the backend restarts and no longer knows the session
        BackendServer.stop();
        TestSession.startBackend();

        Intent next = loginScreen();
        assertNotNull(next);
        Activity login = TestSession.show(next);
        TestSession.waitFor(() -> TestSession.texts(login.getWindow().getDecorView()).contains("Accedi a MyAllianz"));
    }

    /** The login screen the app started within five seconds, or null. */
    private static Intent loginScreen() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            TestSession.idle(1);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(AuthActivity.class.getName())) {
                    return next;
                }
            }
        }
        return null;
    }

    /** The scheduler with its delays shortened: a minute becomes a tenth of a second. */
    private static Scheduler minutesAsTenthsOfSeconds(Scheduler real) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = real.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, unit.toMillis(delay) / 600, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }
}
