/*
 * Schedules and cancels a broadcast that repeats every 24 hours starting at 09:00 local time
 * through AlarmManager, and computes evenly spaced retry timestamps. Every schedule and cancel
 * method builds its PendingIntent with request code 0 from the caller's intent, so cancelling with
 * an equal intent matches an alarm set by any schedule method, and scheduling again with such an
 * intent replaces the earlier alarm. scheduleDailyAlarm and scheduleDailyAlarmAlt move a 09:00
 * already passed today to tomorrow; scheduleDailyAlarmNoRollover does not.
 */
package com.zennevia.extra.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmScheduler {
    private static final Logger LOG = LoggerFactory.getLogger(AlarmScheduler.class);
    private static final int MAX_RETRY_ATTEMPTS = 3;
    
    private AlarmScheduler() {
    }
    
    /**
     * Returns MAX_RETRY_ATTEMPTS timestamps, each one delay after the previous and the first one
     * delay after baseTime; the delay is one day when DeviceUtils.isProd() is true and five
     * minutes otherwise. Example outside prod with baseTime 1,000: 301,000, 601,000, 901,000.
     */
    public static List<Long> computeRetryTimes(long baseTime) {
        List<Long> retryTimes = new ArrayList<>();

        long delay = DeviceUtils.isProd() ? 86400000L : 300000L;
        long nextTime = baseTime;
        for (int i = 0; i < MAX_RETRY_ATTEMPTS; i++) {
            nextTime += delay;
            retryTimes.add(i, nextTime);
        }

        return retryTimes;
    }

    public static void scheduleDailyAlarm(Context context, Intent intent) {
        final Calendar calendar = Calendar.getInstance();

        // Keeps today's date and sets the time to 09:00:00.000 in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long alarmTime = calendar.getTimeInMillis();

        // If 09:00 has already passed today, the first trigger moves to 09:00 tomorrow, so it is
        // not in the past; a call at 10:30 starts tomorrow at 09:00.
        if (System.currentTimeMillis() > alarmTime) {
            alarmTime = alarmTime + 86400000L;
        }

        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        LOG.info("[1] Schedule alarm at timestamp: {} and repeat each ms: {}", alarmTime, 86400000L);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Type 0 is AlarmManager.RTC_WAKEUP, a wall-clock time that wakes the device;
            // 86,400,000 ms is a 24-hour interval.
            alarmManager.setRepeating(0, alarmTime, 86400000L, pendingIntent);
        }
    }
    
    public static void scheduleDailyAlarmNoRollover(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // With no rollover, a call made after 09:00 yields a start time earlier today.
        long startTime = calendar.getTimeInMillis();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        LOG.info("[2] Schedule alarm at timestamp: {} and repeat each ms: {}", startTime, 86400000L);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(0, startTime, 86400000L, pendingIntent);
    }

    public static void scheduleDailyAlarmAlt(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long startTime = calendar.getTimeInMillis();

        if (System.currentTimeMillis() > startTime) {
            startTime = startTime + 86400000L;
        }
        
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        LOG.info("[0] Schedule alarm at timestamp: {} and repeat each ms: {}", startTime, 86400000L);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(0, startTime, 86400000L, pendingIntent);
        }
    }

    /**
     * Rebuilds the PendingIntent with the request code and flags used when scheduling, so
     * AlarmManager matches and removes the alarm registered for an equal intent.
     */
    public static void cancelDailyAlarm(Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Performs the same steps as cancelDailyAlarm.
     */
    public static void cancelDailyAlarmAlt(Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }
}
