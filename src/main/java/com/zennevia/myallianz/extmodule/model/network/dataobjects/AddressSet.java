/*
 * Carries up to three android.location.Address values plus the index of the chosen one, and lets
 * the set travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order: the three addresses, then the index.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

public class AddressSet implements Parcelable {

    private Address firstAddress, secondAddress, thirdAddress;
    /**
     * Starts at -1 and keeps that value until setSelectedIndex is called; nothing checks it
     * against the three slots.
     */
    private int selectedIndex = -1;

    public AddressSet() {
    }

    protected AddressSet(Parcel in) {
        // readParcelable returns null for an address that was written as null, so empty slots
        // survive the round trip.
        firstAddress = in.readParcelable(Address.class.getClassLoader());
        secondAddress = in.readParcelable(Address.class.getClassLoader());
        thirdAddress = in.readParcelable(Address.class.getClassLoader());
        selectedIndex = in.readInt();
    }

    public static final Creator<AddressSet> CREATOR = new Creator<AddressSet>() {
        @Override
        public AddressSet createFromParcel(Parcel in) {
            return new AddressSet(in);
        }

        @Override
        public AddressSet[] newArray(int size) {
            return new AddressSet[size];
        }
    };

    public Address getFirstAddress() {
        return firstAddress;
    }

    public Address getSecondAddress() {
        return secondAddress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public Address getThirdAddress() {
        return thirdAddress;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setFirstAddress(Address firstAddress) {
        this.firstAddress = firstAddress;
    }

    public void setSecondAddress(Address secondAddress) {
        this.secondAddress = secondAddress;
    }

    public void setThirdAddress(Address thirdAddress) {
        this.thirdAddress = thirdAddress;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(firstAddress, flags);
        dest.writeParcelable(secondAddress, flags);
        dest.writeParcelable(thirdAddress, flags);
        dest.writeInt(selectedIndex);
    }

}
