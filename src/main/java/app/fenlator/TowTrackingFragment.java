/*
 * Lists the vehicles from a loaded record, lets the user pick one and moves to the tracking screen
 * once the choice is saved. initialize posts a targeted data request. The ComponentEvent reply
 * fills the list and summary and posts a NameCodeNetworkEvent with the record's summary. Each
 * row's edit button posts a VehicleItemClickEvent, which this fragment turns into a
 * NetworkPayloadEvent2. A successful VehicleSaveResponse marks a vehicle choice as pending on the
 * activity and navigates on; opening the view also logs an analytics screen view.
 */
package app.fenlator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.TrackingCarroAttrezziActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import app.cardhealth.CardHealthRecord;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.NameCodeNetworkEvent;
import app.event.NetworkPayloadEvent2;
import app.event.TargetedEvent;
import app.event.VehicleItemClickEvent;
import app.event.VehicleSaveResponse;
import app.model3.AgentContact;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import analytics.Analytics2;
import navigation.NavigationManager;
import screens.TrackingCarroAttrezziScreens;

import java.util.ArrayList;
import java.util.List;

public class TowTrackingFragment extends BaseAccordionFragment {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(TowTrackingFragment.class);
    private HtmlTextView summaryView;
    private RecyclerView vehicleList;
    private String currentPlate;

    /**
     * Null while not active; only the save-reply handler checks for that.
     */
    private TrackingCarroAttrezziActivity getTrackingActivity() {
        if (isActive()) {
            return (TrackingCarroAttrezziActivity) getActivity();
        }
        return null;
    }

    /**
     * ClassEvent2.forClass builds the request, and setClass tags it so the reply passes the
     * isTargetedTo check below.
     */
    private void requestVehicles() {
        TargetedEvent event = ClassEvent2.forClass(getClass());
        event.setClass(TowTrackingFragment.class);
        eventbus.EventBus.post(event);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
    }


    @Override
    public void onReady() {
        applyFlag(1);
    }

    @Override
    public void initialize() {
        super.initialize();
        requestVehicles();
    }

    @Override
    public void onRefresh() {
        hasFlag(1);
    }

    @subscription.Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        // Ignores replies aimed at other classes.
        if (event.isTargetedTo(TowTrackingFragment.class)) {
            CardHealthRecord cardHealth = event.getComponent();
            currentPlate = cardHealth.getName();
            List<AgentContact> vehicles = cardHealth.getProviders();
            // A non-empty list gets a vertical layout, a new adapter and a summary with the count.
            // An empty one hides the list and shows the no-vehicle summary text.
            if (vehicles.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getTrackingActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                vehicleList.setLayoutManager(layoutManager);
                VehicleAdapter adapter = new VehicleAdapter(vehicles);
                vehicleList.setAdapter(adapter);
                String summary = getTrackingActivity().getString(R.string.tow_tracking_summary_2, Integer.valueOf(vehicles.size()));
                summaryView.setText(summary);
            } else {
                vehicleList.setVisibility(View.GONE);
                String summary = getTrackingActivity().getString(R.string.tow_tracking_summary);
                summaryView.setText(summary);
            }
            // Posted in both cases with the record's summary, tagged for this class.
            TargetedEvent evt = new NameCodeNetworkEvent(cardHealth.getSummary());
            evt.setClass(TowTrackingFragment.class);
            eventbus.EventBus.post(evt);
        }
    }

    /**
     * Keeps the given list without copying it; a null list counts as zero rows.
     */
    private static class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {
        private List<AgentContact> vehicles;

        public VehicleAdapter(List<AgentContact> vehicles) {
            this.vehicles = vehicles;
        }

        @Override
        public void onBindViewHolder(VehicleViewHolder holder, int position) {
            // Views are looked up on every bind because the holder stores none. The click listener
            // is replaced each time, so it posts the vehicle now at this position.
            View itemView = holder.getItemView();
            View editButton = itemView.findViewById(R.id.tow_tracking_edit_button);
            AgentContact vehicle = vehicles.get(position);
            SDFTextView nameView = itemView.findViewById(R.id.tow_tracking_name_view);
            // The first name goes to the name view and the last name to the plate view.
            nameView.setText(vehicle.getFirstName());
            SDFTextView plateView = itemView.findViewById(R.id.tow_tracking_plate_view);
            plateView.setText(vehicle.getLastName());
            editButton.setOnClickListener(clicked -> eventbus.EventBus.post(new VehicleItemClickEvent(vehicle)));

        }

        @Override
        public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_tow_tracking, parent, false);
            return new VehicleViewHolder(view);
        }


        @Override
        public int getItemCount() {
            int size;
            if (this.vehicles != null) {
                size = this.vehicles.size();
            } else {
                size = 0;
            }

            return size;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public class VehicleViewHolder extends RecyclerView.ViewHolder {
            public VehicleViewHolder(View view) {
                super(view);
            }

            public View getItemView() {
                return itemView;
            }
        }
    }

    @subscription.Subscribe
    public void onConsumeVehicleItemClickEvent(VehicleItemClickEvent event) {
        // Turns any VehicleItemClickEvent into a save request carrying that vehicle, tagged with
        // this fragment's runtime class.
        AgentContact vehicle = event.getVehicle();
        NetworkPayloadEvent2 evt = new NetworkPayloadEvent2();
        evt.setCode(vehicle);
        evt.setClass(getClass());
        eventbus.EventBus.post(evt);
    }

    @subscription.Subscribe
    public void onConsumeDataSaveSelectedVehicleItemResponseEvent(VehicleSaveResponse event) {
        // There is no target check. Any successful save reply sets the pending flag and opens the
        // tracking screen, as long as the activity is present.
        if (event.isSuccessful()) {
            TrackingCarroAttrezziActivity activity = getTrackingActivity();
            if (activity != null) {
                activity.setVehicleChoicePending(true);
                NavigationManager.goTo(activity, TrackingCarroAttrezziScreens.trackingCarroAttrezziScreen);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tow_tracking, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        summaryView = view.findViewById(R.id.tow_tracking_summary_view);
        vehicleList = view.findViewById(R.id.tow_tracking_vehicle_list);

        // Dimensions 1 to 3 get two fixed names and "0", and dimension 5 gets those three joined
        // by joinWithDash. Dimension 6 gets the page name, which is also the tracked screen name.
        List extraParams = new ArrayList<>();
        extraParams.add(Pair2.of(Integer.valueOf(1), "tracking_carro_attrezzi"));
        extraParams.add(Pair2.of(Integer.valueOf(2), "scelta_segnalazione"));
        extraParams.add(Pair2.of(Integer.valueOf(3), String.valueOf(0)));
        extraParams.add(Pair2.of(Integer.valueOf(5),
                TextFormatUtils.joinWithDash("tracking_carro_attrezzi", "scelta_segnalazione", String.valueOf(0))));
        extraParams.add(Pair2.of(Integer.valueOf(6), "pagina_di_disambiguazione"));
        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("pagina_di_disambiguazione", extraParams);
    }
}
