/*
 * Holds the user's email and token as read by Gson from the email and token keys, and carries them
 * between Android components as a Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSession implements Parcelable {

    public static final Parcelable.Creator<UserSession> CREATOR = new Parcelable.Creator<UserSession>() {
        @Override
        public UserSession createFromParcel(Parcel in) {
            return new UserSession(in);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("token")
    @Expose
    private String token;

    public UserSession() {
    }

    /**
     * Reads email then token, the order writeToParcel writes them; both are strings, so a swap
     * would go undetected.
     */
    protected UserSession(Parcel in) {
        email = in.readString();
        token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null values are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(token);
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}
