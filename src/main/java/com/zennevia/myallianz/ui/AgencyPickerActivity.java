/*
 * Shows a list of agencies, lets the user check one, and returns that agency as an activity result
 * to the fragment that opened the screen. launch starts the screen for a result. initialize then
 * posts an AgencyDataRequest addressed to this class, unless entries have already arrived. A
 * UiEntriesEvent addressed here fills the adapter, and a ComponentEvent addressed here is answered
 * with a NameCodeNetworkEvent carrying the component's code. When a row is checked, the adapter
 * unchecks every other row, records the selection and posts a UiPlainEvent, which enables or
 * disables the confirm button. Confirm returns the selection under "EXTRA_AGENCY" with RESULT_OK
 * and finishes.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.SlidableActivity;
import app.event.UiEntriesEvent;
import app.event.AgencyDataRequest;
import app.event.ComponentEvent;
import app.event.KeepAliveResponse;
import app.event.NameCodeNetworkEvent;
import app.event.TargetedEvent;
import app.event.UiCountEvent;
import app.event.UiPlainEvent;
import app.model3.AgentItem;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.home.view.AgencyCheckableLayout;

import eventbus.EventBus;
import subscription.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of insurance agencies from which the user can choose one.
 */

public class AgencyPickerActivity extends SlidableActivity {
    //region Fields
    private final static Logger LOG = LoggerFactory.getLogger(AgencyPickerActivity.class);

    private AdvancedToolbar toolbar;
    private RecyclerView recyclerView;
    private AgencyAdapter adapter;
    /**
     * Set once the agency entries arrive, so that a later initialize call does not post a second
     * data request.
     */
    private boolean resultReceived;
    //endregion


    //region Events

    @Subscribe
    public void onConsumeEvent(ComponentEvent event) {
        // Events addressed to other classes are ignored.
        if (event.matchesClass(AgencyPickerActivity.class)) {
            // The reply carries the component's code and is addressed back to this class, so only
            // this activity's handlers react to it.
            TargetedEvent response = new NameCodeNetworkEvent(event.getComponent().getCode());
            response.setClass(AgencyPickerActivity.class);
            EventBus.post(response);
        }
    }

    @Subscribe
    public void onConsumeEvent(UiEntriesEvent event) {
        if (event.matchesClass(AgencyPickerActivity.class)) {
            // Marked before filling the adapter, so initialize skips the request from now on.
            resultReceived = true;
            adapter.setAgencies(event.getEntries());
        }
    }

    //endregion


