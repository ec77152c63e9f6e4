/*
 * Holds the error, result and warning strings of a service status block, which Gson fills from the
 * keys error, result and warning.
 */
package com.zennevia.myallianz.extmodule.model.network.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WsResult implements Parcelable {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("warning")
    @Expose
    private String warning;

    public WsResult() {
    }

    /**
     * Reads only the result string because writeToParcel writes nothing else. After a round trip
     * through a Parcel, error and warning are null.
     */
    protected WsResult(Parcel in) {
        result = in.readString();
    }

    public static final Parcelable.Creator<WsResult> CREATOR = new Parcelable.Creator<WsResult>() {
        @Override
        public WsResult createFromParcel(Parcel in) {
            return new WsResult(in);
        }

        @Override
        public WsResult[] newArray(int size) {
            return new WsResult[size];
        }
    };

    public String getResult() {
        return result;
    }

    public String getWarning() {
        return warning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, so any field added here has to be read
        // there in the same position.
        dest.writeString(result);
    }
}
