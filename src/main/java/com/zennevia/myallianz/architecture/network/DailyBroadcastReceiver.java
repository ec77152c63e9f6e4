package com.zennevia.myallianz.architecture.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class DailyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Copies the broadcast intent, extras included, and retargets it at
		// UseCaseDraftCheckService. The value 5 is passed unchanged to JobIntentService.c.
		final Intent intentService = new Intent(intent);
		intentService.setClass(context, UseCaseDraftCheckService.class);
		JobIntentService.enqueueWork(context, new ComponentName(context, UseCaseDraftCheckService.class), 5, intentService);
	}
}
