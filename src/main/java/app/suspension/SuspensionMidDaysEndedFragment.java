/*
 * Shows the end screen for a suspension whose days have run out, and lets the user leave the flow
 * from it. Creating the view first sends a suspension notice that passes the same tag twice, then
 * inflates the layout. Once the view exists, the home button is tagged with this class and flagged
 * to go home, which is exactly what the bus handler checks before finishing the hosting activity.
 */
package app.suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseAccordionFragment;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import subscription.Subscribe;

public class SuspensionMidDaysEndedFragment extends BaseAccordionFragment {
    private WorkflowButton homeButton;

    private SospensioneRcaActivity getRcaActivity() {
        return this.isActive() ? (SospensioneRcaActivity) this.getActivity() : null;
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Click events from other screens carry their own class, so both checks are needed to keep
        // those clicks from closing this activity.
        if (event.getParentViewClass().equals(SuspensionMidDaysEndedFragment.class) && event.isGoToHomepage()) {
            this.getRcaActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String tag = "sospensione_mid_giorni_terminati";
        SuspensionUtils.sendSuspensionNotice(tag, tag);
        return inflater.inflate(R.layout.fragment_suspension_mid_days_ended, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.homeButton = (WorkflowButton) view.findViewById(R.id.suspension_mid_days_ended_home_button);
        this.homeButton.setParentViewClass(SuspensionMidDaysEndedFragment.class);
        this.homeButton.setGoToHomepage(true);
    }
}
