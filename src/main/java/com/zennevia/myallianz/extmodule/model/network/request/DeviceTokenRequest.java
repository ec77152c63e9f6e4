/*
 * Carries a device token, and optionally an accountIdC, as a Gson request body. The token can also
 * travel between Android components as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceTokenRequest implements Parcelable {

    @Expose
    @SerializedName("accountIdC")
    private String accountIdC;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    public DeviceTokenRequest() {
    }

    public DeviceTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }


    /**
     * Reads back the single string that writeToParcel writes. Any field added to the parcel must
     * be written and read at the same position in both methods.
     */
    protected DeviceTokenRequest(Parcel in) {
        this.deviceToken = in.readString();
    }

    /**
     * The Parcelable contract requires this so the platform can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<DeviceTokenRequest> CREATOR = new Parcelable.Creator<DeviceTokenRequest>() {
        @Override
        public DeviceTokenRequest createFromParcel(Parcel in) {
            return new DeviceTokenRequest(in);
        }

        @Override
        public DeviceTokenRequest[] newArray(int size) {
            return new DeviceTokenRequest[size];
        }
    };

    public void setAccountIdC(String accountIdC) {
        this.accountIdC = accountIdC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceToken);
    }
}
