/*
 * Geolocation step of a flow. It combines the configuration read from JSON (a layer text, an
 * address label, an event code and name, and flags for address, editable address, telephone, time,
 * note box and geolocation) with the values the step gathers: coordinates, time, note, telephone,
 * address text and an extra text. Gson fills every annotated field, while addressText and
 * extraText have no annotations and are set only by code. Every field has a plain getter and
 * setter, and nothing here ties a value to its flag.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeolocalizationView extends FlowNodeBase {

    @SerializedName("sLayerBlue")
    @Expose
    private String layerBlue;
    @SerializedName("sLabelAddress")
    @Expose
    private String addressLabel;
    /**
     * Each flag stays false when its key is missing, so an incomplete JSON object leaves the
     * matching flag off.
     */
    @SerializedName("bAddress")
    @Expose
    private boolean addressEnabled;
    @SerializedName("bEditAddress")
    @Expose
    private boolean addressEditable;
    @SerializedName("bTelephone")
    @Expose
    private boolean telephoneEnabled;
    @SerializedName("bTime")
    @Expose
    private boolean timeEnabled;
    @SerializedName("bBoxNote")
    @Expose
    private boolean boxNoteEnabled;
    @SerializedName("bGeolocalizza")
    @Expose
    private boolean geolocationEnabled;
    @SerializedName("sCodEventoAga")
    @Expose
    private String eventCode;
    @SerializedName("sEventoAga")
    @Expose
    private String eventName;
    /**
     * These are plain doubles with no range check. They are also 0.0 when the keys are missing,
     * which cannot be told apart from a real position at 0,0.
     */
    @SerializedName("dLatitude")
    @Expose
    private double latitude;
    @SerializedName("dLongitude")
    @Expose
    private double longitude;
    /**
     * The note text uses the key sBoxNote, separate from the bBoxNote flag, so both can appear in
     * one JSON object.
     */
    @SerializedName("sBoxNote")
    @Expose
    private String boxNote;
    /**
     * Unlike in GeolocalizationResumeView, time here is a non-transient long under the key lTime,
     * so Gson reads and writes it. No unit or format check is made.
     */
    @SerializedName("lTime")
    @Expose
    private long time;
    @SerializedName("sTelephone")
    @Expose
    private String telephone;
    private String addressText;
    private String extraText;

    public void setBoxNoteEnabled(boolean boxNoteEnabled) {
        this.boxNoteEnabled = boxNoteEnabled;
    }

    public void setAddressEditable(boolean addressEditable) {
        this.addressEditable = addressEditable;
    }

    public void setGeolocationEnabled(boolean geolocationEnabled) {
        this.geolocationEnabled = geolocationEnabled;
    }

    public void setTelephoneEnabled(boolean telephoneEnabled) {
        this.telephoneEnabled = telephoneEnabled;
    }

    public void setTimeEnabled(boolean timeEnabled) {
        this.timeEnabled = timeEnabled;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setBoxNote(String boxNote) {
        this.boxNote = boxNote;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public void setLayerBlue(String layerBlue) {
        this.layerBlue = layerBlue;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddressText() {
        return addressText;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public String getBoxNote() {
        return boxNote;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public String getLayerBlue() {
        return layerBlue;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isAddressEnabled() {
        return addressEnabled;
    }

    public boolean isBoxNoteEnabled() {
        return boxNoteEnabled;
    }

    public boolean isAddressEditable() {
        return addressEditable;
    }

    public boolean isGeolocationEnabled() {
        return geolocationEnabled;
    }

    public boolean isTelephoneEnabled() {
        return telephoneEnabled;
    }

    public boolean isTimeEnabled() {
        return timeEnabled;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setAddressEnabled(boolean addressEnabled) {
        this.addressEnabled = addressEnabled;
    }

    /**
     * Debug text covering the configuration fields and addressText. The collected coordinates,
     * time, note, telephone and extra text are left out.
     */
    @Override
    public String toString() {
        return "ActGeolocalizationViewPropertyHolder{" +
               "sLayerBlue='" + layerBlue + '\'' +
               ", sLabelAddress='" + addressLabel + '\'' +
               ", bAddress=" + addressEnabled +
               ", bEditAddress=" + addressEditable +
               ", addressValue=" + addressText +
               ", bTelephone=" + telephoneEnabled +
               ", bTime=" + timeEnabled +
               ", bBoxNote=" + boxNoteEnabled +
               ", bGeolocalizza=" + geolocationEnabled +
               ", sCodEventoAga='" + eventCode + '\'' +
               ", sEventoAga='" + eventName + '\'' +
               '}';
    }
}
