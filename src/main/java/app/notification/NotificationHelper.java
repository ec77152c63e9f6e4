package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.PushNotificationProxyActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {


	/**
	 * Read from resources when the class loads, so MainApplication.getInstance() must already
	 * return the application.
	 */
	public static final String appName = MainApplication.getInstance().getString(R.string.push_notification_channel_name);
	
	/**
	 * Incremental value
	 */
	private static int notificationCounter = 1;

	/**
	 * Posts a notification that opens PushNotificationProxyActivity when selected
	 *
	 * @param context the current context
	 * @param title the title of the notification
	 * @param body the body of the pushNotification
	 * @param args any extra params that the pushNotification should carry
	 */
	public static void notify(Context context, String title, String body, Bundle args){
		// -1 makes postNotification assign the next counter value as the id.
		postNotification(context, title, body, -1, args, false);
	}

	/**
	 * Posts a notification that opens PushNotificationProxyActivity when selected, unless local
	 *
	 * @param context the current context
	 * @param title the title of the notification
	 * @param body the body of the pushNotification
	 * @param args any extra params that the pushNotification should carry
	 * @param local if is <b>true</b> will ignore the intent to PushNotificationProxyActivity
	 */
	public static void notifyWithBundle(Context context, String title, String body, Bundle args, boolean local){
		postNotification(context, title, body, -1, args, local);
	}

	/**
	 * Posts a notification without extra params
	 *
	 * @param context the current context
	 * @param title the title of the notification
	 * @param body the body of the pushNotification
	 * @param local if is <b>true</b> will ignore the intent to PushNotificationProxyActivity
	 */
	public static void notifyWithFlag(Context context, String title, String body, boolean local){
		notifyWithBundle(context, title, body, null, local);
	}

	public static void cancel(Context context, int notificationID){

		NotificationManagerCompat.from(context).cancel(notificationID);
	}

	/**
	 * A negative notificationId means an automatic id. A nonnegative one reuses that id, replacing
	 * any notification with the same id.
	 */
	public static void postNotification(Context context, String title, String body, int notificationId, Bundle args, boolean local){

		// Example: with the counter at 3, a call passing -1 gets id 3.
		if (notificationId < 0){
			notificationId = notificationCounter;
		}
		// Advances on every call, including calls with an explicit id, so automatic ids can skip
		// values.
		notificationCounter++;

		// A null or empty title falls back to the default title string.
		if (TextUtils.isEmpty(title)){
			title = context.getString(R.string.push_notification_title);
		}
		NotificationCompat.Builder notification = new NotificationCompat.Builder(context, appName);

		notification.setSmallIcon(R.drawable.ic_notification)
		 .setContentTitle(title)
		 .setContentText(body)
		 .setColor(ContextCompat.getColor(context, R.color.bg_basic_orange));
		
		// if we are not notifying app to have the ability to show the message
		if (!local){
			// default intent
			Intent intent = new Intent(context, PushNotificationProxyActivity.class);
			
			// set extras 
			if (args != null){
				// The PendingIntent uses the current time, cut to int, as its request code.
				// Notifications made in different milliseconds therefore keep separate extras
				// under FLAG_UPDATE_CURRENT.
				intent.putExtras(args);
			}

			// set the intent
			PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			
			// attaching to the notification
			notification.setContentIntent(pendingIntent);
		}
		
		notification.setAutoCancel(true);
	    
		// setting a long body
		if(body.length() > 38){
			// Applied only to bodies longer than 38 characters. body must be non-null, since its
			// length is read.
			notification.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
		}
		
		// notification defaults
		notification.setDefaults(7);

		// sending
		NotificationManagerCompat.from(context).notify(notificationId, notification.build());
	}
}
