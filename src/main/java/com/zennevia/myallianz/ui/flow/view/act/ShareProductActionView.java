/*
 * Renders one step of a flow that offers sharing a product: up to three HTML text blocks, an
 * optional workflow button and an animated share button. The static create method records a flow
 * analytics event, builds the view, keeps the analytics holder and fills the texts and button from
 * the supplied models; the plain constructors only inflate the layout. Tapping the share button
 * records an analytics event for the stored holder and then posts a ShareProductEvent on the
 * EventBus. The view is registered with the EventBus only while attached to a window.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import app.event.TargetedEvent;
import eventbus.EventBus;
import app.util.Pair2;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Rendering del nodo titolo Share Product Action View [ACT_CONDIVIDI_PRODOTTO].
 */
public class ShareProductActionView extends LinearLayout {

    private HtmlTextView topTextView;
    private HtmlTextView centerTextView;
    private HtmlTextView bottomTextView;
    private WorkflowButton button;
    private AnimateButton animateButton;
    /**
     * Analytics holder for the current flow node, assigned only by create; views built through the
     * constructors keep it null, so a tap skips tracking.
     */
    private AnalyticsPropertyHolder flowNode;

    public ShareProductActionView(Context context) {
        this(context, null);
    }

    public ShareProductActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareProductActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The flow event is tracked before anything is inflated, so it is recorded even when property
     * and button are both null. With a null property the three text views keep their inflated
     * state; with a null button the workflow button is hidden.
     */
    public static ShareProductActionView create(Context context, ShareProductView property, WorkflowButton2 button, AnalyticsPropertyHolder flowNode) {
        Analytics2.getInstance().getTracker().trackFlowEvent(flowNode);
        ShareProductActionView model = new ShareProductActionView(context);
        model.flowNode = flowNode;
        if (property != null) {
            model.setTopText(property.getTextBegin());
            model.setCenterText(property.getSingleText());
            model.setBottomText(property.getTextEnd());
        }

        if (button != null) {
            model.button.setParentViewClass(ShareProductActionView.class);
            model.button.setAnalyticsPropertyHolder(flowNode);
            model.button.setVisibility(VISIBLE);
            final String labelButton = button.getLabelButton();
            final boolean isHomepage = button.isHomepage();
            // Type 0 gives an enabled call-style button and type 1 an emergency-style button in
            // the primary colour with the player icon and no number text; any other value leaves
            // the button visible with only its parent class and analytics holder set.
            switch (button.getButtonType()) {
                case 0:
                    model.showCallButton(labelButton, true, isHomepage);
                    break;
                case 1:
                    int colorPrimary = ContextCompat.getColor(context, R.color.color_primary);
                    Drawable callDrawable = ContextCompat.getDrawable(context, R.drawable.player_icon);
                    model.showEmergencyButton(labelButton, colorPrimary, callDrawable, null, false, colorPrimary, null);
                    break;
            }
        } else {
            model.button.setVisibility(GONE);
        }

        return model;
    }

