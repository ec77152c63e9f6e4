/*
 * Shows one incident's detail as a sorted breadcrumb bar of steps plus the display items of the
 * selected step. If no result has arrived yet, initialize posts a session-data request. Its
 * response sets the title and posts a network request that carries the incident data. The network
 * result either shows an error dialog, or slides the breadcrumbs into place and, after a medium
 * delay, fades the spinner and renders the first step's items. Selecting a breadcrumb re-renders
 * the items for that step. Accordion items are registered with the base class, which receives
 * accordion status changes.
 */
package app.home;

import org.slf4j.Logger;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import app.databinding.IncidentDetailBaseBinding;
import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.event.CountEvent;
import app.event.FlagData;
import app.event.NetworkPayloadEvent;
import app.event.ResultEvent;
import app.response.StepsResponse;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;
import app.ui.claims.ColoredDetailItemView;
import app.util.Pair2;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.CollectionUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.home.view.BreadcrumbStepView;
import com.zennevia.myallianz.ui.home.view.IncidentDetailDisplayItemAccordion;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import eventbus.EventBus;
import navigation.NavigationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IncidentDetailFragment extends BaseAccordionFragment {
  private static final Logger LOG = org.slf4j.LoggerFactory.getLogger(IncidentDetailFragment.class);

  private IncidentDetailBaseBinding binding;
  private CharSequence title;
  /**
   * Set by any result tagged with this class, failures included, so a later initialize does not
   * request the data again.
   */
  private boolean loaded = false;

  @Nullable
  private MainActivity getMainActivity() {
    // Null while the fragment is inactive, so every caller must check before using the activity.
    return isActive() ? (MainActivity) getActivity() : null;
  }

  /**
   * Runs from a delayed callback, so it first checks that the fragment is still active; items are
   * rendered only when the spinner view exists.
   */
  private void hideBreadcrumbsThenShow(List<StepsResponse.PolicyInfo.Step> steps) {
    if (!isActive()) return;

    if (binding.progressInclude.spinner != null) {
      binding.progressInclude.spinner.animate()
        .alpha(0)
        .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
        .start();

      // An empty step list leaves the items empty. After sorting, the first step's items are shown by default.
      showDetailItems(steps.isEmpty() ? null : steps.get(0));
    }
  }

  /**
   * Clears the list and the base class's accordion registration before anything else, so a null
   * step or a step without items leaves an empty list rather than the previous step's views.
   */
  private void showDetailItems(StepsResponse.PolicyInfo.Step step) {
    binding.listLayout.removeAllViews();
    setAccordionWidgets(null);

    if (step == null || CollectionUtils.isEmpty(step.getDisplayItems())) return;

    List<StepsResponse.PolicyInfo.Step.DisplayItem> items = step.getDisplayItems();
    List<AccordionWidget> accordions = new ArrayList<>(0);
    // Only the first accordion is expanded; with items [text, accordion, accordion], the second
    // item opens and the third stays collapsed.
    boolean autoExpanded = true;

    int itemCount = items.size();
    for (int i = 0; i < itemCount; i++) {
      StepsResponse.PolicyInfo.Step.DisplayItem item = items.get(i);
      View view;
      String type = item.getType();

      // The three accordion type names match case-insensitively; any other type, null included,
      // becomes a colored detail item.
      if ("accordion".equalsIgnoreCase(type) ||
        "accordion-a".equalsIgnoreCase(type) ||
        "accordion-b".equalsIgnoreCase(type)) {

        // Inflated without attaching; the explicit addView below keeps the views in item order.
        view = LayoutInflater.from(getContext()).inflate(R.layout.incident_detail__display_item__accordion_, binding.listLayout, false);
        IncidentDetailDisplayItemAccordion accordion = (IncidentDetailDisplayItemAccordion) view;
        accordion.setItemDetail(item);

        if (autoExpanded) {
          accordion.expandContent();
          autoExpanded = false;
        }

        accordions.add((AccordionWidget) view);

      } else {
        view = new ColoredDetailItemView(getContext());
        ((ColoredDetailItemView) view).bind(item);
      }

      binding.listLayout.addView(view);
    }

    // When no accordion was built, the null registration made at the start stays in place.
    if (CollectionUtils.isNotEmpty(accordions)) {
      setAccordionWidgets(accordions);
    }
  }

  /**
   * Applies flags 15 and -1 and resets readiness; onRefresh sets it again only when both flags are
   * present.
   */
  @Override
  public void onReady() {
    applyFlag(15);
    applyFlag(-1);
    flagsReady = false;
  }

  @Override
  public void initialize() {
    super.initialize();

    if (!loaded) {
      EventBus.post(ClassEvent.create(getClass(), "Session.Key.Sinistro", IncidentData.class));
    }
  }

  @Override
  public void onRefresh() {
    flagsReady = hasFlag(15) && hasFlag(-1);
  }

  @subscription.Subscribe
  public void onConsumeGetSessionDataResponseEvent(@NonNull DataPayloadEvent event) {
    if (!isActive()) return;

    IncidentData idr = (IncidentData) event.getPayload();
    // Set the incident detail title
    setTitle2(this.title =
      TextUtils.concat(
        getString(R.string.incident_detail),
        " ",
        idr.getIncident()));

    // Tagged with this class so that the result handler below, which checks that class, accepts
    // the reply.
    NetworkPayloadEvent requestEvent = new NetworkPayloadEvent();
    requestEvent.setClass(IncidentDetailFragment.class);
    requestEvent.setPayload(idr);
    EventBus.post(requestEvent);
  }

  @subscription.Subscribe
  public void onConsumeNetworkRetrieveIncidentDetailResponseEvent(@NonNull ResultEvent event) {
    if (!event.matchesClass(IncidentDetailFragment.class)) return;

    // Set before the success check, so a failed load also counts as loaded.
    loaded = true;
    if (!event.isSuccess()) {
      // The error dialog needs the host activity; if the fragment is no longer active, the failure
      // is dropped silently.
      if (getMainActivity() == null) return;
      SDDialogActivity.showErrorDialog(
        getMainActivity(),
        getMainActivity().getString(R.string.home_screen__loading_data_failure),
        event.getMessage(),
        event.getErrorCode()
      );
      return;
    }

    List<StepsResponse.PolicyInfo.Step> steps = event.getResult().getSteps();
    // Sorts the result's list in place by the steps' natural order; the same list feeds the
    // breadcrumbs and the delayed render, so index 0 is the first step in that order.
    Collections.sort(steps);

    // The breadcrumbs start shifted up by this dimension and animate back to 0, sliding down into
    // place.
    int nudge = getResources().getDimensionPixelSize(R.dimen.breadcrumb__view2);
    binding.breadcrumbs.setTranslationY(-nudge);
    binding.breadcrumbs.setSteps(steps);
    binding.breadcrumbs.animate()
      .translationY(0)
      .setDuration(AnimationUtils2.getShortAnimTime())
      .setInterpolator(new AccelerateInterpolator())
      .start();

    // The Handler binds to the calling thread's looper, and the delay lets the slide-in run before
    // the items appear.
    new Handler().postDelayed(() -> hideBreadcrumbsThenShow(steps), AnimationUtils2.getMediumAnimTime());
  }

  @subscription.Subscribe
  public void onConsumePutSessionDataResponseEvent(@NonNull FlagData event) {
    if (!event.matchesClass(IncidentDetailFragment.class)) return;

    // A FlagData tagged with this class opens the incident detail screen and resets the activity's
    // page range to (0, 0).
    NavigationManager.goTo(getMainActivity(), ProfileScreens.incidentDetailScreen);
    if (getMainActivity() != null) getMainActivity().setPageRange(Pair2.of(0, 0));
  }

  @subscription.Subscribe
  public void onConsumeUIAccordionStatusChangeEvent(@NonNull CountEvent event) {
    onSlaveSelected(event);
  }

  @subscription.Subscribe
  public void onConsumeUIIncidentDetailBreadcrumbStepViewSelectEvent(@NonNull BreadcrumbStepView.BreadcrumbStepEvent event) {
    // A step without display items leaves the list empty.
    showDetailItems(event.getStep());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup view, Bundle state) {
    binding = DataBindingUtil.inflate(inflater, R.layout.incident_detail__base_, view, false);
    // Default title shown until session data replaces it.
    title = getString(R.string.claims_listing_title);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    setHostBackEnabled(false);
    // Restores the last title set, so it is the incident title once session data has arrived.
    setTitle2(title);
    setMainVisible(false);
  }
}
