/*
 * Listens on the EventBus for CodeDescriptionEvents aimed at ErrorBodyInterceptor, looks up the
 * matching ErrorItem by the event's description, and opens SDDialogActivity with that item's text
 * on the main thread. getInstance creates the singleton and registers it on the bus on first use.
 * An event is dropped when it targets another class, when no item or only empty text is found, or
 * when no application context exists.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;

import app.context.AppContext;
import app.database.AppDatabaseRepository;
import app.event.CodeDescriptionEvent;
import app.model3.ErrorItem;
import app.network.interceptor.ErrorBodyInterceptor;
import app.scheduler.AndroidSchedulers;

import com.zennevia.extra.views.SDDialogActivity;

import eventbus.EventBus;

import subscription.Subscribe;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This will listen for a {@link CodeDescriptionEvent} targeted at {@link ErrorBodyInterceptor}, search for a {@link ErrorItem} and
 * start the warning dialog {@link SDDialogActivity} with an error message
 */
public class UiWarningDialogController {

    private static volatile UiWarningDialogController instance;
    /**
     * Resolved once at construction, so Analytics2 must be able to supply its repository before
     * the first getInstance call.
     */
    private final AppDatabaseRepository warningRepository = Analytics2.getInstance().getDatabaseRepository();

    private AtomicBoolean started = new AtomicBoolean(false);

    private void register(){
        EventBus.register(this);
    }

    /**
     * Lazy load singleton instance
     *
     * @return the UiWarningDialogController instance
     */
    public static UiWarningDialogController getInstance(){
        if(instance == null){
            synchronized (UiWarningDialogController.class){
                if(instance == null){
                    UiWarningDialogController created = new UiWarningDialogController();
                    // Registered before publishing, so callers never see an unregistered instance.
                    created.register();
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onUIShowWarningDialogEvent(CodeDescriptionEvent event){

        // Only events whose target class is ErrorBodyInterceptor are handled; all others reach
        // this subscriber and are ignored.
        if(event.matchesClass(ErrorBodyInterceptor.class)) {

            // The event's description serves as the lookup key for the stored error text.
            ErrorItem item = warningRepository.getError(event.getDescription());

            // A null item or an empty value means there is no message to show, so no dialog opens.
            if(item != null && !TextUtils.isEmpty(item.getValue())) {

                final Context context = AppContext.get();

                if (context != null) {

                    // show flag warning
                    Bundle extra = new Bundle();
                    extra.putInt("BIRK", -1);
                    // The dialog message is the stored error text from the repository.
                    extra.putString("BMK", item.getValue());
                    extra.putString("BUNDLE_UPPER_KEY", null);
                    extra.putString("BUNDLE_LOWER_KEY", null);
                    extra.putInt("BUNDLE_UPPER_DRAWABLE_KEY", 0);
                    extra.putInt("BUNDLE_LOWER_DRAWABLE_KEY", 0);
                    // Passes on the class name carried by the event as the dialog's owner.
                    extra.putString("BUNDLE_EVENT_OWNER_KEY", event.getClassName());
                    extra.putBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY", false);
                    extra.putInt("BUNDLE_ERROR_CODE_KEY", -1);
                    final Intent intent = new Intent(context, SDDialogActivity.class);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(extra);

                    // The event can arrive off the main thread, so the startActivity call is
                    // posted to the main-thread scheduler.
                    AndroidSchedulers.getMainThreadScheduler().scheduleDirect(
                            () -> context.startActivity(intent));
                }
            }
        }
    }
}
