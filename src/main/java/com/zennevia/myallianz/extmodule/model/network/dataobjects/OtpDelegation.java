/*
 * Carries otpCode, idOtp, delegationDescription, invitationMail and acceptedNpc, read by Gson from
 * JSON keys of the same names and written to and read from a Parcel. The parcel order differs from
 * the declaration order: idOtp goes first and otpCode last. CREATOR rebuilds objects through the
 * protected Parcel constructor.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpDelegation implements Parcelable {

    @Expose
    @SerializedName("otpCode")
    private String otpCode;

    /**
     * This is a primitive long, so it reads 0 rather than null when the JSON has no idOtp.
     */
    @Expose
    @SerializedName("idOtp")
    private long idOtp;

    @Expose
    @SerializedName("delegationDescription")
    private String delegationDescription;

    @Expose
    @SerializedName("invitationMail")
    private String invitationMail;

    @Expose
    @SerializedName("acceptedNpc")
    private String acceptedNpc;

    public OtpDelegation() {
    }

    /**
     * Reads idOtp, description, mail, npc and otpCode in that order. writeToParcel must keep the same
     * sequence or values shift.
     */
    protected OtpDelegation(Parcel in) {
        idOtp = in.readLong();
        delegationDescription = in.readString();
        invitationMail = in.readString();
        acceptedNpc = in.readString();
        otpCode = in.readString();
    }

    public String getAcceptedNpc() {
        return acceptedNpc;
    }

    public String getDelegationDescription() {
        return delegationDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getIdOtp() {
        return idOtp;
    }

    public String getInvitationMail() {
        return invitationMail;
    }

    public String getOtpCode() {
        return otpCode;
    }

    /**
     * Writes the long first, then the four strings. A Parcel holds no field names, so a new field
     * must go at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idOtp);
        dest.writeString(delegationDescription);
        dest.writeString(invitationMail);
        dest.writeString(acceptedNpc);
        dest.writeString(otpCode);
    }

    public static final Creator<OtpDelegation> CREATOR = new Creator<OtpDelegation>() {
        @Override
        public OtpDelegation createFromParcel(Parcel in) {
            return new OtpDelegation(in);
        }

        @Override
        public OtpDelegation[] newArray(int size) {
            return new OtpDelegation[size];
        }
    };
}
