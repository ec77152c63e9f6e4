/*
 * Carries the status of a service reply, made of a result string, a numeric code and a
 * description. Gson fills these fields, and the object can be written to and read from an Android
 * Parcel.
 */
package com.zennevia.myallianz.extmodule.model.network.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResult implements Parcelable {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("resultDesc")
    @Expose
    private String resultDesc;
    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    public BaseResult() {
    }

    /**
     * Reads result, resultCode and resultDesc in exactly the order writeToParcel writes them.
     * Reordering one side without the other misreads the parcel.
     */
    protected BaseResult(Parcel in) {
        result = in.readString();
        resultCode = in.readInt();
        resultDesc = in.readString();
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isOk() {
        // The comparison ignores case and tolerates null: "OK" and "ok" both give true, while a
        // null result gives false without throwing.
        return "OK".equalsIgnoreCase(result);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
    }
}
