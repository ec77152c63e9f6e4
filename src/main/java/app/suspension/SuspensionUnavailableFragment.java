/*
 * Shows a notice that the suspension service is unavailable, with a single button that returns
 * home. Each time the view is created, a trace notice is sent. In onViewCreated the button is
 * tagged with this class and marked as a go-to-homepage button. The subscribed click handler then
 * finishes the host activity only for that button's homepage clicks.
 */
package app.suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BaseAccordionFragment;

import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import subscription.Subscribe;

/**
 * Fragment shown when the RCA suspension service is not available.
 *
 * @see SospensioneRcaActivity
 */
public class SuspensionUnavailableFragment extends BaseAccordionFragment {
    private WorkflowButton workflowButton;

    /**
     * Returns the host activity while the fragment is active, and null otherwise.
     */
    private SospensioneRcaActivity getActivityOrNull() {
        return isActive() ?
                (SospensioneRcaActivity) getActivity() : null;
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(@NonNull WorkflowButton.ButtonClickEvent event) {
        if (event.getParentViewClass().equals(SuspensionUnavailableFragment.class)) {
            if (event.isGoToHomepage()) {
                getActivityOrNull().finish();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Only for trace
        SuspensionUtils.sendSuspensionNotice(
                "sospensione_mid_servizio_no_disponibile",
                "sospensione_mid_servizio_no_disponibile"
        );
        return inflater.inflate(R.layout.fragment_suspension_unavailable, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The class tag and the homepage flag set here are the two things the click handler
        // checks.
        workflowButton = view.findViewById(R.id.suspension_mid_days_ended_home_button);
        workflowButton.setParentViewClass(SuspensionUnavailableFragment.class);
        workflowButton.setGoToHomepage(true);
    }
}
