/*
 * Holds a selection state: available vehicles, a label, a primary and a selected appointment, a
 * filter string and a list of appointments. Only the selected appointment and the appointment list
 * are written to and read from the parcel, in that order. After a parcel round trip, the vehicles,
 * label, primary appointment and filter come back at their field defaults.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Selection implements Parcelable {

    private List<Vehicle2> vehicles;

    private String label;

    private Appointment primaryAppointment;
    private Appointment selectedAppointment;

    /**
     * The initializer runs in both constructors, so filter is "ALL" until setFilter changes it.
     * This also holds for instances rebuilt from a parcel.
     */
    private String filter = "ALL";

    private List<Appointment> appointments;

    public Selection() {
    }

    protected Selection(Parcel in) {
        selectedAppointment = in.readParcelable(Appointment.class.getClassLoader());
        // createTypedArrayList uses Appointment.CREATOR for each entry, matching writeTypedList in
        // writeToParcel.
        appointments = in.createTypedArrayList(Appointment.CREATOR);
    }

    public List<Vehicle2> getVehicles() {
        return vehicles;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Appointment getPrimaryAppointment() {
        return primaryAppointment;
    }

    public Appointment getSelectedAppointment() {
        return selectedAppointment;
    }

    public String getFilter() {
        return filter;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public void setVehicles(List<Vehicle2> vehicles) {
        this.vehicles = vehicles;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrimaryAppointment(Appointment primaryAppointment) {
        this.primaryAppointment = primaryAppointment;
    }

    public void setSelectedAppointment(Appointment selectedAppointment) {
        this.selectedAppointment = selectedAppointment;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setAppointments(List<Appointment> appointments) {
        this.appointments = appointments;
    }

    public static final Creator<Selection> CREATOR = new Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel in) {
            return new Selection(in);
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null selectedAppointment is allowed: writeParcelable writes a null marker, and
        // readParcelable then returns null.
        dest.writeParcelable(selectedAppointment, flags);
        dest.writeTypedList(appointments);
    }

}
