/*
 * Shows a form of five read-only text fields and an action button for a workflow step, and keeps
 * the field values in sync through the event bus. Tapping a field posts a FieldRequestEvent with a
 * prompt, the current text and the field's view id. A FieldSelectedEvent that answers with that id
 * writes the chosen text back into the same field. create builds the view, records an analytics
 * flow event, prefills values and styles the button. The view listens on the bus only while it is
 * attached to a window.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import subscription.Subscribe;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;

import java.util.Map;

/**
 * Instances are meant to be built through create, which also sets the analytics holder that the
 * dialog-button tracking uses later; the plain constructors leave analyticsHolder null.
 */
public class CaiFormView extends LinearLayout {

    /**
     * Found in the inflated layout; create reconfigures it only when it receives a
     * WorkflowButton2.
     */
    private WorkflowButton actionButton;
    TextInputLayout inputLayout;
    /**
     * These fields change only through the setters or a FieldSelectedEvent, because initViews
     * makes them non-focusable and turns their taps into bus requests.
     */
    SDEditText personsInjuredField;
    SDEditText materialDamageField;

    SDEditText polizzaField;
    SDEditText circumstanceField;
    SDEditText authorityReportField;

    /**
     * Passed to every trackFlowDetail call in onConsumeSDDialogFragmentEvent; it stays null unless
     * create sets it.
     */
    private AnalyticsPropertyHolder analyticsHolder;

    public CaiFormView(Context context) {
        this(context, null);
    }

    public CaiFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so every instance inflates its layout and wires the field
     * listeners before any setter can run.
     */
    public CaiFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    @NonNull
    public static CaiFormView create(Context context, @Nullable NoModuloCaiPropertyHolder element,
                                     @Nullable WorkflowButton2 workflowButton,
                                     AnalyticsPropertyHolder analyticsHolder2) {

        // The flow event is tracked on every call, before the view exists, even when element and
        // workflowButton are both null.
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsHolder2);

        CaiFormView cAIFormWorkflowView = new CaiFormView(context);
        cAIFormWorkflowView.analyticsHolder = analyticsHolder2;

        // Only non-empty values overwrite the fields. For example, an element with injuries "2"
        // and every other value empty or null fills just the injured-persons field and leaves the
        // rest as the layout defines them.
        if (element != null) {

            String materialDamages = element.getMaterialDamages();
            String authorities = element.getAuthorities();
            String circustance = element.getCircumstances();
            String injuries = element.getInjuries();
            String polizza = element.getPolicyNumber();

            if (!TextUtils.isEmpty(materialDamages)) cAIFormWorkflowView.setDanniMaterialiValueText(materialDamages);
            if (!TextUtils.isEmpty(authorities)) cAIFormWorkflowView.setSegnalazioneInterventoAutoritaValueText(authorities);
            if (!TextUtils.isEmpty(circustance)) cAIFormWorkflowView.setDescrizioneCircostanValueText(circustance);
            if (!TextUtils.isEmpty(injuries)) cAIFormWorkflowView.setPersoneFeriteValueText(injuries);
            if (!TextUtils.isEmpty(polizza)) cAIFormWorkflowView.setNumeroPolizzaControparteValueText(polizza);
        }

        if (workflowButton != null) {
            // This class is the same one that onConsumeSDDialogFragmentEvent checks with
            // matchesClass.
            cAIFormWorkflowView.actionButton.setParentViewClass(CaiFormView.class);
            cAIFormWorkflowView.actionButton.setAnalyticsPropertyHolder(analyticsHolder2);
            final String buttonText = workflowButton.getLabelButton();
            boolean goToHomepage = workflowButton.isHomepage();
            int buttonType = workflowButton.getButtonType();
            // Only button types 0 and 1 are handled here; any other value leaves the button as
            // inflated, with just the parent class and analytics holder set.
            switch (buttonType) {
                case 0:
                    cAIFormWorkflowView.configureDefaultButton(buttonText, true, goToHomepage);
                    break;
                case 1:
                    // Type 1 uses a fixed look: the red font colour for both the button text and
                    // the emergency number text, the white call icon, no number, the number hidden
                    // and no number background.
                    @ColorInt int buttonBackgroundColorInt = ContextCompat.getColor(context, R.color.sdFontRed);
                    Drawable emergencyCallIcon = ContextCompat.getDrawable(context, R.drawable.ic_call_white);
                    CharSequence emergencyNumber = null;
                    boolean showEmergencyNumber = false;
                    @ColorInt int textColorInt = buttonBackgroundColorInt;
                    Drawable buttonBg = null;

                    cAIFormWorkflowView.configureEmergencyButton(buttonText,
                            buttonBackgroundColorInt,
                            emergencyCallIcon,
                            emergencyNumber,
                            showEmergencyNumber,
                            textColorInt,
                            buttonBg);
                    break;
            }
        }

