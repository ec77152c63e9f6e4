/*
 * Shows one policy item as an accordion row: the header carries title, subtitle, a suspension or
 * notes line and a status colour, and the body fills with a list of entries the first time it
 * opens. bindPolicy fills the header from the item. Starting to expand calls onExpanding, which
 * posts an ExtendedRecordData request on the event bus, fades the progress bar in and blocks
 * further expansion. The matching EntryListDataEvent comes back through the bus subscriber, which
 * fades the progress bar out, then fills the list or shows an error and allows expansion again.
 * Taps on entries and on the header are passed on as posted events.
 */
package com.zennevia.myallianz.ui.flow.view;

import app.analytics2.GoogleAnalyticsTracker;
import app.event.EntryListDataEvent;
import app.event.ExtendedRecordData;
import app.event.PositionEvent2;
import app.event.UiLabelEvent;
import app.model3.Holder;
import app.model3.PolicyItem;
import app.typography.FontStyler;
import app.userdata.CaptionImageView;
import app.userdata.DocumentIconView;
import app.util.Pair2;

import analytics.Analytics2;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import subscription.Subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.DateFormatter;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.ColorUtils;
import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.WarrantyPeriod;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own expand listener, registered at the end of init2, so the expansion callbacks
 * drive the detail loading.
 */
public class PolicyAccordionWidget extends AccordionWidget implements ExpandableLayout.OnExpandListener {

    private static final Logger LOG = LoggerFactory.getLogger(PolicyAccordionWidget.class);

    protected ConstraintLayout headerTextContainer;
    protected TextView headerTitle;
    protected RelativeLayout headerContainer;
    private SDFTextView policySubtitle;
    private DocumentIconView documentIconView;
    private RelativeLayout contentHeader;
    protected PolicyItem policyItem;
    protected TextView headerSubtitle;
    protected ImageButton headerActionButton;
    protected ImageView headerActionIcon;
    protected ProgressBar progressBar;
    protected SDListLinearLayout itemList;
    protected ViewGroup expandableContent;
    protected SDFTextView additionalInfoView;
    protected View.OnClickListener headerClickListener;
    /**
     * Stays true until one load succeeds; while it is true, every expansion start sends a new
     * detail request, so a failed load is retried on the next expansion.
     */
    protected boolean detailsLoadable = true;
    /**
     * When false, the next onAnimationStart skips the arrow animation and sets the flag back to
     * true.
     */
    protected boolean animationEnabled = true;

    public PolicyAccordionWidget(Context context) {
        super(context);
    }

