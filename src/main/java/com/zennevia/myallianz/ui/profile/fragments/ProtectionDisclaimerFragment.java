/*
 * Shows a disclaimer with a checkbox and a submit button, then moves the user on to protection
 * sharing. Submitting with the box ticked posts a FlagParcelEvent and waits for the SimpleUiEvent
 * reply before navigating; submitting unticked navigates at once. Each tap is tracked, and the
 * target screen depends on the type of the host activity.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import app.util.Pair2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.MainActivity;

import screens.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;
import app.base.ui.BaseMyAllianzActivity;
import subscription.Subscribe;
import app.databinding.ButtonCheckBoxBinding;
import app.event.FlagParcelEvent;
import app.event.SimpleUiEvent;
import eventbus.EventBus;
import navigation.NavigationManager;
import navigation.ScreenLink;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;

public class ProtectionDisclaimerFragment extends BaseAccordionFragment
        implements View.OnClickListener {
    private ButtonCheckBoxBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Placed in onCreateView, so the screen is tracked each time the view is created.
        Analytics2.getInstance().getTracker().trackScreen("condivisione_protezione");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_protection_sharing_disclaimer, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.protection_disclaimer_title);
        setHostBackEnabled(false);
        setMainVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        applyFlag(7);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                // While inactive nothing is posted and no navigation happens, but the tap below is
                // still tracked.
                if (isActive()) {
                    boolean checkBoxChecked = binding.checkBox.isChecked();
                    if (checkBoxChecked) {
                        // The event carries true, since this branch runs only with the box
                        // checked.
                        FlagParcelEvent event = new FlagParcelEvent(checkBoxChecked);
                        EventBus.post(event);
                    } else {
                        startProtectionFlow();
                    }
                }
                // Custom dimension 1 is sent with value 1 on every submit tap.
                List<Pair2<Integer, Integer>> params = new ArrayList<>();
                Pair2<Integer, Integer> yesParameter = new Pair2<>(1,
                        1);
                params.add(yesParameter);
                Analytics2.getInstance().getTracker().trackCustomEvent("tap", "condivisione_protezione",
                        "inizia",
                        null,
                        params);
                break;
        }

    }

    private BaseMyAllianzActivity getHostActivity() {
        if (isActive()) {
            return (BaseMyAllianzActivity) getActivity();
        } else {
            return null;
        }
    }

    @Subscribe
    public void onConsumeDataSaveUserShareProtectionDisclaimerResponseEvent(SimpleUiEvent event) {
        startProtectionFlow();
    }

    /**
     * Defaults to the new protection sharing screen. A FlowActivity host gets the flow screen and
     * a MainActivity host gets the delegations center. When the fragment is inactive
     * getHostActivity is null, so neither instanceof matches and the default is used.
     */
    private void startProtectionFlow() {
        ScreenLink screenLink = ProfileScreens.newProtectionSharingScreen;
        BaseMyAllianzActivity activity = getHostActivity();

        if (activity instanceof FlowActivity) {
            screenLink = AnalyticsEvents.flowProtectionSharingScreen;
        } else if (activity instanceof MainActivity) {
            screenLink = ProfileScreens.delegationsCenterScreen;
        }

        NavigationManager.goTo(getActivity(), screenLink);
    }
}
