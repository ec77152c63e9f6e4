/*
 * Pairs a fiscal code with an email for a user contact call. Gson writes both under keys of the
 * same name, and the Parcel form holds the two strings in that order.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserContactRequest implements Parcelable {

    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Leaves both fields null. The class has no setters, so only the two-argument constructor, a
     * Parcel or Gson can fill them.
     */
    public UserContactRequest() {
    }

    public UserContactRequest(String fiscalCode, String email) {
        this.fiscalCode = fiscalCode;
        this.email = email;
    }

    protected UserContactRequest(Parcel in) {
        fiscalCode = in.readString();
        email = in.readString();
    }

    public static final Creator<UserContactRequest> CREATOR = new Creator<UserContactRequest>() {
        @Override
        public UserContactRequest createFromParcel(Parcel in) {
            return new UserContactRequest(in);
        }

        @Override
        public UserContactRequest[] newArray(int size) {
            return new UserContactRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fiscalCode);
        dest.writeString(email);
    }
}
