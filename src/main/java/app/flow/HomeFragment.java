/*
 * Hosts the main policy flow screen: category tabs, a pager of flow pages for the chosen category,
 * a banner pager and an empty-state panel when there are no policies. First load posts a request;
 * the matching app-data response supplies categories, policies and user flags, then builds the
 * tabs, loads the pages, requests the screen summary and adds the panel when the list is empty.
 * Selecting a tab updates the host FlowActivity's scope id and selected policy, reloads the pages
 * and panel and logs a screen view. Pager position, scope and selection live in the host activity,
 * not in this fragment.
 */
package app.flow;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.analytics2.GoogleAnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.MockDataHelper;
import com.zennevia.extra.view.PolicyType;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDFlowViewPager;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.widget.font.SDFTabLayout;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.flow.view.PoliciesListPageLayout;
import com.zennevia.myallianz.ui.flow.view.PolicyAccordionWidget;
import com.zennevia.myallianz.ui.home.view.AgentBannerView;

import app.ui.BaseAccordionFragment;
import app.ui.claims.SinistroParcel;
import app.ui.claims.UnlockHeaderView;
import app.model3.PolicyGroup;
import app.model2.FlowLink;
import app.databinding.PagerBase;
import app.cardhealth.CardHealthRecord;
import app.event.BooleanHolder;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import event.DataSaveSelectedPolicyItemRequestEvent;
import app.event.DataEventRef;
import app.event.FleetDialogRequest;
import app.event.NameCodeNetworkEvent;
import app.event.NamedValueEvent;
import app.event.ResetFlowEvent;
import app.event.SummaryEvent;
import app.event.TargetedEvent;
import app.event.TypedListEvent2;
import app.util.Pair2;

import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;
import screens.AnalyticsEvents;
import analytics.Analytics2;

