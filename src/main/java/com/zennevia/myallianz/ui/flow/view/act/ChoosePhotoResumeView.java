/*
 * Shows a read-only photo grid for a workflow step, with an optional caption, an empty-state hint
 * and an optional action button. create fills the grid from a ChoosePhotoTextView and records in
 * buttonVisible whether a button was requested. updateVisibility then works out which parts are
 * shown from the grid's data and that flag, and it runs after data changes. While attached, the
 * view listens on the event bus for new photo URIs, photo clicks and dialog button events. These
 * update the grid and send analytics details.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import app.event.TargetedEvent;
import app.event.UriEvent;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoTextView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.PhotoGridRecyclerView;
import com.zennevia.myallianz.ui.flow.view.PhotoView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import subscription.Subscribe;

import java.util.List;

/**
 * Acts as its own click listener; only the delete button is wired to onClick.
 */
public class ChoosePhotoResumeView extends LinearLayout implements View.OnClickListener {

    private HtmlTextView textView;
    private HtmlTextView emptyHintView;
    private WorkflowButton actionButton;
    private ImageButton deleteButton;

    private PhotoGridRecyclerView photoGrid;

    private LinearLayout placeholderLayout;

    private LinearLayout extraLayout;

    private AnalyticsPropertyHolder analyticsHolder;
    /**
     * Records whether create received a WorkflowButton2; updateVisibility never shows the button
     * while this is false, even when the grid has data.
     */
    private boolean buttonVisible = false;

    public ChoosePhotoResumeView(Context context) {
        this(context, null);
    }

    public ChoosePhotoResumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoResumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    @NonNull
    public static ChoosePhotoResumeView create(Context context, @Nullable ChoosePhotoTextView photoStringsList,
                                               @Nullable WorkflowButton2 workflowButton,
                                               AnalyticsPropertyHolder analyticsHolder) {

        // The flow event is tracked on every call, before the view is built.
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsHolder);
        ChoosePhotoResumeView chosePhotoWorkflowView = new ChoosePhotoResumeView(context);
        chosePhotoWorkflowView.analyticsHolder = analyticsHolder;

        if (photoStringsList != null) {
            chosePhotoWorkflowView.setText(photoStringsList.getSingleText());
            List<Uri> urls = photoStringsList.getPhotoUris();

            // setPhotoUriList runs updateVisibility while buttonVisible is still false, so at this
            // point the button is hidden.
            chosePhotoWorkflowView.setPhotoUriList(urls);
            // The grid's maximum equals the number of supplied URIs, for example 3 for a list of
            // three, and 0 when the list is null.
            chosePhotoWorkflowView.setMaxItems(urls != null ? urls.size() : 0);
        }

        if (workflowButton != null) {
            chosePhotoWorkflowView.actionButton.setParentViewClass(ChoosePhotoResumeView.class);
            chosePhotoWorkflowView.actionButton.setAnalyticsPropertyHolder(analyticsHolder);
            // The flag is set and the button made visible after setPhotoUriList, which undoes the
            // hidden state left by the earlier updateVisibility.
            chosePhotoWorkflowView.buttonVisible = true;
            chosePhotoWorkflowView.actionButton.setVisibility(VISIBLE);
            final String buttonText = workflowButton.getLabelButton();
            boolean goToHomepage = workflowButton.isHomepage();
            int buttonType = workflowButton.getButtonType();
            // Only types 0 and 1 are styled. Type 1 uses the red font colour for both the text and
            // the emergency number, the white call icon and no visible number.
            switch (buttonType) {
                case 0:
                    chosePhotoWorkflowView.configureButton(buttonText, true, goToHomepage);
                    break;
                case 1:
                    @ColorInt int buttonBackgroundColorInt = ContextCompat.getColor(context, R.color.sdFontRed);
                    Drawable emergencyCallIcon = ContextCompat.getDrawable(context, R.drawable.ic_call_white);
                    CharSequence emergencyNumber = null;
                    boolean showEmergencyNumber = false;
                    @ColorInt int textColorInt = buttonBackgroundColorInt;
                    Drawable buttonBg = null;

                    chosePhotoWorkflowView.configureEmergencyButton(buttonText,
                            buttonBackgroundColorInt,
                            emergencyCallIcon,
                            emergencyNumber,
                            showEmergencyNumber,
                            textColorInt,
                            buttonBg);
                    break;
            }
        } else {
            chosePhotoWorkflowView.actionButton.setVisibility(GONE);
            chosePhotoWorkflowView.buttonVisible = false;
        }

