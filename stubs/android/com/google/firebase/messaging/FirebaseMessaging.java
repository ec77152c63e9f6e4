// Stand-in for the FCM client, firebase-messaging's FirebaseMessaging. The real one asks Google's FCM
// service (through the Firebase app, Firebase Installations and the Play services registration
// service) for the device's registration token; none of these is here. This one does the token job
// on the device: the first call makes this install's token and keeps it in the app's preferences,
// where the real client keeps its own, and hands it to the app's messaging service as the real
// client does with a new token (a NEW_TOKEN intent, through the library's ServiceStarter); later
// calls give the kept token. Only the members the app calls. Being a source of the app, it comes
// before the library's class on the class path.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** This install's registration token: made on the first call, then the kept one. */
    public Task<String> getToken() {
        String token;
        synchronized (FirebaseMessaging.class) {
            SharedPreferences store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
            token = store.getString("token", null);
            if (token != null) {
                return Tasks.forResult(token);
            }
            SecureRandom random = new SecureRandom();
            byte[] installation = new byte[16];
            byte[] registration = new byte[105];
            random.nextBytes(installation);
            random.nextBytes(registration);
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            token = Base64.encodeToString(installation, flags) + ":" + Base64.encodeToString(registration, flags);
            store.edit().putString("token", token).commit();
        }
        ServiceStarter.getInstance().startMessagingService(context,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        return Tasks.forResult(token);
    }
}
