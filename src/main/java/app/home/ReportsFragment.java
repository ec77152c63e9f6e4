/*
 * Shows the details of the last selected report as a flow node view, fetched through the event bus
 * in steps. Each onResume posts LastReportRequestEvent. A valid ParcelItemEvent reply supplies a
 * draft id that is posted as TextEvent2, and a valid FlowEvent reply is turned into a FnolView
 * with its top text and send button hidden. Both replies are ignored unless isActive(), which
 * onRefresh derives from the two flags applied in onReady.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import subscription.Subscribe;
import app.databinding.RelativeBaseBinding;
import app.event.FlowEvent;
import app.event.LastReportRequestEvent;
import app.event.ParcelItemEvent;
import app.event.TextEvent2;
import app.nodeview.NodeViewFactory;
import app.ui.BaseAccordionFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.ui.flow.view.act.FnolView;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportsFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(ReportsFragment.class);

    private RelativeBaseBinding binding;

    /**
     * The report view currently inside rootLayout, so a newer one replaces it instead of being
     * added alongside it.
     */
    private FnolView shownReportView;

    private void requestLastReport() {
        EventBus.post(new LastReportRequestEvent());
        LOG.info("Posting event to request the last selected report");
    }

    private void requestReportDetails(String segnalazioneId) {
        EventBus.post(new TextEvent2(segnalazioneId));
        LOG.info("Posting event to request the details of the selected report");
    }

    private void addReportView(FlowSessionData flowSession) {
        // The factory result is cast to FnolView; a null result leaves any currently shown report
        // in place.
        FnolView reportView = (FnolView) NodeViewFactory.createNodeView(getContext(), flowSession.getNode().getNodeIdentifier(), flowSession, false);
        if (reportView != null) {
            reportView.setTopTextViewVisibility(View.GONE);
            reportView.setSendButtonVisibility(View.GONE);
            if (shownReportView != null) {
                binding.rootLayout.removeView(shownReportView);
            }
            binding.rootLayout.addView(reportView);
            shownReportView = reportView;
        }
    }

    @Override
    public void onReady() {
        applyFlag(1);
        applyFlag(10);
        // Starts inactive; onRefresh turns it on only when both flags applied above are present.
        isActive = false;
    }

    @Override
    public void onRefresh() {
        isActive = hasFlag(1)
                && hasFlag(10);
    }

    @Subscribe
    public void onConsumeDataRetrieveSelectedSegnalazioneDataObjectResponseEvent(ParcelItemEvent event) {
        if (isActive() && event.isValid()) {
            requestReportDetails(event.getPrice().getDraftId());
        }
    }

    @Subscribe
    public void onConsumeNetworkGetDettagliSegnalazioneResponseEvent(FlowEvent flowEvent) {
        if (isActive() && flowEvent.isValid()) {
            addReportView(flowEvent.getFlowStep());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.relative_base, container, false);
        setTitleFromRes(R.string.company_section_item_report);
        setHostBackEnabled(false);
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
        setMainVisible(false);
        // Posted on every resume, so the request chain runs again and may replace the report
        // shown.
        requestLastReport();
    }
}
