/*
 * Shows one Notification as a list row and turns taps into EventBus posts. The constructor
 * inflates the row layout, and bindViews caches the child views and builds two click listeners
 * that every bind reuses. bind fills in the text, icon and read styling, and stores the
 * notification as the tag of each clickable view; the listeners read that tag back on click. A tap
 * on the content posts the notification as tagged data and, 600 ms later, posts a DismissEvent
 * carrying the title view, the time view and the last position passed to bind.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eventbus.EventBus;
import com.baseandroid.events.Event;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zennevia.extra.utils.GsonFactory;
import app.event.TaggedData;
import app.event.TargetedEvent;
import app.event.TimeEvent;
import app.event.TimedFlagEvent;
import app.event.TimestampEvent2;
import app.photo.PhotoItem;
import app.model3.Notification;
import com.zennevia.myallianz.R;

/**
 * List item for one Notification. Button and content clicks post events through EventBus.
 */
public class NotificationView extends FrameLayout {

	private ImageView iconView;
	private TextView titleView;
	private TextView timeView;
	private View statusStripe;
	private View contentContainer;
	private Button primaryButton;
	private Button secondaryButton;
	private boolean swipeEnabled;
	private View.OnClickListener contentClickListener;
	private View.OnClickListener actionClickListener;
	/**
	 * Stays -1 until bind runs, and is read again when the delayed dismiss fires.
	 */
	private int position = -1;

	public NotificationView(Context context) {
		this(context, null);
	}

	public NotificationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.notifications_item_view_item, this, true);
		bindViews();
	}

	private void bindViews() {
		iconView = findViewById(R.id.iconView);
		titleView = findViewById(R.id.titleView);
		timeView = findViewById(R.id.timeView);
		statusStripe = findViewById(R.id.statusStripe);
		contentContainer = findViewById(R.id.contentContainer);
		primaryButton = findViewById(R.id.primaryButton);
		secondaryButton = findViewById(R.id.secondaryButton);
		// The notification comes from the clicked view's tag, so a click only works after bind has
		// set that tag.
		this.contentClickListener = v -> onContentClick(v);
		this.actionClickListener = v -> {
			Notification tag = (Notification) v.getTag();
			TargetedEvent event;
			// The primary button posts a TimedFlagEvent with flag true. The secondary button posts
			// a timestamp event or a TimeEvent, depending on the category.
			switch (v.getId()) {
				case R.id.primaryButton:
					TimedFlagEvent flagEvent = new TimedFlagEvent(tag.getNotificationId(), true);
					EventBus.post(flagEvent);
					break;
				case R.id.secondaryButton:
					// For category 99999, the subject is parsed as JSON into a
					// PhotoItem.Content.Entry, and its timestamp goes into a TimestampEvent2
					// marked with this class. Every other category gets a TimeEvent keyed by the
					// notification id.
					if (tag.getCategory() == 99999) {
						Gson gson = GsonFactory.createGson(false);
						PhotoItem.Content.Entry entry = gson.fromJson(tag.getSubject(), PhotoItem.Content.Entry.class);
						event = new TimestampEvent2(entry.getTimestamp());
						event.setClass(NotificationView.class);
					} else {
						event = new TimeEvent(tag.getNotificationId());
					}
					EventBus.post(event);
					break;
			}
		};
	}

	private void postDismissEvent(Notification notification) {
		DismissEvent event = new DismissEvent(notification, titleView, timeView, position);
		EventBus.post(event);
	}

	private void onContentClick(View v) {
		Notification notification = (Notification) v.getTag();
		// Fresh generated ids replace the layout ids on every content click, so later lookups of
		// R.id.timeView or R.id.titleView on this row no longer find these views.
		timeView.setId(generateViewId());
		titleView.setId(generateViewId());
		EventBus.post(TaggedData.create(NotificationView.class, "Session.Key.Notification", notification, Notification.class));
		// postDismissEvent reads the position field when it runs. If bind is called again within
		// the 600 ms, the event carries the new position, but it still carries the old
		// notification captured here.
		titleView.postDelayed(() -> postDismissEvent(notification), 600);
	}

	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

	/**
	 * A null notification only updates the position and leaves the previous content and listeners
	 * in place.
	 */
	public void bind(Notification notification, int position) {
		this.position = position;
		if (notification != null) {

			String title = notification.getMessage();
			if (titleView != null) {
				titleView.setText(title);
			}

			long timestamp = notification.getTimestamp();
			if (timeView != null) {
				// Formats the timestamp as an abbreviated span relative to now with no minimum
				// resolution, so even a few seconds' difference is shown rather than rounded.
				timeView.setText(DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_RELATIVE));
			}

			if (iconView != null) {
				int category = notification.getCategory();
				// Categories 99999 and 99998 always get the gray star outline and skip the
				// resource lookup.
				if (category == 99999 || category == 99998) {
					iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_star_outline_gray));
				} else {
					Drawable drawable = null;
					try {
						// Looks up a drawable by name, for example category 5 becomes
						// "ic_myallianz_notification_5". A missing name yields id 0, getDrawable
						// throws, the catch leaves drawable null, and Picasso then loads extraInfo
						// instead.
						int ft = getResources().getIdentifier("ic_myallianz_notification_" + category, "drawable", getContext().getPackageName());
						drawable = ContextCompat.getDrawable(getContext(), ft);
					} catch (Exception e) {
					}
					if (drawable != null) {
						iconView.setImageDrawable(drawable);
					} else {
						String extraInfo = notification.getExtraInfo();
						Picasso.with(getContext())
								.load(extraInfo)
								.into(iconView);
					}
				}
			}

			boolean m = notification.isRead();

			// Category 99999 counts as read whatever isRead returns.
			boolean isRead = m || notification.getCategory() == 99999;

			if (statusStripe != null) {
				statusStripe.setBackgroundColor(ContextCompat.getColor(getContext(), isRead ? R.color.status_stripe_read : R.color.status_stripe));
			}

			if (contentContainer != null) {
				contentContainer.setTag(notification);
				contentContainer.setOnClickListener(contentClickListener);
			}

			if (primaryButton != null) {
				primaryButton.setTag(notification);
				// Read rows get no click listener, a disabled button, 0.10 alpha and black text.
				// Unread rows get the listener, full opacity and the seekbar_wavy_inactive color.
				primaryButton.setOnClickListener(isRead ? null : actionClickListener);
				primaryButton.setEnabled(!isRead);
				primaryButton.setAlpha(isRead ? 0.10f : 1f);
				int color = ContextCompat.getColor(getContext(), android.R.color.black);
				int colorR = ContextCompat.getColor(getContext(), R.color.seekbar_wavy_inactive);
				primaryButton.setTextColor(isRead ? color : colorR);
			}

			if (secondaryButton != null) {
				secondaryButton.setTag(notification);
				// Unlike the primary button, the secondary button stays clickable whether or not
				// the notification is read.
				secondaryButton.setOnClickListener(actionClickListener);
			}
		}
	}

	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	/**
	 * Carries the notification, its title and time views, and the row position; only the position
	 * has a getter here.
	 */
	@Event(type = Event.Type.UI)
	public static class DismissEvent {

		private Notification notification;
		private View titleView;
		private View timeView;
		private int position;

		public DismissEvent(Notification notification, View titleView, View timeView, int position) {
			this.notification = notification;
			this.titleView = titleView;
			this.timeView = timeView;
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
	}

}
