/*
 * Shows a result screen for a record fetched when the fragment resumes. onResume posts a request
 * aimed at this class. The matching ComponentEvent response then fills the subtitle and an HTML
 * body, both chosen by the record's result type. The single workflow button is set up when the
 * view is created, and its click event sends the user to the profile home screen. The binding
 * exists from onCreateView until onDestroyView, and the response handler writes into it while the
 * fragment is active.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.cardhealth.CardHealthRecord;
import app.databinding.WorkflowBaseBinding;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.TargetedEvent;
import app.ui.BaseAccordionFragment;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;

import app.format.HtmlFormatter;

import navigation.NavigationManager;
import app.screens2.ProfileScreens;

import subscription.Subscribe;

public class DataAppResultFragment extends BaseAccordionFragment {

    private WorkflowBaseBinding binding;

    /**
     * Returns the host cast to MainActivity only while the fragment is active, otherwise null, so
     * callers such as the navigation below receive null once the fragment is no longer active.
     */
    private MainActivity mainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent response) {
        // The handler writes into the binding, so it runs only while active and only for responses
        // addressed to this class; a failed response or a null record leaves the texts unchanged.
        if (!isActive() || !response.isFor(DataAppResultFragment.class)) {
            return;
        }

        if (response.isSuccess()) {

            CardHealthRecord record = response.getComponent();

            if (record != null){

                // Three cases: type 1 gives the success title, type 2 gives the already-added
                // title, and any other value gives the confirm title. Types 1 and "other" append
                // the link-description text after the bold label, while type 2 ends at the label.
                // Example: type 3 uses the confirm-contract title and text plus the description.
                if (record.getResultType() == 1){

                    binding.subtitleText.setText(R.string.giga_result_title_success);
                    // The label is wrapped in bold tags and the whole string goes through
                    // HtmlFormatter, so the label is rendered as formatted text rather than shown
                    // with its tags.
                    String text = getString(R.string.giga_result_text_success_link) +
                            "\n\n" +
                            "<bold>" +
                            record.getLabel() +
                            "</bold>\n\n";

                    text += getString(R.string.giga_result_text_success_link_description);

                    HtmlFormatter.setHtmlText(binding.titleText,text);

                } else if (record.getResultType() == 2){
                    binding.subtitleText.setText(R.string.giga_result_text_success_contract_alreay_added_title);
                    String text =  getString(R.string.giga_result_text_success_contract_already_added) +
                            "\n\n" +
                            "<bold>" +
                            record.getLabel() +
                            "</bold>";

                    HtmlFormatter.setHtmlText(binding.titleText,text);
                } else {
                    binding.subtitleText.setText(R.string.giga_result_text_confirm_contract_title);
                    String text =  getString(R.string.giga_result_text_confirm_contract) +
                            "\n\n" +
                            "<bold>" +
                            record.getLabel() +
                            "</bold>\n\n";

                    text += getString(R.string.giga_result_text_success_link_description);
                    HtmlFormatter.setHtmlText(binding.titleText,text);
                }

            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = (WorkflowBaseBinding) DataBindingUtil.inflate(inflater, R.layout.workflow_base, container, false);

        // The button is made visible, enabled and labelled when the view is created, before any
        // response arrives, so it works even if the record never loads.
        binding.workflowButton.setVisibility(View.VISIBLE);

        binding.workflowButton.setButtonType(0);
        binding.workflowButton.setText(getString(R.string.giga_result_button_confirm));
        binding.workflowButton.setEnabled((true));
        binding.workflowButton.setGoToHomepage(true);
        return binding.getRoot();
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent response) {
        // Any ButtonClickEvent reaching this subscriber navigates home without an owner check;
        // mainActivity() passes null here when the fragment is inactive.
        NavigationManager.goTo(mainActivity(), ProfileScreens.homeScreen);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.binding != null) this.binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.disable_service);
        setHostBackEnabled(false);
        setMainVisible(false);

        // The request carries this class as its target, matching the isFor filter in the response
        // handler; posting on every resume reloads the texts whenever the screen returns.
        TargetedEvent request = ClassEvent2.forClass(getClass());

        request.setClass(DataAppResultFragment.class);

        EventBus.post(request);
    }
}
