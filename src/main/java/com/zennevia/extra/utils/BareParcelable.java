/*
 * Parcelable with no state: writeToParcel writes nothing and the parcel constructor reads nothing,
 * so a round trip through a Parcel yields an equivalent empty object.
 */
package com.zennevia.extra.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.CONTEXT)
public final class BareParcelable implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel. The class is final and its constructor
     * protected, so code outside this package obtains instances through this creator.
     */
    public static final Creator<BareParcelable> CREATOR = new Creator<BareParcelable>() {
        @Override
        public BareParcelable createFromParcel(final Parcel in) {
            return new BareParcelable(in);
        }

        @Override
        public BareParcelable[] newArray(final int size) {
            return new BareParcelable[size];
        }
    };

    protected BareParcelable(final Parcel in) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {}
}
