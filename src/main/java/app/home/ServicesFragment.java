/*
 * Builds the services screen as accordion sections of MenuItem2 entries and routes taps on them to
 * the matching screen, web page, PDF download or agency picker. On first load it posts a
 * ClassEvent2 for this class. The ComponentEvent reply records agency and lock state, then posts
 * either a PDF request for the summary or a policies request, and the policies reply posts the
 * services request again. The MapEvent reply rebuilds the sections. Tap handling shares
 * selectedAgency, pendingService and awaitingAgencyResult with onActivityResult and onResume, so a
 * tap that needed the agency picker is replayed after a choice is made.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;
import subscription.Subscribe;
import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.cardhealth.CardHealthRecord;
import app.databinding.ProgressContainerBase;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ItemViewHolder2;
import app.event.MapEvent;
import app.event.NamedCodeEvent;
import app.event.PdfDownloadRequest;
import app.event.PoliciesRequestEvent;
import app.event.PositionEvent;
import app.event.ScreenStateEvent;
import app.event.StringEvent;
import app.event.TargetedEvent;
import app.model2.Option;
import app.model3.AgentItem;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;
import app.ui.claims.SinistriAccordionView;
import app.util.UrlValidator;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;
import com.zennevia.myallianz.ui.AgencyPickerActivity;
import com.zennevia.myallianz.ui.AgendaActivity;
import com.zennevia.myallianz.ui.BelsaVoActivity;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.TrackingCarroAttrezziActivity;
import com.zennevia.myallianz.ui.WebActivity;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServicesFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(ServicesFragment.class);

    private ProgressContainerBase binding;

    /**
     * Held per instance. It is replaced in onViewCreated and cleared before each
     * rebuild.
     */
    private List<SinistriAccordionView> serviceSections;
    /**
     * The tap waiting on the agency picker; replayed in onResume after a successful pick and
     * cleared when the pick returns no result.
     */
    private ItemViewHolder2 pendingService;
    /**
     * Agency used to fill FQ_PREVIDENZA URLs and passed to WebActivity. It is set automatically
     * when exactly one agency exists and from the picker otherwise, and it is cleared after an
     * external open when several exist.
     */
    AgentItem selectedAgency;
    private boolean hasAgencies;
    private boolean hasMultipleAgencies;
    /**
     * Set when the picker returns a result with data; onResume consumes it once, so the pending
     * tap is replayed a single time.
     */
    private boolean awaitingAgencyResult;
    /**
     * Set by requestPdf; once true, a later ComponentEvent with null agencies posts the policies
     * request instead of asking for the PDF again.
     */
    boolean showingFallback = false;
    /**
     * Mirrors the record's isSigned value; when true, a SCADENZE tap opens UnlockActivity instead
     * of the agenda.
     */
    private boolean locked = false;

    private MainActivity getMainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    private void openExternalUrl(String url) {
        Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!getContext().getPackageManager().queryIntentActivities(externalIntent, 0).isEmpty()) {
            externalIntent.setData(Uri.parse(url));
            startActivity(externalIntent);
        } else {
            LOG.warn(Analytics2.getInstance().getErrorMessage());
            getMainActivity().showError(Analytics2.getInstance().getErrorMessage());
        }
    }

    private void requestPolicies() {
        EventBus.post(new PoliciesRequestEvent());
    }

    private void requestServices() {
        // Tagged with this fragment's runtime class so the reply passes the matchesClass checks
        // below.
        EventBus.post(ClassEvent2.forClass(getClass()));
    }

    private void requestPdf(String url) {
        showingFallback = true;
        TargetedEvent event = new StringEvent(url);
        event.setClass(getClass());
        EventBus.post(event);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        //request app data
        requestServices();
    }

    @Override
    public void onReady() {
        isActive = false;
        applyFlag(1);
        applyFlag(15);
        applyFlag(12);
    }

    @Override
    public void onRefresh() {
        // Active only when all three flags applied in onReady are present.
        isActive = hasFlag(1)
                && hasFlag(15)
                && hasFlag(12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 591 and 592 are the request codes passed to the agency picker and tracking launches
        // below. A cancelled or empty pick drops both the agency and the pending tap, so nothing
        // is replayed.
        if (requestCode == 591) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                awaitingAgencyResult = true;
                selectedAgency = data.getParcelableExtra("EXTRA_AGENCY");
            } else {
                selectedAgency = null;
                pendingService = null;
            }
        } else if (requestCode == 592 && resultCode == Activity.RESULT_OK) {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                // A successful tracking result leaves this screen through the activity's back
                // handling; with no active activity nothing happens.
                activity.onBackPressed();
            }
        }
    }

    @Subscribe
    public void onConsumeAppDataResponseEvent(ComponentEvent event) {
        if (event.matchesClass(getClass())) {
            CardHealthRecord cardHealthRecord = event.getComponent();
            List<AgentItem> agencies = cardHealthRecord.getAppointments();
            // Example: one agency gives hasAgencies true and hasMultipleAgencies false and
            // preselects it; three agencies leave selectedAgency unchanged so an FQ_PREVIDENZA tap
            // needs the picker; a null or empty list gives false for both.
            hasAgencies = agencies != null && !agencies.isEmpty();
            hasMultipleAgencies = hasAgencies && agencies.size() > 1;
            locked = cardHealthRecord.isSigned();
            if (hasAgencies && !hasMultipleAgencies) {
                selectedAgency = agencies.get(0);
            }
            // Only a null agencies list, not an empty one, takes the PDF path, and only once,
            // because requestPdf sets showingFallback.
            if (agencies == null && !showingFallback) {
                requestPdf(cardHealthRecord.getSummary());
            } else {
                requestPolicies();
            }
        }
    }

    @Subscribe
    public void onConsumeDataGetAllServicesResponseEvent(MapEvent event) {
        // The spinner is hidden for every MapEvent, including invalid or empty ones, which show
        // the title text instead.
        binding.progress.spinner.setVisibility(View.GONE);
        // True for a valid event with a non-empty map; when false, the existing sections stay as
        // they are.
        boolean fromCache = event.isValid() && event.getMap() != null && !event.getMap().isEmpty();
        if (fromCache) {
            // Views and list are cleared together, so serviceSections stays in step with the
            // container's children after the rebuild.
            binding.container.removeAllViews();
            serviceSections.clear();
            for (Map.Entry<Option, List<MenuItem2>> entry : event.getMap().entrySet()) {
                SinistriAccordionView accordionView = new SinistriAccordionView(getContext());
                List<MenuItem2> items = new ArrayList<>();
                List<MenuItem2> services = entry.getValue();
                for (int i = 0; i < services.size(); i++) {
                    MenuItem2 service = services.get(i);
                    // An item is kept only if isSpecialType is true, an FQ_PREVIDENZA item has at
                    // least one agency, and a CARROZZERIA_AMICA_EV icon item has isLithiumRequired
                    // true; e.g. an FQ_PREVIDENZA item with no agencies is dropped.
                    if (service.isSpecialType()
                            && (!"FQ_PREVIDENZA".equalsIgnoreCase(service.getType())
                            || hasAgencies)
                            && (
                            !"CARROZZERIA_AMICA_EV".equalsIgnoreCase(service.getIconType())
                                    || getMainActivity().isLithiumRequired()
                    )) {
                        items.add(service);
                    }
                }
                // Sections whose items were all filtered out are not added to the screen.
                if (!items.isEmpty()) {
                    Option option = entry.getKey();
                    int index = option.getIndex();
                    boolean selected = option.isSelected();
                    accordionView.bind(option.getLabel(), items, index, selected);
                    binding.container.addView(accordionView);
                    serviceSections.add(accordionView);
                }
            }
        }
        binding.titleText.setVisibility(fromCache ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onConsumeNetworkDownloadPdfResponseEvent(NamedCodeEvent event) {
        // Matched by class name, the same name set on the PdfDownloadRequest posted from a tap, so
        // replies for other requesters are ignored.
        if (event.matchesClassName(ServicesFragment.class.getName())) {
            MainActivity activity = getMainActivity();
            if (activity == null) {
                return;
            }
            // The loading overlay is hidden whether the download succeeded or failed.
            activity.hideLoadingOverlayIfShown();
            if (event.isValid()) {
                String pdfBase64 = event.getCode();
                // A valid reply carries the PDF as a Base64 string in its code field, opened
                // together with the event's name.
                PDFViewerActivity.launchWithFile(activity, event.getName(), pdfBase64);
            } else {
                SDDialogActivity.showErrorDialog(activity,
                        activity.getString(R.string.error_dialog_title),
                        event.getMessage(),
                        event.getErrorCode()
                );
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrievePoliciesResponseEvent(ScreenStateEvent event) {
        if (event.matchesClass(getClass())) {
            // The policies reply triggers the services request, which completes the chain started
            // by the ComponentEvent.
            requestServices();
        }
    }

    @Subscribe
    public void onConsumeUIAllServicesSectionNewAccordionStatusChangeEvent(PositionEvent event) {
    }

    @Subscribe
    public void onConsumeUIServiceSelectedClickEvent(ItemViewHolder2 viewHolder) {
        // Order matters: an FQ_PREVIDENZA item with several agencies and none chosen stops here to
        // open the picker; otherwise valid URLs are handled first, and only items without one are
        // routed by type.
        MenuItem2 item = viewHolder.getItem();
        String url = item.getUrl();
        String title = item.getSubTitle();
        if ("FQ_PREVIDENZA".equalsIgnoreCase(item.getType())) {
            if (hasMultipleAgencies && selectedAgency == null) {
                pendingService = viewHolder;
                AgencyPickerActivity.launch(this, 591);
                return;
            }
        }
        // The URL must pass both the platform validity check and UrlValidator.pattern; anything
        // else falls through to the type-based routing below.
        boolean opensExternalUrl = URLUtil.isValidUrl(url) && UrlValidator.pattern.matcher(url).matches();
        if (opensExternalUrl) {
            String type = item.getType();
            if ("FQ_PREVIDENZA".equalsIgnoreCase(type)) {
                // Substitutes the selected agency's company and agency codes into the URL, so
                // selectedAgency must be set when this branch runs.
                openExternalUrl(TextFormatUtils.replaceAgencyCode(url,
                        selectedAgency.getCompanyCode(),
                        selectedAgency.getAgencyCode())
                );
            } else {
                if ("PDF_URL".equalsIgnoreCase(type)) {
                    // PDF_URL items are downloaded through the bus while a loading indicator
                    // shows; the early return skips the agency reset below.
                    getMainActivity().showLoading();
                    PdfDownloadRequest req = new PdfDownloadRequest();
                    req.setClassName(ServicesFragment.class.getName());
                    req.setShowProgress(true);
                    req.setTitle(title);
                    req.setUrl(url);
                    EventBus.post(req);
                    return;
                } else {
                    // Extras read by WebActivity, including the selected agency, which may be
                    // null.
                    Bundle args = new Bundle(5);
                    args.putString("WebActivity.Extra.UrlToLoad", url);
                    args.putString("WebActivity.Extra.TitleToLoad", title);
                    args.putBoolean("WebActivity.Extra.BackNavigationEnabled", true);
                    args.putInt("WebActivity.Extra.LaunchMode", 0);
                    args.putParcelable("WebActivity.Extra.FastQuoteAgentItem", selectedAgency);
                    SlidableActivity.startWithSlide(getMainActivity(), WebActivity.class, args, viewHolder.getView(), 5, false);
                }
            }
            // With several agencies, clearing the choice makes the next FQ_PREVIDENZA tap open the
            // picker again; a single agency stays selected.
            if (hasMultipleAgencies && selectedAgency != null) {
                selectedAgency = null;
            }
            return;
        }
        String type = item.getType();
        if ("CONTROLLO_RCA".equalsIgnoreCase(type)) {
            Bundle args = new Bundle(1);
            args.putString("BUNDLE_SCREEN_LINK_KEY", "RcaCheckRequest");
            SlidableActivity.startWithSlide(getActivity(), FlowActivity.class, args, binding.container, 5, false);
        } else if ("STATO_SINISTRI".equalsIgnoreCase(type)) {
            NavigationManager.goTo(getMainActivity(), ProfileScreens.statoSinistriScreen);
        } else if ("SCADENZE".equalsIgnoreCase(type)) {
            if (locked) {
                BaseMyAllianzActivity.startActivity4(getMainActivity(), UnlockActivity.class);
            } else {
                AgendaActivity.launch(getMainActivity());
            }
        } else if ("ALCOOL_TEST".equalsIgnoreCase(type)) {
            BelsaVoActivity.launch(getMainActivity());
        } else if ("TRACK_CA".equalsIgnoreCase(type)) {
            // Only one tracking session is allowed at a time; an ongoing one shows an info dialog
            // instead of launching.
            if (MainApplication.getSessionManager().isTrackingInProgress()) {
                SDDialogActivity.showErrorDialog(getMainActivity(),
                        getString(R.string.dialog_title_info),
                        getString(R.string.error_tracking_in_progress), -1);
            } else {
                TrackingCarroAttrezziActivity.launch(this, 592);
            }
        } else {
            // Any type not matched above shows the service-unavailable dialog.
            SDDialogActivity.showErrorDialog(getMainActivity(),
                    getString(R.string.dialog_title_info),
                    getString(R.string.error_service_unavailable), -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.progress_container_base, container, false);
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
        setTitleFromRes(R.string.home_tab_label_2);
        setMainVisible(false);
        // Replays the tap that opened the picker once a pick has returned; the flag is then
        // cleared, so later resumes do not replay it.
        if (selectedAgency != null && awaitingAgencyResult) {
            onConsumeUIServiceSelectedClickEvent(pendingService);
            awaitingAgencyResult = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list each time the view is created, so sections from a destroyed view are not
        // carried over.
        serviceSections = new ArrayList<>();
    }

}
