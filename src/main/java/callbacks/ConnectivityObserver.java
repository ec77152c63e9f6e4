/*
 * Registers a default-network callback for a screen whose context is a LifecycleOwner. Each
 * available or lost network is reposted to the main thread as a true or false change, and the
 * callback is unregistered when the owner is destroyed. Without a connectivity service or a
 * lifecycle owner, nothing is registered and the listener is never called.
 */
package callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tells a screen, on the main thread, when the device goes online or offline, for as long as the
 * screen lives: the network callback is dropped when the owner is destroyed.
 */
public final class ConnectivityObserver {

    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }

    private ConnectivityObserver() {
    }

    public static void observe(Context context, Listener listener) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A context without a lifecycle has nothing that would end the registration, so it is
        // refused.
        if (manager == null || !(context instanceof LifecycleOwner)) {
            return;
        }
        // Network callbacks arrive off the main thread; posting moves each listener call onto it,
        // in the order the callbacks arrived.
        final Handler main = new Handler(Looper.getMainLooper());
        final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                main.post(() -> listener.onConnectivityChanged(true));
            }

            @Override
            public void onLost(@NonNull Network network) {
                main.post(() -> listener.onConnectivityChanged(false));
            }
        };
        manager.registerDefaultNetworkCallback(callback);
        ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                manager.unregisterNetworkCallback(callback);
            }
        });
    }
}
