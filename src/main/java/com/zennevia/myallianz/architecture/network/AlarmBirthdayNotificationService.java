package com.zennevia.myallianz.architecture.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.util.Date;

import app.notification.NotificationHelper;

/**
 * Run by the daily birthdays alarm: when the last logged user enabled birthday reminders, it
 * notifies each contact birthday of today once. Tapping the notification opens
 * PushNotificationProxyActivity with CUSTOM_FROM set to this class name.
 */
public class AlarmBirthdayNotificationService extends JobIntentService {

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		if (!AppPreferences.isBirthdaysEnabledForUser(AppPreferences.getLastLoggedUserName())) {
			return;
		}

		Date today = new Date();
		for (Appointment birthday : ContactCalendarUtils.getContactBirthdays(true)) {
			Date date = ContactCalendarUtils.getBirthdayDate(birthday);
			if (date == null || !ContactCalendarUtils.isSameDay(date, today)) {
				continue;
			}

			String notificationId = birthday.getTitle() + "_" + birthday.getStartDate();
			if (Boolean.TRUE.equals(AppPreferences.isBirthdayNotificationAlreadyShown(notificationId))) {
				continue;
			}

			Bundle args = new Bundle(1);
			args.putString("CUSTOM_FROM", AlarmBirthdayNotificationService.class.getName());
			NotificationHelper.notify(this, getString(R.string.birthday_notification_title),
					getString(R.string.birthday_notification_body, birthday.getTitle()), args);
			AppPreferences.setBirthdayNotificationAlreadyShown(notificationId, true);
		}
	}
}