    /**
     * Click handler wired in initViews. When a node is present it assembles three keyed values
     * (the share label, the dash-joined flow name, node name and index, and the plain text of the
     * node's HTML description) and records an analytics event labelled with the share string
     * resource.
     */
    private void onShareClicked(View view) {
        if (flowNode != null) {
            List<Pair2<Integer, Object>> extraDatas;
            String textBegin = flowNode.getFlowName();
            String textCenter = flowNode.getNodeName();
            String textEnd = String.valueOf(flowNode.getNodeIndex());
            String singleText;
            extraDatas = new ArrayList<>();
            singleText = getResources().getString(R.string.flow_act__share_product__button_share);
            extraDatas.add(new Pair2<>(
                    4,
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(singleText, true)
            ));
            extraDatas.add(new Pair2<>(
                    5,
                    TextFormatUtils.joinWithDash(textBegin, textCenter, textEnd)
            ));
            extraDatas.add(new Pair2<>(
                    6,
                    TextFormatUtils.htmlToPlainText(flowNode.getHtmlDescription())
            ));
            Analytics2.getInstance().getTracker().trackEvent(flowNode, singleText);
        }

        // Posted outside the null check, so listeners receive it even when no analytics holder was
        // set.
        EventBus.post(new ShareProductEvent());
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root and attachToRoot true makes the layout's children part
        // of this LinearLayout, which the findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.view__myallianz__flow__item_action_share_product, this, true);

        topTextView = findViewById(R.id.view_action_share_product__txt_top);
        centerTextView = findViewById(R.id.view_action_share_product__txt_center);
        bottomTextView = findViewById(R.id.view_action_share_product__txt_bottom);
        button = findViewById(R.id.view_action_share_product__action_button);
        animateButton = findViewById(R.id.view_action_share_product__animate_button);
        // Set here for every construction path; clicks on the animated wrapper are the only route
        // into onShareClicked.
        animateButton.setOnClickListener(this::onShareClicked);
        animateButton.getButton().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cs_button_pulsing));
        animateButton.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_background_primary));
    }

    /**
     * Configures the workflow button as type 0; isNotFlowTerminal drives the enabled state, and
     * create always passes true.
     */
    public void showCallButton(CharSequence labelButton, boolean isNotFlowTerminal, boolean isHomePageFlow) {
        button.setVisibility(View.VISIBLE);
        button.setButtonType(0);
        button.setText(labelButton);
        button.setEnabled(isNotFlowTerminal);
        button.setGoToHomepage(isHomePageFlow);
    }

    /**
     * Configures the button as type 1; firstText is shown as the emergency number only when
     * showFirstText is true, which create never requests.
     */
    public void showEmergencyButton(CharSequence buttonText, int textColor, Drawable callDrawable, CharSequence firstText, boolean showFirstText, int secondTextColor, Drawable secondTextBackground) {
        button.setVisibility(View.VISIBLE);
        button.setButtonType(1);
        button.setText(buttonText);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(callDrawable);
        button.setEmergencyNumber(firstText);
        button.setEmergencyNumberVisible(showFirstText);
        button.setEmergencyNumberTextColor(secondTextColor);
        button.setEmergencyNumberBackground(secondTextBackground);
    }

    public String getNodeId() {
        return "ACT_CONDIVIDI_PRODOTTO";
    }

    /**
     * Registration is paired with unregistering in onDetachedFromWindow, so the bus holds this
     * view only while it is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Hidden when text is null or empty; String.valueOf turns null into the text "null", but the
     * view is then GONE so nothing is shown. The centre and top setters follow the same rule.
     */
    public void setBottomText(CharSequence text) {
        bottomTextView.setHtmlText(String.valueOf(text));
        bottomTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setCenterText(CharSequence text) {
        centerTextView.setHtmlText(String.valueOf(text));
        centerTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTopText(CharSequence text) {
        topTextView.setHtmlText(String.valueOf(text));
        topTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Context-scoped targeted event with no fields of its own; its parcel form is whatever
     * TargetedEvent writes, which is why writeToParcel and the Parcel constructor only delegate to
     * the superclass.
     */
    @Event(type = Event.Type.CONTEXT)
    public static class ShareProductEvent extends TargetedEvent {

        /**
         * Required by Parcelable so the event can be rebuilt from a Parcel through the protected
         * constructor.
         */
        public static final Parcelable.Creator<ShareProductEvent> CREATOR = new Parcelable.Creator<ShareProductEvent>() {
            @Override
            public ShareProductEvent createFromParcel(Parcel source) {
                return new ShareProductEvent(source);
            }

            @Override
            public ShareProductEvent[] newArray(int size) {
                return new ShareProductEvent[size];
            }
        };

        public ShareProductEvent() {
            super();
        }

        protected ShareProductEvent(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

    }
}
