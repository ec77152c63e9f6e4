/*
 * Shows policy lists fetched for a set of entries, then leaves the activation flow. On first load
 * it posts a ClassEvent2 tagged with this class. The matching ComponentEvent supplies a selected
 * id and a list of entries; for each entry it posts a StringEvent request and remembers a display
 * name by key. Each ScreenStateEvent response adds a LinkedPoliciesView to the container. The
 * selected id's block is placed near the top under a generic title, and the others are appended
 * under their own names. Both the button and the back key call openNextScreen, which starts
 * another activity in a cleared task and finishes the host.
 */
package app.meldetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;
import com.zennevia.myallianz.ui.MeldeTorActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.PolicyListAdapter;

import app.cardhealth.CardHealthRecord;

import app.databinding.LoadingButtonBinding;

import app.event.ClassEvent2;
import app.event.StringEvent;
import app.event.ScreenStateEvent;
import app.event.ComponentEvent;

import app.model3.PolicyItem;

import androidx.core.app.ActivityCompat;

import eventbus.EventBus;

import app.ui.BaseAccordionFragment;

public class MeldeTorLinkedPoliciesFragment extends BaseAccordionFragment implements View.OnClickListener {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(MeldeTorLinkedPoliciesFragment.class);

    /**
     * Maps each entry key to its primary and secondary text joined with a space. It is rebuilt on
     * every matching ComponentEvent and read when a response label is not the selected id.
     */
    private Map<String, String> policyNames;
    /**
     * Taken from the record's summary; the response whose label equals it is shown without a
     * per-entry title.
     */
    private String selectedPolicyId;
    private LoadingButtonBinding binding;

    private MeldeTorActivity getSlaveActivity() {
        return isActive() ? (MeldeTorActivity) getActivity() : null;
    }

