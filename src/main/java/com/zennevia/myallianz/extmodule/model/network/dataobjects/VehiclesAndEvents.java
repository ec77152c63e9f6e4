/*
 * Groups a list of Vehicle2 items and a list of Appointment items, read by Gson from the keys
 * veicoli and eventi, and parcels both lists. Vehicles go through the typed-list methods with
 * Vehicle2.CREATOR, while events go through the generic list methods, which tag each element's
 * type.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehiclesAndEvents implements Parcelable {

    @Expose
    @SerializedName("veicoli")
    private List<Vehicle2> vehicles;

    @Expose
    @SerializedName("eventi")
    private List<Appointment> events;

    protected VehiclesAndEvents(Parcel in) {
        // A null vehicles list, written by writeTypedList as a negative count, reads back as null
        // here.
        vehicles = in.createTypedArrayList(Vehicle2.CREATOR);
        // readList fills an existing list, so one is created first. A null events list written by
        // writeList therefore reads back as this empty list rather than null.
        this.events = new ArrayList<>();
        in.readList(events, Appointment.class.getClassLoader());
    }

    public VehiclesAndEvents() {

    }

    public List<Appointment> getEvents() {
        return events;
    }

    public List<Vehicle2> getVehicles() {
        return vehicles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(vehicles);
        dest.writeList(events);
    }

    public static final Creator<VehiclesAndEvents> CREATOR = new Creator<VehiclesAndEvents>() {
        @Override
        public VehiclesAndEvents createFromParcel(Parcel in) {
            return new VehiclesAndEvents(in);
        }

        @Override
        public VehiclesAndEvents[] newArray(int size) {
            return new VehiclesAndEvents[size];
        }
    };
}
