/*
 * Shows an informational geofencing screen with the main area hidden, a car illustration, a
 * description and one enabled OK workflow button that goes to the homepage. The host
 * GeofencingActivity is finished by reset and by workflow button click events. When the fragment
 * isn't active, getGeofencingActivity returns null and neither path does anything.
 */
package app.fenlator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.GeofencingActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import app.ui.BaseAccordionFragment;
import subscription.Subscribe;

public class GeofencingInfoFragment extends BaseAccordionFragment implements View.OnClickListener {

    private HtmlTextView descriptionText;
    private WorkflowButton actionButton;

    private GeofencingActivity getGeofencingActivity() {
        return isActive() ? (GeofencingActivity)getActivity() : null;
    }

    /**
     * Makes the button visible and applies the label; isAction sets whether it is enabled, and
     * goToHome is carried on its click events.
     */
    public void showActionButton(CharSequence actionButtonLabel, boolean isAction, boolean goToHome) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setButtonType(0);
        actionButton.setText(actionButtonLabel);
        actionButton.setEnabled(isAction);
        actionButton.setGoToHomepage(goToHome);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void reset() {
        if (getGeofencingActivity() != null) {
            getGeofencingActivity().finish();
        }
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {}
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // No source check is made, so any workflow button click event received while active
        // finishes the host activity.
        if (getGeofencingActivity() != null) {
            getGeofencingActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_geofencing_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMainVisible(false);

        setHostValue(R.drawable.super_screen_illu_car);

        descriptionText = (HtmlTextView) view.findViewById(R.id.description_text);
        actionButton = (WorkflowButton) view.findViewById(R.id.geofencing_info_action_button);

        descriptionText.setText(getString(R.string.geofencing_info_text_description));
        showActionButton(getString(R.string.common_ok), true, true);
    }

}
