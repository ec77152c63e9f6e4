package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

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

    public CardHealth() {
    }

    protected CardHealth(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
