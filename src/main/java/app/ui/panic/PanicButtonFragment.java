/*
 * Builds a screen with an expandable banner pager above lists of links, driven by events on the
 * EventBus. initialize posts an event tagged with this class. The ComponentEvent answer splits the
 * record's links into featured and other lists, fills two recyclers, stores the record's summary
 * as agencyId and posts an agency request. A successful TypedListEvent2 fills the banner, while a
 * failure resends the request under the next name in a fallback chain. SinistroParcel events with
 * order 5 expand or collapse the banner by fading the link container, and onPause and onResume
 * stop and restart the banner's auto scroll.
 */
package app.ui.panic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.Link;
import app.model3.PolicyItem;
import app.cardhealth.CardHealthRecord;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.NameCodeNetworkEvent;
import app.event.SelectionEvent;
import app.event.TargetedEvent;
import app.event.TypedListEvent2;
import app.ui.BaseAccordionFragment;
import app.ui.claims.SinistroParcel;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.PanicButtonActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import eventbus.EventBus;

import progress.ProgressDrawable;

import progress.color.ColorProgressDrawable;

import java.util.ArrayList;
import java.util.List;

import subscription.Subscribe;

public class PanicButtonFragment extends BaseAccordionFragment {

    private static final Logger LOG = LoggerFactory.getLogger(PanicButtonFragment.class);

    private SDBannerViewPager bannerView;

    /**
     * Set from the record summary when data arrives and reused as the code in the fallback agency
     * requests after a failed detail response; it is null until then.
     */
    private String agencyId;

    private View containerView;
    private RecyclerView otherItemsRecycler;
    private RecyclerView featuredItemsRecycler;
    private HtmlTextView htmlText;
    private NestedScrollView scrollView;

    /**
     * Each splitVehicles call replaces this and otherItems with new lists.
     */
    private ArrayList<Link> featuredItems;
    private ArrayList<Link> otherItems;
    /**
     * Extract and return the currently hosting activity if the fragment is active.
     * @return {@link PanicButtonActivity} Return the current activity instance hosting this fragment
     *         or {@code null} otherwise {@link #isActive()}.
     */
    private PanicButtonActivity getPanicActivity() {

        // Returns null when the fragment is not active, so callers must check before using the
        // activity.
        return isActive() ? (PanicButtonActivity) getActivity() : null;
    }

    private void hideContainer() {

        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
    }

    private void showContainer() {

        // Unlike hideContainer, this assumes containerView was already bound in onViewCreated.
        containerView.setVisibility(View.VISIBLE);
    }

    private void updateContainerHeight(View contentContainer, View contentToolbar) {

        if (containerView != null && contentContainer != null && contentToolbar != null) {

            // Example: with a content container 1800 px tall and a toolbar 150 px tall, a set flag
            // gives 1650 and then clears the flag, so the next call gives 1800.
            final boolean transientsIn = AppPreferences.getUseToolbarForHtCalc();
            containerView.getLayoutParams().height = contentContainer.getHeight() - (transientsIn ? contentToolbar.getHeight() : 0);
            containerView.requestLayout();
            LOG.debug("Content container height: " + contentContainer.getHeight() + " AgentBannerView bcg height: " + containerView.getLayoutParams().height +
                    " use toolbar in height: " + transientsIn + "[" + contentToolbar.getHeight() + "]");
            if (transientsIn) AppPreferences.setUseToolbarForHtCalc(false);
        }
    }
    private void sendAgencyEvent(String code,String name){
        // The event is tagged with the runtime class, which differs from PanicButtonFragment.class
        // in a subclass, unlike the other posts here.
        final TargetedEvent evt = new NameCodeNetworkEvent(code);
        ((NameCodeNetworkEvent) evt).setName(name);
        evt.setClass(getClass());
        EventBus.post(evt);
    }

    private void postInitEvent() {

        // The event is built for the runtime class, then its target is set to
        // PanicButtonFragment.class, the class every handler here checks with matchesClass.
        final TargetedEvent evt = ClassEvent2.forClass(getClass());
        evt.setClass(PanicButtonFragment.class);
        EventBus.post(evt);
    }

    private void setupBannerView() {

        bannerView.setEventOwner(PanicButtonFragment.class);
        final ProgressDrawable progressDrawable = new ColorProgressDrawable();
        progressDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        bannerView.setProgressBarDrawable(progressDrawable);
        bannerView.setViewPagerIndicatorVisible(false);
        // The progress bar stays invisible but keeps its layout space until data arrives; the
        // success handler then sets it to GONE.
        bannerView.setProgressBarVisibility(View.INVISIBLE);
    }

