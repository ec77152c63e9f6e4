/*
 * Lets the user collect photos for a workflow step. create logs an analytics event, fills the
 * description, caps the grid at the photo count, loads any given uris and configures the action
 * button. While the view is attached it is registered on the EventBus. The add button posts a
 * ButtonClickEvent(3) aimed at PhotoView. Incoming UriEvents add photos to the grid, PhotoView
 * clicks of action type 1 refresh visibility after 300 ms, and dialog button events are tracked by
 * name. updatePhotoVisibility keeps the placeholder, the grid container and the button in step
 * with the grid data.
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
import subscription.Subscribe;
import app.event.TargetedEvent;
import app.event.UriEvent;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoOnlyView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.PhotoGridRecyclerView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.flow.view.PhotoView;

import eventbus.EventBus;

import java.util.List;

/**
 * Composite view permitting to choose photos:
 * - a PhotoGridRecyclerView
 * - a TextView (step description)
 * - a button
 */
public class ChoosePhotoView extends LinearLayout implements View.OnClickListener {
    /**
     * Child views bound in initViews; photoGrid holds the selected uris, possibly with a Uri.EMPTY
     * placeholder.
     */
    private HtmlTextView descriptionText;
    private PhotoGridRecyclerView photoGrid;
    private LinearLayout photoListContainer;
    private ImageButton addPhotoButton;
    private LinearLayout emptyPhotoContainer;
    private WorkflowButton actionButton;
    /**
     * True only when create received a button config. updatePhotoVisibility never shows the button
     * while this is false.
     */
    private boolean actionEnabled = false;

    /**
     * Kept from create so that dialog button presses are tracked against the same flow holder; it
     * is null for views built through a constructor alone.
     */
    private AnalyticsPropertyHolder analyticsHolder;

    public ChoosePhotoView(Context context) {
        this(context, null);
    }

