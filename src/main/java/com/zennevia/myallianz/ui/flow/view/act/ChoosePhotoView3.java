/*
 * Shows a flow step where the user fills a grid with photos taken by camera or picked from the
 * gallery, and can optionally continue with a workflow button. create tracks the flow start, fills
 * the text, the grid limit and the starting URIs from the model, and sets up the button.
 * updateVisibility then switches between the photo layout and an empty layout, depending on
 * whether the grid holds only the Uri.EMPTY placeholder. While the view is attached it is
 * registered on the EventBus. Camera and gallery clicks post button events aimed at PhotoView,
 * UriEvents add photos, dialog button events become analytics labels, and photo click events
 * trigger a delayed visibility refresh.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import app.event.TargetedEvent;
import app.event.UriEvent;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoCountView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.PhotoGridRecyclerView;
import com.zennevia.myallianz.ui.flow.view.PhotoView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import subscription.Subscribe;

import java.util.List;

public class ChoosePhotoView3 extends LinearLayout implements View.OnClickListener {

    private HtmlTextView infoText;
    private WorkflowButton workflowButton;
    private PhotoGridRecyclerView photoGrid;
    private LinearLayout photosLayout, emptyLayout;
    private ImageButton cameraButton, galleryButton;
    /**
     * Set by create and reused for every later trackFlowDetail call from dialog button events;
     * stays null if the view was built through a constructor alone.
     */
    private AnalyticsPropertyHolder analyticsData;
    /**
     * Records whether create configured a workflow button, so that updateVisibility never shows a
     * button that was never set up.
     */
    private boolean buttonVisible = false;

    public ChoosePhotoView3(final Context context) {
        this(context, null);
    }

    public ChoosePhotoView3(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoView3(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    /**
     * Tracks the flow event before the view is even inflated, using whatever analyticsData is
     * passed, including null. The model and the button model are each optional and are applied
     * independently.
     */
    public static ChoosePhotoView3 create(final Context context, final ChoosePhotoCountView model,
                                          final WorkflowButton2 workflowButtonModel,
                                          final AnalyticsPropertyHolder analyticsData) {

        // track analytics start flow
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsData);
        final ChoosePhotoView3 inflated = new ChoosePhotoView3(context);
        // save reference for later
        inflated.analyticsData = analyticsData;
        // The maximum is set before the URI list is loaded, and setPhotoUriList already runs
        // updateVisibility, so the layouts match the starting data.
        if (model != null) {
            inflated.setInfoText(model.getSingleText(), model.getPhotoCount());
            inflated.setMaxItems(model.getPhotoCount());
            inflated.setPhotoUriList(model.getPhotoUris());
        }
        // The button is made visible here, before its type is known, so a button type other than 0
        // or 1 stays visible with only its parent class and analytics holder set.
        if (workflowButtonModel != null) {
            inflated.workflowButton.setParentViewClass(ChoosePhotoView3.class);
            inflated.workflowButton.setAnalyticsPropertyHolder(analyticsData);
            inflated.buttonVisible = true;
            inflated.workflowButton.setVisibility(VISIBLE);
            final CharSequence buttonText = workflowButtonModel.getLabelButton();
            final boolean enabledWorkflowButton = true;
            final boolean goToHomepage = workflowButtonModel.isHomepage();

            final int buttonType = workflowButtonModel.getButtonType();
            switch (buttonType) {
                case 0:
                    inflated.setPrimaryButton(buttonText, enabledWorkflowButton, goToHomepage);
                    break;
                case 1:
                    // Emergency variant: white text and the emergency icon, with the number hidden
                    // and null and its background left null.
                    @ColorInt final int buttonTextColor = ContextCompat.getColor(context, R.color.colorWhite);
                    final Drawable drawableEmergencyCall = ContextCompat.getDrawable(context, R.drawable.ic_emergency);
                    final Drawable emergencyNumberBackground = null;
                    final boolean emergencyNumberVisible = false;
                    final int emergencyNumberTextColor = buttonTextColor;
                    final String emergencyNumber = null;
                    inflated.setEmergencyButton(buttonText, buttonTextColor, drawableEmergencyCall,
                            emergencyNumber,
                            emergencyNumberVisible, emergencyNumberTextColor, emergencyNumberBackground);
                    break;
            }
        } else {
            // Without a button model, buttonVisible stays false, which keeps the button hidden on
            // every later updateVisibility call.
            inflated.workflowButton.setVisibility(GONE);
            inflated.buttonVisible = false;
        }
        return inflated;
    }

    /**
     * Recomputes all three visibilities from the grid's current data, so it must run after every
     * change to that data.
     */
    private void updateVisibility() {
        // true when the grid only holds the empty placeholder item
        final boolean onlyPlaceholder = photoGrid != null && photoGrid.getData() != null &&
                photoGrid.getData().size() == 1 && photoGrid.getData().get(0).equals(Uri.EMPTY);
        photosLayout.setVisibility(onlyPlaceholder ? GONE : VISIBLE);
        emptyLayout.setVisibility(onlyPlaceholder ? VISIBLE : GONE);
        // The button depends only on the data being non-empty and on buttonVisible, not on the
        // placeholder check. So data [Uri.EMPTY] with buttonVisible true hides the photos, shows
        // the empty layout and still shows the button.
        workflowButton.setVisibility(photoGrid == null || photoGrid.getData() == null ||
                photoGrid.getData().isEmpty() || !buttonVisible ? GONE : VISIBLE);
    }

    /**
     * Inflates the layout into this view and caches the child views. Every other method relies on
     * these fields being non-null, so the layout must contain each of these ids.
     */
    protected void initViews(final Context context, final AttributeSet attrs, final int defStyle) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_choose_photo2, this, true);
        infoText = findViewById(R.id.infoText);
        workflowButton = findViewById(R.id.workflowButton);
        photoGrid = findViewById(R.id.photoGrid);
        photosLayout = findViewById(R.id.photosLayout);
        cameraButton = findViewById(R.id.cameraButton);
        galleryButton = findViewById(R.id.galleryButton);
        emptyLayout = findViewById(R.id.emptyLayout);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
    }

    /**
     * Replaces each occurrence of the placeholder token with photoCount, so a count of 3 puts "3"
     * wherever the token appears.
     */
    public void setInfoText(final String text, final int photoCount) {
        String desiredText = text;
        if (!TextUtils.isEmpty(desiredText)) {
            desiredText = desiredText.replace("#numeroFoto#", String.valueOf(photoCount));
        }
        // A null text turns into the string "null" through String.valueOf, but the next line hides
        // the view whenever the text is null or empty, so it is never seen.
        infoText.setHtmlText(String.valueOf(desiredText));
        infoText.setVisibility(TextUtils.isEmpty(desiredText) ? GONE : VISIBLE);
    }

    public void setPrimaryButton(final CharSequence text, final boolean enable, final boolean goToHomepage) {
        workflowButton.setButtonType(0);
        workflowButton.setText(text);
        workflowButton.setEnabled(enable);
        workflowButton.setGoToHomepage(goToHomepage);
    }

    public void setEmergencyButton(final CharSequence text,
                                   @ColorInt final int buttonTextColor, final Drawable drawableEmergencyCall,
                                   final CharSequence emergencyNumber,
                                   final boolean emergencyNumberVisible, final int emergencyNumberTextColor,
                                   final Drawable emergencyNumberBackground) {
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(buttonTextColor);
        workflowButton.setEmergencyCallDrawable(drawableEmergencyCall);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberVisible);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    /**
     * Returns a fixed node id string for this step type.
     */
    public String getNodeId() {
        return "ACT_CHOOSE_PHOTO";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions are only live between attach and detach, so any event posted while the
        // view is detached is missed.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setMaxItems(final int count) {
        photoGrid.setMaxItems(count);
    }

    public void setPhotoUriList(final List<Uri> photoUriList) {
        photoGrid.setDataWithUriList(photoUriList);
        updateVisibility();
    }

    /**
     * Strips the Uri.EMPTY placeholder from the list the grid returns, so callers get only real
     * photos. The result is null when the grid or its data is null.
     */
    public List<Uri> getPhotoUriList() {
        final List<Uri> allPhotos = (photoGrid != null) ? photoGrid.getData() : null;
        if (allPhotos != null) {
            allPhotos.remove(Uri.EMPTY);
        }
        return allPhotos;
    }

    @Override
    public void onClick(final View view) {
        TargetedEvent eventToPost = null;
        // Only the camera (code 2) and gallery (code 3) buttons produce an event. Any other view
        // id leaves eventToPost null and nothing is posted.
        switch (view.getId()) {
            case R.id.cameraButton:
                eventToPost = new AlertDialogFragment.ButtonClickEvent(2);
                break;
            case R.id.galleryButton:
                eventToPost = new AlertDialogFragment.ButtonClickEvent(3);
                break;
        }
        if (eventToPost != null) {
            // The event is aimed at PhotoView, so its handler below treats codes 2 and 3 as the
            // camera and gallery actions.
            eventToPost.setClass(PhotoView.class);
            EventBus.post(eventToPost);
        }
    }

    @Subscribe
    public void onConsumeDataChoosePhotoEvent(final UriEvent event) {
        // Each incoming UriEvent adds one photo, and the refresh that follows can move the view
        // out of the empty layout.
        photoGrid.addPhoto(event.getUri());
        updateVisibility();
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent event) {
        // The same button codes mean different things depending on the target class. For
        // PhotoView, 2 and 3 map to the camera and gallery labels. For this class, 2, 1 and 3 map
        // to the proceed, close and cancel labels. Any other code, or any other target, tracks
        // nothing.
        if (event.matchesClass(PhotoView.class)) {
            String actionLabel = null;
            switch (event.getButtonType()) {
                case 2:
                    actionLabel = "scatta";
                    break;
                case 3:
                    actionLabel = "scegli";
                    break;
            }
            if (actionLabel != null) {
                Analytics2.getInstance().getTracker().trackFlowDetail(analyticsData, actionLabel);
            }
        } else if (event.matchesClass(ChoosePhotoView3.class)) {
            String actionLabel = null;
            switch (event.getButtonType()) {
                case 2:
                    actionLabel = "procedi";
                    break;
                case 1:
                    actionLabel = "chiudi_popup";
                    break;
                case 3:
                    actionLabel = "annulla";
                    break;
            }
            if (actionLabel != null) {
                Analytics2.getInstance().getTracker().trackFlowDetail(analyticsData, actionLabel);
            }
        }
    }

    @Subscribe
    public void onConsumePhotoViewEvent(final PhotoView.PhotoClickEvent event) {
        // Only action type 1 is handled. The refresh runs 300 ms later on a Handler tied to the
        // calling thread's Looper, not immediately.
        if (event.getActionType() == 1) {
            new Handler().postDelayed(this::updateVisibility, 300);
        }
    }

}