        return chosePhotoWorkflowView;
    }

    private void updateVisibility() {
        // The grid counts as empty when its data is exactly one Uri.EMPTY entry. With [Uri.EMPTY]
        // the placeholder hides and the hint shows; with two real URIs the placeholder shows and
        // the hint hides.
        boolean empty = photoGrid != null && photoGrid.getData() != null && photoGrid.getData().size() == 1 && photoGrid.getData().get(0).equals(Uri.EMPTY);
        placeholderLayout.setVisibility(empty ? GONE : VISIBLE);
        // The extra layout is hidden on every update.
        extraLayout.setVisibility(GONE);
        emptyHintView.setVisibility(empty ? VISIBLE : GONE);
        // The button needs non-empty data and buttonVisible. A grid holding only the Uri.EMPTY
        // entry still has size 1, so it passes the size check.
        actionButton.setVisibility(photoGrid == null || photoGrid.getData() == null || photoGrid.getData().size() <= 0 || !buttonVisible ? GONE : VISIBLE);
    }

    protected void initViews(final Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_choose_photo_resume_view, this, true);
        textView = findViewById(R.id.textView);
        emptyHintView = findViewById(R.id.emptyHintView);
        actionButton = findViewById(R.id.action_button);
        photoGrid = findViewById(R.id.photo_grid);
        placeholderLayout = findViewById(R.id.placeholder);
        deleteButton = findViewById(R.id.delete_button);
        extraLayout = findViewById(R.id.extra);

        deleteButton.setOnClickListener(this);

        // Read-only mode is set once, at inflation.
        photoGrid.setReadOnly(true);
    }

    public void configureButton(@NonNull CharSequence text, boolean enabled, boolean goToHomepage) {
        actionButton.setButtonType(0);
        actionButton.setText(text);
        actionButton.setEnabled(enabled);
        actionButton.setGoToHomepage(goToHomepage);
    }

    public void configureEmergencyButton(@NonNull CharSequence text,
                                         @ColorInt int textColorInt,
                                         @NonNull Drawable emergencyCallIcon,
                                         @Nullable CharSequence emergencyNumber,
                                         boolean showEmergencyNumber,
                                         @ColorInt int emergencyNumberTextColor,
                                         @Nullable Drawable emergencyNumberBackground) {
        actionButton.setButtonType(1);
        actionButton.setText(text);
        actionButton.setTextColor(textColorInt);
        actionButton.setEmergencyCallDrawable(emergencyCallIcon);
        actionButton.setEmergencyNumber(emergencyNumber);
        actionButton.setEmergencyNumberVisible(showEmergencyNumber);
        actionButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        actionButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    public String getNodeId() {
        return "ACT_CHOOSE_PHOTO_RESUME";
    }

    public List<Uri> getPhotoUriList() {
        List<Uri> retList = photoGrid != null ? photoGrid.getData() : null;
        // List.remove(Object) drops only the first match, so one Uri.EMPTY entry, if present, is
        // taken out of the list the grid returned before it is handed out.
        retList.remove(Uri.EMPTY);
        return retList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        TargetedEvent event = null;
        switch (v.getId()) {
            case R.id.delete_button:
                // The delete button posts a type 3 button event addressed to PhotoView. When this
                // view receives it on the bus, onConsumeSDDialogFragmentEvent tracks it with the
                // scegli label.
                event = new AlertDialogFragment.ButtonClickEvent(3);
                break;
        }
        if (event != null) {
            event.setClass(PhotoView.class);
            EventBus.post(event);
        }
    }

    @Subscribe
    public void onConsumeDataChoosePhotoEvent(UriEvent event) {
        // A new URI from the bus is added to the grid, then visibility is recomputed so the hint
        // and button follow the new data.
        photoGrid.addPhoto(event.getUri());
        updateVisibility();
    }

    @Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoClickEvent event) {
        if (event.getActionType() == 1) {
            // For action type 1 the recompute is delayed by 300 ms on the looper of the thread
            // that delivered the event, since new Handler() binds to the current thread. Other
            // action types change nothing here.
            new Handler().postDelayed(this::updateVisibility, 300);
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        // Events aimed at PhotoView are tracked only for type 3, while events aimed at this class
        // map types 2, 1 and 3 to procedi, chiudi_popup and annulla. Anything else is not tracked.
        if (event.matchesClass(PhotoView.class)) {
            String label = null;
            switch (event.getButtonType()) {
                case 3:
                    label = "scegli";
            }
            if (label != null) Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, label);

        } else if (event.matchesClass(ChoosePhotoResumeView.class)) {
            String label = null;
            switch (event.getButtonType()) {
                case 2:
                    label = "procedi";
                    break;
                case 1:
                    label = "chiudi_popup";
                    break;
                case 3:
                    label = "annulla";
                    break;
            }
            if (label != null) Analytics2.getInstance().getTracker().trackFlowDetail(analyticsHolder, label);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setMaxItems(int items) {
        photoGrid.setMaxItems(items);
    }

    /**
     * Every new list goes through updateVisibility, so the placeholder, hint and button stay
     * consistent with it.
     */
    public void setPhotoUriList(List<Uri> urls) {
        photoGrid.setDataWithUriList(urls);
        updateVisibility();
    }

    public void setText(String text) {
        // A null text becomes the string "null" in the HTML view, but the view is then hidden
        // because TextUtils.isEmpty(null) is true.
        textView.setHtmlText(String.valueOf(text));
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
