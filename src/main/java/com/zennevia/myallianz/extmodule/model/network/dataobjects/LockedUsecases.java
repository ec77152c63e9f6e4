/*
 * Adds a heading and an ordered list of locked use cases to the ResponseWrapper base; the result
 * is read from JSON and passed as a Parcel. writeToParcel writes the base state first, then the
 * heading with writeValue, then the list with writeList. The Parcel constructor reads in that same
 * sequence.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import java.util.ArrayList;
import java.util.List;

public class LockedUsecases extends ResponseWrapper {
    @Expose
    @SerializedName("lockedUsecasesHeading")
    private Heading heading;

    /**
     * Starts as an empty list, so getUsecases returns a list when no lockedUsecasesList key is
     * present. An explicit JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("lockedUsecasesList")
    private List<UsecaseItem2> usecases = new ArrayList<>();

    public LockedUsecases() {
    }

    /**
     * The superclass state is read first, then the heading and the list, mirroring writeToParcel. Reading them the
     * other way round would misalign the parcel.
     */
    protected LockedUsecases(Parcel in) {
        super(in);
        heading = (Heading) in.readValue(Heading.class.getClassLoader());
        // The list is recreated before readList because readList appends into the list it is
        // given.
        usecases = new ArrayList<>();
        in.readList(usecases, UsecaseItem2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LockedUsecases> CREATOR = new Parcelable.Creator<LockedUsecases>() {
        @Override
        public LockedUsecases createFromParcel(Parcel in) {
            return new LockedUsecases(in);
        }

        @Override
        public LockedUsecases[] newArray(int size) {
            return new LockedUsecases[size];
        }
    };

    public Heading getHeading() {
        return heading;
    }

    public List<UsecaseItem2> getUsecases() {
        return usecases;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(heading);
        dest.writeList(usecases);
    }
}
