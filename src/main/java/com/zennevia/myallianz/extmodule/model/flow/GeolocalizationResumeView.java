/*
 * Summary step of a geolocation flow. It stores an address and its label, a telephone, a time, a
 * note and coordinates, plus flags that say which of these parts are enabled or editable. Gson
 * fills the annotated fields, while address and resumeText have no annotations and come from
 * setters. resumeText, addressEditable and geolocationEnabled have setters but no getters here,
 * and addressLabel is reached only through Gson and toString.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeolocalizationResumeView extends FlowNodeBase {

    @SerializedName("sLabelAddress")
    @Expose
    private String addressLabel;
    private String address;
    @SerializedName("sTelephone")
    @Expose
    private String telephone;
    /**
     * time and boxNote are transient, so Gson's default exclusion skips them, and the keys bTime
     * and bBoxNote bind to the boolean flags below instead. These two values are set only through
     * setTime and setBoxNote.
     */
    @SerializedName("bTime")
    @Expose
    private transient long time;
    @SerializedName("bBoxNote")
    @Expose
    private transient String boxNote;
    /**
     * Coordinates default to 0.0 when dLatitude or dLongitude is missing from the JSON, and they
     * have no range check.
     */
    @SerializedName("dLatitude")
    @Expose
    private double latitude;
    @SerializedName("dLongitude")
    @Expose
    private double longitude;
    /**
     * Each flag stays false unless its key is present and true in the JSON or its setter is
     * called.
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
    private String resumeText;

    public void setTime(long time) {
        this.time = time;
    }

    public void setBoxNote(String boxNote) {
        this.boxNote = boxNote;
    }

    public void setResumeText(String resumeText) {
        this.resumeText = resumeText;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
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

    public String getTelephone() {
        return telephone;
    }

    public boolean isAddressEnabled() {
        return addressEnabled;
    }

    public boolean isBoxNoteEnabled() {
        return boxNoteEnabled;
    }

    public boolean isTelephoneEnabled() {
        return telephoneEnabled;
    }

    public boolean isTimeEnabled() {
        return timeEnabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressEnabled(boolean addressEnabled) {
        this.addressEnabled = addressEnabled;
    }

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

    /**
     * Debug text only. Some labels differ from the JSON keys; for example, address is printed as
     * addressValue and time as sTime.
     */
    @Override
    public String toString() {
        return "ActGeolocalizationResumeViewPropertyHolder{" +
               ", sLabelAddress='" + addressLabel + '\'' +
               ", addressValue=" + address +
               ", sTelephone=" + telephone +
               ", sTime=" + time +
               ", sBoxNote=" + boxNote +
               ", dLatitude=" + latitude +
               ", dLongitude=" + longitude +
               ", sTitle=" + longitude +
               '}';
    }
}
