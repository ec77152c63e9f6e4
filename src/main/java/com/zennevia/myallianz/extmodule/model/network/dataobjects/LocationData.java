/*
 * Holds a reported location: coordinates, address, phone number, date and notes. Gson fills these
 * from keys of the same names, and callers read or change them through getters and setters. Unlike
 * ContactInfo or IncidentData, it does not implement Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationData {

    /**
     * This is a primitive double, so an absent latitude or longitude key reads as 0.0 and cannot
     * be told apart from a real zero coordinate.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * Kept as the raw string from the payload, because nothing here parses or checks its format.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("notes")
    @Expose
    private String notes;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
