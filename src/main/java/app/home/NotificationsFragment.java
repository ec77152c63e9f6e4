/*
 * Lists notifications in a swipe list and remembers the last selected position in session data.
 * initialize requests the items after a medium delay. The items response either fills the adapter
 * and then asks for the stored index, or hides the list and fades the title in. Read and delete
 * results become report requests tagged "pn_read" or "pn_del", and report responses or view-side
 * timestamp events trigger another refresh. Leaving and opening a detail both wait for the session
 * store to confirm with a FlagData for this class. A pending back press decides which of the two
 * happens.
 */
package app.home;

import org.slf4j.Logger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import app.model3.Notification;
import app.databinding.SwipeListBase;
import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.event.FilteredItemsEvent;
import app.event.FlagDataEvent;
import app.event.GenericEvent;
import app.event.GenericPneNotifyMessageReportRequestEvent;
import app.event.RecordEvent;
import app.event.TaggedData;
import app.event.TargetedEvent;
import app.event.TimestampedEvent;
import app.event.TitledTimeEvent;
import app.event.FlagData;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.extra.views.NotificationView;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;
import navigation.NavigationManager;

import java.util.Date;
import java.util.List;

public class NotificationsFragment extends BaseAccordionFragment {
  private static final Logger LOG = org.slf4j.LoggerFactory.getLogger(NotificationsFragment.class);

  private SwipeListBase binding;
  /**
   * Set by the first back press and not cleared anywhere in this class; while it is true, back
   * presses pass through, and a store confirmation finishes the back navigation.
   */
  private boolean pendingBack = false;
  /**
   * Last known list position, taken from click events or the restored session value; starts at 0.
   */
  private int selectedIndex = 0;

  private MainActivity getMainActivity() {
    return isActive() ? (MainActivity) getActivity() : null;
  }

  /**
   * Fades only the progress spinner out, over the platform's short animation time; the list view
   * itself is not animated here.
   */
  private void fadeOutList() {
    binding.progress.spinner.animate()
      .alpha(0)
      .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
      .start();
  }

  /**
   * Empties the list and brings the spinner back, showing a loading state until the next items
   * response.
   */
  private void clearAdapterAndShow() {
    binding.swipeList.setAdapter(null);
    fadeInList();
  }

  /**
   * Tags the request with this class; the items handler accepts only events matching that class.
   */
  private void requestNotificationsRefresh() {
    TargetedEvent event = new FlagDataEvent(true);
    event.setClass(NotificationsFragment.class);
    EventBus.post(event);
  }

  private void fadeInList() {
    binding.progress.spinner.animate()
      .alpha(1)
      .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
      .start();
  }

  @Override
  public void onReady() {
    flagsReady = false;
    applyFlag(5);
    applyFlag(11);
    applyFlag(1);
    applyFlag(-1);
  }

  @Override
  public boolean isBackPressHandled() {
    // The first press consumes the event and starts the store; any later press returns false and
    // lets the host handle it.
    if (pendingBack) return false;

    pendingBack = true;
    // Store a placeholder index; leaving happens once the store is confirmed
    EventBus.post(TaggedData.create(NotificationsFragment.class, "Session.Key.NotificationLastSelectedIndex", -999, Integer.class));
    return true;
  }

  @Override
  public void initialize() {
    // Posted on the list view, so it runs on that view's message queue once the delay has passed.
    binding.swipeList.postDelayed(this::requestNotificationsRefresh, AnimationUtils2.getMediumAnimTime());
  }

  @Override
  public void onRefresh() {
    flagsReady = hasFlag(5) &&
               hasFlag(11) &&
               hasFlag(1) &&
               hasFlag(-1);
  }

  @subscription.Subscribe
  public void onConsumeDataGetNotificationsResponseEvent(@NonNull FilteredItemsEvent event) {
    if (!isActive()) return;
    if (!event.matchesClass(NotificationsFragment.class)) return;

    // Fades the spinner out on every matching response, successful or not.
    fadeOutList();
    if (event.isSuccess() && event.getItems() != null && !event.getItems().isEmpty()) {
      binding.swipeList.setVisibility(View.VISIBLE);
      binding.swipeList.setAdapter(new NotificationAdapter(getContext(), event.getItems()));
      // Posted after setAdapter so the restored selection is applied to the populated list.
      binding.swipeList.post(() -> EventBus.post(ClassEvent.create(NotificationsFragment.class, "Session.Key.NotificationLastSelectedIndex", Integer.class)));
      // Exact alpha checks prevent restarting a finished fade; at a mid-fade alpha such as 0.5
      // neither branch starts a new animation.
      if (binding.titleText.getAlpha() == 1) {
        binding.titleText.animate().alpha(0).setDuration(150).start();
      }
    } else {
      binding.swipeList.setVisibility(View.GONE);
      if (binding.titleText.getAlpha() == 0) {
        binding.titleText.animate().alpha(1).setDuration(150).start();
      }
    }
  }

  @subscription.Subscribe
  public void onConsumeDataUpdateNotificationReadStatusResponseEvent(@NonNull RecordEvent event) {
    // Reports the record's label and description as read, stamped with the current epoch
    // milliseconds and tagged with this class.
    GenericPneNotifyMessageReportRequestEvent event2 = new GenericPneNotifyMessageReportRequestEvent(event.getLabel(), event.getDescription(), "pn_read", null, new Date().getTime());
    event2.setClass(NotificationsFragment.class);
    EventBus.post(event2);
  }

