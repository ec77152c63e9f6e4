/*
 * Carries the data of one report step in one broad class whose stepType, fixed at construction,
 * tells which static factory filled it. The codes are 0 empty, 1 named item, 2 coordinates, 3
 * photos, 4 accident report, 5 coverage items, 6 vehicle, 7 flags, 8 flows and 9 summary details.
 * Each factory sets only its own group of fields and leaves the rest at their defaults, so getters
 * outside that group return null, zero or false. AnswerResolver reads the type 1 fields
 * stepNumber, heading and count to match an answer.
 */
package app.claim;

import android.net.Uri;

import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import java.io.Serializable;
import java.util.List;

public class ReportStep implements Serializable {

    private boolean isPassengerInvolved;
    private boolean isAdditionalDriver;
    protected int stepType;
    protected List<CoverageItem> items;
    /**
     * Holds the photo URIs set by ofPhotos; getPhotoUris returns it.
     */
    protected List<Uri> email;
    protected int count;
    protected String heading;
    protected String valueText;
    protected String address;
    protected String street;
    protected String city;
    /**
     * Holds the email passed to ofCoordinates; getEmail returns it.
     */
    protected String website;
    protected double latitude;
    protected double longitude;
    protected int stepNumber;
    protected boolean isFlagged;
    private String answerIndex;
    private String title;
    private String summary;
    private String placeholder;
    private boolean isSelected;
    private double score;
    private String footer;
    private String caption;
    private String note;
    private String label;
    private String description;
    private String tag;
    private String subtitle;
    private String hint;
    private boolean isMarked;
    protected long timestamp;
    private FlowStep defaultFlow;
    private FlowStep primaryFlow;
    private List<FlowStep> followUps;
    private List<FlowStep> fallbackFlows;
    private List<FlowStep> alternativeFlows;
    protected AccidentReport accidentReport;
    /**
     * Both default to true, unlike every other flag, so a step built by any factory except ofFlows
     * reports enabled and highlighted.
     */
    private boolean isEnabled = true;
    private boolean isHighlighted = true;

    private boolean isInjured;
    private boolean isThirdPartyVehicle;
    private boolean isEmergency;

    protected String vehiclePlate;
    protected String vehicleMake;
    protected String vehicleModel;
    protected String vehicleColor;
    protected String vehicleVin;

    public String getVehicleColor() {
        return vehicleColor;
    }
    public String getVehiclePlate() {
        return vehiclePlate;
    }
    public String getVehicleMake() {
        return vehicleMake;
    }
    public String getVehicleModel() {
        return vehicleModel;
    }

    public List<Uri> getPhotoUris() {
        return email;
    }

    public List<FlowStep> getFollowUps() {
        return followUps;
    }

    public FlowStep getDefaultFlow() {
        return defaultFlow;
    }

    public List<FlowStep> getFallbackFlows() {
        return alternativeFlows;
    }

    public FlowStep getPrimaryFlow() {
        return primaryFlow;
    }

    public List<FlowStep> getAlternativeFlows() {
        return fallbackFlows;
    }

    public AccidentReport getAccidentReport() {
        return accidentReport;
    }

