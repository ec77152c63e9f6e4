/*
 * Describes a zone given by a centre latitude and longitude and a radius, with an active window
 * given as date strings, a duration and flags. Gson reads it from JSON, and it passes between
 * Android components as a Parcelable. The Parcel constructor must read the eleven fields in
 * exactly the order writeToParcel writes them, since a Parcel carries no field names. Only
 * duration, entranceDenied and radius have setters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeofenceZone implements Parcelable {

    @SerializedName("active")
    @Expose
    private boolean active;

    @SerializedName("serviceId")
    @Expose
    private String serviceId;

    /**
     * Dates stay as strings and are never parsed here, so their format is whatever the JSON
     * supplied.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("duration")
    @Expose
    private int duration;

    /**
     * The JSON key is entrDenied, so renaming this Java field does not affect parsing, while
     * changing the annotation does.
     */
    @SerializedName("entrDenied")
    @Expose
    private boolean entranceDenied;

    @SerializedName("radius")
    @Expose
    private int radius;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("centerLat")
    @Expose
    private double centerLatitude;

    @SerializedName("centerLong")
    @Expose
    private double centerLongitude;

    @SerializedName("state")
    @Expose
    private String state;

    protected GeofenceZone(Parcel in) {
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        active = in.readByte() != 0;
        serviceId = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        duration = in.readInt();
        entranceDenied = in.readByte() != 0;
        radius = in.readInt();
        description = in.readString();
        centerLatitude = in.readDouble();
        centerLongitude = in.readDouble();
        state = in.readString();
    }

    public GeofenceZone() {
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public static final Creator<GeofenceZone> CREATOR = new Creator<GeofenceZone>() {
        @Override
        public GeofenceZone createFromParcel(Parcel in) {
            return new GeofenceZone(in);
        }

        @Override
        public GeofenceZone[] newArray(int size) {
            return new GeofenceZone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getRadius() {
        return radius;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEntranceDenied() {
        return entranceDenied;
    }

    /**
     * No range check is made: a zero or negative duration is stored as given.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEntranceDenied(boolean entranceDenied) {
        this.entranceDenied = entranceDenied;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(serviceId);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(duration);
        dest.writeByte((byte) (entranceDenied ? 1 : 0));
        dest.writeInt(radius);
        dest.writeString(description);
        dest.writeDouble(centerLatitude);
        dest.writeDouble(centerLongitude);
        dest.writeString(state);
    }
}
