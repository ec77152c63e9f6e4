/*
 * Keeps one process-wide launcher that, once created by getOrCreate, is registered on the EventBus
 * and starts the configured activity in a fresh task, with the stored extras, each time a
 * TokenExpiredEvent arrives. Later getOrCreate calls return the existing instance and ignore their
 * arguments. unregister detaches the instance from the bus and clears it, so the next getOrCreate
 * builds a new launcher with new arguments.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.context.AppContext;

import com.baseandroid.events.Event;

import eventbus.EventBus;

import subscription.Subscribe;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Controller that listens for {@link TokenExpiredEvent} events and launches the target activity
 * in a new, cleared task
 */
public class ActivityLauncher {

    /**
     * Volatile so the unlocked null check in getOrCreate sees an instance only after it has been
     * fully built and registered.
     */
    private static volatile ActivityLauncher instance;
    private AtomicBoolean registered = new AtomicBoolean(false);

    private Class<? extends Activity> targetActivity;
    private Bundle extras;

    ActivityLauncher(Class<? extends Activity> targetActivity, Bundle extras) {
        this.targetActivity = targetActivity;
        this.extras = extras;
    }

    private void register() {
        EventBus.register(this);
    }

    /**
     * The null check on targetActivity only runs while no instance exists; once one does, a null
     * class is accepted and the existing launcher is returned.
     */
    public static ActivityLauncher getOrCreate(Class<? extends Activity> targetActivity, final Bundle extras) {
        if(instance == null) {
            if(targetActivity == null){
                throw new IllegalArgumentException("The activity class cannot be null!");
            }
            synchronized (ActivityLauncher.class) {
                if(instance == null) {
                    ActivityLauncher created = new ActivityLauncher(targetActivity, extras);
                    // Registered before publishing, so callers never see an unregistered instance.
                    created.register();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * After this, a call to getOrCreate creates and registers a new launcher.
     */
    public static void unregister() {
        EventBus.unregister(instance);
        instance = null;
    }

    @Subscribe
    public void onConsumeTokenExpiredEvent(TokenExpiredEvent e){
        // If no application context is available, the event is dropped and nothing is launched.
        final Context context = AppContext.get();
        if(context != null){
            final Intent intent = new Intent(context, targetActivity);
            // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK removes the
            // activities already in that task, so Back cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if(extras != null){
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Token expired event
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class TokenExpiredEvent implements Parcelable{

        public TokenExpiredEvent(){
        }

        /**
         * The event carries no fields, so nothing is read here; this must stay matched with
         * writeToParcel if fields are added.
         */
        protected TokenExpiredEvent(final Parcel in) {
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creator
         */
        public static final Creator<TokenExpiredEvent> CREATOR = new Creator<TokenExpiredEvent>() {
            @Override
            public TokenExpiredEvent createFromParcel(final Parcel in) {
                return new TokenExpiredEvent(in);
            }

            @Override
            public TokenExpiredEvent[] newArray(final int size) {
                return new TokenExpiredEvent[size];
            }
        };

    }
}