    public PolicyAccordionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only items whose isFlagFour returns true get this styling; other items keep the header and
     * icon colours they already had. bindPolicy applies the future effective-date colour after
     * this, so that colour can still replace this background.
     */
    private void applyActiveStyle(PolicyItem item) {
        if (item.isFlagFour()) {
            headerContainer.setBackgroundResource(R.color.tealish_blue);
            documentIconView.iconContainer.setBackgroundResource(R.color.bb);
            documentIconView.trailingIconView.setColorFilter(Color.argb(255 , 21 , 163 , 211));
            documentIconView.iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_identificatio));
            documentIconView.iconView.setColorFilter(Color.argb(255,21,163,211));
            documentIconView.titleView.setTextColor(getResources().getColor(R.color.tealish_blue));
            documentIconView.subtitleTextView.setTextColor(getResources().getColor(R.color.tealish_blue));
        }
    }

    @SuppressLint("WrongConstant")
    private void bindAdditionalInfo(final PolicyItem item) {
        // Extra notes take precedence: when present they are shown as they are, and no suspension
        // label is built.
        String info = item.getExtraNotes();
        if (info != null && !info.isEmpty()) {
            setAdditionalInfoText(info);
        } else {
            // With no notes, a label is built only for a parsed warranty whose status counts as
            // suspended or expired. It holds the formatted status and dates, plus a second line
            // with the pending or active notice when getOtherWarranties is true. In every other
            // case the additional info view is left unchanged.
            WarrantyPeriod warranty = item.parseSospensioneRca();
            if (warranty != null) {
                if (SuspensionUtils.isSuspendedOrExpired(warranty.getStatus())) {
                    String label = DateFormatter.formatDateStrings(
                            getContext(),
                            warranty.getStatus(),
                            warranty.getStartDate(),
                            warranty.getEndDate(),
                            warranty.getEndHour());
                    if (warranty.getOtherWarranties()) {
                        if (SuspensionUtils.isPending(warranty.getStatus())) {
                            label = label + "\n" + getContext().getString(R.string.global_notice_rca_suspension_pending);
                        } else if (SuspensionUtils.isActive(warranty.getStatus())) {
                            label = label + "\n" + this.getContext().getString(R.string.global_notice_rca_suspension_active);
                        }
                    }
                    setAdditionalInfoText(label);
                }
            }
        }
        // Runs whether or not notes were shown, so the header colour follows the warranty status
        // whenever one can be parsed.
        if (item.parseSospensioneRca() != null) {
            setHeaderBackgroundColor(SuspensionUtils.getSuspensionColor(getContext(), item.parseSospensioneRca().getStatus()));
        }
    }

    /**
     * Header taps ask listeners to open the bound policy; the event carries the cached item, which
     * is null if a null item was bound.
     */
    private void openPolicyDetail(View v) {
        EventBus.post(new PolicyAccordionWidget.PolicySelectedEvent(policyItem));
    }

    /**
     * Has no state, so the adapter creates one per row. It reads the row's Holder back from the
     * view tag set in getView and does nothing for a view without one.
     */
    private static class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tagObject = v.getTag();
            Holder holder = null;
            if (tagObject instanceof Holder) {
                holder = (Holder) tagObject;
            }

            if (holder != null) {
                EventBus.post(new ItemSelectedEvent(holder));
                // Sends the tapped row's vertical position in its parent, truncated to an int: a Y
                // of 152.7 is sent as 152.
                EventBus.post(new PositionEvent2((int) v.getY()));

                String label = TextFormatUtils.valueOrEmptyPlaceholderAlt(holder.getNpc(), true);

                // Custom dimension 3 is always the string "0"; dimension 9 is the key
                // GoogleAnalyticsTracker derives from the holder's agency email.
                List<Pair2<Integer, String>> customDimensions = new ArrayList<>();
                customDimensions.add(new Pair2<>(3, String.valueOf(0)));
                customDimensions.add(new Pair2<>(9, GoogleAnalyticsTracker.categoryToKey(holder.getAgencyEmail())));
                Analytics2.getInstance().getTracker().trackCustomEvent("tap", "come_possiamo_aiutarti", label, customDimensions, null);
            }
        }
    }

    /** Simple adapter that delivers the policy list items **/
    private static class PolicyItemAdapter extends BaseAdapter {

        /**
         * Null is accepted and acts as an empty list: getCount returns 0 and getItem returns null.
         */
        private List<Holder> items;

        public PolicyItemAdapter(List<Holder> items) {
            this.items = items;
        }

        @Override
        public Holder getItem(int position) {
            if (items != null) {
                return items.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();

            // retrieve the item record
            Holder item = getItem(position);

            // create item view
            CaptionImageView itemView = new CaptionImageView(context);
            // convertView is never reused, so each call builds a new CaptionImageView. The view
            // mirrors its parent's pressed state and takes its text colour from ColorUtils applied
            // to the item's getNpc value.
            itemView.setDuplicateParentStateEnabled(true);
            itemView.setText(item.getName());
            itemView.setTextColor(ColorUtils.getColorForStatus(context, item.getNpc()));
            // ItemClickListener reads this tag to find the Holder when the row is tapped.
            itemView.setTag(item);
            itemView.setOnClickListener(new PolicyAccordionWidget.ItemClickListener());

            return itemView;
        }
    }

    /**
     * Runs as the end action of the progress fade-out, so the list or the error appears only after
     * the bar has faded.
     */
    private void onPolicyLoaded(EntryListDataEvent event) {
        // update expandable layout
        animationEnabled = true;
        // On success, clearing detailsLoadable stops later expansions from requesting again, and
        // the new adapter replaces any list shown before.
        if (event.isSuccessful()) {
            detailsLoadable = false;
            itemList.setAdapter(new PolicyItemAdapter(event.getItems()));

            // expand again to fit the new content
            if (isExpanded()) {
                // If the row is already open, expanding again remeasures it to the height of the
                // new list. Clearing the flag makes onAnimationStart skip the arrow animation for
                // this refit.
                animationEnabled = false;
                expandContent();
            }
        } else {
            // On failure detailsLoadable stays true, so the next expansion hides this error view
            // and requests again.
            ViewUtils.addErrorView(getContext(), expandableContent, getContext().getString(R.string.ex_error_wallet_pin_verification_no_identify_key), null);
        }

        // Re-enables the expansion that requestPolicyDetails disabled, after both success and
        // failure.
        setExpandable(true);
    }

    /**
     * Sets the alpha of progress bar before its animation starts
     *
     * @param progressShow true to start from a transparent progress bar, false to start from an opaque one
     */
    private void setProgressAlpha(boolean progressShow) {
        // Fading in sets the bar to 0 and fading out sets it to 1, the opposite end from the
        // animation's target.
        progressBar.setAlpha(progressShow ? 0 : 1);
    }

    /**
     * Requests the {@link EntryListDataEvent} corresponding to the bound policy item.
     */
    private void requestPolicyDetails() {
        // clear error message
        ViewUtils.hideErrorView(getContext(), expandableContent);

        // show progress
        animateProgress(true, null);

        // disable expansion
        setExpandable(false);

        // request policy details
        ExtendedRecordData request = new ExtendedRecordData();
        // Copies fields of the bound item into the request. The subscriber later accepts a
        // response only if its name equals PolicyItem.buildKey of the item bound at that time.
        request.setTitle(policyItem.getPolicyGroupName());
        request.setNote(policyItem.getNpc());
        request.setCode(policyItem.getVehiclePlate());
        request.setTimestamp(policyItem.getNumber());
        request.setLabel(policyItem.getUniqueIdentifier());
        request.setStatus((int) policyItem.getCompanyCode());
        request.setSummary(policyItem.getRamoCode());
        request.setLevel((int) policyItem.getExpiryTime());
        request.setIndex((int) policyItem.getSequence());
        request.setDetail(policyItem.getGroupItemId());
        request.setActive(policyItem.isRenewable());
        request.setAmount(policyItem.getKeyEa());
        request.setTotal(policyItem.getEa());
        request.setRegion(policyItem.getNotes());
        request.setToken(policyItem.getDetails());
        request.setTag(policyItem.getRoles());
        // The result arrives later, as an EntryListDataEvent handled by the bus subscriber below.
        EventBus.post(request);
    }

    /**
     * Binds the specified policy item to this view
     *
     * @param policyItem the policy item to bind
     */
    public void bindPolicy(PolicyItem policyItem) {
        // cache the policy item
        this.policyItem = policyItem;

        // bind entry data
        if (policyItem != null) {
            // bind entry data
            setHeaderText(policyItem.getTitle());
            // All view updates here run only for a non-null item; a null item is still stored in
            // the field.
            setHeaderSubtitle(policyItem.getSubtitle());

            // bind border color based on additional information
            bindAdditionalInfo(policyItem);

            // Order matters: the suspension colour from bindAdditionalInfo, then the flag-four
            // background, then the future-date colour. Each one replaces the header background set
            // before it.
            applyActiveStyle(policyItem);

            //bind dato date policy effect in futuro
            String policyEffectFrom = policyItem.getFrame();

            // A null or empty start value skips the date check.
            if (!TextUtils.isEmpty(policyEffectFrom)) {
                // Expects day/month/year separated by slashes. Text that fails to parse is only
                // logged and leaves the header colour as set above.
                final DateFormat dateFormat = DateUtils2.createDateFormat("dd/MM/yyyy");
                try {
                    Date policyEffectFromDate = dateFormat.parse(policyEffectFrom);
                    Date currentDate = new Date();
                    if (policyEffectFromDate != null){
                        // Only a start strictly later than the current instant turns the header
                        // purple. A start dated today parses to midnight, which is already past,
                        // so the earlier colour stays.
                        if (policyEffectFromDate.getTime() > currentDate.getTime()) {
                            this.setHeaderBackgroundColor(
                                    ContextCompat.getColor(getContext(), R.color.purple_10));
                        }
                    }
                }
                catch(ParseException e2 ){
                    LOG.warn("Error during parse policy effective date", e2);
                }
            }

            // bind document icon view subtitle
            if (policyItem.hasStatusText()) {
                // With a status text, the subtitle shows it, and the icon subtitle is shown only
                // when the item has a target number.
                policySubtitle.setVisibility(View.VISIBLE);
                policySubtitle.setText(policyItem.getStatusText());
                if (documentIconView != null) {
                    //mostra/nasconde se c'è o no il numero di target
                    documentIconView.setDocumentIconSubtitleVisibility(!policyItem.hasTargetNumber() ? View.GONE : View.VISIBLE);
                }
            } else if (policyItem.isActive()) {
                // An active item without status text hides the subtitle and labels the icon
                // subtitle as an active policy. That icon subtitle is visible only when
                // hasActiveTargetNumber is true.
                policySubtitle.setVisibility(View.GONE);
                policySubtitle.setText(policyItem.getStatusText());

                documentIconView.setDocumentIconSubtitleText(R.string.global_policy_active);
                if (documentIconView != null) {
                    //mostra/nasconde se c'è o no il numero di target
                    documentIconView.setDocumentIconSubtitleVisibility(!policyItem.hasActiveTargetNumber() ? View.GONE : View.VISIBLE);
                }
            } else {
                // Any other item hides both the subtitle and the icon subtitle.
                policySubtitle.setVisibility(View.GONE);

                if (documentIconView != null) {
                    documentIconView.setDocumentIconSubtitleVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Animates the alpha of the progress bar
     *
     * @param showProgress true to fade the progress bar in, false to fade it out
     * @param endAction the action to run when the animation ends
     */
    protected void animateProgress(final boolean showProgress, final Runnable endAction) {
        // create alpha animation to switch progress and list
        progressBar.animate()
                .alpha(showProgress ? 1.0f : 0.0f)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .withStartAction(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The fade lasts the platform's short animation time. endAction
                                // runs when it ends and is null for the fade-in started by
                                // requestPolicyDetails.
                                setProgressAlpha(showProgress);
                            }
                        })
                .withEndAction(endAction)
                .start();
    }

    /** Sets the expanded state **/
    public void setExpandedState(boolean expanded) {
        // Delegates to the inherited expandContent and hideContent.
        if (expanded) {
            expandContent();
        } else {
            hideContent();
        }
    }

    @Override
    public void onExpanded(View view) {
        // Posts the bound item's key once the row is fully expanded.
        EventBus.post(new UiLabelEvent(PolicyItem.buildKey(policyItem)));
    }

    @Override
    public void onExpanding(View view) {
        // Requests only until one load succeeds; after that, expanding just shows the list already
        // in place.
        if (detailsLoadable) {
            requestPolicyDetails();
        }
    }

    public PolicyItem getPolicyItem() {
        return policyItem;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A false flag makes one animation start skip the arrow and restores the flag, so the next
        // animation moves the arrow again.
        if (!animationEnabled) {
            animationEnabled = true;
            return;
        }

        if (animationEnabled) {
            animateArrow();
        }
    }

    /**
     * Paired with the unregister in onDetachedFromWindow, so this view receives bus events only
     * while it is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // register on bus
        EventBus.register(this);
    }

    /**
     * Each attached row receives every EntryListDataEvent posted on the bus. Only a row whose key
     * equals the event name goes on; the others return at once.
     */
    @Subscribe
    public void onConsumeDataRetrievePolicyUseCasesResponseEvent(final EntryListDataEvent event) {
        // checks label
        if (!PolicyItem.buildKey(policyItem).equals(event.getName())) {
            return;
        }

        // hide progress
        animationEnabled = false;
        // Clearing the flag makes the next onAnimationStart skip the arrow animation.
        // onPolicyLoaded runs after the fade and sets the flag back to true.
        animateProgress(false, new Runnable() {
            @Override
            public void run() {
                onPolicyLoaded(event);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // unregister from bus
        EventBus.unregister(this);
    }

    public void setAdditionalInfoText(CharSequence text) {
        // Non-empty text is shown. Null or empty text clears and hides the view, and nothing
        // happens if the view was not found in the header.
        if (additionalInfoView != null) {
            if (!TextUtils.isEmpty(text)) {
                additionalInfoView.setText(text);
                additionalInfoView.setVisibility(View.VISIBLE);
                return;
            }
            additionalInfoView.setText("");
            additionalInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any background set earlier on the header container, including the resource set by
     * applyActiveStyle.
     */
    public void setHeaderBackgroundColor(int color) {
        View header = headerContainer;
        if (header != null) {
            header.setBackgroundColor(color);
        }
    }

    /**
     * Null or empty subtitles clear the text but leave the view's visibility unchanged.
     */
    public void setHeaderSubtitle(CharSequence subtitle) {
        if (headerSubtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                headerSubtitle.setText(subtitle);
                return;
            }
            headerSubtitle.setText("");
        }
    }

    @Override
    protected void init2(Context context, AttributeSet attrs) {
        // Views are looked up in the inherited header and content layouts. If either layout is
        // null those fields stay null, and the setup below, which uses them, throws a
        // NullPointerException.
        super.init2(context, attrs);

        // bind header views
        if (getHeaderLayout() != null) {
            headerTitle = (TextView) getHeaderLayout().findViewById(R.id.policy_accordion_header_title);
            headerSubtitle = (TextView) getHeaderLayout().findViewById(R.id.policy_accordion_header_subtitle);
            headerActionButton = (ImageButton) getHeaderLayout().findViewById(R.id.policy_accordion_header_action_button);
            headerActionIcon = (ImageView) getHeaderLayout().findViewById(R.id.policy_accordion_header_action_icon);
            headerTextContainer = (ConstraintLayout) getHeaderLayout().findViewById(R.id.policy_accordion_header_text_container);
            additionalInfoView = (SDFTextView) getHeaderLayout().findViewById(R.id.policy_accordion_additional_info_view);
            policySubtitle = (SDFTextView) getHeaderLayout().findViewById(R.id.policy_accordion_policy_subtitle);
            headerContainer = (RelativeLayout) getHeaderLayout().findViewById(R.id.policy_accordion_header_container);
        }

        // bind content views
        if (getContentLayout() != null) {
            progressBar = (ProgressBar) getContentLayout().findViewById(R.id.policy_accordion_progress_bar);
            itemList = (SDListLinearLayout) getContentLayout().findViewById(R.id.policy_accordion_item_list);
            expandableContent = (ViewGroup) getContentLayout().findViewById(R.id.policy_accordion_expandable_content);
            contentHeader = (RelativeLayout) getContentLayout().findViewById(R.id.policy_accordion_content_header);
        }

        // Both action views start hidden but still get the header click listener set below.
        headerActionButton.setVisibility(View.GONE);
        headerActionIcon.setVisibility(View.GONE);
        FontStyler.applyTypeface(headerActionIcon, context, context.getString(R.string.asset_name));

        // keep the header texts at the left of the header icon
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) headerTextContainer.getLayoutParams();
        // Keeps the title and subtitle container to the left of the action icon.
        textParams.addRule(RelativeLayout.LEFT_OF, R.id.policy_accordion_header_action_icon);
        headerTextContainer.setLayoutParams(textParams);

        // single line header texts
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);
        headerTitle.setSingleLine();
        headerTitle.setMaxLines(1);
        headerSubtitle.setEllipsize(TextUtils.TruncateAt.END);
        headerSubtitle.setSingleLine();
        headerSubtitle.setMaxLines(1);

        // add the document icon view on top of the content
        documentIconView = new DocumentIconView(getContext());
        // The id lets expandableContent be placed below the icon view. The icon view fills the
        // content header's width, and its height comes from a dimension resource.
        documentIconView.setId(R.id.policy_accordion_document_icon_view_id);
        contentHeader.addView(documentIconView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.policy_accordion_relative_layout_layout_params)));

        // keep the content below the document icon view
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) expandableContent.getLayoutParams();
        contentParams.addRule(RelativeLayout.BELOW, R.id.policy_accordion_document_icon_view_id);
        expandableContent.setLayoutParams(contentParams);

        // One method reference is shared by the action button, the action icon and the document
        // icon view, so all three post PolicySelectedEvent.
        headerClickListener = this::openPolicyDetail;
        headerActionButton.setOnClickListener(headerClickListener);
        headerActionIcon.setOnClickListener(headerClickListener);
        if (documentIconView != null) {
            documentIconView.setOnClickListener(headerClickListener);
        }

        setOnExpandListener(this);
    }

    @Event(type = Event.Type.UI)
    public static final class PolicySelectedEvent implements Parcelable {

        /**
         * Rebuilds the event from a parcel in the order writeToParcel writes it: a single
         * parcelable PolicyItem.
         */
        public static final Creator<PolicySelectedEvent> CREATOR = new Creator<PolicySelectedEvent>() {
            @Override
            public PolicySelectedEvent createFromParcel(Parcel in) {
                return new PolicySelectedEvent(in);
            }

            @Override
            public PolicySelectedEvent[] newArray(int size) {
                return new PolicySelectedEvent[size];
            }
        };

        private final PolicyItem policyItem;

        /**
         * Constructs the event
         *
         */
        public PolicySelectedEvent(PolicyItem policyItem) {
            this.policyItem = policyItem;
        }

        protected PolicySelectedEvent(Parcel in) {
           // Reads with PolicyItem's class loader so the parcel can rebuild the item.
           this.policyItem = in.readParcelable(PolicyItem.class.getClassLoader());
        }

        public PolicyItem getPolicyItem2() {
            return policyItem;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.policyItem, flags);
        }
    }

    @Event(type = Event.Type.UI)
    public static class ItemSelectedEvent implements Parcelable {

        public static final Creator<ItemSelectedEvent> CREATOR = new Creator<ItemSelectedEvent>() {
            @Override
            public ItemSelectedEvent createFromParcel(Parcel in) {
                return new ItemSelectedEvent(in);
            }

            @Override
            public ItemSelectedEvent[] newArray(int size) {
                return new ItemSelectedEvent[size];
            }
        };

        private final Holder item;

        /**
         * Posted when a list row is tapped. It carries that row's Holder, written to and read from
         * a parcel as a single parcelable.
         */
        public ItemSelectedEvent(Holder item) {
            this.item = item;
        }

        protected ItemSelectedEvent(Parcel in) {
            this.item = in.readParcelable(Holder.class.getClassLoader());
        }

        public Holder getItem2() {
            return item;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.item, flags);
        }
    }

}
