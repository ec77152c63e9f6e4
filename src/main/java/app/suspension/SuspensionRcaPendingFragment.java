/*
 * Shows a pending suspension on the shared error layout, with a message built from the stored
 * data. On first load it posts a session-data request tagged with this class; the matching
 * response stores the payload and rebuilds the description from its auxiliary and final values.
 * Creating the view sends the start notice, and only backward navigation is toggled on ready and
 * refresh. A go-home click tagged with this class finishes the hosting activity.
 */
package app.suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.DataPayloadEvent;
import app.event.ClassEvent;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDWorkflowLikeErrorLayout;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import subscription.Subscribe;
import com.zennevia.myallianz.R;

public class SuspensionRcaPendingFragment extends BaseAccordionFragment {
    private SDWorkflowLikeErrorLayout errorLayout;
    private ClaimFormData suspensionData;

    private SospensioneRcaActivity getRcaActivity() {
        return this.isActive() ? (SospensioneRcaActivity) this.getActivity() : null;
    }

    @Override
    public void onFirstLoad() {
        Class itemClass = SuspensionRcaPendingFragment.class;
        String key = "Session.Key.SospensioneRca";
        EventBus.post(ClassEvent.create(itemClass, key, ClaimFormData.class));
    }

    @Override
    public void onReady() {
        this.enableNavigation(-1);
    }

    @Override
    public void onRefresh() {
        this.disableNavigation(-1);
    }

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        // On success, the description is rebuilt inside the branch and again after it; on failure,
        // an error dialog is shown and the later call still renders the last data received, if
        // any.
        if (event.matchesClass(SuspensionRcaPendingFragment.class)) {
            if (event.isSuccess()) {
                ClaimFormData newSuspensionData = (ClaimFormData) event.getPayload();
                if (newSuspensionData != null) {
                    this.suspensionData = newSuspensionData;
                }

                this.updateDescription();
            } else {
                SDDialogActivity.showErrorDialogCancelable(this.getRcaActivity(), this.getRcaActivity()
                        .getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
            }

            this.updateDescription();
        }

    }

    /**
     * Does nothing until data has arrived; otherwise formats the auxiliary and final values into
     * the pending message.
     */
    private void updateDescription() {
        if (this.suspensionData == null) {
            return;
        }
        String desc = this.getRcaActivity()
                .getString(R.string.suspension_rca_pending_desc, this.suspensionData.getAuxiliaryValue(), this.suspensionData.getFinalValue());
        this.errorLayout.setDescriptionText(desc);
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        if (event.getParentViewClass()
                .equals(SuspensionRcaPendingFragment.class) && event.isGoToHomepage()) {
            this.getRcaActivity()
                    .finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Pair2 extra = Pair2.of(6, "con_sospensione_rca_sospendi_la_tua_polizza_con_un_click");
        // Sends the same start notice and data pair as the status screen before inflating the
        // layout.
        SuspensionUtils.sendSuspensionNoticeWithData("sospensione_rca_start", String.valueOf(0), extra);
        return inflater.inflate(R.layout.fragment_suspension_rca_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorLayout = (SDWorkflowLikeErrorLayout) view.findViewById(R.id.error_layout);
        // No description is set here; it arrives with the session data.
        this.errorLayout.setButtonOwner(SuspensionRcaPendingFragment.class);
    }
}
