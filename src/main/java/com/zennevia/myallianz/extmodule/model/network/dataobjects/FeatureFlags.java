/*
 * Feature switches and links from the remote configuration, read from JSON and passable as a
 * Parcel. The Parcel constructor and writeToParcel handle the four fields in the same order:
 * splash, url, policies, geolocator.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeatureFlags implements Parcelable {

    @SerializedName("splash")
    private boolean splash;

    @SerializedName("url")
    private String url;

    @SerializedName("policies")
    private boolean policies;

    /**
     * geolocator is a string rather than a flag, and getGeolocator returns it as is.
     */
    @SerializedName("geolocator")
    private String geolocator;

    /**
     * Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
     * back as true.
     */
    protected FeatureFlags(Parcel in) {
        splash = in.readByte() != 0;
        url = in.readString();
        policies = in.readByte() != 0;
        geolocator = in.readString();
    }

    public String getGeolocator() {
        return geolocator;
    }

    public boolean isPolicies() {
        return policies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeatureFlags> CREATOR = new Creator<FeatureFlags>() {
        @Override
        public FeatureFlags createFromParcel(Parcel in) {
            return new FeatureFlags(in);
        }

        @Override
        public FeatureFlags[] newArray(int size) {
            return new FeatureFlags[size];
        }
    };

    public boolean isSplash() {
        return splash;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (splash ? 1 : 0));
        dest.writeString(url);
        dest.writeByte((byte) (policies ? 1 : 0));
        dest.writeString(geolocator);
    }
}
