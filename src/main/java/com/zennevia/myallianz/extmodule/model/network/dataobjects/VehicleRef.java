/*
 * Holds a vehicle reference of three strings, guid, plate and tmsMod, filled by Gson from the keys
 * guid1, targa and tmsMod and passed between components as a Parcelable. writeToParcel writes them
 * as guid, plate, tmsMod, and the Parcel constructor must read them back in that order.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VehicleRef implements Parcelable {
    @SerializedName("guid1")
    private String guid;
    @SerializedName("targa")
    private String plate;
    @SerializedName("tmsMod")
    private String tmsMod;

    /**
     * No-argument constructor for Gson; a field stays null when its key is absent.
     */
    public VehicleRef() {}

    protected VehicleRef(Parcel in) {
        guid = in.readString();
        plate = in.readString();
        tmsMod = in.readString();
    }

    public static final Creator<VehicleRef> CREATOR = new Creator<VehicleRef>() {
        @Override
        public VehicleRef createFromParcel(Parcel in) {
            return new VehicleRef(in);
        }

        @Override
        public VehicleRef[] newArray(int size) {
            return new VehicleRef[size];
        }
    };

    public String getTmsMod() { return tmsMod; }

    public String getGuid() {
        return guid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlate() {
        return plate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(plate);
        dest.writeString(tmsMod);
    }
}
