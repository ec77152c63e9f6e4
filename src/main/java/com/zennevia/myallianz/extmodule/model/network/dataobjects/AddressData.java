/*
 * Holds the two forms of a message that Gson reads from htmlMessage and message, and carries them
 * between Android components as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressData implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it hands each Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<AddressData> CREATOR = new Parcelable.Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            return new AddressData(in);
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };

    @SerializedName("htmlMessage")
    @Expose
    private String htmlText;
    @SerializedName("message")
    @Expose
    private String text;

    public AddressData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, htmlText then text. Swapping either side
     * would put each value into the other field.
     */
    protected AddressData(Parcel in) {
        htmlText = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(htmlText);
        dest.writeString(text);
    }

    public String getHtmlText() {
        return htmlText;
    }

    public String getText() {
        return text;
    }
}
