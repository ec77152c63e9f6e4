/*
 * Loads a configured link, with fixed utm query parameters appended, into a WebView once user data
 * for this view has arrived. create stores the link while the view is detached and sets up the
 * button from a WorkflowButton2 as basic (type 0) or emergency (type 1), or hides it. On attach,
 * the view registers on the event bus, registers overlay 7 and fires its visibility listener,
 * whose true state posts a UserDataRequestEvent targeted at this class. A matching response with a
 * non-null selection loads the stored URL; detaching undoes the registrations and destroys the
 * WebView.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import subscription.Subscribe;
import app.event.TargetedEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;
import overlay.OverlayTracker;
import app.userdata.UserDataTextView;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.LinkWebViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;

/**
 * This view is inflate a webview , in this webview we will modify an existing url and we will use this link.
 */
public class WebLinkView extends LinearLayout {

    private WorkflowButton button;
    /**
     * Stored by setupWebView and loaded only in the user data handler.
     */
    private String url;
    private WebView webView;
    /* Listeners */
    private UserDataTextView.VisibilityListener visibilityListener;

    /**
     * True between attach and detach; setupWebView requests data directly only while this is set.
     */
    private boolean attached;

    public WebLinkView(Context context) {
        this(context, null);
    }

    public WebLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to run here, because create and the setters use the button, the WebView and
        // the listener it sets up.
        initView(context, attrs, defStyleAttr);
    }


    public static WebLinkView create(Context context, LinkWebViewPropertyHolder linkWebViewPropertyHolder, WorkflowButton2 button2Model, AnalyticsPropertyHolder eventHolder) {

        // The analytics event is tracked before the view is built, so it is logged even when both
        // models are null.
        Analytics2.getInstance().getTracker().trackFlowEvent(eventHolder);
        WebLinkView theView = new WebLinkView(context);

        if (linkWebViewPropertyHolder != null) {
            String compiledURL = TextFormatUtils.appendQuery(linkWebViewPropertyHolder.getLink(), "utm_medium=app&utm_source=aznow&utm_campaign=link");
            // The new view is still detached, so this only stores the URL; the request follows on
            // attach.
            theView.setupWebView(compiledURL);
        }

        if (button2Model != null) {

            theView.button.setParentViewClass(WebLinkView.class);
            theView.button.setAnalyticsPropertyHolder(eventHolder);
            theView.button.setVisibility(VISIBLE);

            String btn1Label = button2Model.getLabelButton();
            boolean goToHomePage = button2Model.isHomepage();

            // 0: basic button, 1: emergency button
            switch (button2Model.getButtonType()) {
                case 0:
                    theView.showButton(btn1Label, true, goToHomePage);
                    break;

                case 1:
                    int emergencyColor = ContextCompat.getColor(context, R.color.shade1);
                    Drawable sosDrawable = ContextCompat.getDrawable(context, R.drawable.ic_sos);
                    theView.showEmergencyButton(btn1Label, emergencyColor, sosDrawable, null, false, emergencyColor, null);
                    break;
            }
        } else {
            // With no button model, the button takes no space in the layout.
            theView.button.setVisibility(GONE);
        }
        return theView;
    }

    private void onVisibilityChanged(boolean visible) {
        // Only the true state sent on attach requests data; the false sent on detach does nothing.
        if (visible) {
            requestData();
        }
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_link_webview, this, true);
        button = findViewById(R.id.link_webview_button);
        webView = findViewById(R.id.link_webview);
        // Bound before attachment, because onAttachedToWindow calls it straight away.
        visibilityListener = this::onVisibilityChanged;
    }

    /**
     * Unlike GeolocatorView, no loading flag is posted; the request is targeted at the runtime
     * class so only the matching response is used.
     */
    public void requestData() {
        TargetedEvent event = new UserDataRequestEvent();
        event.setClass(this.getClass());
        EventBus.post(event);
    }

    public void showButton(CharSequence text, boolean enabled, boolean goHomepage) {
        button.setVisibility(VISIBLE);
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(enabled);
        button.setGoToHomepage(goHomepage);
    }

    public void showEmergencyButton(CharSequence text, int textColor,
                                    Drawable emergencyCallDrawable, CharSequence emergencyNumber,
                                    boolean showEmergencyNumber, int emergencyNumberTextColor,
                                    Drawable emergency_number_background) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyNumber);
        button.setEmergencyNumberVisible(showEmergencyNumber);
        button.setEmergencyNumberTextColor(emergencyNumberTextColor);
        button.setEmergencyNumberBackground(emergency_number_background);

    }


    public String getNodeId() {
        return "ACT_LINK_WEBVIEW";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        EventBus.register(this);
        OverlayTracker.register(7);
        // The view registers on the bus before the listener posts the user data request.
        visibilityListener.onStateChanged(true);
    }

    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent dataResponse) {
        // A response for another class, or one with a null selection, loads nothing.
        if (dataResponse.matchesClass(this.getClass()) && dataResponse.getSelection() != null) {
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            webView.setWebViewClient(new WebViewClient());
            // Each matching response loads the stored URL again.
            webView.loadUrl(this.url);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.attached = false;
        OverlayTracker.unregister(7);
        EventBus.unregister(this);
        visibilityListener.onStateChanged(false);
        if (webView != null) {
            // Once destroyed, the WebView must not be used again.
            webView.destroy();
        }
    }

    /**
     * Set the url to load in the web view; requests the user data if the view is attached.
     *
     * @param url the url to load
     */
    public void setupWebView(String url) {
        this.url = url;

        // Before attachment the request is held back; onAttachedToWindow issues it through the
        // visibility listener.
        if (attached) {
            requestData();
        }
    }
}
