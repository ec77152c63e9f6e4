/*
 * Describes a contact by full name and email, plus an optional nickname and category. Gson fills
 * the name and email from the keys fullname and email, and the object can be cloned or passed
 * through Parcels. Only fullName and email carry @Expose, so under an expose-only Gson
 * configuration nickname and category must be set in code. The Parcel format carries all four
 * fields.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactInfo implements Parcelable, Cloneable {

    private String nickname;

    @SerializedName("fullname")
    @Expose
    private String fullName;
    @SerializedName("email")
    @Expose
    private String email;


    private String category;

    public ContactInfo() {
    }

    public ContactInfo(String fullName, String email) {
        this.fullName = fullName;
        this.email = email;
    }

    /**
     * The read order fullName, email, nickname, category must match the order in writeToParcel.
     */
    protected ContactInfo(Parcel in) {
        fullName = in.readString();
        email = in.readString();
        nickname = in.readString();
        category = in.readString();
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    @Override
    public ContactInfo clone() {
        try {
            return (ContactInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String toString() {
        // Shows only name and email, so fullName "A" with email "b" prints "A - b", and a null
        // field prints as null.
        return fullName + " - " + email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        dest.writeString(email);
        dest.writeString(nickname);
        dest.writeString(category);
    }
}
