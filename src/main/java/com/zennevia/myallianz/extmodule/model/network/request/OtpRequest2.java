/*
 * Pairs an npc string with a numeric OTP id for a request body. It is Parcelable so it can pass
 * between Android components, and its values are fixed at construction because there are no
 * setters.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OtpRequest2 implements Parcelable {

    @SerializedName("npc")
    private String npc;
    @SerializedName("idOtp")
    private long idOtp;

    public OtpRequest2(String npc, long idOtp) {
        this.npc = npc;
        this.idOtp = idOtp;
    }

    /**
     * Must read in the same order that writeToParcel writes: npc as a string first, then idOtp as
     * a long.
     */
    protected OtpRequest2(Parcel in) {
        npc = in.readString();
        idOtp = in.readLong();
    }

    public static final Creator<OtpRequest2> CREATOR = new Creator<OtpRequest2>() {
        @Override
        public OtpRequest2 createFromParcel(Parcel in) {
            return new OtpRequest2(in);
        }

        @Override
        public OtpRequest2[] newArray(int size) {
            return new OtpRequest2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(npc);
        dest.writeLong(idOtp);
    }
}