  @subscription.Subscribe
  public void onConsumeDataUpdateNotificationReadStatusResponseEvent(@NonNull TimestampedEvent event) {
    // Only timestamp events from the notification view trigger a refresh.
    if (event.matchesClass(NotificationView.class)) {
      requestNotificationsRefresh();
    }
  }

  @subscription.Subscribe
  public void onConsumeDataUpdateNotificationReadStatusResponseEvent(@NonNull TitledTimeEvent event) {
    // Same report as the read handler, but marked "pn_del" and built from the event's title and
    // subtitle.
    GenericPneNotifyMessageReportRequestEvent event2 = new GenericPneNotifyMessageReportRequestEvent(event.getTitle(), event.getSubtitle(), "pn_del", null, new Date().getTime());
    event2.setClass(NotificationsFragment.class);
    EventBus.post(event2);
  }

  @subscription.Subscribe
  public void onConsumeGenericPneNotifyMessageReportRequestEvent(@NonNull GenericPneNotifyMessageReportRequestEvent event) {
    // The adapter is cleared through runOnUiThread, and only while an active activity exists; the
    // refresh below runs only for "op_delivered".
    if (getMainActivity() != null) {
      getMainActivity().runOnUiThread(this::clearAdapterAndShow);
    }
    if ("op_delivered".equals(event.getOperation())) {
      requestNotificationsRefresh();
    }
  }

  @subscription.Subscribe
  public void onConsumeGenericPneNotifyMessageReportResponseEvent(@NonNull GenericEvent event) {
    if (!event.matchesClass(NotificationsFragment.class)) return;

    requestNotificationsRefresh();
  }

  @subscription.Subscribe
  public void onConsumeGetSessionDataResponseEvent(@NonNull DataPayloadEvent event) {
    if (!isActive()) return;
    if (!event.matchesClass(NotificationsFragment.class)) return;

    // A null payload maps to -1, and a non-null one is unboxed to an int; only indexes >= 0 change
    // the selection, so the -999 placeholder is ignored.
    int index = event.getPayload() != null? (int) event.getPayload() : -1;
    if (index >= 0) {
      selectedIndex = index;
      binding.swipeList.setSelection(index);
    }
  }

  @subscription.Subscribe
  public void onConsumePutSessionDataResponseEvent(@NonNull FlagData event) {
    if (!isActive()) return;

    // A confirmation from the notification view stores the current selectedIndex under the same
    // key and returns, so it is not treated as this class's own confirmation.
    if (event.matchesClass(NotificationView.class)) {
      EventBus.post(TaggedData.create(NotificationsFragment.class, "Session.Key.NotificationLastSelectedIndex", selectedIndex, Integer.class));
      return;
    }
    if (event.matchesClass(NotificationsFragment.class)) {
      // A confirmation for this class completes a pending back press, or otherwise opens the
      // notification detail screen.
      if (pendingBack) {
        getMainActivity().onBackPressed();
      } else {
        NavigationManager.goTo(getMainActivity(), ProfileScreens.notificationDetailScreen);
      }
    }
  }

  @subscription.Subscribe
  public void onConsumeUINotificationClickEvent(@NonNull NotificationView.DismissEvent event) {
    // INVALID_POSITION is ignored, so the last valid selection is kept.
    if (event.getPosition() != AdapterView.INVALID_POSITION) {
      selectedIndex = event.getPosition();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup view, Bundle state) {
    binding = DataBindingUtil.inflate(inflater, R.layout.swipe_list__base_, view, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding is null if no view was ever created.
    if (binding != null) {
      binding.unbind();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitleFromRes(R.string.home_notifications);
    setMainVisible(false);
    // The activity is touched only while active, because getMainActivity returns null otherwise.
    if (isActive()) {
      getMainActivity().hideAgentBanner();
      setHostBackEnabled(false);
    }
  }

  /**
   * Keeps the list reference it is given, uses the position as the item id, and has a single view
   * type.
   */
  private class NotificationAdapter extends BaseAdapter {
    private Context context;
    private List<Notification> items;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastAnimatedPosition = -1;

    public NotificationAdapter(Context context, List<Notification> items) {
      this.context = context;
      this.items = items;
    }

    private void animateItemIn(View view, int position) {
      // Only rows beyond the highest animated position slide in. After rows 0 to 5 have animated,
      // a redrawn row 3 appears in place while row 6 slides up from one screen height below, after
      // a delay from MathUtils.randomInt(100, 200).
      if (position > lastAnimatedPosition) {
        view.setTranslationY(ViewUtils.getScreenHeight(view.getContext()));
        view.animate()
          .translationY(0)
          .setStartDelay(MathUtils.randomInt(100, 200))
          .setInterpolator(new DecelerateInterpolator(2))
          .setDuration(AnimationUtils2.getLongAnimTime())
          .start();
        lastAnimatedPosition = position;
      }
    }

    @Override
    public Notification getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getViewTypeCount() {
      return 1;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Notification notification = getItem(position);
      // A new view is built for each non-null item, and convertView is not reused. For a null
      // item, convertView is returned as given, or an empty view when there is none.
      if (notification != null) {
        NotificationView view = new NotificationView(context);
        view.setSwipeEnabled(true);
        view.bind(notification, position);
        convertView = view;
      } else if (convertView == null) {
        convertView = new View(context);
      }
      // Placeholder views for null items are animated too, so they also advance
      // lastAnimatedPosition.
      animateItemIn(convertView, position);
      return convertView;
    }
  }
}
