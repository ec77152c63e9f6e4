/*
 * Holds a position fix: latitude and longitude as doubles, a privacy switch, a timestamp string
 * and a reverse-geocoded text. It is filled from JSON and passed between components as a Parcel,
 * and reading and writing the parcel follow the same field order.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoLocation implements Parcelable {

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * privacy has no getter, but it is written to and read back from the parcel along with the
     * other fields.
     */
    @Expose
    @SerializedName("privacy")
    private boolean privacy;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("reverseGeocoding")
    private String reverseGeocoding;

    /**
     * The order is latitude, longitude, privacy byte, timestamp, reverseGeocoding, matching
     * writeToParcel. Values that were absent from the JSON are carried as they stand: 0.0 for the
     * coordinates and null for the strings.
     */
    protected GeoLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        privacy = in.readByte() != 0;
        timestamp = in.readString();
        reverseGeocoding = in.readString();
    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public no-arg constructor leaves both coordinates at 0.0 and every other field at its
     * default.
     */
    public GeoLocation() {
    }

    public String getReverseGeocoding() {
        return reverseGeocoding;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (privacy ? 1 : 0));
        dest.writeString(timestamp);
        dest.writeString(reverseGeocoding);
    }
}
