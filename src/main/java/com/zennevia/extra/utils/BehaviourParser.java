/*
 * Reads fields from a notification whose subject holds a Behaviour JSON object, using Gson, and
 * offers a fixed five-day cutoff. Both parse methods return null instead of throwing when the
 * subject is empty, fails to parse, or maps to null.
 */
package com.zennevia.extra.utils;

import android.text.TextUtils;

import app.model3.Notification;

import app.push.PushNotificationDataPayload.Extra.Behaviour;

import com.google.gson.Gson;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BehaviourParser {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(BehaviourParser.class);

    /**
     * Has an empty body; calling it has no effect.
     */
    public static void logBehaviour(final String behaviour) {}

    /**
     * Current epoch millis minus 5 × 24 × 3600 × 1000 = 432,000,000 ms.
     */
    public static long fiveDaysAgo() {
        return new Date().getTime() - TimeUnit.DAYS.toMillis(5);
    }

    /**
     * Tries to parse any non-empty subject; a JSON failure is caught, logged and turned into null.
     */
    public static Long parseTimestamp(final Notification notification) {
        if (!TextUtils.isEmpty(notification.getSubject())) {
            try {
                final Gson gson = GsonFactory.createGson(false);
                final Behaviour behaviour = gson.fromJson(notification.getSubject(), Behaviour.class);

                if (behaviour != null) {
                    return behaviour.getTimestamp();
                }
            }
            catch (final Exception e) {
                logger.error("Can't parse behaviour ", e);
            }
        }

        return null;
    }

    /**
     * Unlike parseTimestamp, it skips parsing unless the subject starts with "{", so plain-text
     * subjects return null without an error being logged.
     */
    public static String parseLabel(final Notification notification) {
        if (!TextUtils.isEmpty(notification.getSubject()) && notification.getSubject().startsWith("{")) {
            try {
                final Gson gson = GsonFactory.createGson(false);
                final Behaviour behaviour = gson.fromJson(notification.getSubject(), Behaviour.class);

                if (behaviour != null) {
                    return behaviour.getLabel();
                }
            }
            catch (final Exception e) {
                logger.error("Can't parse behaviour ", e);
            }
        }

        return null;
    }
}
