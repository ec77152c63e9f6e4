/*
 * Relays a push-notification tap to the main UI without showing a screen of its own. initialize
 * posts either a class event, when the intent is marked as coming from the birthday alarm service,
 * or an EmptyContextEvent, whose handler then posts the class event. When a ComponentEvent
 * matching this class arrives, the notification extra becomes the session, and the app opens
 * MainActivity or SplashActivity. This activity then finishes with no animation. The flag hooks
 * use base-class flag 1 to track readiness.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.architecture.network.AlarmBirthdayNotificationService;

import java.util.Objects;

import app.base.ui.BaseMyAllianzActivity;
import app.event.BaseEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.EmptyContextEvent;
import app.event.UiCountEvent;
import app.model3.Notification;

import eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import subscription.Subscribe;

public class PushNotificationProxyActivity extends BaseMyAllianzActivity {

	private static final Logger logger = LoggerFactory.getLogger(PushNotificationProxyActivity.class);

	/**
	 * Set only by extractCustomFrom and never cleared, so an intent without the marker keeps any
	 * value taken from an earlier intent.
	 */
	private String customFrom;

	/**
	 * Applies flag 1 only while flagsReady is false. Because onStartFlags clears flagsReady just
	 * before calling this, every start applies the flag.
	 */
	private void proceedIfReady() {

		if(!flagsReady)
			applyFlag(1);
	}

	private void postActivityEvent() {
		EventBus.post(ClassEvent2.forClass(getClass()));
	}

	private boolean checkPermissionsGranted() {
		return hasFlag(1);
	}

	/**
	 * Returns null when there is no intent or no Notification extra, and the caller then leaves
	 * the session unchanged.
	 */
	private Notification getNotificationExtra() {

		Intent intent = getIntent();
		if(intent != null) {
			return intent.getParcelableExtra("Notification");
		}

		return null;
	}

	private boolean extractCustomFrom(Intent intent) {
		if(intent != null && intent.hasExtra("CUSTOM_FROM")) {
			String from = intent.getStringExtra("CUSTOM_FROM");
			// Objects.equals tolerates a null extra, so only an exact match with the birthday
			// alarm service's class name is accepted.
			if(Objects.equals(from, AlarmBirthdayNotificationService.class.getName())) {
				customFrom = intent.getStringExtra("CUSTOM_FROM");
				return true;
			}
		}

		return false;
	}

	@Override
	public void onStartFlags() {
		flagsReady = false;

		proceedIfReady();
	}

	@Override
	public void initialize() {
		super.initialize();

		// With the marker, the class event is posted at once. Without it, the EmptyContextEvent
		// handler posts the same class event one step later.
		if(extractCustomFrom(getIntent())) {
			postActivityEvent();
		} else {
			EventBus.post(new EmptyContextEvent());
		}
	}

	@Override
	public void onStopFlags() {
		// flagsReady ends up true only if flag 1 is still set when the flags stop.
		flagsReady = checkPermissionsGranted();
	}

	@Subscribe
	public void onConsumeAppDataResponseEvent(ComponentEvent event) {
		logger.debug("PushNotificationProxyActivity received DataAppDataResponseEvent");

		// Reacts only to events matching this class, so data responses meant for other screens are
		// ignored.
		if(event.matchesClass(getClass())) {

			Notification notification = getNotificationExtra();
			if(notification != null) {
				MainApplication.getInstance().setSession(notification);
			}

			// Set class
			Class<?> destination = MainApplication.getInstance().isTracking() ?
					MainActivity.class : SplashActivity.class;

			Intent intent = new Intent(this, destination);
			// NEW_TASK with CLEAR_TOP lets the target start from this proxy and removes activities
			// above an existing instance of it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The target sees the birthday service name when the marker was present; otherwise it
			// sees this proxy's class name.
			intent.putExtra("FROM", TextUtils.isEmpty(customFrom) ? PushNotificationProxyActivity.class.getName() : customFrom);
			startActivity(intent);
			finish();
			// Called right after finish, so neither the exit of this proxy nor the entry of the
			// target is animated.
			overridePendingTransition(0, 0);

		}
	}

	@Subscribe
	public void onConsumeHawkInitialized(EmptyContextEvent event) {
		logger.debug("PushNotificationProxyActivity received HawkInitializedEvent");

		if(!flagsReady) {
			checkPermissionsGranted();
		}

		postActivityEvent();
	}

	@Subscribe
	@Override
	public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
		super.onConsumeUIPermissionGrantedResponseEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent has to come before initialize, because initialize and the notification lookup
		// both read getIntent.
		setIntent(intent);
		initialize();
	}

	/**
	 * Context event with no payload; its parcel hooks read and write nothing, and CREATOR exists
	 * only because Parcelable requires it.
	 */
	@Event(type = Event.Type.CONTEXT)
	public static final class ProxyContextEvent extends BaseEvent {

		public static final Parcelable.Creator<ProxyContextEvent> CREATOR = new Parcelable.Creator<ProxyContextEvent>() {

			@Override
			public ProxyContextEvent createFromParcel(Parcel in) {
				return new ProxyContextEvent(in);
			}

			@Override
			public ProxyContextEvent[] newArray(int size) {
				return new ProxyContextEvent[size];
			}
		};

		public ProxyContextEvent() { }

		protected ProxyContextEvent(Parcel in) {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}

	}
}
