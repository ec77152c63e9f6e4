/*
 * Builds a screen of up to six collapsible accordions (vehicles, persons, witnesses, events,
 * owners, damage owners) under an HTML help text and over an optional workflow button, and reads
 * the entered participants back as an AccidentReport. createWithData runs setup in a fixed order:
 * analytics, top text, accordion visibility, data, then the button. Data loading checks
 * visibility, so it must follow the visibility setters. Only the first accordion made visible is
 * scheduled to expand after a medium animation delay, tracked by accordionOpenScheduled. While
 * attached, the layout listens on the event bus for dialog clicks, accordion status changes and
 * action events, sending analytics events and collapsing the other accordions.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import eventbus.EventBus;
import app.claim.AccidentReport;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.TestimoneAccordionWidget;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import subscription.Subscribe;
import app.flowmodel.TestimoneSection;
import form.TestimoneActionEvent;
import app.event.CountEvent;

import java.util.ArrayList;
import java.util.List;

public class TestimoneLayout extends LinearLayout {

    private HtmlTextView topText;
    private TestimoneAccordionWidget vehiclesAccordion;
    private TestimoneAccordionWidget personsAccordion;
    private TestimoneAccordionWidget witnessesAccordion;
    private TestimoneAccordionWidget eventsAccordion;
    private TestimoneAccordionWidget ownersAccordion;
    private TestimoneAccordionWidget damageOwnersAccordion;
    private WorkflowButton actionButton;
    /**
     * Holds all six accordions in a fixed order, filled in initView; the status-change handler
     * walks it to collapse all but one.
     */
    private List<AccordionWidget> accordions;
    /**
     * Set only by createWithData and reused for every analytics event the subscribers send; it
     * stays null when the layout is built through a constructor alone.
     */
    private AnalyticsPropertyHolder analyticsHolder;
    /**
     * Becomes true once the first expand is scheduled, and nothing here resets it, so at most one
     * accordion per layout auto-expands.
     */
    private boolean accordionOpenScheduled;

    public TestimoneLayout(Context context) {
        this(context, null);
    }

    public TestimoneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestimoneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * The flow event is tracked first, even when the section and button are null. A null section
     * leaves every accordion at its inflated visibility and the top text unset; a null button
     * model hides the button.
     */
    public static TestimoneLayout createWithData(Context context, TestimoneSection testimoneSection, WorkflowButton2 coverageButtonModel, AnalyticsPropertyHolder analyticsPropertyHolder) {
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsPropertyHolder);
        TestimoneLayout view = new TestimoneLayout(context);
        view.analyticsHolder = analyticsPropertyHolder;
        if (null != testimoneSection) {
            view.setTopText(testimoneSection.getTopText());
            // Visibility is set before any data because setNodeTestimoneInput and
            // setVehiclesInitialData fill only accordions that are already VISIBLE. The calls go
            // vehicles first, so the first visible accordion in this order gets the delayed
            // expand.
            view.setAccordionVehiclesVisible(testimoneSection.isVehiclesVisible());
            view.setAccordionPersonsVisible(testimoneSection.isPersonsVisible());
            view.setAccordionWitnessesVisible(testimoneSection.isWitnessesVisible());
            view.setAccordionEventsVisible(testimoneSection.isEventsVisible());
            view.setAccordionOwnersVisible(testimoneSection.isOwnersVisible());
            view.setAccordionDamageOwnersVisible(testimoneSection.isDamageOwnersVisible());
            // A saved report takes priority and fills every visible accordion; without one, only
            // the vehicles accordion is seeded, from the section's vehicle list.
            AccidentReport testimoneInput = testimoneSection.getTestimoneInput();
            if (null != testimoneInput) {
                view.setNodeTestimoneInput(testimoneInput);
            } else {
                List<AccidentReport.Vehicle> vehicles = testimoneSection.getVehicles();
                view.setVehiclesInitialData(vehicles);
            }
        }
        if (null != coverageButtonModel) {
            view.actionButton.setParentViewClass(TestimoneLayout.class);
            view.actionButton.setAnalyticsPropertyHolder(analyticsPropertyHolder);
            view.actionButton.setVisibility(View.VISIBLE);
            String label = coverageButtonModel.getLabelButton();
            boolean homepage = coverageButtonModel.isHomepage();
            int buttonType = coverageButtonModel.getButtonType();
            // Type 0 gives an enabled plain button that follows the homepage flag. Type 1 gives an
            // emergency button with no end label and the end label hidden. Any other type leaves
            // the button visible with neither setter applied.
            if (0 == buttonType) {
                view.setPlainButton(label, true, homepage);
            } else if (1 == buttonType) {
                // The same light-blue colour serves as both the label colour and the end-label
                // text colour.
                int lightBlue = ContextCompat.getColor(context, R.color.alliance_light_blue);
                Drawable emergencyDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_sos_red);
                view.setEmergencyButton(label, lightBlue, emergencyDrawable, null, false, lightBlue, null);
            }
        } else {
            view.actionButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Posting on the widget delays the expand by the medium animation time. Only the first call
     * per layout schedules anything; later calls do nothing. Example: with vehicles hidden and
     * persons and witnesses visible, persons expands and witnesses stays closed.
     */
    void scheduleAccordionOpen(final TestimoneAccordionWidget widget) {
        if (!accordionOpenScheduled) {
            widget.postDelayed(() -> widget.expandContent(), AnimationUtils2.getMediumAnimTime());
            accordionOpenScheduled = true;
        }
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        // attachToRoot is true, and every accordion field is dereferenced below, so the inflated
        // layout must contain all six accordion ids.
        LayoutInflater.from(context).inflate(R.layout.content_testimone, this, true);
        this.topText = findViewById(R.id.testimoneHtmlText);
        this.vehiclesAccordion = findViewById(R.id.testimoneVehiclesAccordion);
        this.personsAccordion = findViewById(R.id.testimonePersonsAccordion);
        this.witnessesAccordion = findViewById(R.id.testimoneWitnessesAccordion);
        this.eventsAccordion = findViewById(R.id.testimoneEventsAccordion);
        this.ownersAccordion = findViewById(R.id.testimoneOwnersAccordion);
        this.damageOwnersAccordion = findViewById(R.id.testimoneDamageOwnersAccordion);
        this.actionButton = findViewById(R.id.workflowButton);
        // Only the vehicles accordion is told to show its empty view.
        this.vehiclesAccordion.setEmptyViewVisible(true);
        this.accordions = new ArrayList<>();
        this.accordions.add(this.vehiclesAccordion);
        this.accordions.add(this.personsAccordion);
        this.accordions.add(this.witnessesAccordion);
        this.accordions.add(this.eventsAccordion);
        this.accordions.add(this.ownersAccordion);
        this.accordions.add(this.damageOwnersAccordion);
    }

    /**
     * Switches the button to type 0 before setting its text, enabled state and homepage
     * navigation.
     */
    public void setPlainButton(CharSequence label, boolean enabled, boolean homepage) {
        this.actionButton.setButtonType(0);
        this.actionButton.setText(label);
        this.actionButton.setEnabled(enabled);
        this.actionButton.setGoToHomepage(homepage);
    }

    /**
     * Switches the button to type 1 and forwards every emergency property, including any null
     * label or drawable passed in.
     */
    public void setEmergencyButton(CharSequence label, int labelColor, Drawable drawableStart, CharSequence drawableEndLabel, boolean drawableEndVisible, int drawableEndTextColor, Drawable drawableEndBackground) {
        this.actionButton.setButtonType(1);
        this.actionButton.setText(label);
        this.actionButton.setTextColor(labelColor);
        this.actionButton.setEmergencyCallDrawable(drawableStart);
        this.actionButton.setEmergencyNumber(drawableEndLabel);
        this.actionButton.setEmergencyNumberVisible(drawableEndVisible);
        this.actionButton.setEmergencyNumberTextColor(drawableEndTextColor);
        this.actionButton.setEmergencyNumberBackground(drawableEndBackground);
    }

    public String getNodeId() {
        return "ACT_TESTIMONE";
    }

    /**
     * Builds a new report on each call and appends each accordion's dataset entries, cast to the
     * matching participant type, to the lists the report's getters return. An accordion with a
     * null dataset adds nothing, and a hidden accordion is still read if it holds a dataset. The
     * casts assume each dataset holds that accordion's type, as the two setters below provide; any
     * other element type throws ClassCastException.
     */
    public AccidentReport getNodeTestimoneInput() {
        AccidentReport testimoneInput = new AccidentReport();
        if (null != this.vehiclesAccordion && null != this.vehiclesAccordion.getDataset()) {
            List<?> dataset = this.vehiclesAccordion.getDataset();
            List<AccidentReport.Vehicle> vehicles = testimoneInput.getVehicles();
            for (int i = 0, size = dataset.size(); i < size; i++) {
                vehicles.add((AccidentReport.Vehicle) dataset.get(i));
            }
        }
        if (null != this.personsAccordion && null != this.personsAccordion.getDataset()) {
            List<?> dataset2 = this.personsAccordion.getDataset();
            List<AccidentReport.Person> people = testimoneInput.getPeople();
            for (int i = 0, size2 = dataset2.size(); i < size2; i++) {
                people.add((AccidentReport.Person) dataset2.get(i));
            }
        }
        if (null != this.witnessesAccordion && null != this.witnessesAccordion.getDataset()) {
            List<?> dataset3 = this.witnessesAccordion.getDataset();
            List<AccidentReport.Witness> witnesses = testimoneInput.getWitnesses();
            for (int i = 0, size3 = dataset3.size(); i < size3; i++) {
                witnesses.add((AccidentReport.Witness) dataset3.get(i));
            }
        }
        if (null != this.eventsAccordion && null != this.eventsAccordion.getDataset()) {
            List<?> dataset4 = this.eventsAccordion.getDataset();
            List<AccidentReport.Event2> events = testimoneInput.getEvents();
            for (int i = 0, size4 = dataset4.size(); i < size4; i++) {
                events.add((AccidentReport.Event2) dataset4.get(i));
            }
        }
        if (null != this.ownersAccordion && null != this.ownersAccordion.getDataset()) {
            List<?> dataset5 = this.ownersAccordion.getDataset();
            List<AccidentReport.Owner> owners = testimoneInput.getOwners();
            for (int i = 0, size5 = dataset5.size(); i < size5; i++) {
                owners.add((AccidentReport.Owner) dataset5.get(i));
            }
        }
        if (null != this.damageOwnersAccordion && null != this.damageOwnersAccordion.getDataset()) {
            List<?> dataset6 = this.damageOwnersAccordion.getDataset();
            List<AccidentReport.DamageOwner> damageOwners = testimoneInput.getDamageOwners();
            for (int i = 0, size6 = dataset6.size(); i < size6; i++) {
                damageOwners.add((AccidentReport.DamageOwner) dataset6.get(i));
            }
        }
        return testimoneInput;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the layout is attached, so the @Subscribe handlers below
        // receive nothing before attach or after detach.
        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent buttonClickEvent) {
        // Only clicks tagged for this layout's class are tracked. Button types 1, 2 and 3 each map
        // to a fixed action string; any other type sends nothing.
        if (buttonClickEvent.isFor(TestimoneLayout.class)) {
            String action = null;
            switch (buttonClickEvent.getButtonType()) {
                case 1:
                    action = "chiudi_popup";
                    break;
                case 2:
                    action = "procedi";
                    break;
                case 3:
                    action = "annulla";
                    break;
            }
            if (null != action) {
                Analytics2.getInstance().getTracker().trackEvent(this.analyticsHolder, action);
            }
        }
    }

    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(CountEvent countEvent) {
        // collapse every accordion except the one that changed
        for (int i = 0, size = this.accordions.size(); i < size; i++) {
            // The match uses the event's count as a view id, so an event whose count equals none
            // of the six ids collapses all of them.
            if (this.accordions.get(i).getId() != countEvent.getCount()) {
                this.accordions.get(i).collapseContent();
            }
        }
    }

    @Subscribe
    public void onConsumeUITestimoneActionEvent(TestimoneActionEvent action) {
        // Only action type 0 is tracked, with a fixed action string; other types are ignored here.
        if (0 == action.getActionType()) {
            Analytics2.getInstance().getTracker().trackEvent(this.analyticsHolder, "aggiungi");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * GONE removes the accordion from layout entirely. Showing it also requests the one-time
     * delayed expand, which only the first accordion made visible receives; the five setters below
     * follow the same pattern.
     */
    void setAccordionDamageOwnersVisible(boolean visible) {
        if (null != this.damageOwnersAccordion) {
            this.damageOwnersAccordion.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                scheduleAccordionOpen(this.damageOwnersAccordion);
            }
        }
    }

    void setAccordionEventsVisible(boolean visible) {
        if (null != this.eventsAccordion) {
            this.eventsAccordion.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                scheduleAccordionOpen(this.eventsAccordion);
            }
        }
    }

    void setAccordionOwnersVisible(boolean visible) {
        if (null != this.ownersAccordion) {
            this.ownersAccordion.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                scheduleAccordionOpen(this.ownersAccordion);
            }
        }
    }

    void setAccordionPersonsVisible(boolean visible) {
        if (null != this.personsAccordion) {
            this.personsAccordion.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                scheduleAccordionOpen(this.personsAccordion);
            }
        }
    }

    void setAccordionVehiclesVisible(boolean visible) {
        if (null != this.vehiclesAccordion) {
            this.vehiclesAccordion.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                scheduleAccordionOpen(this.vehiclesAccordion);
            }
        }
    }

    void setAccordionWitnessesVisible(boolean visible) {
        if (null != this.witnessesAccordion) {
            this.witnessesAccordion.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                scheduleAccordionOpen(this.witnessesAccordion);
            }
        }
    }

    /**
     * Copies each participant list into a new Participant-typed list, so every accordion gets its
     * own list object. Accordions that are not VISIBLE are skipped, so calling this before the
     * visibility setters loads nothing into them. A null report does nothing, and each of the
     * report's lists must be non-null because its size is read directly.
     */
    void setNodeTestimoneInput(AccidentReport accidentReport) {
        if (null != accidentReport) {
            if (null != this.vehiclesAccordion && this.vehiclesAccordion.getVisibility() == View.VISIBLE) {
                List<AccidentReport.Vehicle> vehicles = accidentReport.getVehicles();
                int size = vehicles.size();
                List<AccidentReport.Participant> dataset = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    dataset.add(vehicles.get(i));
                }
                this.vehiclesAccordion.setDataset(dataset);
            }
            if (null != this.personsAccordion && this.personsAccordion.getVisibility() == View.VISIBLE) {
                List<AccidentReport.Person> people = accidentReport.getPeople();
                int size2 = people.size();
                List<AccidentReport.Participant> dataset2 = new ArrayList<>(size2);
                for (int i = 0; i < size2; i++) {
                    dataset2.add(people.get(i));
                }
                this.personsAccordion.setDataset(dataset2);
            }
            if (null != this.witnessesAccordion && this.witnessesAccordion.getVisibility() == View.VISIBLE) {
                List<AccidentReport.Witness> witnesses = accidentReport.getWitnesses();
                int size3 = witnesses.size();
                List<AccidentReport.Participant> dataset3 = new ArrayList<>(size3);
                for (int i = 0; i < size3; i++) {
                    dataset3.add(witnesses.get(i));
                }
                this.witnessesAccordion.setDataset(dataset3);
            }
            if (null != this.eventsAccordion && this.eventsAccordion.getVisibility() == View.VISIBLE) {
                List<AccidentReport.Event2> events = accidentReport.getEvents();
                int size4 = events.size();
                List<AccidentReport.Participant> dataset4 = new ArrayList<>(size4);
                for (int i = 0; i < size4; i++) {
                    dataset4.add(events.get(i));
                }
                this.eventsAccordion.setDataset(dataset4);
            }
            if (null != this.ownersAccordion && this.ownersAccordion.getVisibility() == View.VISIBLE) {
                List<AccidentReport.Owner> owners = accidentReport.getOwners();
                int size5 = owners.size();
                List<AccidentReport.Participant> dataset5 = new ArrayList<>(size5);
                for (int i = 0; i < size5; i++) {
                    dataset5.add(owners.get(i));
                }
                this.ownersAccordion.setDataset(dataset5);
            }
            if (null != this.damageOwnersAccordion && this.damageOwnersAccordion.getVisibility() == View.VISIBLE) {
                List<AccidentReport.DamageOwner> damageOwners = accidentReport.getDamageOwners();
                int size6 = damageOwners.size();
                List<AccidentReport.Participant> dataset6 = new ArrayList<>(size6);
                for (int i = 0; i < size6; i++) {
                    dataset6.add(damageOwners.get(i));
                }
                this.damageOwnersAccordion.setDataset(dataset6);
            }
        }
    }

    /**
     * Null or empty text falls back to built HTML: the inactive-coverage status string wrapped in
     * h2, followed by the help string. Any other text is passed to the HTML view as it is.
     */
    public void setTopText(CharSequence topText2) {
        CharSequence testimoneHelp;
        if (TextUtils.isEmpty(topText2)) {
            testimoneHelp = "<h2>" + getContext().getString(R.string.workflow_coverage_status_inactive) + "</h2>" + getContext().getString(R.string.testimone_help);
        } else {
            testimoneHelp = topText2;
        }
        this.topText.setHtmlText(String.valueOf(testimoneHelp));
    }

    /**
     * Used when no saved report exists; a null list or a hidden vehicles accordion leaves that
     * accordion's dataset untouched.
     */
    void setVehiclesInitialData(List<AccidentReport.Vehicle> vehicles) {
        if (vehicles != null && null != this.vehiclesAccordion && this.vehiclesAccordion.getVisibility() == View.VISIBLE) {
            int size = vehicles.size();
            List<AccidentReport.Participant> dataset = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                dataset.add(vehicles.get(i));
            }
            this.vehiclesAccordion.setDataset(dataset);
        }
    }
}
