/*
 * Shows the status of a suspension on the shared error layout, with a message built from the end
 * date and time in the stored data. On first load it posts a session-data request tagged with this
 * class; the matching response stores the payload and rebuilds the message. Creating the view
 * sends the start notice, and only backward navigation is toggled on ready and refresh. A go-home
 * click tagged with this class finishes the hosting activity.
 */
package app.suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.ui.BaseAccordionFragment;
import com.zennevia.extra.utils.DateUtils2;
import app.util.Pair2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDWorkflowLikeErrorLayout;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import subscription.Subscribe;

import java.util.Date;
import com.zennevia.myallianz.R;

public class SuspensionRcaStatusFragment extends BaseAccordionFragment {
    private SDWorkflowLikeErrorLayout errorLayout;
    private ClaimFormData suspensionData;

    private SospensioneRcaActivity getRcaActivity() {
        return this.isActive() ? (SospensioneRcaActivity) this.getActivity() : null;
    }

    @Override
    public void onFirstLoad() {
        Class itemClass = SuspensionRcaStatusFragment.class;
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
        // On success, a null payload keeps the earlier data; on failure, a dialog appears only if
        // the activity is available. In both cases the description is rebuilt from whatever data
        // is held.
        if (event.matchesClass(SuspensionRcaStatusFragment.class)) {
            if (event.isSuccess()) {
                ClaimFormData newSuspensionData = (ClaimFormData) event.getPayload();
                if (newSuspensionData != null) {
                    this.suspensionData = newSuspensionData;
                }

                this.updateDescription();
            } else {
                SospensioneRcaActivity activity = this.getRcaActivity();
                if (activity != null) {
                    SDDialogActivity.showErrorDialogCancelable(activity, activity
                            .getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
                }
            }

            this.updateDescription();
        }

    }

    /**
     * Skips everything until data has arrived. With a time in lastName, the message shows the end
     * date and that time as given; without one, an end date of day 10, for example, shows day 11
     * instead.
     */
    private void updateDescription() {
        if (this.suspensionData != null) {
            String msg;
            // A null time and an empty time both take the branch that shows the next day.
            if (this.suspensionData.getLastName() != null && !this.suspensionData.getLastName()
                    .isEmpty()) {
                msg = this.getString(R.string.suspension_rca_status_msg, this.suspensionData.getFirstName(), this.suspensionData.getLastName());
            } else {
                // without a time, show the day after the end date
                Date endDate = DateUtils2.parseDdMmYyyy(this.suspensionData.getFirstName());
                Date dateAfter = DateUtils2.addDays(endDate, 1);
                // The date is parsed and formatted in the same day-month-year form, so only the
                // one-day shift shows in the message.
                String formattedDate = DateUtils2.formatDdMmYyyy(dateAfter);
                msg = this.getString(R.string.suspension_rca_status_msg_2, formattedDate);
            }

            this.errorLayout.setDescriptionText(msg);
        }

    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Button events from other screens carry their own class, so both checks are needed before
        // finishing.
        if (event.getParentViewClass()
                .equals(SuspensionRcaStatusFragment.class) && event.isGoToHomepage()) {
            this.getRcaActivity()
                    .finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Pair2 extra = Pair2.of(6, "con_sospensione_rca_sospendi_la_tua_polizza_con_un_click");
        SuspensionUtils.sendSuspensionNoticeWithData("sospensione_rca_start", String.valueOf(0), extra);
        return inflater.inflate(R.layout.fragment_suspension_rca_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorLayout = (SDWorkflowLikeErrorLayout) view.findViewById(R.id.error_layout);
        this.errorLayout.setButtonOwner(SuspensionRcaStatusFragment.class);
    }
}
