/*
 * Lists the trips between the start and end dates kept by TripsActivity and lets the user change
 * that range. While needsRequest is true, initialize shows the loading overlay and posts a
 * DateRangeEvent. The BatchNetworkEvent handler for this class fills the list, records whether it
 * was empty and hides the overlay. Picking a trip posts its name under Session.Key.TripId, and
 * FlagData for this class navigates to the trip detail screen. The date filter opens a picker with
 * request code 900, and its result updates the dates and requests again.
 */
package trips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.extra.views.adb.ui.SDTripDetailLayout;
import com.zennevia.extra.views.adb.ui.SDTripListLayout;
import com.zennevia.extra.views.adb.ui.TripEventListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse;
import com.zennevia.myallianz.ui.DateFilterPickerActivity;
import com.zennevia.myallianz.ui.TripsActivity;

import subscription.Subscribe;
import eventbus.EventBus;
import app.event.BatchNetworkEvent;
import app.event.DateRangeEvent;
import app.event.FlagData;
import app.event.TaggedData;
import app.ui.BaseAccordionFragment;
import navigation.NavigationManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.presentation.TripDetailFactory;
import app.trips.TripScreenRegistry;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TripListFragment extends BaseAccordionFragment implements TripEventListener {

    private static final Logger log = LoggerFactory.getLogger(TripListFragment.class);

    private SDTripListLayout tripListLayout;

    // Do we have any trips to display?
    private boolean noTrips;
    /**
     * True until a trip response is handled; it is set again before each filtered request.
     */
    private boolean needsRequest;

    public TripListFragment() {
        noTrips = true; // Start with the no trips menu
        needsRequest = true; // initial value for lazy first request
    }

    private TripsActivity getTripsActivity() {
        if (isActive()) {
            return ((TripsActivity) getActivity());
        }
        return null;
    }

    /**
     * Reads the date range from TripsActivity at call time, so dates set in onActivityResult take
     * effect immediately.
     */
    private void requestTrips() {
        final DateRangeEvent productRequestEvent = DateRangeEvent.createForRange(
                TripListFragment.class, null,
                getTripsActivity().getStartDate(),
                getTripsActivity().getEndDate()
        );
        EventBus.post(productRequestEvent);
    }

    @Override
    public void onReady() {
        super.onReady();
        // The two flag values applied here are the same ones onRefresh checks before setting
        // flagsReady.
        applyFlag(18);
        applyFlag(-1);
        flagsReady = false;
    }

    @Override
    public void onTripSelected(SDTripDetailLayout.TripDetail tripDetail) {
        // The value of getTripName is posted as the trip id, tagged with this class.
        String tripId = tripDetail.getTripName();
        EventBus.post(TaggedData.create(TripListFragment.class, "Session.Key.TripId", tripId, String.class));
    }

    @Override
    public void initialize() {
        super.initialize();
        // Requests trips only while needsRequest is true, so once a response arrives later
        // initialize calls do nothing extra.
        if (needsRequest) {
            getTripsActivity().showLoading();
            requestTrips();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(18) && hasFlag(-1);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 900, the code used to launch the picker, is
        // handled. Each date is replaced only if its extra is present, so a missing extra keeps
        // the current date.
        if (Activity.RESULT_OK == resultCode && 900 == requestCode) {
            Serializable start = data.getSerializableExtra("EXTRA_RESULT_START_DATE");

            if (start != null) {
                getTripsActivity().setStartDate((Date) start);
            }

            Serializable end = data.getSerializableExtra("EXTRA_RESULT_END_DATE");

            if (end != null) {
                getTripsActivity().setEndDate((Date) end);
            }

            needsRequest = true;
            requestTrips();
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrieveTripsResponseEvent(BatchNetworkEvent requestEvent) {
        // Filters by class because the bus delivers every BatchNetworkEvent. needsRequest is
        // cleared so a later initialize does not refetch. noTrips treats null as empty, and
        // invalidateOptionsMenu makes onPrepareOptionsMenu apply it.
        if (requestEvent.isFor(TripListFragment.class)) {
            needsRequest = false;
            final List<TripsResponse.Trip> trips = requestEvent.getProducts();
            SDTripListLayout.TripList tripListData = new SDTripListLayout.TripList.TripListBuilder()
                    .setTrips(TripDetailFactory.buildDetailRows(getTripsActivity(), trips, getTripsActivity().getStartDate(), getTripsActivity().getEndDate()))
                    .setDate(new Date())
                    .setExpandable(false)
                    .build();

            tripListLayout.showTrips(tripListData);
            noTrips = (trips == null || trips.isEmpty());
            getTripsActivity().invalidateOptionsMenu();
            getTripsActivity().hideLoadingOverlayIfShown();
        }
    }

    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData flagData) {
        if (flagData.isFor(TripListFragment.class)) {
            NavigationManager.goTo(getTripsActivity(), TripScreenRegistry.TRIP_DETAIL_MAIN);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_trips, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment so that trip selections arrive in onTripSelected.
        tripListLayout = (SDTripListLayout) inflater.inflate(R.layout.sd_layout_trip_list_items, container, false);
        tripListLayout.setOnTripEventListener(this);
        return tripListLayout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (R.id.action_filter_dates == item.getItemId()) {
            // prepareDateFilter runs before the picker launches; the code 900 routes the result
            // back to onActivityResult.
            getTripsActivity().prepareDateFilter();
            DateFilterPickerActivity.launch(this,
                    900,
                    getTripsActivity().getStartDate(),
                    getTripsActivity().getEndDate()
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The filter item is removed while the list is empty: before the first response, and after
        // any range that returns no trips.
        if (noTrips) {
            menu.removeItem(R.id.action_filter_dates);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHostBackEnabled(false);
        getTripsActivity().updateNavigationIcon(false);
    }
}
