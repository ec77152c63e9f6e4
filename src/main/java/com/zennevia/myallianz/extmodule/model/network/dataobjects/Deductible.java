/*
 * Carries a franchise string and an info string, filled by Gson from the keys franchigia and info,
 * and passed between Android components as a Parcelable. Parcel reads are positional, so
 * writeToParcel and the Parcel constructor must both handle franchise first and info second.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Deductible implements Parcelable {
    @SerializedName("franchigia")
    private String franchise;

    @SerializedName("info")
    private String info;

    protected Deductible(Parcel in) {
        franchise = in.readString();
        info = in.readString();
    }

    public String getFranchise() {
        return franchise;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(franchise);
        dest.writeString(info);
    }

    /**
     * Creator required by the Parcelable contract; createFromParcel delegates to the protected
     * Parcel constructor, and newArray sizes the typed array for Android.
     */
    public static final Creator<Deductible> CREATOR = new Creator<Deductible>() {
        @Override
        public Deductible createFromParcel(Parcel in) {
            return new Deductible(in);
        }

        @Override
        public Deductible[] newArray(int size) {
            return new Deductible[size];
        }
    };
}
