package com.zennevia.myallianz.architecture.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Receives the AGA assistance alarm scheduled by CallAssistanceServiceUseCase and hands the intent,
 * with its "Alarm" extra, to AlarmListenerService.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final Intent intentService = new Intent(intent);
		intentService.setClass(context, AlarmListenerService.class);
		JobIntentService.enqueueWork(context, new ComponentName(context, AlarmListenerService.class), 6, intentService);
	}
}
