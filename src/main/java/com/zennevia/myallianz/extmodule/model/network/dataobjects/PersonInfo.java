/*
 * Holds a person's firstName, lastName, npc and idOtp as read by Gson, and writes them to and
 * reads them from a Parcel. Both directions use the order firstName, lastName, npc, idOtp, and
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonInfo implements Parcelable {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("npc")
    private String npc;

    /**
     * This is a primitive long, so it reads 0 when the JSON omits idOtp.
     */
    @Expose
    @SerializedName("idOtp")
    private long idOtp;

    public PersonInfo() {
    }

    /**
     * Reads the three strings before the long, matching writeToParcel. Because a Parcel has no
     * field names, swapping two readString calls would silently swap the names.
     */
    protected PersonInfo(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        npc = in.readString();
        idOtp = in.readLong();
    }

    public String getFirstName() {
        return firstName;
    }

    public long getIdOtp() {
        return idOtp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNpc() {
        return npc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(npc);
        dest.writeLong(idOtp);
    }

    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };
}