    private void openNextScreen() {
        // Both branches use NEW_TASK with CLEAR_TASK, which removes the current task's activities,
        // so the user cannot come back here. The phone-number branch sets ShouldOpenMainActivity
        // to true and BackNavigationEnabled to false in its extras.
        if (getSlaveActivity().getShouldRequestPhoneNumber()) {
            getSlaveActivity().hideLoadingOverlayIfShown();

            Intent intent = new Intent(getSlaveActivity(), PhoneNumberActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bundle bundle = new Bundle(2);
            bundle.putBoolean("PhoneNumberActivity.Extra.ShouldOpenMainActivity", true);
            bundle.putBoolean("PhoneNumberActivity.Extra.BackNavigationEnabled", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getSlaveActivity(), MainActivity.class);
            intent.putExtra("FROM", MeldeTorActivity.class.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // Finishes the host after the new activity is started, running its exit transition first
        // where the platform supports one.
        ActivityCompat.finishAfterTransition(getSlaveActivity());
    }

    private void hideSpinner() {
        // GONE, so the spinner no longer takes space once it is hidden.
        binding.spinner.setVisibility(View.GONE);
    }

    private void requestPolicyData(String policyId) {
        // Tags the request with this fragment's class, the same way the first-load ClassEvent2 is
        // tagged.
        StringEvent stringEvent = new StringEvent(policyId);
        stringEvent.setClass(getClass());
        EventBus.post(stringEvent);
    }

    private void showPolicies(boolean success, List<PolicyItem> list) {
        // A failed, null or empty result adds nothing and, unlike showPoliciesWithTitle, leaves
        // the spinner as it is.
        if (!success || list == null || list.isEmpty()) {
            return;
        }

        String policiesTitle = getResources().getString(R.string.melde_tor_linked_policies_policies_title);
        LinkedPoliciesView linkedPoliciesView = new LinkedPoliciesView(getContext(), policiesTitle, list);
        // Index 1 puts the selected block right after the container's first child, ahead of titled
        // blocks appended earlier, so it stays near the top whatever order the responses arrive
        // in.
        binding.container.addView(linkedPoliciesView, 1);
    }

    private void showPoliciesWithTitle(boolean success, String policyId, List<PolicyItem> list) {
        // Hidden before the checks, so even a failed or empty response removes the spinner.
        hideSpinner();

        if (!success || list == null || list.isEmpty()) {
            return;
        }

        LinkedPoliciesView linkedPoliciesView = new LinkedPoliciesView(
                getContext(),
                getResources().getString(R.string.melde_tor_linked_policies_title_2, policyId),
                list);
        // Appended at the end, so titled blocks appear in arrival order.
        binding.container.addView(linkedPoliciesView);
    }

    @Override
    public void onFirstLoad() {
        ClassEvent2 classEvent2 = new ClassEvent2();
        classEvent2.setClass(MeldeTorLinkedPoliciesFragment.class);
        EventBus.post(classEvent2);
    }

    @Override
    public void onReady() {
        super.onReady();

        applyFlag(1);
        applyFlag(12);
    }

    @Override
    public boolean isBackPressHandled() {
        // Back never pops this screen: it always leaves for the next activity and reports the
        // press as handled.
        openNextScreen();
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Both triggers must pass. && short-circuits, so hasFlag(12) is skipped when
        // hasFlag(1) fails.
        flagsReady = hasFlag(1)
                && hasFlag(12);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.loading_button__button) {
            return;
        }
        openNextScreen();
    }

    @subscription.Subscribe
    public void onConsumeDataAppDataRequestEvent(ComponentEvent dataAppDataResponseEvent) {
        // Ignores failed responses and those tagged for other classes.
        if (!dataAppDataResponseEvent.matchesClass(MeldeTorLinkedPoliciesFragment.class)
                || !dataAppDataResponseEvent.isSuccessful()) {
            return;
        }

        CardHealthRecord appData = dataAppDataResponseEvent.getComponent();
        selectedPolicyId = appData.getSummary();

        List<FlowAction> messages = appData.getMessages();

        policyNames = new HashMap<>();

        // Request the policies of every linked entry and remember its display name
        int size = messages.size();
        // Each entry's key triggers one request: a record with three entries sends three
        // StringEvents and puts three names in policyNames. Duplicate keys send duplicate
        // requests, while the map keeps the last name.
        for (int i = 0; i < size; i++) {
            FlowAction flowAction = messages.get(i);
            requestPolicyData(flowAction.getKey());
            policyNames.put(flowAction.getKey(), TextFormatUtils.joinWithSpace(flowAction.getPrimary(), flowAction.getSecondary()));
        }
    }

    @subscription.Subscribe
    public void onConsumeNetworkRetrievePoliciesResponseEvent(ScreenStateEvent screenStateEvent) {
        if (!isActive()) {
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a null label matches while no selected id
        // has been stored.
        if (TextUtils.equals(selectedPolicyId, screenStateEvent.getLabel())) {
            showPolicies(screenStateEvent.isSuccessful(), screenStateEvent.getItems());
        } else {
            showPoliciesWithTitle(
                    screenStateEvent.isSuccessful(),
                    policyNames.get(screenStateEvent.getLabel()),
                    screenStateEvent.getItems());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_meldetor_linked_policies, viewGroup, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHostBackEnabled(false);
        setHostToggle(true);
        setHostValue(R.drawable.ic_navigation_icon_res_id_2);
        setTitleFromRes(R.string.melde_tor_linked_policies_title);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ViewCompat.setTransitionName(
                binding.button,
                "MeldeTorLinkedPoliciesFragment.Transition.Button");

        binding.button.setOnClickListener(this);
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the fragment; it builds
     * one titled block with its policy list.
     */
    private class LinkedPoliciesView extends LinearLayout {

        public LinkedPoliciesView(Context context, String title, List<PolicyItem> list) {
            super(context);
            // attachToRoot is true, so the inflated views become children of this LinearLayout
            // rather than a separate root.
            LayoutInflater.from(context).inflate(
                    R.layout.fragment_melde_tor_linked_policies,
                    this,
                true);

            // Full width and wrapping its own height, with the children stacked vertically.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
            setOrientation(VERTICAL);

            ((SDFTextView)findViewById(R.id.linked_policies_item__name))
                    .setText(title);
            setPolicies(
                    (SDListLinearLayout)findViewById(R.id.linked_policies_item__list),
                    list);
        }

        private void setPolicies(SDListLinearLayout sdListLinearLayout, List<PolicyItem> list) {
            // Each view gets its own new adapter over the list exactly as received.
            sdListLinearLayout.setAdapter(new PolicyListAdapter(list));
        }
    }
}
