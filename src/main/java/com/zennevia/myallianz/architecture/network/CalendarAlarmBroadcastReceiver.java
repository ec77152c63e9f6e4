/*
 * On any broadcast, resets the daily birthdays alarm: it cancels the pending one for
 * AlarmBirthdaysBroadcastReceiver and schedules it again through AlarmScheduler, using the
 * application instance as context.
 */
package com.zennevia.myallianz.architecture.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennevia.extra.utils.AlarmScheduler;
import com.zennevia.myallianz.MainApplication;

public class CalendarAlarmBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		MainApplication application = MainApplication.getInstance();
		Intent birthdaysIntent = new Intent(application, AlarmBirthdaysBroadcastReceiver.class);
		AlarmScheduler.cancelDailyAlarm(application, birthdaysIntent);
		AlarmScheduler.scheduleDailyAlarmNoRollover(application, birthdaysIntent);
	}
}
