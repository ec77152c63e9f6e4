package com.zennevia.myallianz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import overlay.OverlayTracker;
import repository.RepositoryManager;

/**
 * Shared test setup: the backend stand-in on the port the app's base URLs name, and the user's way
 * through the app: the launcher or the login form, then the screens the app starts and the taps a
 * user makes.
 */
public final class TestSession {

    private TestSession() {
    }

    /**
     * Starts the backend stand-in on 127.0.0.1:8089 with a fresh store. Tests of other worktrees may
     * hold the port for a while: this waits (up to two minutes) until it is free.
     */
    public static void startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                BackendServer.start(BackendServer.DEFAULT_PORT);
                return;
            } catch (BindException busy) {
                if (attempt >= 240) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * Logs a seeded user in as a user would (the backend must be running): afterwards the app's
     * session holds the user and its token, so screens started next make authenticated calls.
     */
    public static void login(String user, String password) throws Exception {
        Intent next = nextScreen(submitLogin(user, password));
        if (next == null || next.getComponent().getClassName().endsWith("SDDialogActivity")) {
            throw new AssertionError("login of " + user + " failed: " + next);
        }
    }

    /** Opens the login screen, types the credentials and taps the login button. */
    public static AuthActivity submitLogin(String user, String password) throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle(10);
        type(activity.getWindow().getDecorView(), R.id.auth_second_row, user);
        type(activity.getWindow().getDecorView(), R.id.auth_first_row, password);
        click(((AnimateButton) activity.findViewById(R.id.animated_button)).getButton());
        return activity;
    }

    /**
     * Logs the seeded user in on the login screen and goes on as the user does to the main screen:
     * the phone number screen the login opens (typing a number when it asks for one), then the
     * main screen it starts. Popups the main screen opens on top of itself are left unopened.
     */
    public static Activity openMain(String user, String password) throws Exception {
        Intent next = nextScreen(submitLogin(user, password));
        if (next != null && next.getComponent().getClassName().endsWith("PhoneNumberActivity")) {
            Activity phone = show(next);
            type(phone.getWindow().getDecorView(), R.id.second_row_2, "3401112233");
            click(phone.findViewById(R.id.action_button_5));
            next = nextScreen(phone);
        }
        if (next == null || !next.getComponent().getClassName().endsWith(".MainActivity")) {
            throw new AssertionError("login of " + user + " did not reach the main screen: " + next);
        }
        return show(next);
    }

    /** Builds the screen the intent names, as the system does when it is started, and lets it load. */
    public static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(20);
        return activity;
    }

    /**
     * Opens the main screen's drawer, taps its item with that title and lets the drawer close, so
     * that the item's action runs.
     */
    public static void drawer(Activity main, String title) throws InterruptedException {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.navigation_view).getParent();
        drawer.openDrawer(GravityCompat.START, false);
        idle(2);
        assertTrue("drawer item " + title, tap(main.findViewById(R.id.navigation_view), title));
        drawer.closeDrawer(GravityCompat.START, false);
        idle(20);
    }

    /**
     * Taps the shown view with that text (case ignored): the nearest clickable view that holds it.
     * False when no such text shows, or it shows at 0 px; a clickable view a user can't see or
     * touch fails the test.
     */
    public static boolean tap(View root, String text) {
        View shown = find(root, text);
        if (shown == null || !seen(shown)) {
            return false;
        }
        for (View v = shown; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return click(v);
            }
        }
        return false;
    }

    /** Taps the view as a user does; it must be shown and at least 1 px wide and high. */
    public static boolean click(View view) {
        assertTrue("a user can't see or touch " + view, seen(view));
        return view.performClick();
    }

    /** Taps the list's row at that position as a user does; the row must be shown and at least 1 px. */
    public static boolean pick(android.widget.ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("a user can't see or touch row " + position + " of " + list, row != null && seen(row));
        return list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Taps the button that opens the country picker and picks the country in its list. */
    public static void pickCountry(View screen, String button, String country) throws Exception {
        assertTrue(tap(screen, button));
        idle(5);
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no country picker", picker != null && picker.isShowing());
        assertTrue(pick(picker.getListView(), country));
    }

    /** Taps the list's row that shows the text as a user does; the text must be offered. */
    public static boolean pick(android.widget.ListView list, String text) {
        View row = find(list, text);
        assertTrue(text + " is not offered", row != null);
        return pick(list, list.getPositionForView(row));
    }

    /**
     * Picks the item with that id from the screen's toolbar menu as a user does (on the toolbar or
     * in its overflow menu): the toolbar must show and the item be visible.
     */
    public static boolean menu(Activity activity, int itemId) {
        androidx.appcompat.widget.Toolbar bar = toolbar(activity.getWindow().getDecorView(), itemId);
        assertTrue("no toolbar shows menu item " + itemId,
                bar != null && seen(bar) && bar.getMenu().findItem(itemId).isVisible());
        return bar.getMenu().performIdentifierAction(itemId, 0);
    }

    private static androidx.appcompat.widget.Toolbar toolbar(View view, int itemId) {
        if (view instanceof androidx.appcompat.widget.Toolbar
                && ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(itemId) != null) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.appcompat.widget.Toolbar bar = toolbar(((ViewGroup) view).getChildAt(i), itemId);
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    private static boolean seen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * The next screen the activity starts, waiting up to five seconds for it (system prompts such as
     * the permission request are stepped over); null if none comes.
     */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Takes down the screens still up (so they take no events of the next test) and drops the
     * session, the policies and the coordinators the login started: they are held in static
     * fields, so the next test in this process starts logged out.
     */
    public static void logOut() {
        leaveApp();
        RepositoryManager.getRepository(0).clear(null);
        RepositoryManager.getRepository(7).clear(null);
        OverlayTracker.release();
    }

    /** Runs the main looper (its clock too) while the calls on background threads complete. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Runs the main looper until the condition holds (fifteen seconds at most, for a loaded
     * machine's background calls), then asserts it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
        idle(1);
        assertTrue(condition.getAsBoolean());
    }

    /** Types the text into the form row of that id. */
    public static void type(View root, int rowId, String text) {
        ((SDComplexTitleValueRowLayout) root.findViewById(rowId)).getEditText().setText(text);
    }

    /** The texts the shown views under root show. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null, null);
        return out;
    }

    /** The first shown view under root whose text is text (case ignored), or null. */
    public static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, List<String> out, String search, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            out.add(text);
            if (search != null && text.equalsIgnoreCase(search)) found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, search, found);
            }
        }
    }

    /**
     * Starts the app as the home screen's launcher does: the activity the manifest declares for the
     * launcher intent, built from that intent.
     */
    public static Activity launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo launcher = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launch, 0);
        return show(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
    }

    /** Opens the login screen (the login form), as it comes after the splash, and lets it load. */
    public static AuthActivity loginScreen() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle(10);
        return activity;
    }

    /**
     * The device gets a web browser, as a phone has: an activity that answers the view intent of
     * an http or https page, which the screens ask the package manager about before they open it.
     */
    public static void installBrowser() {
        org.robolectric.shadows.ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.ComponentName browser = new android.content.ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        device.addActivityIfNotPresent(browser);
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        device.addIntentFilterForActivity(browser, web);
    }

    /** The device becomes a phone, as a user's is: telephony, and a dialer that takes tel: numbers. */
    public static void installDialer() {
        org.robolectric.shadows.ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        android.content.ComponentName dialer = new android.content.ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        device.addActivityIfNotPresent(dialer);
        android.content.IntentFilter dial = new android.content.IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        device.addIntentFilterForActivity(dialer, dial);
    }

    /** The device's GPS has a last known fix at this place (the tests' DeviceLocationShadow serves it). */
    public static void deviceFixAt(double latitude, double longitude) {
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Closes the finished screen back to the caller that started it for a result, as the system
     * does: the caller, paused while the other screen was in front, gets the result the finished
     * screen set and comes back to the front.
     */
    public static void returnTo(Activity caller, Intent started, Activity finished) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performPause");
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "returnTo"));
        idle(20);
    }

    /**
     * Lets the screen load and leaves unopened the screens it started on top of itself so far
     * (the popups the main screen opens after login), so that the next screen is the one a tap
     * starts.
     */
    public static void skipPopups(Activity activity) throws InterruptedException {
        idle(20);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            idle(1);
        }
    }

    /**
     * The next screen of that class the activity starts, stepping over the others it starts
     * meanwhile (the popups the main screen opens on top of itself); null if none comes.
     */
    public static Intent nextScreen(Activity activity, Class<? extends Activity> type) throws InterruptedException {
        Intent next = nextScreen(activity);
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
            next = nextScreen(activity);
        }
        return next;
    }

    /**
     * Goes from the main screen to the motor policy carousel as the user does (the home's
     * "Mobilità" card), once it shows the policy with that title.
     */
    public static Activity openPolicies(Activity main, String policyTitle) throws Exception {
        return openPolicies(main, "Mobilità", policyTitle);
    }

    /**
     * Goes from the main screen to the policy carousel as the user does: the home's card of that
     * kind, on a first visit the use-case tutorial (whose "Non mostrare più" opens the carousel),
     * then the carousel (FlowActivity), once it shows the policy with that title.
     */
    public static Activity openPolicies(Activity main, String card, String policyTitle) throws Exception {
        View home = main.findViewById(R.id.content_host);
        waitFor(() -> find(home, card) != null);
        assertTrue(tap(home, card));
        Intent next = nextScreen(main);
        while (next != null && !next.getComponent().getClassName().endsWith(".TutorialUseCasesActivity")
                && !next.getComponent().getClassName().endsWith(".FlowActivity")) {
            next = nextScreen(main);
        }
        Activity screen = show(next);
        if (screen instanceof com.zennevia.myallianz.ui.TutorialUseCasesActivity) {
            assertTrue(tap(screen.getWindow().getDecorView(), "Non mostrare più"));
            screen = show(nextScreen(screen, com.zennevia.myallianz.ui.FlowActivity.class));
        }
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, policyTitle) != null);
        return screen;
    }

    /** Logs Mario in, opens the carousel from the home's card and taps the policy's use case once it shows. */
    public static Activity useCase(String card, String policyTitle, String useCase) throws Exception {
        Activity flow = openPolicies(openMain("10000001", "Mario.2026!"), card, policyTitle);
        View root = flow.getWindow().getDecorView();
        waitFor(() -> {
            View shown = find(root, useCase);
            return shown != null && seen(shown);
        });
        assertTrue(tap(root, useCase));
        return flow;
    }

    /**
     * Answers the dialog screen that the screen under it started (the screens it started before are
     * stepped over), as the system shows it: the screen under it pauses while the dialog is up, the
     * button with that text is tapped (null: the back key is pressed, for a dialog that names no
     * button), and the screen under it resumes once the dialog has closed.
     */
    public static Activity answerDialog(Activity under, String button) throws Exception {
        Intent intent;
        do {
            intent = nextScreen(under);
        } while (intent != null && !intent.getComponent().getClassName().endsWith("DialogActivity"));
        assertTrue("no dialog on " + under, intent != null);
        ActivityController<?> system = controller(under);
        system.pause();
        Activity dialog = show(intent);
        if (button == null) {
            dialog.onBackPressed();
        } else {
            assertTrue("dialog button " + button, tap(dialog.getWindow().getDecorView(), button));
        }
        waitFor(dialog::isFinishing);
        system.resume();
        idle(20);
        return dialog;
    }

    /**
     * Hands the caller the result of a screen of another app it started for a result (a gallery,
     * a contacts picker), as the system does: the caller, paused while the other app was in front,
     * gets the result and comes back to the front.
     */
    public static void returnFromOtherApp(Activity caller, Intent started, int resultCode, Intent data) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performPause");
        shadowOf(caller).receiveResult(started, resultCode, data);
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "returnFromOtherApp"));
        idle(20);
    }

    /**
     * The seeded user (by login id) answered the data sharing question on an earlier visit, as the
     * backend keeps it: the login then goes on to the main screen without asking it again.
     */
    public static void dataSharingAnswered(String user) {
        for (com.google.gson.JsonElement consent : BackendServer.store().record(user).getAsJsonArray("consents")) {
            if ("consenso_dispositivi".equals(consent.getAsJsonObject().get("id").getAsString())) {
                consent.getAsJsonObject().addProperty("value", true);
            }
        }
    }

    /**
     * Fires the alarms the app has set for that receiver, as the system does when their time
     * comes: each alarm's broadcast is sent and delivered. Returns how many fired.
     */
    public static int fireAlarms(Class<? extends android.content.BroadcastReceiver> receiver) throws InterruptedException {
        android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ALARM_SERVICE);
        int fired = 0;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent broadcast = alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent() : null;
            if (broadcast != null && broadcast.getComponent() != null
                    && broadcast.getComponent().getClassName().equals(receiver.getName())) {
                shadowOf(alarms).fireAlarm(alarm);
                fired++;
            }
        }
        idle(5);
        return fired;
    }

    /**
     * Runs the job the app enqueued under that id, as the system's job scheduler does: the job's
     * service is created, handles each work intent enqueued for it on a background thread while the
     * main looper runs, and is destroyed when the work is done. Returns the work intents handled.
     */
    public static List<Intent> runJob(int jobId) throws Exception {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        android.app.job.JobInfo job = scheduler.getPendingJob(jobId);
        assertTrue("no job " + jobId + " enqueued", job != null);
        scheduler.cancel(jobId);
        Class<? extends android.app.Service> type = Class.forName(job.getService().getClassName())
                .asSubclass(android.app.Service.class);
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service =
                Robolectric.buildService(type).create();
        List<Intent> handled = new ArrayList<>();
        for (android.app.job.JobWorkItem work : JobWorkShadow.take(jobId)) {
            Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    ReflectionHelpers.callInstanceMethod(androidx.core.app.JobIntentService.class, service.get(),
                            "onHandleWork", ReflectionHelpers.ClassParameter.from(Intent.class, work.getIntent()));
                } catch (Throwable e) {
                    failure[0] = e;
                }
            });
            worker.start();
            while (worker.isAlive()) {
                idle(1);
            }
            if (failure[0] != null) {
                throw new AssertionError("job " + jobId + " failed", failure[0]);
            }
            handled.add(work.getIntent());
        }
        service.destroy();
        idle(5);
        return handled;
    }

    /**
     * Hands the intent that a screen started to the screen of its class that is already in the
     * task, as the system does for a CLEAR_TOP start: when the manifest gives that screen a launch
     * mode other than standard (or the intent asks for SINGLE_TOP), the existing screen comes back
     * to the front and gets the intent in onNewIntent; otherwise it is finished and a new one is
     * built from the intent. Returns the screen that shows the intent.
     */
    public static Activity deliver(Activity existing, Intent intent) throws Exception {
        assertTrue("not a CLEAR_TOP start: " + intent, (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        ActivityController<?> system = controller(existing);
        if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            system.newIntent(intent);
            idle(20);
            return existing;
        }
        existing.finish();
        system.pause().stop().destroy();
        return show(intent);
    }

    /**
     * Answers "Allow" in the system's permission prompt the screen raised last, as the user does:
     * the screen pauses under the prompt, the permissions are granted, the screen gets the answer
     * and comes back to the front.
     */
    public static void allowPermissions(Activity activity) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue("no permission prompt on " + activity, request != null);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "allowPermissions"));
        idle(20);
    }

    /**
     * Takes down the screens that have finished (left by a login, a logout or an answered dialog)
     * as the system does: paused, stopped and destroyed, so they no longer take the app's events.
     */
    public static void closeFinished() throws InterruptedException {
        for (Activity screen : resumedScreens()) {
            if (screen.isFinishing()) {
                controller(screen).pause().stop().destroy();
            }
        }
        idle(5);
    }

    /** The app leaves the front: its resumed screens are paused and stopped, so they take no events of the next test. */
    private static void leaveApp() {
        for (Activity screen : resumedScreens()) {
            controller(screen).pause().stop();
        }
    }

    private static java.util.Collection<Activity> resumedScreens() {
        return androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED);
    }

    /** The controller through which Robolectric, as the system, drives the screen's lifecycle. */
    public static ActivityController<?> controller(Activity screen) {
        return ReflectionHelpers.getField(Shadow.extract(screen), "controller");
    }
}
