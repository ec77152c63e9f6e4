package com.zennevia.extra.view;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyType implements Parcelable {

    private final String type;
    private final int imageResId;
    private final String title;

    /**
     * Fields are read in the same order writeToParcel writes them: imageResId, type, then title.
     */
    protected PolicyType(Parcel in) {
        imageResId = in.readInt();
        type = in.readString();
        title = in.readString();
    }

    public PolicyType(String type, int imageResId, String title) {
        this.type = type;
        this.imageResId = imageResId;
        this.title = title;
    }

    /**
     * A null type throws NullPointerException, because Java cannot switch on a null String.
     * Unknown types return -1. Only MOTOR uses alternativeVersion.
     */
    public static int getIconResId(String type, boolean isPrivateAccount, boolean alternativeVersion) {
        switch (type) {
            case "MOTOR":
                if (alternativeVersion) {
                    return isPrivateAccount ? 2131231407 : 2131231192;
                } else {
                    return isPrivateAccount ? 2131231408 : 2131231203;
                }
            case "CASA":
                return isPrivateAccount ? 2131231406 : 2131231183;
            case "SALUTE":
                return isPrivateAccount ? 2131231405 : 2131231181;
            case "IMPRESA":
                return isPrivateAccount ? 2131231403 : 2131231185;
        }
        return -1;
    }

    public int getImageResId() {
        return imageResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeInt(imageResId);
        dest.writeString(type);
        dest.writeString(title);
    }

    public static final Creator<PolicyType> CREATOR = new Creator<PolicyType>() {
        @Override
        public PolicyType createFromParcel(Parcel in) {
            return new PolicyType(in);
        }

        @Override
        public PolicyType[] newArray(int size) {
            return new PolicyType[size];
        }
    };
}