    public ChoosePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }



    /**
     * Static method for just easier programmatical generation.
     *
     * @param context context
     * @param choosePhotoOnlyViewProperty photo choice properties bound from the workflow description
     * @param conf button configuration
     * @param analytics input analytic property holder for analytics logging
     * @return a initialized ChoosePhotoView
     */

    public static ChoosePhotoView create(Context context,
                                         ChoosePhotoOnlyView choosePhotoOnlyViewProperty,
                                         WorkflowButton2 conf,
                                         AnalyticsPropertyHolder analytics) {
        Analytics2.getInstance().getTracker().trackFlowEvent(analytics);
        ChoosePhotoView choosePhotoOnly = new ChoosePhotoView(context);
        choosePhotoOnly.analyticsHolder = analytics;

        if (choosePhotoOnlyViewProperty != null) {
            choosePhotoOnly.setDescription(choosePhotoOnlyViewProperty.getSingleText(),choosePhotoOnlyViewProperty.getPhotoCount());
            // The same photo count that fills the description placeholder also caps the number of
            // grid items.
            choosePhotoOnly.setMaxItems(choosePhotoOnlyViewProperty.getPhotoCount());
            // Loads the initial uris; setPhotoUriList then runs updatePhotoVisibility.
            choosePhotoOnly.setPhotoUriList(choosePhotoOnlyViewProperty.getPhotoUris());
        }

        if (conf != null) {
            // set the view class for the action of the button
            choosePhotoOnly.actionButton.setParentViewClass(ChoosePhotoView.class);
            choosePhotoOnly.actionButton.setAnalyticsPropertyHolder(analytics);
            // From here on, updatePhotoVisibility shows the button whenever the grid has data.
            choosePhotoOnly.actionEnabled = true;

            // setPhotoUriList above ran updatePhotoVisibility while actionEnabled was still false,
            // which hid the button, so it is made visible again here.
            choosePhotoOnly.actionButton.setVisibility(VISIBLE);
            CharSequence text = conf.getLabelButton();
            boolean isHomepage = conf.isHomepage();

            // Same button types as the other flow views: 0 is navigation, 1 is emergency, and any
            // other value keeps the layout's label.
            switch (conf.getButtonType()) {
                case 0:
                    choosePhotoOnly.configureNavigationButton(text, true /*enabled*/, isHomepage);
                    break;

                case 1:
                    @ColorInt int color = ContextCompat.getColor(context, R.color.pager_indicator_filled_background_color);
                    choosePhotoOnly.configureEmergencyButton(text,
                            color,
                            ContextCompat.getDrawable(context, R.drawable.ic_emergency_button),
                            null,
                            false,
                            color,
                            null);
                    break;

                default:
                    break;
            }
        } else {
            // Hidden, and with actionEnabled false no later refresh shows it again.
            choosePhotoOnly.actionButton.setVisibility(GONE);
            choosePhotoOnly.actionEnabled=false;
        }

        return choosePhotoOnly;
    }

    /**
     * Shows the empty container when the grid holds only the empty placeholder.
     */
    private void updatePhotoVisibility(){
        // True only when the grid holds exactly one entry and it equals Uri.EMPTY. For example,
        // [EMPTY] shows the empty container and hides the list, while [uri1, EMPTY] shows the
        // list.
        boolean dataIsValid = ((photoGrid != null) && (photoGrid.getData() != null) &&
                (photoGrid.getData().size() == 1) &&
                photoGrid.getData().get(0).equals(Uri.EMPTY));

        photoListContainer.setVisibility((dataIsValid) ? GONE : VISIBLE);
        emptyPhotoContainer.setVisibility((dataIsValid) ? VISIBLE : GONE);
        // Hidden when the grid or its data is missing, when the data is empty, or when no config
        // enabled it. A list holding only the placeholder is not empty, so an enabled button stays
        // visible in that case.
        actionButton.setVisibility(((photoGrid == null) || (photoGrid.getData() == null) ||
                                    (photoGrid.getData().isEmpty()) || !actionEnabled) ? GONE : VISIBLE);
}

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_choose_photo, this, true);

        //get the reference to the updatable view parts (other than other custom views)
        descriptionText = findViewById(R.id.cpo_description);

        actionButton = findViewById(R.id.cpo_button);
        photoGrid = findViewById(R.id.photoGrid);

        photoListContainer = findViewById(R.id.photo_list_container);
        addPhotoButton = findViewById(R.id.button_add_photo);
        emptyPhotoContainer = findViewById(R.id.empty_photo_inner_container);
        // This view is the add button's click listener; onClick tells clicks apart by view id.
        addPhotoButton.setOnClickListener(this);
    }

    //delegate methods to child button view



    public void setDescription(String text,int photoCounter) {
        // The placeholder is replaced only in non-empty text, and every occurrence is replaced.
        // For example, "Take #numeroFoto# photos" with count 3 becomes "Take 3 photos".
        if(!TextUtils.isEmpty(text)){
            String counter = String.valueOf(photoCounter);
            text = text.replace("#numeroFoto#",counter);

        }
        // A null text is set as "null" but then hidden by the check on the original value.
        descriptionText.setHtmlText(String.valueOf(text));
        descriptionText.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
    }

    /**
     * Neither configure method here changes visibility; create and updatePhotoVisibility control
     * that.
     */
    public void configureNavigationButton(CharSequence label, boolean enabled, boolean isHomepage) {
        actionButton.setButtonType(0);
        actionButton.setText(label);
        actionButton.setEnabled(enabled);
        actionButton.setGoToHomepage(isHomepage);
    }

    public void configureEmergencyButton(CharSequence label, @ColorInt int textColor,
                                         Drawable emergencyCallDrawable, CharSequence emergencyNumber, boolean emergencyNumberVisible, @ColorInt int emergencyNumberTextColor, Drawable emergencyNumberBackground) {
        actionButton.setButtonType(1);
        actionButton.setText(label);
        actionButton.setTextColor(textColor);
        actionButton.setEmergencyCallDrawable(emergencyCallDrawable);
        actionButton.setEmergencyNumber(emergencyNumber);
        actionButton.setEmergencyNumberVisible(emergencyNumberVisible);
        actionButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        actionButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    /**
     * Returns the node identifier for this view
     *
     * @return the identifier for this view
     */
    public String getNodeId() {
        // Fixed identifier returned by every instance.
        return "ACT_CHOOSE_PHOTO_ONLY";
    }

    /**
     * Returns selected photo uri as list
     * @return the grid's list of uris, without the empty placeholder
     */
    public List<Uri> getPhotoUriList() {
        // Null when the grid or its data is missing. List.remove(Object) drops only the first
        // Uri.EMPTY from the list that getData returned.
        List<Uri> localData = photoGrid != null? photoGrid.getData():null;
        if (localData != null) {
            localData.remove(Uri.EMPTY);
        }

        return localData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes while the view is attached; onDetachedFromWindow unregisters, so registration
        // stays paired with attachment.
        EventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        TargetedEvent emittedEvent = null;

        int id = v.getId();
        if(id == R.id.button_add_photo) {
            // Button type 3 aimed at PhotoView is the combination that
            // onConsumeSDDialogFragmentEvent tracks as "scegli".
            emittedEvent = new AlertDialogFragment.ButtonClickEvent(3);
        }

        if(emittedEvent != null) {
            // Targets the event at PhotoView, which is what matchesClass checks on the receiving
            // side.
            emittedEvent.setClass(PhotoView.class);
            EventBus.post(emittedEvent);
        }
    }

    @Subscribe
    public void onConsumeDataChoosePhotoEvent(UriEvent e){
        // Each UriEvent adds its uri to the grid whatever its origin, and visibility is then
        // recomputed from the new data.
        photoGrid.addPhoto(e.getUri());
        updatePhotoVisibility();
    }

    @Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoClickEvent e){
        // For action type 1 the refresh is posted 300 ms later on a Handler bound to the calling
        // thread's Looper. Other action types change nothing here.
        if(e.getActionType() == 1) {
            // update the visibility on a later cycle
            new Handler().postDelayed(() -> updatePhotoVisibility(), 300);
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent e) {

        // track the name of the pressed dialog button
        if (e.matchesClass(PhotoView.class)) {
            // For events aimed at PhotoView, only button type 3 maps to a tracked name; other
            // types are not tracked.
            int buttonType = e.getButtonType();
            String buttonName = null;
            switch (buttonType) {
                case 3:
                    buttonName = "scegli";
                    break;
            }
            if (buttonName != null) {
                Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, buttonName);
            }
        } else if (e.matchesClass(ChoosePhotoView.class)) {
            String nameButton = null;
            int buttonType = e.getButtonType();
            switch (buttonType) {
                case 1:
                    nameButton = "chiudi_popup";
                    break;
                case 2:
                    nameButton = "procedi";
                    break;
                case 3:
                    nameButton = "annulla";
                    break;
            }
            if (nameButton != null) {
                Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, nameButton);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration from onAttachedToWindow so the bus stops delivering events to a
        // detached view.
        EventBus.unregister(this);
    }

    public void setMaxItems(int maxItems){
        photoGrid.setMaxItems(maxItems);
    }

    /**
     *
     * @param photoUriList photoUriList
     */
    public void setPhotoUriList(List<Uri> photoUriList) {
        // Always followed by a visibility refresh, so the containers and the button match the new
        // data.
        photoGrid.setDataWithUriList(photoUriList);
        updatePhotoVisibility();
    }

}
