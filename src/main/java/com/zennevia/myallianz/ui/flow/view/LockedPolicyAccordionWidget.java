/*
 * Accordion for one locked policy that stays hidden until an answer about that policy arrives. On
 * its first attach it registers on the event bus and posts a RecordData request built from
 * lockedPolicy. The matching TitledListData response either fills the header, stores the use cases
 * and animates the widget open, or removes the widget from its parent. Expanding binds the stored
 * use cases into listLayout through UseCaseAdapter. lockedPolicy must be set before the first
 * attach, because both the request and the response filter read it.
 */
package com.zennevia.myallianz.ui.flow.view;

import app.event.RecordData;
import app.event.TitledListData;
import app.model3.Holder;
import app.model3.PolicyItem;
import app.userdata.CaptionImageView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import eventbus.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import overlay.OverlayTracker;

import subscription.Subscribe;

public class LockedPolicyAccordionWidget extends AccordionWidget implements ExpandableLayout.OnExpandListener {

    protected ProgressBar progressBar;

    protected SDListLinearLayout listLayout;
    protected ViewGroup contentContainer;

    protected TextView headerSubtitleView;

    protected PolicyItem lockedPolicy;

    private List<Holder> useCases;

    /**
     * True until the first attach sends the request, so detaching and re-attaching does not send
     * it again.
     */
    private final AtomicBoolean pendingLoad = new AtomicBoolean(true);
    /**
     * True between onAttachedToWindow and onDetachedFromWindow.
     */
    private final AtomicBoolean attached = new AtomicBoolean(false);

    /**
     * Cleared once a successful response arrives.
     */
    protected boolean collapsedByDefault = true;


    public LockedPolicyAccordionWidget(Context context) {
        super(context);
    }

    public LockedPolicyAccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init2(Context context, AttributeSet attrs) {
        super.init2(context, attrs);

        // Starts hidden; only a successful response makes the widget visible.
        setVisibility(View.GONE);

        // Get header view
        if (getHeaderLayout()!=null) {
            headerSubtitleView = getHeaderLayout().findViewById(R.id.accordion_header_subtitle);
            getHeaderLayout().findViewById(R.id.accordion_header_icon);
        }


        if (getContentLayout()!=null) {

            progressBar = getContentLayout().findViewById(R.id.progressbar);
            listLayout = getContentLayout().findViewById(R.id.content_list_layout);
            contentContainer = getContentLayout().findViewById(R.id.content_list_container);

            progressBar.setVisibility(View.GONE);
        }


        // Registers itself so that onExpanding can bind the list each time the accordion opens.
        setOnExpandListener(this);
    }


    /* Helper */

    private void setHeaderSubtitle(CharSequence message) {

        // Null-safe: a null or empty message clears the subtitle instead of setting null.
        if (headerSubtitleView!=null) {
            if (!TextUtils.isEmpty(message)) {
                headerSubtitleView.setText(message);
            } else {
                headerSubtitleView.setText("");
            }
        }
    }

    private void postPolicyEvent() {

        // Locks the accordion shut while the request is outstanding; the success handler
        // re-enables it.
        setExpandable(false);
        hideContent();

        // Request the locked use cases for this policy
        RecordData policyEvent = new RecordData();
        policyEvent.setTitle(lockedPolicy.getPolicyGroupName());
        policyEvent.setCode(lockedPolicy.getVehiclePlate());
        policyEvent.setTimestamp(lockedPolicy.getNumber());
        policyEvent.setNote(lockedPolicy.getNpc());
        policyEvent.setLabel(PolicyItem.getPolicyKey(lockedPolicy));
        policyEvent.setStatus((int)lockedPolicy.getCompanyCode());
        policyEvent.setSummary(lockedPolicy.getRamoCode());
        policyEvent.setLevel((int)lockedPolicy.getExpiryTime());
        policyEvent.setIndex((int)lockedPolicy.getSequence());
        policyEvent.setDetail(lockedPolicy.getGroupItemId());
        policyEvent.setActive(lockedPolicy.isRenewable());
        policyEvent.setTotal(lockedPolicy.getEa());
        policyEvent.setRegion(lockedPolicy.getNotes());
        policyEvent.setToken(lockedPolicy.getDetails());

        EventBus.post(policyEvent);

    }


    /* OnExpand */

    @Override
    public void onExpanded(View view) {

    }

    @Override
    public void onExpanding(View view) {

        SDListLinearLayout layout = listLayout;
        // Builds a fresh adapter over the current useCases on every expansion; a null list gives
        // zero rows, because getCount returns 0.
        layout.setAdapter(new UseCaseAdapter(useCases));

        if (isExpanded()) {
            expandContent();
        }

    }

    /* Lifecycle */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before posting the request, so a response posted on the bus can reach this
        // widget.
        EventBus.register(this);

        OverlayTracker.attach(10);
        attached.set(true);
        // Only the first attach sends the request.
        if (pendingLoad.get()) {
            pendingLoad.set(false);
            postPolicyEvent();
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached the widget is unregistered, so responses posted in that time are not
        // received.
        EventBus.unregister(this);

        OverlayTracker.detach(10);
        attached.set(false);
    }


    /* Events */

    @Subscribe
    public void onConsumeDataRetrievePolicyLockedUseCasesResponseEvent(TitledListData event) {

        // Every widget instance gets every response, so any response for a different policy key is
        // ignored.
        if (!PolicyItem.getPolicyKey(lockedPolicy).equals(event.getCode())) {
            return;
        }

        if (event.isSuccess()) {

            collapsedByDefault = false;

            useCases = event.getItems();

            setHeaderText(event.getTitle());
            setHeaderSubtitle(event.getSubtitle());

            setExpandable(true);

            // Reveals the hidden widget with the long animation time.
            AnimationUtils2.expandView(this, AnimationUtils2.getLongAnimTime());

        } else {
            // On failure the widget removes itself when its parent is a ViewGroup; otherwise it
            // just stays hidden.
            ViewParent viewParent = getParent();
            if (viewParent!=null && viewParent instanceof ViewGroup) {
                ((ViewGroup)viewParent).removeView(this);
            } else {
                setVisibility(View.GONE);
            }
        }

    }



    /* UseCaseAdapter */

    private static class UseCaseAdapter extends BaseAdapter {

        private List<Holder> useCases;

        public UseCaseAdapter(List<Holder> useCases) {
            this.useCases = useCases;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {

            // A new row view is built on each call, and the recycled view argument is not used.
            Context context = viewGroup.getContext();

            Holder useCase = getItem(index);

            CaptionImageView v = new CaptionImageView(context);
            // Rows mirror the pressed state of their parent.
            v.setDuplicateParentStateEnabled(true);
            v.setText(useCase.getTitle());
            v.setImage(ContextCompat.getDrawable(context, R.drawable.ic_next));
            // The Holder is stored as the view's tag, so code holding the row view can get the use
            // case back.
            v.setTag(useCase);

            return v;
        }

        @Override
        public Holder getItem(int i) {

            // With no list, getItem returns null and getCount returns 0.
            if (useCases!=null) {
                return useCases.get(i);
            }

            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getCount() {

            if (useCases!=null) {
                return useCases.size();
            }

            return 0;
        }
    }


}
