package dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in the foreground, on which app-wide dialogs are shown. An activity registers
 * itself when it resumes and leaves when it pauses.
 */
public final class DialogRegistry {

    private static final DialogRegistry instance = new DialogRegistry();

    private WeakReference<Activity> current = new WeakReference<>(null);

    private DialogRegistry() {
    }

    public static DialogRegistry getInstance() {
        return instance;
    }

    public synchronized void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** Leaves only when the activity is the registered one. */
    public synchronized void unregister(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    /** The activity in the foreground, or null. */
    public synchronized Activity getActivity() {
        return current.get();
    }
}
