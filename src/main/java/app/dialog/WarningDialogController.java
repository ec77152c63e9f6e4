package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.context.AppContext;
import app.event.AccountFlagsEvent;
import app.event.SystemCheckRequest;
import app.event.TargetedEvent;
import overlay.OverlayTracker;
import app.scheduler.AndroidSchedulers;

import com.zennevia.extra.utils.NavigationState;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

import subscription.Subscribe;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Centralized controller for {@link com.zennevia.extra.views.SDDialogActivity} warning dialogs
 * shown when a system check reports a flagged account.<br/><br/>
 * The dialog is shown at most once every 15 minutes.
 */
public class WarningDialogController {

    private static volatile WarningDialogController instance;
    private static final Object INSTANCE_LOCK = new Object();

    private AtomicBoolean pending = new AtomicBoolean(false);
    private static Set<String> excludedActivities;
    /**
     * Starts at 0, so the first dialog always passes the throttle check.
     */
    long lastShownTime = 0;

    /**
     * Initialization of the WarningDialog singleton: creates the set of excluded activities
     * (see {@link WarningDialogController#addExcludedActivities(Class[])}), initializes the
     * {@link OverlayTracker} and registers this instance on the event bus.
     */
    private void initialize() {
        // The set is static but recreated here, which only happens once, while the singleton is
        // being created.
        excludedActivities = new HashSet<>();
        OverlayTracker.init(1);
        // Registers this object, which becomes the singleton instance once initialization completes.
        EventBus.register(this);
    }

    /**
     * Lazy load of this class, instantiating and registering to all needed events
     * @return This singleton instance
     */
    public static WarningDialogController getInstance() {
        if(instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    WarningDialogController created = new WarningDialogController();
                    created.initialize();
                    instance = created;
                }
            }
        }
        return instance;
    }

    private boolean isExcluded(Activity activity) {
        // A null activity counts as excluded. Matching uses the exact runtime class name, so
        // subclasses of an excluded activity are not excluded.
        return activity == null || excludedActivities.contains(activity.getClass().getName());
    }

    private void startThrottled(Context context, Intent intent) {
        final long now = new Date().getTime();
        // 900000 ms is 15 minutes. The check is strictly greater, so a dialog exactly 15 minutes
        // after the last one is still skipped.
        if(now - lastShownTime > 900000) {
            context.startActivity(intent);
            // Only updated when a dialog is actually started, so skipped calls do not extend the
            // window.
            lastShownTime = now;
        }
    }

    /**
     * Get the instance of the singleton or throw an exception if not already initialized
     *
     * @return singleton instance
     */
    public static WarningDialogController requireInstance() {
        // Never creates the instance; getInstance() must have run at least once before this.
        if(instance == null) {
            throw new IllegalStateException("Must Initialize WarningDialogController before using singleton()");
        }
        return instance;
    }

    public void addExcludedActivities(Class<? extends Activity>... exclusions){
        if(exclusions != null && exclusions.length > 0){
            for (Class<? extends Activity> activity : exclusions){
                // Stores the class name so it matches the getClass().getName() lookup in
                // isExcluded.
                excludedActivities.add(activity.getName());
            }
        }
    }

    public void showWarningDialog(Activity activity){
        if(!isExcluded(activity) && !NavigationState.isEnabled() && !NavigationState.isFlagged()) {
            // send event to get system status
            TargetedEvent e = new SystemCheckRequest();
            // Targets the response at this class; the response handler ignores AccountFlagsEvents
            // that don't match it.
            e.setClass(WarningDialogController.class);
            EventBus.post(e);
        }
    }

    @Subscribe
    public void onNetworkSystemCheckResponseEvent(AccountFlagsEvent event){
        // A null or empty reference ends here with no dialog.
        if(event.matchesClass(WarningDialogController.class) && !TextUtils.isEmpty(event.getReference())) {
            final Context context = AppContext.get();

            if (context != null) {

                // show flag warning
                Bundle extra = new Bundle();
                extra.putInt("BIRK", -1);
                extra.putString("BMK", event.getReference());
                // The upper message is set only for enabled accounts; otherwise it is null.
                extra.putString("BUNDLE_UPPER_KEY", event.isEnabled() ? context.getString(R.string.flagged_message) : null);
                extra.putString("BUNDLE_LOWER_KEY", null);
                extra.putInt("BUNDLE_UPPER_DRAWABLE_KEY", 0);
                extra.putInt("BUNDLE_LOWER_DRAWABLE_KEY", 0);
                extra.putString("BUNDLE_EVENT_OWNER_KEY", event.isEnabled() ? NavigationState.getCurrentName() + "_GenericErrorOwner" : event.getClassName());
                extra.putBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY", false);
                extra.putBoolean("BUNDLE_IS_BLOCKING_ACTION_KEY", event.isLocked());
                extra.putInt("BUNDLE_ERROR_CODE_KEY", -1);
                final Intent intent = new Intent(context, SDDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(extra);

                // The throttle is checked inside the task, so lastShownTime changes only when the
                // task runs, not when the event arrives.
                AndroidSchedulers.getMainThreadScheduler().scheduleDirect(
                    () -> startThrottled(context, intent));
            }
        }
    }
}
