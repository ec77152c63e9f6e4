/*
 * Holds a polling interval, a retry count and an optional GeoPosition read by Gson, and writes
 * them to and reads them from a Parcel. writeToParcel writes the two ints and a presence byte,
 * then the latitude, longitude and reverseGeocoding only when a position exists. The Parcel
 * constructor reads the same sequence back, and CREATOR builds instances through it.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PollingSettings implements Parcelable {

    @SerializedName("pollingInterval")
    private int pollingInterval;

    @SerializedName("retries")
    private int retries;

    @SerializedName("position")
    private GeoPosition position;

    /**
     * A zero presence byte leaves position null and ends the read. Otherwise a GeoPosition is
     * created and filled directly, which compiles because an outer class may reach the private
     * fields of its nested class.
     */
    protected PollingSettings(Parcel in) {
        pollingInterval = in.readInt();
        retries = in.readInt();
        if (in.readByte() != 0) {
            position = new GeoPosition();
            position.latitude = in.readDouble();
            position.longitude = in.readDouble();
            position.reverseGeocoding = in.readString();
        }
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public GeoPosition getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pollingInterval);
        dest.writeInt(retries);
        // The position is not Parcelable: a presence byte, then its fields.
        dest.writeByte((byte) (position != null ? 1 : 0));
        // For example, with no position the parcel holds int, int, byte 0. With a position it
        // holds int, int, byte 1, double, double, string.
        if (position != null) {
            dest.writeDouble(position.latitude);
            dest.writeDouble(position.longitude);
            dest.writeString(position.reverseGeocoding);
        }
    }

    /**
     * Plain Gson holder with no Parcelable support; PollingSettings parcels its fields itself.
     * Fields stay at 0.0 or null when the JSON omits them.
     */
    public static class GeoPosition {

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        @SerializedName("reverseGeocoding")
        private String reverseGeocoding;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getReverseGeocoding() {
            return reverseGeocoding;
        }
    }

    public static final Creator<PollingSettings> CREATOR = new Creator<PollingSettings>() {
        @Override
        public PollingSettings createFromParcel(Parcel in) {
            return new PollingSettings(in);
        }

        @Override
        public PollingSettings[] newArray(int size) {
            return new PollingSettings[size];
        }
    };

    public int getRetries() {
        return retries;
    }
}
