/*
 * Describes one health card document: its order, key, type, display name and an optional wallet
 * token. Gson reads these from JSON, and the object is passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same sequence: the long order
 * first, then the four strings in the same order.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardHealth implements Parcelable {

    public static final Parcelable.Creator<CardHealth> CREATOR = new Parcelable.Creator<CardHealth>() {
        @Override
        public CardHealth createFromParcel(Parcel in) {
            return new CardHealth(in);
        }

        @Override
        public CardHealth[] newArray(int size) {
            return new CardHealth[size];
        }
    };

    @SerializedName("order")
    private long order;
    @SerializedName("sKeyDocument")
    private String keyDocument;
    @SerializedName("sTypeDocument")
    private String typeDocument;
    @SerializedName("nameDocument")
    private String nameDocument;
    @SerializedName("jwtAndroid")
    private String jwtAndroid;

    public CardHealth() {
    }

    /**
     * Reading a long where a string was written, or the reverse, shifts every later field. Any new
     * field must therefore be added at the same position here and in writeToParcel.
     */
    protected CardHealth(Parcel in) {
        order = in.readLong();
        keyDocument = in.readString();
        typeDocument = in.readString();
        nameDocument = in.readString();
        jwtAndroid = in.readString();
    }

    public long getOrder() {
        return order;
    }

    public String getKeyDocument() {
        return keyDocument;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public String getNameDocument() {
        return nameDocument;
    }

    /** The signed pass for the Android wallet; null when the card has none. */
    public String getJwtAndroid() {
        return jwtAndroid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // order goes through writeLong, so a card whose JSON had no order key reaches the Parcel
        // as 0.
        dest.writeLong(order);
        dest.writeString(keyDocument);
        dest.writeString(typeDocument);
        dest.writeString(nameDocument);
        // A null jwtAndroid is written as null and comes back as null from readString, so the
        // no-token case survives the round trip.
        dest.writeString(jwtAndroid);
    }
}
