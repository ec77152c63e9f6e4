/*
 * Holds the loginNpc and scope strings plus a list of AssistanceInfo entries read from JSON, and
 * passes them between Android components as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Session implements Parcelable {
    @SerializedName("loginNpc")
    private String loginNpc;
    @SerializedName("vehicleList")
    private List<AssistanceInfo> vehicles;
    @SerializedName("scope")
    private String scope;

    protected Session(Parcel in) {
        loginNpc = in.readString();
        scope = in.readString();
        // Reads the list through AssistanceInfo.CREATOR after the two strings, matching
        // writeTypedList in writeToParcel. A null list is written as a null marker and comes back
        // null.
        vehicles = in.createTypedArrayList(AssistanceInfo.CREATOR);
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    public List<AssistanceInfo> getVehicles() {
        return vehicles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginNpc);
        dest.writeString(scope);
        dest.writeTypedList(vehicles);
    }
}
