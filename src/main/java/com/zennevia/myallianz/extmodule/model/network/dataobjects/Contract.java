/*
 * Holds a contract message in HTML and plain form, read by Gson from htmlMessage and message, and
 * passed between Android components as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contract implements Parcelable {

    public static final Parcelable.Creator<Contract> CREATOR = new Parcelable.Creator<Contract>() {
        @Override
        public Contract createFromParcel(Parcel in) {
            return new Contract(in);
        }

        @Override
        public Contract[] newArray(int size) {
            return new Contract[size];
        }
    };

    @SerializedName("htmlMessage")
    @Expose
    private String htmlMessage;
    @SerializedName("message")
    @Expose
    private String message;

    public Contract() {
    }

    /**
     * Must read htmlMessage then message, the same order writeToParcel uses; swapping them would
     * exchange the two texts.
     */
    protected Contract(Parcel in) {
        htmlMessage = in.readString();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null, so an absent message stays
        // absent after the round trip.
        dest.writeString(htmlMessage);
        dest.writeString(message);
    }

    public String getHtmlMessage() {
        return htmlMessage;
    }

    public String getMessage() {
        return message;
    }
}
