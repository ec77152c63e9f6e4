/*
 * Holds the code and status of a contract response, read by Gson from the code and status keys,
 * and passed between Android components as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContractPayload implements Parcelable {

    public static final Parcelable.Creator<ContractPayload> CREATOR = new Parcelable.Creator<ContractPayload>() {
        @Override
        public ContractPayload createFromParcel(Parcel in) {
            return new ContractPayload(in);
        }

        @Override
        public ContractPayload[] newArray(int size) {
            return new ContractPayload[size];
        }
    };

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("status")
    @Expose
    private String status;

    public ContractPayload() {
    }

    /**
     * Reads code before status, matching writeToParcel; both are strings, so a mismatch would go
     * unnoticed and swap the values.
     */
    protected ContractPayload(Parcel in) {
        code = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(status);
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
