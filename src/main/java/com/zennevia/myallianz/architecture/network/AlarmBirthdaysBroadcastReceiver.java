/*
 * Forwards the daily birthdays alarm to AlarmBirthdayNotificationService as JobIntentService work,
 * so the notification pass runs in that service rather than in onReceive.
 */
package com.zennevia.myallianz.architecture.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Receives the daily birthdays alarm and hands it to AlarmBirthdayNotificationService.
 */
public class AlarmBirthdaysBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Copies the broadcast so its action and extras reach the service.
		final Intent intentService = new Intent(intent);
		intentService.setClass(context, AlarmBirthdayNotificationService.class);
		// Job id 7 has to stay the same for every enqueue of this service.
		JobIntentService.enqueueWork(context, new ComponentName(context, AlarmBirthdayNotificationService.class), 7, intentService);
	}
}
