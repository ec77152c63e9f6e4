/*
 * Shows three accordion sections of a status screen, one each for incident entries (sinistri),
 * reports (segnalazioni) and workflow drafts, and fills each from event-bus replies. initialize
 * posts a delayed request. Its ComponentEvent reply decides whether the sinistri section is
 * hidden, which section skips its opening animation, and which list requests go out. Each list
 * reply then builds rows and animates the header counter, or shows an empty message.
 * MainActivity's page range is the shared state: its first value picks the section (0 sinistri, 1
 * segnalazioni, 2 drafts) to expand, its second the row to scroll to, and click handlers store it
 * before navigating away.
 */
package app.home;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import analytics.Analytics2;
import app.ui.BaseAccordionFragment;
import app.databinding.ClaimStatusBinding;
import app.model3.Policy;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.CountEvent;
import app.event.DataEventCount;
import app.event.DetailEvent2;
import app.event.DraftsListRequest;
import app.event.EntriesEvent;
import app.event.FlagData;
import app.event.ItemsNetworkEvent;
import app.event.ReportsListRequest;
import app.event.SinistriListRequest;
import app.event.TaggedData;
import app.event.TargetedEvent;
import app.event.TimestampEvent;
import app.event.TypedListEvent3;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationManager;
import app.screens2.ProfileScreens;
import subscription.Subscribe;
import app.util.Pair2;
import app.ui.claims.SinistroDataView;
import app.ui.claims.SinistroListItemView;
import app.ui.claims.UserInfoView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClaimsStatusFragment extends BaseAccordionFragment {

    /**
     * Pattern gives day, month and four-digit year separated by slashes, then a comma and 24-hour
     * hours and minutes.
     */
    public static final DateFormat DATE_FORMAT = DateUtils2.createDateFormat("dd/MM/yyyy, HH:mm");
    private static final Logger LOG = LoggerFactory.getLogger(ClaimsStatusFragment.class);;

    private ClaimStatusBinding binding;
    /**
     * Category taken from the ComponentEvent reply; the value "S" hides the sinistri section and
     * keeps its list from being requested.
     */
    private String statoType;

    /**
     * Bound in onCreateView: sinistri is the layout's third accordion, segnalazioni the second and
     * drafts the first.
     */
    private StatoSinistriAccordionWidget  sinistriWidget;
    private StatoSinistriAccordionWidget  segnalazioniWidget;
    private StatoSinistriAccordionWidget draftsWidget;

    /**
     * Counter text views taken from each accordion header; animateCounter writes the row count or
     * 0 into them.
     */
    private SDFTextView sinistriCounter;
    private SDFTextView segnalazioniCounter;
    private SDFTextView draftsCounter;

    /**
     * Each flag is set once a list reply is handled, so the matching request method does not post
     * again. draftsLoaded is also cleared when a draft detail opens, which lets drafts be
     * requested again.
     */
    private boolean sinistriLoaded = false;
    private boolean segnalazioniLoaded = false;
    private boolean draftsLoaded = false;
    /**
     * Holds the component's locked state from the ComponentEvent reply; when true, the sinistri
     * reply is replaced by the unlock prompt whatever it contains.
     */
    private boolean hasSinistro = false;

    private ScrollView scrollView;

    /**
     * Returns null once the fragment is no longer active, so code running late (delayed posts, bus
     * replies) checks the result before use.
     */
    private MainActivity getMainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Maps "blue" and "green" to status colour resources and any other name to white; a null name
     * throws NullPointerException because equals is called on it.
     */
    public static int colorForName(Context context, String colorName) {
        if(colorName.equals("blue")) {
            return ContextCompat.getColor(context, R.color.status_blue);
        } else if (colorName.equals("green")) {
            return ContextCompat.getColor(context, R.color.status_green);
        } else {
            return Color.WHITE; // fallback constant in case of invalid color name
        }
    }

    /**
     * Vertical container, full width and wrapping its height, that each show method fills with one
     * row per item before attaching it to a section.
     */
    private LinearLayout createContentLayout() {
        final LinearLayout ll = new LinearLayout(getMainActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return ll;
    }

    /**
     * Scrolls the root ScrollView so the view's top edge sits at the top, doing nothing until
     * onCreateView has set scrollView; getTop is measured from the view's own parent. The three
     * helpers below work the same way.
     */
    private void scrollToDraft(View draft) {
        if (scrollView != null) {
            scrollView.scrollTo(0, draft.getTop());
        }
    }

    private void scrollToSegnalazione(View segnalazione) {
        if (scrollView != null) {
            scrollView.scrollTo(0, segnalazione.getTop());
        }
    }

    private void scrollToSinistro(View sinistro) {
        if (scrollView != null) {
            scrollView.scrollTo(0, sinistro.getTop());
        }
    }

    private void scrollToUnlockPrompt(View unlockPrompt) {
        if (scrollView != null) {
            scrollView.scrollTo(0, unlockPrompt.getTop());
        }
    }

    /**
     * Records a tap analytics event with custom dimension 6 set to the screen name and the button
     * label lowercased, then opens UnlockActivity.
     */
    private void onUnlockClick(SDFButton unlockButton, View clickedView) {
        List<Pair2<Integer,String>> customDimensions = new ArrayList<>();
        customDimensions.add(Pair2.of(6, "stato_sinistri"));
        Analytics2.getInstance().getTracker()
                .trackCustomEvent("tap",
                        "sblocco_polizza",
                        unlockButton.getText().toString().toLowerCase(),
                        customDimensions,
                        null);
        BaseMyAllianzActivity.startActivity4(getMainActivity(), UnlockActivity.class);
    }

    /**
     * Builds one SinistroListItemView per draft, bound with its list index as position, appends
     * the list to the drafts section and removes the section's first child. Because addView
     * appends, index 0 is whatever held the first slot before the list went in. When the stored
     * page range points at section 2, the section expands and, after the medium animation delay,
     * scrolls to the stored row. A row index past the list makes getChildAt return null, so no
     * scroll happens.
     */
    private void showDrafts(List<Policy> policies) {
        final LinearLayout draftsContent = createContentLayout();
        for (int i = 0, count = policies.size(); i < count; i++) {
            final Policy draft = policies.get(i);
            final SinistroListItemView elementView = new SinistroListItemView(getMainActivity());
            elementView.bindSinistro(draft, i);
            draftsContent.addView(elementView);
        }
        draftsWidget.getContentLayout().addView(draftsContent);
        animateCounter(draftsCounter, policies.size());
        draftsWidget.getContentLayout().removeViewAt(0);
        if (getMainActivity() != null && (int) getMainActivity().getPageRange().first == 2) {
            expandAccordion(2);
            final View viewToScroll = draftsContent.getChildAt((int) getMainActivity().getPageRange().second);
            if (viewToScroll != null) {
                draftsWidget.getContentLayout().postDelayed(() -> scrollToDraft(viewToScroll), AnimationUtils2.getMediumAnimTime());
            }
        }
    }

    /**
     * Same steps as showDrafts for reports, with UserInfoView rows populated with their index and
     * section 1 of the page range.
     */
    private void showSegnalazioni(List<ListDataItem> segnalazioni) {
        final LinearLayout segnalazioniContent = createContentLayout();
        for (int i = 0, count = segnalazioni.size(); i < count; i++) {
            final ListDataItem segnalazione = segnalazioni.get(i);
            final UserInfoView elementView = new UserInfoView(getMainActivity());
            elementView.populate(segnalazione, i);
            segnalazioniContent.addView(elementView);
        }
        segnalazioniWidget.getContentLayout().addView(segnalazioniContent);
        animateCounter(segnalazioniCounter, segnalazioni.size());
        segnalazioniWidget.getContentLayout().removeViewAt(0);
        if (getMainActivity() != null && (int) getMainActivity().getPageRange().first == 1) {
            expandAccordion(1);
            final View viewToScroll = segnalazioniContent.getChildAt((int) getMainActivity().getPageRange().second);
            if (viewToScroll != null) {
                segnalazioniWidget.getContentLayout().postDelayed(() -> scrollToSegnalazione(viewToScroll), AnimationUtils2.getMediumAnimTime());
            }
        }
    }

    /**
     * Same steps as showDrafts for incidents, with SinistroDataView rows and section 0 of the page
     * range; rows get the IncidentData but no position.
     */
    private void showSinistri(List<IncidentData> sinistri) {
        final LinearLayout sinistriContent = createContentLayout();
        for (int i = 0, count = sinistri.size(); i < count; i++) {
            final IncidentData sinistro = sinistri.get(i);
            final SinistroDataView elementView = new SinistroDataView(getMainActivity());
            elementView.setSinistroDataObject(sinistro);
            sinistriContent.addView(elementView);
        }
        sinistriWidget.getContentLayout().addView(sinistriContent);
        animateCounter(sinistriCounter, sinistri.size());
        sinistriWidget.getContentLayout().removeViewAt(0);
        if (getMainActivity() != null && (int) getMainActivity().getPageRange().first == 0) {
            expandAccordion(0);
            final View viewToScroll = sinistriContent.getChildAt((int) getMainActivity().getPageRange().second);
            if (viewToScroll != null) {
                sinistriWidget.getContentLayout().postDelayed(() -> scrollToSinistro(viewToScroll), AnimationUtils2.getMediumAnimTime());
            }
        }
    }

    /**
     * Used instead of the incident list when the component is locked. It inflates the unlock
     * layout, wires its button to onUnlockClick, sets the counter to 0 and expands section 0 if
     * that is the stored one. The scroll target is the prompt's own child at the stored row index.
     */
    private void showUnlockPrompt() {
        final LayoutInflater inflater = getMainActivity().getLayoutInflater();
        final RelativeLayout unlockPrompt = (RelativeLayout) inflater.inflate(R.layout.sinistro_unlock_prompt, null);
        final SDFButton unlockButton = (SDFButton) unlockPrompt.findViewById(R.id.unlock_button);
        unlockButton.setOnClickListener((v) -> onUnlockClick(unlockButton, v));
        sinistriWidget.getContentLayout().addView(unlockPrompt);
        animateCounter(sinistriCounter, 0);
        sinistriWidget.getContentLayout().removeViewAt(0);
        if (getMainActivity() != null && (int) getMainActivity().getPageRange().first == 0) {
            expandAccordion(0);
            final View viewToScroll = unlockPrompt.getChildAt((int) getMainActivity().getPageRange().second);
            if (viewToScroll != null) {
                sinistriWidget.getContentLayout().postDelayed(() -> scrollToUnlockPrompt(viewToScroll), AnimationUtils2.getMediumAnimTime());
            }
        }
    }

    /**
     * Posts a drafts list request addressed to this class unless a reply was already handled; the
     * two methods below do the same for reports and incidents.
     */
    private void requestDrafts() {
        if (draftsLoaded) {
            return;
        }
        final TargetedEvent requestDrafts = new DraftsListRequest();
        requestDrafts.setClass(ClaimsStatusFragment.class);
        EventBus.post(requestDrafts);
    }

    private void requestSegnalazioni() {
        if (segnalazioniLoaded) {
            return;
        }
        final TargetedEvent requestSegnalazioni = new ReportsListRequest();
        requestSegnalazioni.setClass(ClaimsStatusFragment.class);
        EventBus.post(requestSegnalazioni);
    }

    private void requestSinistri() {
        if (sinistriLoaded) {
            return;
        }
        final TargetedEvent requestSinistri = new SinistriListRequest();
        requestSinistri.setClass(ClaimsStatusFragment.class);
        EventBus.post(requestSinistri);
    }

    /**
     * Clears the given section and puts an empty-state text in it. The message is chosen by
     * comparing the widget reference with the three section fields, so any other widget keeps the
     * inflated layout's own text.
     */
    private void showEmptyMessage(AccordionWidget widget) {
        final TextView emptyView = (SDFTextView) getMainActivity()
                .getLayoutInflater().inflate(R.layout.layout_empty_flow, null);

        if (widget == sinistriWidget) {
            emptyView.setText(getString(R.string.sinistri_empty_message_sinistri));
        } else if (widget == segnalazioniWidget) {
            emptyView.setText(getString(R.string.sinistri_empty_message_segnalazioni));
        } else if (widget == draftsWidget) {
            emptyView.setText(getString(R.string.sinistri_empty_message_drafts));
        }

        widget.getContentLayout().removeAllViews();
        widget.getContentLayout().addView(emptyView);
    }

    /**
     * Sets the count, then pops the counter from zero scale to full size with an overshoot of
     * tension 3 over the short animation time, starting after the medium animation time; a null
     * view is ignored.
     */
    private void animateCounter(TextView textview, int count) {
        if (textview == null) {
            return;
        }

        textview.setText(String.valueOf(count));
        textview.setScaleX(0f);
        textview.setScaleY(0f);
        textview.setVisibility(View.VISIBLE);
        textview.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(AnimationUtils2.getShortAnimTime())
                .setStartDelay(AnimationUtils2.getMediumAnimTime())
                .setInterpolator(new OvershootInterpolator(3f))
                .start();
    }

    @Override
    public void onReady() {
        // Registers flags 15, 1, 10 and -1 and clears readiness; onRefresh sets flagsReady again
        // only when all four are present.
        applyFlag(15);
        applyFlag(1);
        applyFlag(10);
        applyFlag(-1);
        flagsReady = false;
    }

    @Override
    public boolean isBackPressHandled() {
        if (getMainActivity() != null) {
            getMainActivity().setPageRange(Pair2.of(0,0));
        }
        return super.isBackPressHandled();
    }

    @Override
    public void initialize() {
        super.initialize();
        // The data request goes out after the medium animation delay; its reply is handled in
        // onConsumeDataAppDataRequestEvent.
        new Handler().postDelayed(() -> {
            final TargetedEvent event = new ClassEvent2();
            event.setClass(ClaimsStatusFragment.class);
            EventBus.post(event);
        }, AnimationUtils2.getMediumAnimTime());
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(15)
                && hasFlag(1)
                && hasFlag(10)
                && hasFlag(-1);
    }

    @Subscribe
    public void onConsumeDataAppDataRequestEvent(ComponentEvent appDataRequestEvent) {
        // Only a valid reply addressed to this class is used; anything else leaves the screen
        // without any list request.
        if (appDataRequestEvent.matchesClass(ClaimsStatusFragment.class) && appDataRequestEvent.isValid()) {
            statoType = appDataRequestEvent.getComponent().getCategory();
            hasSinistro = appDataRequestEvent.getComponent().isLocked();

            // Category S: the incident section is hidden and never requested. The blocked
            // animation goes to drafts if drafts is the stored section, otherwise to reports.
            if (TextUtils.equals(statoType, "S")) {
                sinistriWidget.setVisibility(View.GONE);

                if (getMainActivity() != null && (int) getMainActivity().getPageRange().first == 2) {
                    draftsWidget.setAnimationBlocked(true);
                } else {
                    segnalazioniWidget.setAnimationBlocked(true);
                }

            } else {

                // Other categories: the stored section gets its animation blocked, with section 0
                // when the activity is gone, and incidents are requested.
                int selectedWidget = getMainActivity() != null ? (int) getMainActivity().getPageRange().first : 0;
                if (selectedWidget == 2) {
                    draftsWidget.setAnimationBlocked(true);
                } else if (selectedWidget == 1){
                    segnalazioniWidget.setAnimationBlocked(true);
                } else {
                    sinistriWidget.setAnimationBlocked(true);
                }

                requestSinistri();

            }

            // Reports and drafts are requested for every category.
            requestSegnalazioni();
            requestDrafts();
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveWorkflowDraftsListResponseEvent(EntriesEvent draftsListEvent) {
        // The loaded flag is set before the class and validity check, and any reply failing either
        // check is shown as an empty section with a zero counter.
        draftsLoaded = true;
        if (draftsListEvent.matchesClass(ClaimsStatusFragment.class) && draftsListEvent.isValid()) {
            showDrafts(draftsListEvent.getEntries());
            return;
        }
        animateCounter(draftsCounter, 0);
        showEmptyMessage(draftsWidget);
    }

    @Subscribe
    public void onConsumeDataSaveSelectedSegnalazioneDataObjectResponseEvent(DataEventCount event) {
        // On a valid reply the report detail opens and section 1 with the reply's count is stored
        // as the page range, so that count serves as the row to scroll back to.
        if (isActive() && event.isValid()) {
            NavigationManager.goTo(getMainActivity(), ProfileScreens.dettagliSegnalazioneScreen);
            if (getMainActivity() != null) {
                getMainActivity().setPageRange(Pair2.of(1, event.getCount()));
            }
        }
    }

    @Subscribe
    public void onConsumeDataSetSelectedUseCaseDraftResponseEvent(DetailEvent2 selectUseCaseDraftResponseEvent) {
        // Clearing the flag lets a later requestDrafts post again. The detail opens in
        // FlowActivity through a screen-link extra, and section 2 with the event's position is
        // stored.
        draftsLoaded = false;
        final Bundle extras = new Bundle(1);
        extras.putString("BUNDLE_SCREEN_LINK_KEY", "FlowDetailModalScreen");
        SlidableActivity.startWithSharedElements(getMainActivity(), FlowActivity.class, extras, null, 5, false);
        if (getMainActivity() != null) {
            getMainActivity().setPageRange(Pair2.of(2, selectUseCaseDraftResponseEvent.getPosition()));
        }
    }

    @Subscribe
    public void onConsumeDraftClickEvent(SinistroListItemView.ItemClickEvent event) {
        // Turns a draft row click into a request carrying the draft id and its row position,
        // addressed to this class.
        final long draftId = event.getSinistroId();
        final int position = event.getPosition();

        final TargetedEvent saveSelectedDraftEvent = new TimestampEvent(draftId, position);
        saveSelectedDraftEvent.setClass(ClaimsStatusFragment.class);
        EventBus.post(saveSelectedDraftEvent);
    }

    @Subscribe
    public void onConsumeNetworkGetListaSegnalazioniResponseEvent(final TypedListEvent3 segnalazioniListEvent) {
        // Same handling as the drafts reply, applied to the reports section.
        segnalazioniLoaded = true;
        if (segnalazioniListEvent.matchesClass(ClaimsStatusFragment.class) && segnalazioniListEvent.isValid()) {
            showSegnalazioni(segnalazioniListEvent.getItems());
            return;
        }
        animateCounter(segnalazioniCounter, 0);
        showEmptyMessage(segnalazioniWidget);
    }

    @Subscribe
    public void onConsumeNetworkGetListaSinistriResponseEvent(final ItemsNetworkEvent sinistriListEvent) {
        // A locked component gets the unlock prompt before the reply is checked at all; otherwise
        // the rules match the drafts reply.
        sinistriLoaded = true;
        if (hasSinistro) {
            showUnlockPrompt();
            return;
        }
        if (sinistriListEvent.matchesClass(ClaimsStatusFragment.class) && sinistriListEvent.isValid()) {
            showSinistri(sinistriListEvent.getItems());
            return;
        }
        animateCounter(sinistriCounter, 0);
        showEmptyMessage(sinistriWidget);
    }

    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData event) {
        // For a reply addressed to this class, opens the incident detail and stores section 0, row
        // 0.
        if (event.matchesClass(ClaimsStatusFragment.class)) {
            NavigationManager.goTo(getMainActivity(), ProfileScreens.incidentDetailScreen);
            if (getMainActivity() != null) {
                getMainActivity().setPageRange(Pair2.of(0, 0));
            }
        }
    }

    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(CountEvent accordionStatusChangeEvent) {
        // Passes accordion open and close changes to the base class handler.
        onSlaveSelected(accordionStatusChangeEvent);
    }

    @Subscribe
    public void onConsumeUISinistroLayoutClickEvent(SinistroDataView.SinistroClickEvent event) {
        // Posts the clicked IncidentData under the key Session.Key.Sinistro, tagged with this
        // class and the data's type.
        EventBus.post(TaggedData.create(ClaimsStatusFragment.class, "Session.Key.Sinistro", event.getSinistro(), IncidentData.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.claim_status, container, false);
        // Counters are read from each accordion header; third, second and first accordions map to
        // sinistri, segnalazioni and drafts.
        sinistriCounter = (SDFTextView) binding.thirdAccordion.getHeaderLayout().findViewById(R.id.layout_counter_status_text);
        segnalazioniCounter = (SDFTextView) binding.secondAccordion.getHeaderLayout().findViewById(R.id.layout_counter_status_text);
        draftsCounter = (SDFTextView) binding.firstAccordion.getHeaderLayout().findViewById(R.id.layout_counter_status_text);
        scrollView = binding.scrollRoot;
        sinistriWidget = binding.thirdAccordion;
        segnalazioniWidget = binding.secondAccordion;
        draftsWidget = binding.firstAccordion;

        setHostBackEnabled(false);
        // List order gives sinistri index 0, segnalazioni 1 and drafts 2, the same numbers the
        // show methods pass to expandAccordion and compare with the page range.
        final List<AccordionWidget> widgets = new ArrayList<>();
        widgets.add(sinistriWidget);
        widgets.add(segnalazioniWidget);
        widgets.add(draftsWidget);
        setAccordionWidgets(widgets);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.sinistri_title);
        // Runs on every resume, so the title and main visibility are reapplied whenever the screen
        // returns.
        setMainVisible(false);
    }
}