    /**
     * Enabled links go to featuredItems and the rest to otherItems, keeping their order; e.g. [A
     * enabled, B disabled, C enabled] gives featured [A, C] and other [B]. Both lists are reset
     * first, so a null or empty input leaves both empty.
     */
    private void splitVehicles(List<Link> items) {
        this.featuredItems=new ArrayList<>();
        this.otherItems=new ArrayList<>();
        if(items==null||items.isEmpty())return;
        final int resultSize = items.size();
        for (int i = 0; i < resultSize; i++) {
            final Link policyItem = items.get(i);
            if(policyItem.isEnabled()){
                this.featuredItems.add(policyItem);
            }else{
                this.otherItems.add(policyItem);
            }
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
    }

    @Override
    public void onReady() {
        applyFlag(1);
    }

    @Override
    public void initialize() {
        super.initialize();
        // The initial request is posted only after the base class setup has run.
        postInitEvent();
    }

    @Override
    public void onRefresh() {
        applyFlag(1);
    }

    @Subscribe
    public void onAgentBannerClicked(SinistroParcel event) {

        if (event.matchesClass(PanicButtonFragment.class)) {
            // Only order 5 is handled, and only while the fragment's view exists.
            if (event.getOrder() == 5 && getView() != null) {
                if (bannerView != null && bannerView.getViewPager() != null) {
                    // Auto scroll, swiping and the page indicator follow the checked state: all on
                    // when checked, all off when unchecked.
                    bannerView.setAutoScrollEnabled(event.isChecked());
                    bannerView.getViewPager().setSwipeEnabled(event.isChecked());
                }
                if (bannerView != null && bannerView.getViewPagerIndicatorView() != null) {
                    bannerView.getViewPagerIndicatorView().animate().alpha(event.isChecked() ? 1.0f : 0.0f).start();
                }
                if (event.isChecked()) {
                    // When checked, the container fades out and is set to GONE only after the fade
                    // ends. When unchecked, it is made visible before the fade-in starts, so the
                    // fade can be seen.
                    containerView.animate().alpha(0.0f).withEndAction(() -> hideContainer()).start();
                } else {
                    containerView.animate().alpha(1.0f).withStartAction(() -> showContainer()).start();
                }
                if (!event.isChecked()) {
                    // While the container is shown, a tap posts a SinistroParcel with order 6
                    // carrying the unchecked state and the same payload. When it is hidden, the
                    // listener is removed and the view is made non-clickable and non-focusable.
                    containerView.setOnClickListener(view -> {
                        final TargetedEvent evt = new SinistroParcel(6, null, event.isChecked(), event.getPayload());
                        evt.setClass(PanicButtonFragment.class);
                        EventBus.post(evt);
                    });
                } else {
                    containerView.setOnClickListener(null);
                    containerView.setClickable(false);
                    containerView.setFocusable(false);
                    containerView.setFocusableInTouchMode(false);
                }
            }
        }
    }

    @Subscribe
    public void onConsumeAgentDetailResponseEvent(TypedListEvent2 event) {

        if (event.matchesClass(PanicButtonFragment.class)) {
            if (event.isSuccessful()) {
                // On success the banner gets its items, and the progress bar is removed from
                // layout.
                bannerView.setBannerToggleEnabled(true);
                bannerView.setPagerItemShouldUsePinImage(true);
                bannerView.setAncorBottom(true);
                bannerView.setBannerItems(event.getItems());
                bannerView.setProgressBarVisibility(View.GONE);
                bannerView.setViewPagerIndicatorVisible(false);
            } else {
                // Failures fall back in a fixed chain: a failed RETRIEVE_AGENCIES_FROM_NETWORK
                // resends as RETRIEVE_DEFAULT_AGENCY, a failed RETRIEVE_DEFAULT_AGENCY resends as
                // ACTION_RETRIEVE_DEFAULT_AGENCY_OFFLINE, and any other label posts nothing.
                switch (event.getLabel()) {
                    case "RETRIEVE_AGENCIES_FROM_NETWORK":
                        sendAgencyEvent(agencyId,"RETRIEVE_DEFAULT_AGENCY");
                        break;
                    case "RETRIEVE_DEFAULT_AGENCY":
                        sendAgencyEvent(agencyId,"ACTION_RETRIEVE_DEFAULT_AGENCY_OFFLINE");
                        break;
                }
            }
        }
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        if (event.matchesClass(PanicButtonFragment.class)) {
            CardHealthRecord record = event.getComponent();
            splitVehicles(record.getPrescriptions());
            // With no featured links the whole scroll view is hidden, not only the featured
            // recycler; with no other links only the other recycler is hidden.
            if(!this.featuredItems.isEmpty()){
                LinearLayoutManager layoutManager=new LinearLayoutManager(getPanicActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                this.featuredItemsRecycler.setLayoutManager(layoutManager);
                this.featuredItemsRecycler.setAdapter(new PanicItemAdapter(this.featuredItems));
            } else {
                this.scrollView.setVisibility(View.GONE);
            }
            if(!this.otherItems.isEmpty()){
                LinearLayoutManager layoutManager=new LinearLayoutManager(getPanicActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                this.otherItemsRecycler.setLayoutManager(layoutManager);
                this.otherItemsRecycler.setAdapter(new PanicItemAdapter(this.otherItems));
            } else {
                this.otherItemsRecycler.setVisibility(View.GONE);
            }
            // The summary is kept as agencyId so the failure fallbacks in
            // onConsumeAgentDetailResponseEvent can resend the same code.
            agencyId=record.getSummary();
            final TargetedEvent evt = new NameCodeNetworkEvent(record.getSummary());
            evt.setClass(PanicButtonFragment.class);
            EventBus.post(evt);
        }
    }

    @Subscribe
    public void onConsumeVehicleItemClickEvent(SelectionEvent event) {
        // No class check is made here, so every SelectionEvent is handled, including those from
        // PanicItemAdapter rows. The detail modal opens only while the fragment is active, using
        // the detail key as the asset code and the link's own title and subtitle.
        Link policyItem = event.getSelection();
        if (getPanicActivity() != null) {
            String assetCode = policyItem.getDetail().getKey();
            String title = policyItem.getTitle();
            String subtitle = policyItem.getSubtitle();
            FlowActivity.startDetailModal(getPanicActivity(), null, "MOTOR", assetCode, title, subtitle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_panic, viewGroup, false);
    }

    public void onPause() {
        super.onPause();
        bannerView.stopAutoScroll();
    }

    public void onResume() {
        super.onResume();
        // An alpha other than 1 means the container was faded for an expanded banner, so auto
        // scroll resumes only in that state.
        if (containerView.getAlpha() != 1.0f) {
            bannerView.startAutoScroll();
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bannerView = (SDBannerViewPager) view.findViewById(R.id.banner);
        bannerView.setEventOwner(PanicButtonFragment.class);
        containerView = view.findViewById(R.id.panic_list);
        otherItemsRecycler=view.findViewById(R.id.panic_item_other_recycler);
        featuredItemsRecycler=view.findViewById(R.id.panic_item_featured_recycler);
        htmlText=(HtmlTextView)view.findViewById(R.id.panic_text_member_benefit) ;
        scrollView=(NestedScrollView)view.findViewById(R.id.panic_content_scrollview) ;
        htmlText.setText(getContext().getString(R.string.panic_disclaimer));
        // The content container and toolbar are looked up in the hosting activity's layout, not in
        // this fragment's view.
        final View contentContainer = getActivity().findViewById(R.id.main_content_container);
        final View contentToolbar = getActivity().findViewById(R.id.main_toolbar);
        if (contentContainer != null && contentToolbar != null) {
            // The height update is posted to run after layout, because views report a height of 0
            // before they are laid out.
            contentContainer.post(() -> updateContainerHeight(contentContainer, contentToolbar));
        }
        containerView.requestLayout();
        setupBannerView();
    }

    private static class PanicItemAdapter extends RecyclerView.Adapter<PanicItemAdapter.ItemViewHolder> {

        private List<Link> items;

        public PanicItemAdapter(List<Link> items) {

            this.items = items;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            final View itemSubview = viewHolder.getItemView();
            final View footer = itemSubview.findViewById(R.id.panic_item_line);
            // Title and subtitle come from the link's detail PolicyItem, while the fragment's
            // click handler uses the link's own title and subtitle.
            final Link item = items.get(position);
            final PolicyItem policyItem=item.getDetail();
            ((SDFTextView)itemSubview.findViewById(R.id.panic_item_title)).setText(policyItem.getTitle());
            ((SDFTextView)itemSubview.findViewById(R.id.panic_item_subtitle)).setText(policyItem.getSubtitle());
            // Only the footer line view reacts to taps, and the posted SelectionEvent has no
            // target class set.
            footer.setOnClickListener((view) -> {
                EventBus.post(new SelectionEvent(item));
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemSubview = LayoutInflater.from(parent.getContext()).inflate(R.layout.panic_ext_item, parent, false);
            return new PanicItemAdapter.ItemViewHolder(itemSubview);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }

            public View getItemView() {
                return itemView;
            }
        }
    }
}
