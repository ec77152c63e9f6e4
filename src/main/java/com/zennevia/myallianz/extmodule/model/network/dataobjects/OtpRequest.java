/*
 * Carries an OTP token together with the phone number and email it relates to. Gson maps these
 * through @SerializedName keys, and the object can be passed as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtpRequest implements Parcelable {

    @SerializedName("otpToken")
    private String otpToken;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("email")
    private String email;

    /**
     * The only declared constructor reads from a Parcel in the order otpToken, phoneNumber, email,
     * which is the order writeToParcel uses. There are no setters, so the values stay fixed once
     * read.
     */
    protected OtpRequest(Parcel in) {
        otpToken = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
    }

    public static final Creator<OtpRequest> CREATOR = new Creator<OtpRequest>() {
        @Override
        public OtpRequest createFromParcel(Parcel in) {
            return new OtpRequest(in);
        }

        @Override
        public OtpRequest[] newArray(int size) {
            return new OtpRequest[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public String getOtpToken() {
        return otpToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(otpToken);
        dest.writeString(phoneNumber);
        dest.writeString(email);
    }
}
