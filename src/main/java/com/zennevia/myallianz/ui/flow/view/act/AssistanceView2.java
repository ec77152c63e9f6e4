/*
 * Builds the assistance block of a flow from an optional AssistanceModel and opens its PDF through
 * EventBus events. create copies the model's strings into fields and then picks one of three
 * states: document (both widgets hidden, automatic open deferred), failure (text only, no button)
 * or default (text plus button). The PDF is requested in two cases: once when the view is attached
 * after showDocument, or when the button is clicked. Each request first posts FlagEvent2(true),
 * and the PdfDownloadEvent subscriber posts FlagEvent2(false). The view is on EventBus only
 * between attach and detach, so events posted before attach or after detach do not reach it.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AssistanceModel;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import analytics.Analytics2;
import subscription.Subscribe;
import eventbus.EventBus;
import app.event.BaseEvent2;
import app.event.FlagEvent2;
import app.event.PdfDownloadEvent;
import pdf.PdfDownloadRequest;

public class AssistanceView2 extends LinearLayout implements View.OnClickListener {
    AnimateButton animateButton;
    HtmlTextView htmlText;
    private String documentType;
    private String documentKey;
    private String parametersList;
    private String textDefault;
    private String textFailure;
    /**
     * Set only by showDocument and consumed once in onAttachedToWindow, so the automatic open
     * waits until the view is attached and registered on the bus.
     */
    private boolean pendingAutoOpen;

    public AssistanceView2(Context context) {
        this(context, null);
    }

    public AssistanceView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssistanceView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The state is chosen in this order: document available first, then key emptiness. Example:
     * available=true with an empty key still shows the document, available=false with key "" shows
     * the failure state, and available=false with key "K1" shows the default state. A null model
     * keeps available=false and keyEmpty=true, so it ends in showFailure with a null failure text.
     */
    public static AssistanceView2 create(Context context, @Nullable AssistanceModel model) {
        AssistanceView2 assistanceView = new AssistanceView2(context);
        boolean isDocumentAvailable = false;
        boolean isDocumentKeyEmpty = true;
        if (model != null) {
            isDocumentAvailable = model.isDocumentAvailable();
            isDocumentKeyEmpty = TextUtils.isEmpty(model.getDocumentKey());
            assistanceView.setDocumentType(model.getDocumentType());
            assistanceView.setDocumentKey(model.getDocumentKey());
            assistanceView.setParametersList(model.getParametersList());
            assistanceView.setTextDefault(model.getTextDefault());
            assistanceView.setTextFailure(model.getTextFailure());
        }
        if (isDocumentAvailable) {
            assistanceView.showDocument();
        } else {
            if (isDocumentKeyEmpty) {
                assistanceView.showFailure();
            } else {
                assistanceView.showDefault();
            }
        }

        return assistanceView;
    }

    /**
     * isAutoRequest is true only for the attach-time open. It becomes the jump flag of the local
     * sample event, or is passed into the download request.
     */
    private void openPdf(boolean isAutoRequest) {
        EventBus.post(new FlagEvent2(true));
        // On the sample path the PdfDownloadEvent is posted straight from here, and this view's
        // own subscriber then posts FlagEvent2(false).
        if (useSampleDocument()) {
            PdfDownloadEvent response = BaseEvent2.create(PdfDownloadEvent.class);
            response.setFilePath("pdfassets://sample.pdf");
            response.setJump(isAutoRequest);
            EventBus.post(response);
        } else {
            EventBus.post(new PdfDownloadRequest(documentType, documentKey, isAutoRequest));
        }
    }

    /**
     * The bundled sample PDF replaces the real download on demo devices or when analytics runs in
     * debug mode.
     */
    private boolean useSampleDocument() {
        return DeviceUtils.isDemo() || Analytics2.getInstance().isDebug();
    }

    void setDocumentKey(String documentKey) {
        this.documentKey = documentKey;
    }

    void showFailure() {
        // A null or empty failure text is skipped by setText, so the text widget keeps whatever
        // the layout or an earlier call put there.
        setText(textFailure);
        htmlText.setVisibility(VISIBLE);
        // With the button gone this state offers no way to request the document.
        animateButton.setVisibility(GONE);
    }

    /**
     * Called from create before the view is attached, so the PDF is opened once this view is
     * attached and registered on EventBus.
     */
    void showDocument() {
        htmlText.setVisibility(GONE);
        animateButton.setVisibility(GONE);
        pendingAutoOpen = true;
    }

    /**
     * The button shown here is the only click path into openPdf(false).
     */
    void showDefault() {
        setText(textDefault);
        htmlText.setVisibility(VISIBLE);
        animateButton.setVisibility(VISIBLE);
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_act_assistance, this, true);
        htmlText = view.findViewById(R.id.assistanceText);
        animateButton = view.findViewById(R.id.animated_btn);
        // The button's background and white text colour are set in code, on top of whatever the
        // layout defines.
        animateButton.getButton().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_continue_bg));
        animateButton.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        animateButton.setOnClickListener(this);
    }

    void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getNodeId() {
        return "ACT_ASSISTENCE";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration comes before the automatic open so this view is subscribed when the
        // resulting PdfDownloadEvent is delivered.
        EventBus.register(this);
        if (pendingAutoOpen) {
            // The flag is cleared before opening, so a later detach and re-attach does not open
            // the PDF again.
            pendingAutoOpen = false;
            openPdf(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.animated_btn == v.getId()) {
            openPdf(false);
        }
    }

    /**
     * This runs for every PdfDownloadEvent while the view is attached, whichever request produced
     * it, and only posts FlagEvent2(false).
     */
    @Subscribe
    public void onConsumeNetworkDownloadPDFDocumentResponseEvent(PdfDownloadEvent event) {
        EventBus.post(new FlagEvent2(false));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This pairs with the register in onAttachedToWindow.
        EventBus.unregister(this);
    }

    void setParametersList(String parametersList) {
        this.parametersList = parametersList;
    }

    public void setText(CharSequence text) {
        // Null or empty text leaves the current HTML content untouched, and anything else is
        // turned into a String before being set.
        if (!TextUtils.isEmpty(text)) {
            htmlText.setHtmlText(String.valueOf(text));
        }
    }

    public void setTextDefault(String textDefault) {
        this.textDefault = textDefault;
    }

    void setTextFailure(String textFailure) {
        this.textFailure = textFailure;
    }
}
