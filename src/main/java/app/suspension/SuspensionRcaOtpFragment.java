/*
 * Shows the OTP activation step of the suspension flow as an error-style screen. Creating the view
 * sends a suspension notice with a data pair, then inflates the shared error layout. After that,
 * the description is set from the OTP string and this class becomes the button owner, so the bus
 * handler can finish the hosting activity on a go-home click tagged with this class.
 */
package app.suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.views.SDWorkflowLikeErrorLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import subscription.Subscribe;

public class SuspensionRcaOtpFragment extends BaseAccordionFragment {
    private SDWorkflowLikeErrorLayout errorLayout;

    private SospensioneRcaActivity getRcaActivity() {
        return this.isActive() ? (SospensioneRcaActivity) this.getActivity() : null;
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        if (event.getParentViewClass()
                .equals(SuspensionRcaOtpFragment.class) && event.isGoToHomepage()) {
            this.getRcaActivity()
                    .finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Pair2 extra = Pair2.of(6, "attivazione_otp");
        // The notice is sent on every view creation, so recreating the view sends it again.
        SuspensionUtils.sendSuspensionNoticeWithData("sospensione_rca_attivazione_otp", String.valueOf(0), extra);
        return inflater.inflate(R.layout.fragment_suspension_rca_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorLayout = (SDWorkflowLikeErrorLayout) view.findViewById(R.id.error_layout);
        this.errorLayout.setDescriptionText(this.getString(R.string.suspension_rca_otp_error_layout_description_text));
        this.errorLayout.setButtonOwner(SuspensionRcaOtpFragment.class);
    }
}