import progress.ProgressDrawable;
import progress.color.ColorProgressDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends BaseAccordionFragment implements TabLayout.OnTabSelectedListener {

    private static final Logger log = LoggerFactory.getLogger(HomeFragment.class);

    /**
     * Set in onCreateView; onViewCreated takes the tab, pager and container views from it, and
     * onDestroy unbinds it.
     */
    private PagerBase binding;
    private SDFTabLayout tabLayout;
    private SDFlowViewPager flowPager;
    private SDBannerViewPager bannerPager;

    /**
     * Replaced by the app-data response; when that list is null or empty, setupTabs fills in four
     * default groups.
     */
    private List<PolicyGroup> categories;
    /**
     * Flow actions for the pages; null or empty means the empty-state panel is shown instead of
     * pages.
     */
    private List<FlowAction> policies;
    /**
     * Category code from the app data; "M" or "A" picks the panel texts, and "M" also keeps the
     * IMPRESA tab out.
     */
    private String agentCategory;
    private boolean impresaEnabled;
    /**
     * When true, the SALUTE and IMPRESA panels show the unlock texts and button instead of the
     * plain no-policy texts.
     */
    private boolean isSpecialUser = false;

    private UnlockHeaderView loadingPanel;

    private RelativeLayout loadingContainer;
    private int selectedPosition;
    /**
     * True only when the activity's scope id is INVESTIMENTO; it hides the tab bar and picks the
     * investment title.
     */
    private boolean investimentoSelected;


    private FlowActivity getFlowActivity() {
        if (isActive()) {
            return (FlowActivity) getActivity();
        }
        return null;
    }

    /**
     * Rebuilds the pages from the activity's current scope and selected policy, then sets the
     * title to match investimentoSelected.
     */
    private void refreshHeader() {
        loadFlowPages(getFlowActivity().getPolicyScopeId(), getFlowActivity().getSelectedPolicyUniqueId());
        setTitleFromRes(investimentoSelected ? R.string.title_available_prodotti_investimento : R.string.claims_flow_title);
    }

    /**
     * Builds one tab per category except INVESTIMENTO, which is reached without a tab and hides
     * the tab bar when it is the scope.
     */
    private void setupTabs(boolean impresaActive) {
        if (categories == null || categories.isEmpty()) {
            categories = new ArrayList<>(5);

            PolicyGroup motor = new PolicyGroup();
            motor.setCode("MOTOR");
            motor.setDescription(getString(R.string.policy_kasko));
            categories.add(motor);

            PolicyGroup casa = new PolicyGroup();
            casa.setCode("CASA");
            casa.setDescription(getString(R.string.policy_casa));
            categories.add(casa);


            PolicyGroup salute = new PolicyGroup();
            salute.setCode("SALUTE");
            salute.setDescription(getString(R.string.policy_salute));
            categories.add(salute);

            PolicyGroup investimento = new PolicyGroup();
            investimento.setCode("INVESTIMENTO");
            investimento.setDescription(getString(R.string.title_available_prodotti_investimento));
            categories.add(investimento);
        }
        // The scan keeps IMPRESA from being added twice when the response or an earlier call
        // already holds it; the match ignores case.
        if (impresaActive) {
            boolean found = false;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCode().equalsIgnoreCase("IMPRESA")) {
                    found = true;
                }
            }
            if (!found) {
                PolicyGroup impresa = new PolicyGroup();
                impresa.setCode("IMPRESA");
                impresa.setDescription(getString(R.string.policy_impresa));
                categories.add(impresa);
            }
        }
        // The sort needs PolicyGroup to be Comparable, and its order sets both the tab order and
        // which index counts as 0 below.
        Collections.sort(categories);
        for (int i = 0, n = categories.size(); i < n; i++) {
            PolicyGroup cat = categories.get(i);
            if (cat != null && !"INVESTIMENTO".equalsIgnoreCase(cat.getCode())){
                // The tab matching the activity's scope id is selected; with no scope id, index 0
                // of the sorted list is chosen, and it gets no tab when it is INVESTIMENTO.
                boolean equals = (getFlowActivity().getPolicyScopeId() != null ?
                        getFlowActivity().getPolicyScopeId().equals(cat.getCode()) :
                        i == 0);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setTag(cat);
                tab.setContentDescription(cat.getDescription());

                int iconRes;
                // The assignment runs only for a non-empty code; an empty code or a lookup result
                // of -1 falls back to the help icon.
                if (TextUtils.isEmpty(cat.getCode()) ||
                        (iconRes = PolicyType.getIconResId(cat.getCode(), true,
                                getFlowActivity().hasLithiumPolicies())) == -1) {
                    iconRes = R.drawable.ic_help_white;
                }
                tab.setIcon(iconRes);

                tabLayout.addTab(tab, equals);
            }
        }
        tabLayout.applyTabBackgrounds();
        investimentoSelected = getFlowActivity().getPolicyScopeId() != null && "INVESTIMENTO".equalsIgnoreCase(getFlowActivity().getPolicyScopeId());
        tabLayout.setVisibility(investimentoSelected ? View.GONE : View.VISIBLE);
    }

    /**
     * Posts a request carrying the summary, tagged with this fragment's runtime class.
     */
    private void postScreenRequest(String summary) {
        TargetedEvent event = new NameCodeNetworkEvent(summary);
        event.setClass(getClass());
        EventBus.post(event);
    }

    /**
     * Posts the event, tagged with this class, that starts the app-data request answered in
     * onConsumeAppDataResponseEvent.
     */
    private void postLoadingEvent() {
        EventBus.post(ClassEvent2.forClass(HomeFragment.class));
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        this.postLoadingEvent();
        // The pager's spinner stays visible until loadFlowPages hides it.
        flowPager.setProgressBarVisibility(View.VISIBLE);
    }

    private void setupBannerPager() {
        // Tags the pager's events with this class, as checked in onAgentBannerClicked.
        bannerPager.setEventOwner(HomeFragment.class);
        ProgressDrawable drawable = new ColorProgressDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(),R.color.white_two));
        bannerPager.setProgressBarDrawable(drawable);
        bannerPager.setPagerItemLayoutResId(R.layout.agent_item_layout);
        bannerPager.setPagerItemShouldUsePinImage(true);
        bannerPager.setProgressBarVisibility(View.VISIBLE);
        // Kept hidden until code that is not in this class shows it; the spinner is already on for
        // when it does.
        bannerPager.setVisibility(View.GONE);
    }

    private void registerTabListener() {
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupFlowPager() {
        int idleColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.white);
        int activeColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.myAllianz_general_blueActive);
        int indicatorHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_progressbar_size);
        flowPager.setPagerIndicatorEmptyBackgroundColor(idleColor);
        flowPager.setPagerIndicatorFilledBackgroundColor(activeColor);
        flowPager.setPagerIndicatorHeight(indicatorHeight);
        // The indicator height is passed in again to center the indicator vertically.
        flowPager.setPagerIndicatorCenteredVertically(indicatorHeight);
        flowPager.clearIndicatorMargins();
        ProgressDrawable drawable = new ColorProgressDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(),R.color.white_two));
        flowPager.setProgressBarDrawable(drawable);
    }

    /**
     * Creates a new panel each time, fills it for the current scope, adds it to the container and
     * asks it to request its data.
     */
    private void setupLoadingPanel() {
        loadingPanel = new UnlockHeaderView(getContext());
        loadingPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.updateLoadingPanel(getFlowActivity().getPolicyScopeId());
        loadingContainer.addView(loadingPanel);
        loadingPanel.requestCountries();
    }

    private void updateLoadingPanel(String policyScope) {
        if (loadingPanel != null) {
            // These two categories get the no-policy texts; any other category gets the "none"
            // variant.
            boolean noPolicyTitle = "M".equalsIgnoreCase(agentCategory) || "A".equalsIgnoreCase(agentCategory);
            // The button is hidden first, so it stays visible only on the special-user SALUTE or
            // IMPRESA branches; any other scope keeps the panel's previous texts.
            loadingPanel.hideUnlockButton();
            if (TextUtils.equals("MOTOR", policyScope)) {
                if (noPolicyTitle) {
                    loadingPanel.setTitle(R.string.home_caption_no_motor_policy);
                    loadingPanel.setSubtitle(R.string.home_message_no_motor_policy);
                } else {
                    loadingPanel.setTitle(R.string.home_caption_no_motor_none);
                    loadingPanel.setSubtitle(R.string.home_message_no_motor_none);
                }
            } else if (TextUtils.equals("CASA", policyScope)) {
                if (noPolicyTitle) {
                    loadingPanel.setTitle(R.string.home_caption_no_casa_policy);
                    loadingPanel.setSubtitle(R.string.home_message_no_casa_policy);
                } else {
                    loadingPanel.setTitle(R.string.home_caption_no_casa_none);
                    loadingPanel.setSubtitle(R.string.home_message_no_casa_none);
                }
            } else if (TextUtils.equals("SALUTE", policyScope)) {
                if (!isSpecialUser) {
                    if (noPolicyTitle) {
                        loadingPanel.setTitle(R.string.home_caption_no_health_policy);
                        loadingPanel.setSubtitle(R.string.home_message_no_health_policy);
                    } else {
                        loadingPanel.setTitle(R.string.home_caption_no_health_none);
                        loadingPanel.setSubtitle(R.string.home_message_no_health_none);
                    }
                } else {
                    loadingPanel.setTitle(R.string.alert_title_missing_ehealth_policy);
                    loadingPanel.setSubtitle(R.string.alert_message_active_ehealth_card);
                    loadingPanel.showUnlockButton(getFlowActivity());
                }
            } else if (TextUtils.equals("IMPRESA", policyScope)) {
                if (!isSpecialUser) {
                    if (noPolicyTitle) {
                        loadingPanel.setTitle(R.string.home_caption_no_impresa_policy);
                        loadingPanel.setSubtitle(R.string.home_message_no_impresa_policy);
                    } else {
                        loadingPanel.setTitle(R.string.home_caption_no_impresa_none);
                        loadingPanel.setSubtitle(R.string.home_message_no_impresa_none);
                    }
                } else {
                    loadingPanel.setTitle(R.string.alert_title_missing_impresa_policy);
                    loadingPanel.setSubtitle(R.string.alert_message_active_ehealth_card);
                    loadingPanel.showUnlockButton(getFlowActivity());
                }
            }
        }
    }

    /**
     * Wraps each flow action in a link labelled with the scope; null policies give an empty list,
     * so the pager is cleared instead of failing.
     */
    private void loadFlowPages(String policyScope, String selectedUniqueId) {
        int size = policies != null ? policies.size() : 0;
        List<FlowLink> links = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            FlowLink link = new FlowLink();
            link.setTarget(policies.get(i));
            link.setLabel(policyScope);
            links.add(link);
        }

        flowPager.setPolicies(links, getFlowActivity().getPolicyPagerPosition(),
                selectedUniqueId, getFlowActivity().getActiveAccordionIndex(),
                getFlowActivity().isPoliciesEnabled());
        flowPager.setProgressBarVisibility(View.GONE);

        // The pager is moved to the activity's saved position once the pages are set.
        int pos = getFlowActivity().getPolicyPagerPosition();
        flowPager.getViewPager().setCurrentItem(pos);
    }

    @Override
    public void onReady() {
        // onReady applies these four flags and onRefresh sets isActive only when all four are
        // still present.
        applyFlag(1);
        applyFlag(10);
        applyFlag(16);
        applyFlag(13);
        // The listener is detached here and attached again in onRefresh.
        flowPager.removePageChangeListener(pageChangeListener);
    }

    @Override
    public void onRefresh() {
        isActive = hasFlag(1) &&
                hasFlag(10) &&
                hasFlag(16) &&
                hasFlag(13);
        flowPager.addPageChangeListener(pageChangeListener);
    }

    @Subscribe
    public void onAgentBannerClicked(SinistroParcel event) {
        // Only events tagged with this class and carrying order 5 are handled, and only while the
        // view exists.
        if (event.matchesClass(HomeFragment.class)
                && event.getOrder() == 5 && getView() != null) {
            if (bannerPager != null && bannerPager.getViewPager() != null) {
                // The checked flag turns auto-scroll and swiping on or off together.
                bannerPager.setAutoScrollEnabled(event.isChecked());
                bannerPager.getViewPager().setSwipeEnabled(event.isChecked());
            }
        }
    }

    @Subscribe
    public void onConsumeAgentDetailResponseEvent(TypedListEvent2 event) {
        // Handles any successful event of this type, with no class check, and puts its items in
        // the banner pager.
        if (event.isSuccess()) {
            bannerPager.setProgressBarVisibility(View.GONE);
            bannerPager.setBannerItems(event.getItems());
            bannerPager.setViewPagerIndicatorVisible(false);
        }
    }

    @Subscribe
    public void onConsumeAppDataResponseEvent(ComponentEvent event) {
        if (event.matchesClass(HomeFragment.class) && event.isSuccess()) {
            CardHealthRecord data = event.getComponent();
            agentCategory = data.getNote();
            categories = data.getReimbursements();
            policies = data.getMessages();
            // isArchived gates the IMPRESA tab and isSigned marks the special user, as this
            // mapping sets them.
            impresaEnabled = data.isArchived();
            isSpecialUser = data.isSigned();
            MockDataHelper.applyMockNamesToFlow(policies, policies != null && !policies.isEmpty());
            // The activity restores its saved position against the new list before the tabs and
            // pages read it.
            getFlowActivity().restorePolicyPosition(policies);
            // IMPRESA needs the flag and an agent category other than "M"; for example, with the
            // flag true and category "A" the tab is added.
            setupTabs(impresaEnabled && !"M".equalsIgnoreCase(agentCategory));
            refreshHeader();
            postScreenRequest(data.getSummary());
            // The panel is added only when there are no policies; with a non-empty list no panel
            // exists until a special-user tab needs one.
            if (policies == null || policies.isEmpty()) {
                setupLoadingPanel();
            }
        }
    }

    /**
     * Saves the selected position in the activity, so a rebuild in loadFlowPages returns to it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            getFlowActivity().setPolicyPagerPosition(position);
            selectedPosition = position;

            // Pages 0 and 1 post a reset, whether or not any policy exists.
            if (position < 2) {
                EventBus.post(new ResetFlowEvent());
            }
            // The bounds check skips positions beyond the policy list, such as extra pages the
            // pager may show, and a null list.
            if (policies != null && position >= 0 && position < policies.size()) {
                EventBus.post(new SDFlowViewPager.PageSelectedEvent(policies.get(position).getId()));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Any event of this type opens the selected-policy screen while active; there is no class
     * check.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedPolicyItem(DataEventRef event) {
        if (isActive()) {
            NavigationManager.goTo(getFlowActivity(), AnalyticsEvents.SELECTED_POLICY);
        }
    }

    @Subscribe
    public void onConsumeDataSaveSelectedUseCaseResponseEvent(SummaryEvent event) {
        if (isActive()) {
            getFlowActivity().hideLoadingOverlayIfShown();
            if (event.getSummary() != null) {
                AgentBannerView banner = getFlowActivity().getAgentBanner();
                if (banner != null) {
                    // The image URL is cleared on the summary before the banner gets it, so the
                    // banner is not given an agency image.
                    event.getSummary().setAgencyImageUrl(null);
                    banner.setAgentItem(event.getSummary());
                    banner.adjustImageMargins();
                }
            }
            NavigationManager.goTo(getFlowActivity(), AnalyticsEvents.SELECTED_USE_CASE);
        }
    }

    /**
     * A true value removes all tab listeners and disables every tab view; false adds this listener
     * back and enables the tabs. onTabSelected posts true itself, so tabs stay locked until a
     * false event arrives.
     */
    @Subscribe
    public void onConsumeUIFlowTabSelectedEvent(BooleanHolder event) {
        boolean value = event.isFlag();
        if (value) {
            tabLayout.clearOnTabSelectedListeners();
        } else {
            tabLayout.addOnTabSelectedListener(this);
        }
        // The tab layout's first child holds the tab views, so enabling it disables the tabs one
        // by one.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0, n = tabs.getChildCount(); i < n; i++) {
            tabs.getChildAt(i).setEnabled(!value);
        }
    }

    @Subscribe
    public void onConsumeUIPolicyAccordionInfoEvent(PolicyAccordionWidget.PolicySelectedEvent event) {
        // A selected policy is saved only while active; the save reply arrives as DataEventRef and
        // opens the selected-policy screen.
        if (event.getPolicyItem2() != null && isActive()) {
            EventBus.post(new DataSaveSelectedPolicyItemRequestEvent(event.getPolicyItem2()));
        }
    }

    @Subscribe
    public void onConsumeUIRefreshPoliciesListLayoutEvent(PoliciesListPageLayout.PlainUiEvent event) {
        refreshHeader();
    }

    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event) {
        getFlowActivity().hideLoadingOverlayIfShown();
    }

    private String lastErrorMessage;
    private long lastErrorTime = 0;

    @Subscribe
    public void onConsumeUIShowErrorDialogEvent(NamedValueEvent event) {
        // The overlay is hidden even when the dialog below is skipped.
        getFlowActivity().hideLoadingOverlayIfShown();

        long now = System.currentTimeMillis();
        // The dialog is skipped only when the same error was shown less than a second ago
        boolean timeCheck = lastErrorTime == 0 || now - lastErrorTime > 1000;
        // The four event fields are joined and encrypted, and the result is kept as a key to
        // compare with the previous error.
        String message = AesEncryptor.encryptUrlSafe(String.valueOf(TextUtils.concat(
                event.getName(), event.getValue(), String.valueOf(event.getCount()), String.valueOf(event.isEnabled()))));
        boolean messageCheck = lastErrorMessage == null || !TextUtils.equals(lastErrorMessage, message);
        if (timeCheck || messageCheck) {
            SDDialogActivity.showErrorDialogCancelable(getFlowActivity(), event.getName(),
                    event.getValue(), event.getCount(), event.isEnabled());
        }
        // Updated even when the dialog is skipped. Example: A at 0 ms is shown, B at 500 ms is
        // shown, B again at 900 ms is skipped as a repeat, C at 2000 ms is shown.
        lastErrorMessage = message;
        lastErrorTime = now;
    }

    @Subscribe
    public void onConsumeUISegmentLayoutClickEvent(PoliciesListPageLayout.PersonalSelectionEvent event) {
        // The value is compared with the two button ids; any other id leaves the label null and
        // skips the analytics call.
        int pos = event.getSelectedId();
        boolean fleet = event.isPersonalMode();
        String label = null;
        if (pos == R.id.btn_personal) {
            label = "personali";
        } else if (pos == R.id.btn_fleet) {
            // The fleet dialog is requested only when the fleet button is tapped while the event
            // reports personal mode.
            if (fleet) {
                EventBus.post(new FleetDialogRequest());
            }
            label = "flotte";
        }
        if (label != null) {
            Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "flotte", label);
        }
        if (getFlowActivity() != null) {
            // Policies are turned on only for the personal button; the fleet button or any other
            // id turns them off.
            getFlowActivity().setPoliciesEnabled(pos == R.id.btn_personal);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_with_pager_and_buttons, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on pause and started again in onResume, so the banner does not scroll while the
        // screen is not shown.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMainVisible(false);
        setHostValue(R.drawable.header_background);
        // The activity-level changes run only when active, but auto-scroll is restarted either
        // way.
        if (isActive()) {
            getFlowActivity().hideAgentBanner();
            setHostToolbarVisible(false);
            getFlowActivity().hideLoadingOverlayIfShown();
        }
        bannerPager.startAutoScroll();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = binding.tabs;
        flowPager = binding.flowPager;
        bannerPager = binding.bannerPager;
        loadingContainer = binding.container;
        setupFlowPager();
        setupBannerPager();
        // Registered once the tab layout exists; onConsumeUIFlowTabSelectedEvent removes and adds
        // it later.
        registerTabListener();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs carry their PolicyGroup as the tag, so tabs without one are ignored.
        if (tab.getTag() != null && tab.getTag() instanceof PolicyGroup) {
            // Locks the tab bar through onConsumeUIFlowTabSelectedEvent until a false event is
            // posted.
            EventBus.post(new BooleanHolder(true));
            String selectedTag = ((PolicyGroup) tab.getTag()).getCode();
            // Changing category clears the selected policy first, so the pages are loaded with no
            // selection; reselecting the same scope keeps it.
            if (!selectedTag.equals(getFlowActivity().getPolicyScopeId())) {
                getFlowActivity().clearSelectedPolicy();
                getFlowActivity().setPolicyScopeId(selectedTag);
            }
            this.loadFlowPages(selectedTag, getFlowActivity().getSelectedPolicyUniqueId());
            if (policies != null && !policies.isEmpty()) {
                // With policies present, the empty-state panel is removed from the container.
                loadingContainer.removeView(loadingPanel);
            }
            // Special users on SALUTE or IMPRESA get a newly built panel with the unlock button;
            // every other case updates the existing panel, if any.
            if (isSpecialUser && (TextUtils.equals("SALUTE", selectedTag) || TextUtils.equals("IMPRESA", selectedTag))) {
                this.setupLoadingPanel();
            } else {
                this.updateLoadingPanel(selectedTag);
            }

            List<Pair2<Integer, String>> dimensions = new ArrayList<>();
            dimensions.add(new Pair2<Integer, String>(3, String.valueOf(0)));
            if (getFlowActivity() != null) {
                // The second dimension carries the category key of the selected tab.
                dimensions.add(new Pair2<Integer, String>(9, GoogleAnalyticsTracker.categoryToKey(selectedTag)));
            }
            Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("come_possiamo_aiutarti", dimensions);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
