/*
 * Holds the data for one assistance step of a flow: a success text (hTextOK), a failure text
 * (hTextKO), an event name (sEventoAga), and a location given as coordinates, address and phone
 * number. Gson fills the three annotated fields from JSON, while the location fields are set
 * through their setters. No setter checks its input, so any string may be null and the coordinates
 * stay 0.0 until set.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssistanceView extends FlowNodeBase {

    @SerializedName("hTextOK")
    @Expose
    private String textOk;
    @SerializedName("hTextKO")
    @Expose
    private String textKo;
    @SerializedName("sEventoAga")
    @Expose
    private String eventName;
    private double latitude;
    private double longitude;
    private String address;
    private String phoneNumber;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTextKo() {
        return textKo;
    }

    public String getTextOk() {
        return textOk;
    }

    public String getEventName() {
        return eventName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTextKo(String textKo) {
        this.textKo = textKo;
    }

    public void setTextOk(String textOk) {
        this.textOk = textOk;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "ActAssistenceViewPropertyHolder{" +
               "hTextOK='" + textOk + '\'' +
               ", hTextKO='" + textKo + '\'' +
               ", sEventoAga='" + eventName + '\'' +
               ", latitude=" + latitude +
               ", longitude=" + longitude +
               ", address='" + address + '\'' +
               ", phoneNumber='" + phoneNumber + '\'' +
               '}';
    }
}
