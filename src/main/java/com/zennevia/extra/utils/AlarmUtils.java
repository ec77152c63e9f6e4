package com.zennevia.extra.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A repeating broadcast alarm for an intent. As with AlarmScheduler, the alarm is matched by
 * Intent.filterEquals and request code 0, so cancelAlarm with an equal intent removes it.
 */
public class AlarmUtils {

    private AlarmUtils() {
    }

    /**
     * Fires the broadcast every intervalMillis, the first time one interval from now.
     */
    public static void setRepeatingAlarm(Context context, Intent intent, long intervalMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis,
                    intervalMillis, pendingIntent(context, intent));
        }
    }

    public static void cancelAlarm(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(context, intent));
        }
    }

    private static PendingIntent pendingIntent(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
