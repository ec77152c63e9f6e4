/*
 * Parcelable holding an int given at construction. writeToParcel writes nothing and the parcel
 * constructor reads nothing, so an instance rebuilt from a Parcel has number 0.
 */
package com.zennevia.extra.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.CONTEXT)
public final class IntParcelable implements Parcelable {

    public static final Creator<IntParcelable> CREATOR = new Creator<IntParcelable>() {
        @Override
        public IntParcelable createFromParcel(final Parcel in) {
            return new IntParcelable(in);
        }

        @Override
        public IntParcelable[] newArray(final int size) {
            return new IntParcelable[size];
        }
    };

    /**
     * The field is never read within this class and is not written to the Parcel.
     */
    @SuppressWarnings("unused")
    private int number;

    public IntParcelable(final int number) {
        this.number = number;
    }

    protected IntParcelable(final Parcel in) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {}
}
