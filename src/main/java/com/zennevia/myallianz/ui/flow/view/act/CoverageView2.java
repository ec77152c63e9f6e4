/*
 * Hosts three child panels (a request form, a single result and a recap list) and shows one of
 * them, hiding the other two, as events reach it on the event bus. The list of coverage items
 * comes from the CoverageSection given to create or grows by one entry for each successful network
 * response. Removing an item takes two events: a click event stores the item, and a later confirm
 * event removes it from the list and redraws the recap. The handlers run only while the view is
 * attached, because it registers on the bus in onAttachedToWindow and unregisters in
 * onDetachedFromWindow. Analytics calls use the holder passed to create.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baseandroid.events.Event;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.flow.view.RcaRecapView;
import com.zennevia.myallianz.ui.flow.view.RcaRequestView;
import com.zennevia.myallianz.ui.flow.view.RcaResultView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.Analytics2;
import subscription.Subscribe;
import app.claim.CoverageItem;
import eventbus.EventBus;
import app.event.NetworkPairEvent;
import app.event.NetworkTargetEvent;
import events.RcaRemoveVehicleConfirmEvent;
import app.event.UiEventQuote;
import app.flowmodel.CoverageSection;
import app.cardhealth.RcaResult;

public class CoverageView2 extends RelativeLayout {
    public static final String CLASS_TAG = CoverageView2.class.getName();
    public static final String BACK_ACTION_KEY = CLASS_TAG + "_back";

    /**
     * Shared by the result, recap and removal handlers; the setter stores the caller's list
     * itself, so later appends and removals change that same list object.
     */
    private List<CoverageItem> coverageInputList;

    private int maxNumbersOfVehicle;

    private RcaRequestView requestView;
    private RcaResultView resultView;
    private RcaRecapView recapView;

    private AnalyticsPropertyHolder analyticsHolder;

    /**
     * Set by the remove-click event and read by the confirm event; it stays set after a removal.
     */
    private CoverageItem vehicleToRemove;

    /**
     * Becomes true when a non-empty list is set or any successful network response arrives;
     * removing items does not set it back to false.
     */
    private boolean coverageAvailable = false;

    public CoverageView2(Context context) {
        this(context, null);
    }


    public CoverageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CoverageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The screen is tracked before the view exists, so it is recorded even when requestModel is
     * null.
     */
    public static CoverageView2 create(Context context, CoverageSection requestModel, WorkflowButton2 workflowButton, AnalyticsPropertyHolder analyticsHolder) {

        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsHolder);


        CoverageView2 coverageView = new CoverageView2(context);
        coverageView.analyticsHolder = analyticsHolder;

        if (requestModel != null) {
            List<CoverageItem> coverageItemList = requestModel.getCoverageItems();
            String maxNumbers = requestModel.getMaxNumbers();

            // The maximum falls back to 100 when the text is empty or not a number: "3" gives 3,
            // "" gives 100, and "abc" throws inside parseInt, leaving max at 100.
            int max = 100;
            try {
                max = !TextUtils.isEmpty(maxNumbers) ? Integer.parseInt(maxNumbers) : max;
            } catch (Exception e) {
                // not a number: the default maximum is kept
            }

            coverageView.setMaxNumbersOfVehicle(max);
            coverageView.setCoverageInputList(coverageItemList);

            // This direct call goes through the same matchesClass filter as a bus event, so it
            // opens the recap only if that event matches RcaResultView.
            if (coverageItemList != null && !coverageItemList.isEmpty()) {
                coverageView.onConsumeRcaResultViewEvent(new RcaResultView.ResultActionEvent(2));
            }
        }

        // Runs whether or not requestModel was given, so the recap's button is always shown with
        // the continue label, enabled and not set to go to the homepage.
        coverageView.recapView.getWorkflowButton().setVisibility(VISIBLE);
        coverageView.configureWorkflowButton(context.getString(R.string.label_button_continue), true, false);
        coverageView.recapView.getWorkflowButton().setParentViewClass(CoverageView2.class);
        coverageView.recapView.getWorkflowButton().setAnalyticsPropertyHolder(analyticsHolder);
        return coverageView;
    }

    /**
     * Called after every change to the list or maximum; it shows the recap title and the result's
     * action, and the null checks cover panels missing from the inflated layout.
     */
    private void refreshViews() {

        if (coverageInputList != null) {
            coverageInputList.isEmpty();
        }

        if (recapView != null) {
            recapView.setTitleVisible(true);
        }

        if (resultView != null) {
            resultView.setActionVisible(true);
        }

    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot true the inflated views become children of this layout, so the three
        // lookups below must run after this call.
        inflater.inflate(R.layout.common_act_coverage_view, this, true);

        requestView = findViewById(R.id.rca_request_view);
        resultView = findViewById(R.id.rca_result_view);
        recapView = findViewById(R.id.rca_recap_view);
    }

    public boolean isCoverageAvailable() {
        return coverageAvailable;
    }

    /**
     * Does nothing when the recap has no workflow button; button type 0 is the default type, as
     * opposed to the emergency type 1 used elsewhere.
     */
    public void configureWorkflowButton(CharSequence textDefault, boolean enabledDefault, boolean goToHomepageDefault) {

        if (recapView.getWorkflowButton() != null) {
            recapView.getWorkflowButton().setVisibility(VISIBLE);
            recapView.getWorkflowButton().setButtonType(0);
            recapView.getWorkflowButton().setText(textDefault);
            recapView.getWorkflowButton().setEnabled(enabledDefault);
            recapView.getWorkflowButton().setGoToHomepage(goToHomepageDefault);

        }
    }

    public List<CoverageItem> getCoverageInputList() {
        return coverageInputList;
    }

    public int getMaxNumbersOfVehicle() {
        return maxNumbersOfVehicle;
    }

    /**
     * A vehicle must be checked unless the vehicle count answer allows none.
     */
    public boolean isVehicleRequired() {
        // The default maximum of 100 makes a vehicle required, while a maximum of 0 or a negative
        // number does not.
        return maxNumbersOfVehicle > 0;
    }

    public String getNodeId() {
        return "ACT_COVERAGE";
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }


    @Subscribe
    public void onConsumeNetworkRetrieveRcaDetailsRequestEvent(NetworkPairEvent event) {

        // Only records the analytics detail; the request itself is not handled here.
        Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, "controllo_rca");

    }


    @Subscribe
    public void onConsumeNetworkRetrieveRcaDetailsResponseEvent(NetworkTargetEvent responseEvent) {

        // A failed response changes nothing: the list, the flag and the panels stay as they were.
        if (responseEvent.isSuccessful()) {
            boolean isOwn = responseEvent.isEnabled();
            RcaResult rcaResult = responseEvent.getTarget();

            CoverageItem vehicleInput = new CoverageItem();
            vehicleInput.setCode(rcaResult.getCode());
            vehicleInput.setTitle(rcaResult.getTitle());
            vehicleInput.setSubtitle(rcaResult.getSubtitle());
            // The enabled flag of the new item is the event's isEnabled value, which also picks
            // the feedback text further down.
            vehicleInput.setEnabled(isOwn);

            // The list is created here only when none was set, so an item from a response is
            // otherwise appended to the list handed to setCoverageInputList.
            if (coverageInputList == null) {
                coverageInputList = new ArrayList<>();
            }

            coverageInputList.add(vehicleInput);

            coverageAvailable = true;

            requestView.setVisibility(GONE);
            recapView.setVisibility(GONE);

            resultView.setVisibility(VISIBLE);


            // The feedback text is passed only when isOwn is false; for the owner's vehicle the
            // third argument is null.
            resultView.bind(isOwn, rcaResult, isOwn ? null : getContext().getString(R.string.car_status_and_gone_not_mine_feedback));

            refreshViews();
        }
    }

    @Subscribe
    public void onConsumeRcaResultViewEvent(RcaResultView.ResultActionEvent consumeEvent) {

        // Events meant for other classes are ignored.
        if (consumeEvent.matchesClass(RcaResultView.class)) {

            int action = consumeEvent.getAction();

            // Action 0 resets and shows the request form; actions 1 and 2 both show the recap with
            // the current list; any other value leaves the panels unchanged.
            switch (action) {
                case 0:

                    requestView.setVisibility(VISIBLE);
                    requestView.resetForm();

                    recapView.setVisibility(GONE);
                    resultView.setVisibility(GONE);

                    break;

                case 1:

                    requestView.setVisibility(GONE);
                    recapView.setVisibility(VISIBLE);

                    resultView.setVisibility(GONE);

                    recapView.setCoverageInputList(coverageInputList);
                    recapView.setDividerEnabled(true);
                    break;

                case 2:
                    requestView.setVisibility(GONE);
                    recapView.setVisibility(VISIBLE);
                    resultView.setVisibility(GONE);

                    recapView.setCoverageInputList(coverageInputList);
                    recapView.setDividerEnabled(true);
                    break;
            }

        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent consumeEvent) {

        // Only clicks from the dialog tagged with BACK_ACTION_KEY are handled.
        if (consumeEvent.hasClassName(BACK_ACTION_KEY)) {
            String action = null;
            int buttonType = consumeEvent.getButtonType();

            // Button types 1, 2 and 3 each map to one analytics label; any other type leaves
            // action null, so nothing is tracked.
            switch (buttonType) {

                case 1:
                    action = "chiudi_popup";
                    break;
                case 2:
                    action = "procedi";
                    break;
                case 3:
                    action = "annulla";
                    break;
            }

            if (action != null) {
                Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, action);
            }
        }
    }

    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent consumeEvent) {
        Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, "chiama");
    }

    @Subscribe
    public void onConsumeUIRcaRemoveVehicleClickEvent(UiEventQuote consumeEvent) {
        vehicleToRemove = consumeEvent.getQuote();
    }


    @Subscribe
    public void onConsumeUIRcaRemoveVehicleConfirmEvent(RcaRemoveVehicleConfirmEvent consumeEvent) {

        if (vehicleToRemove != null) {

            if (coverageInputList != null && !coverageInputList.isEmpty()) {
                // remove uses CoverageItem equality and takes out the first equal entry; the recap
                // is redrawn only when something was removed.
                if (coverageInputList.remove(vehicleToRemove)) {
                    recapView.setCoverageInputList(coverageInputList);
                    recapView.setDividerEnabled(true);
                }
            }
        }

        // Runs even when no vehicle was pending or none was removed.
        refreshViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }


    public void setCoverageInputList(List<CoverageItem> coverageInputList) {
        this.coverageInputList = coverageInputList;
        // A null or empty list makes coverage unavailable; a list with one or more items makes it
        // available.
        this.coverageAvailable = coverageInputList != null && !coverageInputList.isEmpty();
        refreshViews();
    }

    public void setMaxNumbersOfVehicle(int maxNumbersOfVehicle) {
        this.maxNumbersOfVehicle = maxNumbersOfVehicle;


        refreshViews();
    }


    /**
     * UI-typed event that carries a map of extra values, kept as the reference given.
     */
    @Event(type = Event.Type.UI)
    public static class ExtraDataEvent {

        private final Map<String, Object> data;

        public ExtraDataEvent(Map<String, Object> data) {
            this.data = data;
        }


        public Map<String, Object> getData() {
            return data;
        }

    }

    /**
     * UI-typed entry whose status starts at 1 and changes only through setStatus; the first
     * constructor sets a code and leaves items null, the second sets items and leaves code null.
     */
    @Event(type = Event.Type.UI)
    public static class CoverageEntry {

        private int status = 1;
        private String code;
        private ArrayList<String> items;
        private CharSequence title;
        private CharSequence subtitle;
        private int count;


        public CoverageEntry(CharSequence title, CharSequence subtitle, int count, String code) {

            this.title = title;
            this.subtitle = subtitle;
            this.count = count;
            this.code = code;
        }

        public CoverageEntry(CharSequence title, CharSequence subtitle, int count, ArrayList<String> items) {

            this.title = title;
            this.subtitle = subtitle;
            this.count = count;
            this.items = items;
        }

        public int getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }

        public ArrayList<String> getItems() {
            return items;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubtitle() {
            return subtitle;
        }

        public int getCount() {
            return count;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


}
