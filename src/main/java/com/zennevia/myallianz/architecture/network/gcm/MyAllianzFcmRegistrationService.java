/*
 * Fetches the current Firebase registration token on a background work thread and posts the
 * outcome on the EventBus as a MessageData tagged with this service class. onHandleWork runs a
 * five-try, doubling-delay loop under a static lock, so concurrent work items never fetch at once,
 * then hands the token to publishResult. onCreate and onDestroy register and unregister the same
 * value with OverlayTracker.
 */
package com.zennevia.myallianz.architecture.network.gcm;

import android.content.Intent;

import app.event.MessageData;
import app.event.TargetedEvent;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zennevia.extra.utils.BehaviourParser;

import eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import overlay.OverlayTracker;

import androidx.core.app.JobIntentService;

public class MyAllianzFcmRegistrationService extends JobIntentService {

    private static final Logger LOG = LoggerFactory.getLogger(MyAllianzFcmRegistrationService.class);

    /**
     * Static, so it serializes work across service instances, not only within one.
     */
    private static final Object LOCK = new Object();

    private void publishResult(final String token, boolean successful) {
        final TargetedEvent event = new MessageData(token, successful);
        event.setClass(MyAllianzFcmRegistrationService.class);

        EventBus.post(event);
    }

    /**
     * Il service si occupa di richiedere il nuovo token GCM e di pubblicarlo tramite evento.
     *
     * @param intent l'{@link Intent} di lavoro
     */
    @Override
    protected void onHandleWork(Intent intent) {
        synchronized (LOCK) {
            String registrationToken = null;
            boolean successful = true;

            try {
                FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                // The delay starts between 2000 and 2999 ms and doubles after each rejected token,
                // so the up to four sleeps total at least 30 seconds.
                long time = 2000 + new Random().nextInt(1000);
                int count = 1;
                int maxTry = 5;

                while (count <= maxTry) {
                    LOG.info("GCM Registration Token " + count + " try ");
                    registrationToken = Tasks.await(firebaseMessaging.getToken(), 30, TimeUnit.SECONDS);
                    if (registrationToken == null) {
                        registrationToken = firebaseMessaging.getToken().getResult();
                    }

                    // Check that it is a valid Firebase token
                    if (registrationToken == null || registrationToken.isEmpty() || registrationToken.length() <= 80) {
                        if (count == maxTry) {
                            LOG.info("GCM Registration Token " + count + " try error : MAX ATTEMPTS");
                            break;
                        }
                        try {
                            Thread.sleep(time);
                            time = time * 2;
                            count++;
                        } catch (InterruptedException e) {
                            LOG.info("GCM Registration Token " + count + " try error : " + e.getMessage());
                            break;
                        }
                    } else {
                        break;
                    }
                }
                LOG.info("GCM Registration Token: {}", registrationToken);
            } catch (Exception e) {
                LOG.debug("Failed to complete token refresh", e);
            }

            BehaviourParser.logBehaviour(registrationToken);

            publishResult(registrationToken, registrationToken != null ? false : successful);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered under 1 while the service lives; onDestroy unregisters the same value.
        OverlayTracker.register(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverlayTracker.unregister(1);
    }
}
