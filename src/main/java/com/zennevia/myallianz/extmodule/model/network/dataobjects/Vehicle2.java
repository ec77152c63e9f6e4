/*
 * Holds a vehicle's plate and model decoded from JSON, passes them as a Parcelable and supports
 * copying through clone().
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle2 implements Parcelable, Cloneable {
    @Expose
    @SerializedName("targa")
    private String plate;
    @Expose
    @SerializedName("modello")
    private String model;

    public Vehicle2() {
    }

    /**
     * Reads model before plate, the same order writeToParcel uses, even though plate is declared
     * first.
     */
    protected Vehicle2(Parcel in) {
        model = in.readString();
        plate = in.readString();
    }

    public static final Creator<Vehicle2> CREATOR = new Creator<Vehicle2>() {
        @Override
        public Vehicle2 createFromParcel(Parcel in) {
            return new Vehicle2(in);
        }

        @Override
        public Vehicle2[] newArray(int size) {
            return new Vehicle2[size];
        }
    };

    public String getModel() {
        return model;
    }

    public String getPlate() {
        return plate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Object.clone makes a shallow field copy. Because both fields are immutable Strings, the copy
     * shares no changeable state with the original.
     */
    @Override
    public Vehicle2 clone() {
        try {
            return (Vehicle2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins model and plate with " - ". For example, model "M1" and plate "P9" give "M1 - P9", and
     * a null field prints as null.
     */
    @Override
    public String toString() {
        return model + " - " + plate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(plate);
    }
}