        return cAIFormWorkflowView;
    }

    /**
     * Each launch method asks over the bus for a value for one field. The field's view id travels
     * as the caller id, so onConsumeFieldSelectedResponseEvent can route the answer back to the
     * right field.
     */
    private void launchPersonsInjuredDialog(Context context, View view) {
        EventBus.post(new FieldRequestEvent(context.getString(R.string.fl_persone_ferite_input), personsInjuredField.getText(), personsInjuredField.getId()));
    }

    private void launchMaterialDamageDialog(Context context, View view) {
        EventBus.post(new FieldRequestEvent(context.getString(R.string.fl_danni_materiali_input), materialDamageField.getText(), materialDamageField.getId()));
    }

    private void launchPolizzaDialog(Context context, View view) {
        EventBus.post(new FieldRequestEvent(context.getString(R.string.fl_numero_polizza_controparte_input), polizzaField.getText(), polizzaField.getId()));
    }

    private void launchCircumstanceDialog(Context context, View view) {
        EventBus.post(new FieldRequestEvent(context.getString(R.string.fl_descrizione_circostanze_input), circumstanceField.getText(), circumstanceField.getId()));
    }

    private void launchAuthorityReportDialog(Context context, View view) {
        EventBus.post(new FieldRequestEvent(context.getString(R.string.fl_descrizione_circostanze_input), authorityReportField.getText(), authorityReportField.getId()));
    }

    protected void initViews(final Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot set to true makes this LinearLayout the parent of the
        // layout's views, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.layout_fl_no_modulo_cai, this, true);
        inputLayout = findViewById(R.id.feriti_display);
        personsInjuredField = findViewById(R.id.edit_feriti);
        materialDamageField = findViewById(R.id.edit_danni);
        polizzaField = findViewById(R.id.edit_polizza);
        circumstanceField= findViewById(R.id.edit_circostanza);
        authorityReportField= findViewById(R.id.edit_fl_intervento_forze_autorita_display);
        actionButton = findViewById(R.id.no_modulo_cai_action_button);
        // With both kinds of focus off, the field cannot take typed input, and a tap reaches the
        // click listener, which requests the value through the bus.
        personsInjuredField.setFocusable(false);
        personsInjuredField.setFocusableInTouchMode(false);
        personsInjuredField.setOnClickListener(v -> {
            launchPersonsInjuredDialog(context, v);
        });
        materialDamageField.setFocusable(false);
        materialDamageField.setFocusableInTouchMode(false);
        materialDamageField.setOnClickListener(v -> {
            launchMaterialDamageDialog(context, v);
        });
        polizzaField.setFocusable(false);
        polizzaField.setFocusableInTouchMode(false);
        polizzaField.setOnClickListener(v -> {
            launchPolizzaDialog(context, v);
        });
        circumstanceField.setFocusable(false);
        circumstanceField.setFocusableInTouchMode(false);
        circumstanceField.setOnClickListener(v -> {
            launchCircumstanceDialog(context, v);
        });
        authorityReportField.setFocusable(false);
        authorityReportField.setFocusableInTouchMode(false);
        authorityReportField.setOnClickListener(v -> {
            launchAuthorityReportDialog(context, v);
        });
    }

    /**
     * Each getter returns the field's current text as a String. It returns null only if the field
     * was not found in the inflated layout, and an empty field gives an empty string.
     */
    public String getDanniMaterialiValueText() {
        String retString = null;
        if(materialDamageField != null) retString = String.valueOf(materialDamageField.getText());
        return retString;
    }

    public String getDescrizioneCircostanValueText() {
        String retString = null;
        if(circumstanceField != null) retString = String.valueOf(circumstanceField.getText());
        return retString;
    }

    /**
     * Fixed identifier of this workflow node.
     */
    public String getNodeId() {
        return "ACT_NO_MODULO_CAI";
    }

    public String getNumeroPolizzaControparteValueText() {
        String retString = null;
        if(polizzaField != null) retString = String.valueOf(polizzaField.getText());
        return retString;
    }

    public String getPersoneFeriteValueText() {
        String retString = null;
        if(personsInjuredField != null) retString = String.valueOf(personsInjuredField.getText());
        return retString;
    }

    public String getSegnalazioneInterventoAutoritaValueText() {
        String retString = null;
        if(authorityReportField != null) retString = String.valueOf(authorityReportField.getText());
        return retString;
    }

    /**
     * True when at least one of the five getters returns a non-empty string. TextUtils.isEmpty
     * treats null and "" alike, so a field missing from the layout counts as empty.
     */
    public boolean hasAnyValue() {
        return !(TextUtils.isEmpty(getPersoneFeriteValueText()) && TextUtils.isEmpty(getDanniMaterialiValueText())
                && TextUtils.isEmpty(getDescrizioneCircostanValueText()) && TextUtils.isEmpty(getNumeroPolizzaControparteValueText())
        && TextUtils.isEmpty(getSegnalazioneInterventoAutoritaValueText()));
    }

    /**
     * Visibility is forced to VISIBLE here, so the button is shown whatever state the layout gave
     * it; type 0 is the case create sends here.
     */
    public void configureDefaultButton(@NonNull CharSequence text, boolean enabled, boolean goToHomepage) {
        actionButton.setVisibility(VISIBLE);
        actionButton.setButtonType(0);
        actionButton.setText(text);
        actionButton.setEnabled(enabled);
        actionButton.setGoToHomepage(goToHomepage);
    }

    /**
     * The second parameter colours the button text and the sixth colours the emergency number;
     * create passes the same red to both.
     */
    public void configureEmergencyButton(@NonNull CharSequence text,
                                         @ColorInt int textColorInt,
                                         @NonNull Drawable emergencyCallIcon,
                                         @Nullable CharSequence emergencyNumber,
                                         boolean showEmergencyNumber,
                                         @ColorInt int emergencyNumberTextColor,
                                         @Nullable Drawable emergencyNumberBackground) {
        actionButton.setVisibility(VISIBLE);
        actionButton.setButtonType(1);
        actionButton.setText(text);
        actionButton.setTextColor(textColorInt);
        actionButton.setEmergencyCallDrawable(emergencyCallIcon);
        actionButton.setEmergencyNumber(emergencyNumber);
        actionButton.setEmergencyNumberVisible(showEmergencyNumber);
        actionButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        actionButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach and is undone on detach, so a detached view receives no
        // FieldSelectedEvent or dialog event.
        EventBus.register(this);
    }

    /**
     * The response map must hold an Integer under "callerId", since the cast unboxes it, and a
     * CharSequence under "text". A caller id that matches none of the five field ids is ignored.
     */
    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent event) {
        Map<String, Object> response = event.getResponse();
        int caller = (int) response.get("callerId");
        switch (caller) {
            case R.id.edit_feriti:
                personsInjuredField.setText((CharSequence) response.get("text"));
                break;
            case R.id.edit_danni:
                materialDamageField.setText((CharSequence) response.get("text"));
                break;
            case R.id.edit_polizza:
                polizzaField.setText((CharSequence) response.get("text"));
                break;
            case R.id.edit_circostanza:
                circumstanceField.setText((CharSequence) response.get("text"));
                break;
            case R.id.edit_fl_intervento_forze_autorita_display:
                authorityReportField.setText((CharSequence) response.get("text"));
                break;
        }
    }

    /**
     * Only dialog events tied to this class are tracked: button types 2, 1 and 3 become the labels
     * procedi, chiudi_popup and annulla, and any other type tracks nothing.
     */
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        if (event.matchesClass(CaiFormView.class)) {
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

    /**
     * The setters write straight into the fields; create calls them only with non-empty values.
     */
    public void setDanniMaterialiValueText(String retString) {
        materialDamageField.setText(retString);
    }

    public void setDescrizioneCircostanValueText(String retString) {
        circumstanceField.setText(retString);
    }

    public void setNumeroPolizzaControparteValueText(String retString) {
        polizzaField.setText(retString);
    }

    public void setPersoneFeriteValueText(String retString) {
        personsInjuredField.setText(retString);
    }

    public void setSegnalazioneInterventoAutoritaValueText(String retString) {
        authorityReportField.setText(retString);
    }
}
