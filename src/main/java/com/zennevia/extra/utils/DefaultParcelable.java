/*
 * Stateless Parcelable: nothing is written or read, so an instance rebuilt from a Parcel matches a
 * fresh one. It also has a public no-argument constructor, so callers can create it directly.
 */
package com.zennevia.extra.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.CONTEXT)
public final class DefaultParcelable implements Parcelable {

    public static final Creator<DefaultParcelable> CREATOR = new Creator<DefaultParcelable>() {
        @Override
        public DefaultParcelable createFromParcel(final Parcel in) {
            return new DefaultParcelable(in);
        }

        @Override
        public DefaultParcelable[] newArray(final int size) {
            return new DefaultParcelable[size];
        }
    };

    public DefaultParcelable() {}

    protected DefaultParcelable(final Parcel in) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {}
}