    //region Setup

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Starts empty, so the list shows no rows until setAgencies is called from the entries
        // event.
        adapter = new AgencyAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);

        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(true);
        toolbar.setHasNavigationMenu(true);

        int color = ContextCompat.getColor(this, R.color.WHITE);
        int dimen = getResources().getDimensionPixelSize(R.dimen.toolbar_center_title_text_size);
        toolbar.setCenterTitleTextColor(color);
        toolbar.setCenterTitleTextSize(dimen);
        toolbar.setCenterTitleText(getString(R.string.title_screen_agency));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar's back arrow behaves exactly like the system back action.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.requestCenterLayout();
    }

    private void setupConfirmButton() {
        AnimateButton btn = findViewById(R.id.confirm);
        btn.setOnClickListener(this::onConfirmClick);
        // Stays disabled until a row is checked; onConsumeUIOnCheckedChangeEvent toggles it after
        // each check change.
        btn.setEnabled(false);
    }

    //endregion


    //region Actions

    private void onConfirmClick(View view) {
        returnSelectedAgency();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void returnSelectedAgency() {
        Intent intent = new Intent();
        // Puts null when no row is checked, but the confirm button is disabled in that state, so a
        // click normally carries an agency.
        intent.putExtra("EXTRA_AGENCY", getSelectedAgency());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //endregion


    //region Public Methods

    public static void launch(Fragment fragment, int requestCode) {
        // A null fragment, or one not attached to an activity, only logs a warning and starts
        // nothing.
        if (fragment == null) {
            LOG.warn("Error during execute #launch method. Caller Fragment cannot be null!");
            return;
        }

        Activity activity = fragment.getActivity();
        if (activity == null) {
            LOG.warn("Error during execute #launch method. Parent Fragment Activity cannot be null!");
            return;
        }

        Intent intent = new Intent(activity, AgencyPickerActivity.class);

        Bundle data = new Bundle(4);
        data.putInt("Extra.SlideEdge", 5);
        data.putBoolean("Extra.ExcludeAppBar", true);
        intent.putExtras(data);

        // The result reaches the fragment's onActivityResult with the given requestCode, and the
        // caller's toolbar view is the shared element of the scene transition.
        fragment.startActivityForResult(intent, requestCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, activity.findViewById(R.id.toolbar), "BaseMyAllianzSlidableActivity.Transition.Content")
                        .toBundle());
    }

    @Override
    public void initialize() {
        super.initialize();

        // Requests agency data only while no entries have been received, so a repeated initialize
        // does not reload the list.
        if (!resultReceived) {
            TargetedEvent event = new AgencyDataRequest();
            event.setClass(AgencyPickerActivity.class);
            EventBus.post(event);
        }
    }

    /**
     * Returns null until onCreate has built the adapter, and also while no row is checked.
     */
    private Parcelable getSelectedAgency() {
        if (adapter != null)
            return adapter.getSelectedAgency();
        return null;
    }

    //endregion


    //region SlidableActivity

    @Override
    public void onEnableWorkflows() {
        super.onEnableWorkflows();

        enableWorkflow(1);
        enableWorkflow(13);

        // flagsReady is cleared here and becomes true only in onStartFlags, once both enabled
        // workflow flags are present.
        flagsReady = false;
    }

    @Override
    public void onStartFlags() {
        super.onStartFlags();

        // Both flags are required: for example, flag 1 present and flag 13 missing leaves
        // flagsReady false.
        flagsReady = hasFlag(1) && hasFlag(13);
    }

    //endregion


    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the setup calls below, because each of them looks up views
        // by id.
        setContentView(R.layout.activity_agency_picker);

        setContainerView(R.id.agency_picker_content);
        View content = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(content, DeviceUtils.getThemeColor(getApplicationContext()));

        setupToolbar();
        setupRecyclerView();
        setupConfirmButton();
    }

    //endregion


    //region Events

    @Subscribe
    @Override
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Subscribe
    @Override
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        super.onConsumeUIEmergencyCallEvent(event);
    }

    @Subscribe
    public void onConsumeUIOnCheckedChangeEvent(UiPlainEvent event) {
        // Any UiPlainEvent triggers this check, including the one the adapter posts after each
        // check change.
        AnimateButton button = findViewById(R.id.confirm);
        if (button != null) {
            // Enabled exactly when the adapter holds a selection; unchecking the selected row
            // disables the button again.
            button.setEnabled(getSelectedAgency() != null);
        }
    }

    @Subscribe
    @Override
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    //endregion


    //region AgencyAdapter Class Definition

    private static class AgencyAdapter extends RecyclerView.Adapter<AgencyPickerActivity.AgencyAdapter.AgencyViewHolder> {
        /**
         * Each item carries its own checked flag, which onBindViewHolder reads when it redraws a
         * row.
         */
        private List<AgencyItem> items;
        private AgentItem selectedAgency;

        /**
         * One listener is shared by all rows; it finds the row's item through the view tag.
         */
        private CompoundButton.OnCheckedChangeListener checkListener = this::onItemChecked;

        public AgencyAdapter() {
            items = new ArrayList<>();
        }

        public void setAgencies(List<AgentItem> agencies) {
            items.clear();
            // agencies must not be null, because toItems returns null for null input and addAll
            // rejects null; null entries inside the list are dropped.
            items.addAll(AgencyItem.AgencyItemMapper.toItems(agencies));
            // The whole list is rebound because the entries are replaced wholesale.
            notifyDataSetChanged();
        }

        private void onItemChecked(CompoundButton buttonView, boolean isChecked) {
            AgencyItem item = (AgencyItem) buttonView.getTag();

            // Runs before the selection is stored, so that at most one item is flagged as checked.
            updateCheckedState(item, isChecked);

            // Unchecking the selected row clears the selection, leaving nothing to confirm.
            selectedAgency = isChecked ? item.getAgency() : null;
            // Lets the activity refresh the confirm button's enabled state.
            EventBus.post(new UiPlainEvent());

            // Rebinds every row so that rows whose flag was just cleared show as unchecked.
            notifyDataSetChanged();
        }

        private void updateCheckedState(AgencyItem item, boolean checked) {
            int len = items.size();

            AgencyItem current;
            for (int inx = 0; inx < len; inx++) {
                current = items.get(inx);
                // The tagged item is the same instance stored in items, so only that entry keeps
                // the new state. Example: with three rows, checking the second gives false, true,
                // false; unchecking it gives false, false, false.
                current.setChecked(current.equals(item) && checked);
            }
        }

        public AgentItem getSelectedAgency() {
            return selectedAgency;
        }

        //region RecyclerView.Adapter INTERFACE IMPLEMENTATION

        @Override
        public void onBindViewHolder(@NonNull AgencyViewHolder holder, int pos) {
            AgencyItem item = items.get(pos);
            AgencyCheckableLayout layout = holder.getLayout();

            // The listener is detached before setChecked, so restoring a row's state while binding
            // does not run onItemChecked and post events.
            layout.setOnCheckedChangeListener(null);

            layout.setHeader(item.getHeader());
            layout.setSubHeader(item.getSubHeader());
            layout.setChecked(item.isChecked());

            // The tag lets the shared listener map the clicked view back to its item.
            layout.setTag(item);
            layout.setOnCheckedChangeListener(checkListener);
        }

        @NonNull
        @Override
        public AgencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are created in code rather than inflated, one AgencyCheckableLayout per holder.
            AgencyCheckableLayout layout = new AgencyCheckableLayout(parent.getContext());

            return new AgencyViewHolder(layout);
        }

        @Override
        public int getItemCount() {
            return (items != null) ? items.size() : 0;
        }

        //endregion


        //region AgencyViewHolder Class Definition

        public class AgencyViewHolder extends RecyclerView.ViewHolder {

            public AgencyViewHolder(AgencyCheckableLayout itemView) {
                super(itemView);
            }

            public AgencyCheckableLayout getLayout() {
                // The cast holds because the constructor only accepts an AgencyCheckableLayout.
                return (AgencyCheckableLayout) itemView;
            }

        }

        //endregion


        //region AgencyItem Class Definition

        private static final class AgencyItem {
            private AgentItem agency;
            private String header;
            private String subHeader;
            private boolean checked;

            public AgencyItem(AgentItem agency) {
                this.agency = agency;
                // The name and address are read once here, so the row texts stay as they were when
                // the item was built.
                header = agency.getAgencyName();
                subHeader = agency.getAgencyAddress();
            }

            public AgentItem getAgency() {
                return agency;
            }

            public String getHeader() {
                return header;
            }

            public String getSubHeader() {
                return subHeader;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }


            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || AgencyItem.class != o.getClass()) return false;

                AgencyItem that = (AgencyItem) o;

                // The checked flag is part of equality, so an item's equality and hash change when
                // it is toggled.
                if (checked != that.checked) return false;
                if (agency != null ? !agency.equals(that.agency) : that.agency != null) return false;
                if (header != null ? !header.equals(that.header) : that.header != null) return false;
                return subHeader != null ? subHeader.equals(that.subHeader) : that.subHeader == null;
            }

            @Override
            public int hashCode() {
                // Combines the same four fields that equals compares, using the usual
                // multiply-by-31 scheme, so equal items hash equally.
                int result = agency != null ? agency.hashCode() : 0;
                result = 31 * result + (header != null ? header.hashCode() : 0);
                result = 31 * result + (subHeader != null ? subHeader.hashCode() : 0);
                result = 31 * result + (checked ? 1 : 0);
                return result;
            }


            //region Utility Classes

            private static final class AgencyItemMapper {
                public static List<AgencyItem> toItems(List<AgentItem> agencies) {
                    // Null input gives null, and null entries are skipped: for example, [a, null,
                    // b] becomes two items.
                    if (agencies != null) {
                        List<AgencyItem> result = new ArrayList<>(agencies.size());
                        for (AgentItem agency : agencies) {
                            if (agency != null) result.add(new AgencyItem(agency));
                        }
                        return result;
                    }
                    return null;
                }
            }

            //endregion

        }

        //endregion

    }

    //endregion

}