    public int getStepType() {
        return stepType;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public boolean isThirdPartyVehicle() {
        return isThirdPartyVehicle;
    }

    public boolean isInjured() {
        return isInjured;
    }

    public boolean isPassengerInvolved() {
        return isPassengerInvolved;
    }

    public boolean isAdditionalDriver() {
        return isAdditionalDriver;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean isMarked() {
        return isMarked;
    }

    /**
     * Count, heading and step number are filled only by the type 1 factories and stay 0 or null
     * for every other type.
     */
    public int getCount() {
        return count;
    }

    public String getHeading() {
        return heading;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public String getValueText() {
        return valueText;
    }

    public List<CoverageItem> getItems() {
        return items;
    }

    public String getAnswerIndex() {
        return answerIndex;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    /**
     * False for both a null and an empty street, so callers need no separate null check.
     */
    public boolean hasStreet() {
        return street != null && !street.isEmpty();
    }

    /**
     * ofCoordinates stores the phone in city and whether it is required in isSelected.
     */
    public String getPhone() {
        return city;
    }

    public boolean isPhoneRequired() {
        return isSelected;
    }

    public String getCity() {
        return subtitle;
    }

    public double getScore() {
        return score;
    }

    public String getSummary() {
        return summary;
    }

    public String getEmail() {
        return website;
    }

    public String getTag() {
        return tag;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCaption() {
        return caption;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getCountry() {
        return city;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getHint() {
        return hint;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getFooter() {
        return footer;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        return description;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    /**
     * The type passed here is the only one the step gets; no method in this class changes it
     * afterwards.
     */
    public ReportStep(int step) {
        super();
        stepType = step;
    }

    /**
     * Type 2: the email argument is stored in website for getEmail, and the additional-driver and
     * passenger flags are set by no other factory.
     */
    public static ReportStep ofCoordinates(double latitude, double longitude, String address, String city, String street, long timestamp, String email, boolean isSelected, boolean isAdditionalDriver, boolean isPassengerInvolved) {
        ReportStep step = new ReportStep(2);
        step.latitude = latitude;
        step.longitude = longitude;
        step.address = address;
        step.city = city;
        step.street = street;
        step.timestamp = timestamp;
        step.website = email;
        step.isSelected = isSelected;
        step.isAdditionalDriver = isAdditionalDriver;
        step.isPassengerInvolved = isPassengerInvolved;
        return step;
    }

    /**
     * Type 0 with every field at its default, so isEnabled and isHighlighted are still true.
     */
    public static ReportStep empty() {
        return new ReportStep(0);
    }

    /**
     * Type 1 with isFlagged false. To be found by AnswerResolver, stepNumber, heading and count
     * must equal an answer's target, text and order.
     */
    public static ReportStep ofNamedItem(int stepNumber, String heading, int count, String valueText) {
        ReportStep step = new ReportStep(1);
        step.isFlagged = false;
        step.stepNumber = stepNumber;
        step.heading = heading;
        step.count = count;
        step.valueText = valueText;
        return step;
    }

    /**
     * Type 3; the list is stored by reference, so later changes to it show through getPhotoUris.
     */
    public static ReportStep ofPhotos(List<Uri> uris) {
        ReportStep step = new ReportStep(3);
        step.email = uris;
        return step;
    }

    /**
     * Type 7, holding three independent yes/no flags.
     */
    public static ReportStep ofFlags(boolean isInjured, boolean isThirdPartyVehicle, boolean isEmergency) {
        ReportStep step = new ReportStep(7);
        step.isInjured = isInjured;
        step.isThirdPartyVehicle = isThirdPartyVehicle;
        step.isEmergency = isEmergency;
        return step;
    }

    /**
     * Type 9 sets the widest group, including the coordinates and address also used by type 2. Its
     * city goes into the same field that getPhone reads for type 2 steps.
     */
    public static ReportStep ofSummaryDetails(
            double latitude,
            double longitude,
            String title,
            String address,
            String subtitle,
            String label,
            String description,
            String city,
            String hint,
            String placeholder,
            String caption,
            String tag,
            String summary,
            String footer,
            String note,
            double score
    ) {
        ReportStep step = new ReportStep(9);
        step.latitude = latitude;
        step.longitude = longitude;
        step.title = title;
        step.address = address;
        step.subtitle = subtitle;
        step.label = label;
        step.description = description;
        step.city = city;
        step.hint = hint;
        step.placeholder = placeholder;
        step.caption = caption;
        step.tag = tag;
        step.summary = summary;
        step.footer = footer;
        step.note = note;
        step.score = score;
        return step;
    }

    /**
     * Type 6: the five vehicle strings are stored as given, with no check for null or empty
     * values.
     */
    public static ReportStep ofVehicle(String vehiclePlate, String vehicleMake, String vehicleModel, String vehicleColor, String vehicleVin) {
        ReportStep step = new ReportStep(6);
        step.vehiclePlate = vehiclePlate;
        step.vehicleMake = vehicleMake;
        step.vehicleModel = vehicleModel;
        step.vehicleColor = vehicleColor;
        step.vehicleVin = vehicleVin;
        return step;
    }

    /**
     * Type 5: the answer index is kept as text through String.valueOf, so 3 becomes "3" and -1
     * becomes "-1"; the item list is stored without copying.
     */
    public static ReportStep ofItems(List<CoverageItem> item, int answerIndex) {
        ReportStep step = new ReportStep(5);
        step.items = item;
        step.answerIndex = String.valueOf(answerIndex);
        return step;
    }

    /**
     * Type 4: keeps the report by reference, so edits made to it after this call are seen through
     * getAccidentReport.
     */
    public static ReportStep ofReport(AccidentReport report) {
        ReportStep step = new ReportStep(4);
        step.accidentReport = report;
        return step;
    }

    /**
     * Same as ofNamedItem except that isFlagged is true.
     */
    public static ReportStep ofNamedItemChecked(int stepNumber, String heading, int count, String valueText) {
        ReportStep step = new ReportStep(1);
        step.isFlagged = true;
        step.stepNumber = stepNumber;
        step.heading = heading;
        step.count = count;
        step.valueText = valueText;
        return step;
    }

    /**
     * Type 8: the only factory that can set isEnabled or isHighlighted to false; the three flow
     * lists and the two single flows are stored by reference.
     */
    public static ReportStep ofFlows(boolean isEnabled,
                                     boolean isHighlighted,
                                     boolean isMarked,
                                     List<FlowStep> followUps,
                                     List<FlowStep> fallbackFlows,
                                     List<FlowStep> alternativeFlows,
                                     FlowStep primaryFlow,
                                     FlowStep defaultFlow) {
        ReportStep step = new ReportStep(8);
        step.isMarked = isMarked;

        step.primaryFlow = primaryFlow;

        step.isEnabled = isEnabled;
        step.isHighlighted = isHighlighted;

        step.defaultFlow = defaultFlow;

        step.followUps = followUps;
        step.fallbackFlows = fallbackFlows;
        step.alternativeFlows = alternativeFlows;

        return step;
    }

}
