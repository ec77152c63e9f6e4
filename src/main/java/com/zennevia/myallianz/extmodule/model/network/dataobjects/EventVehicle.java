package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class EventVehicle implements Parcelable {

    public static final Parcelable.Creator<EventVehicle> CREATOR = new Parcelable.Creator<EventVehicle>() {
        @Override
        public EventVehicle createFromParcel(Parcel in) {
            return new EventVehicle(in);
        }

        @Override
        public EventVehicle[] newArray(int size) {
            return new EventVehicle[size];
        }
    };

    public EventVehicle() {
    }

    protected EventVehicle(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
