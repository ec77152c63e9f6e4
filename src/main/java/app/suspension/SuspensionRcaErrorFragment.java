/*
 * Shows a fixed error screen in the suspension flow, from which the user can only leave. After the
 * view is created, the error layout gets its description from a string resource and this class as
 * its button owner. The bus handler finishes the hosting activity when a go-home click carries
 * this class.
 */
package app.suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseAccordionFragment;
import com.zennevia.extra.views.SDWorkflowLikeErrorLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import subscription.Subscribe;

public class SuspensionRcaErrorFragment extends BaseAccordionFragment {
    private SDWorkflowLikeErrorLayout errorLayout;

    private SospensioneRcaActivity getRcaActivity() {
        return this.isActive() ? (SospensioneRcaActivity) this.getActivity() : null;
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Both checks are needed because button events from other screens also reach this handler.
        if (event.getParentViewClass().equals(SuspensionRcaErrorFragment.class) && event.isGoToHomepage()) {
            this.getRcaActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suspension_rca_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorLayout = (SDWorkflowLikeErrorLayout) view.findViewById(R.id.error_layout);
        this.errorLayout.setDescriptionText(this.getString(R.string.suspension_rca_error_error_layout_description_text));
        this.errorLayout.setButtonOwner(SuspensionRcaErrorFragment.class);
    }
}
