/*
 * Parcelable that carries an int number and a String label through a Parcel.
 */
package com.zennevia.extra.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.CONTEXT)
public final class LabeledParcelable implements Parcelable {
    public static final Creator<LabeledParcelable> CREATOR = new Creator<LabeledParcelable>() {
        @Override
        public LabeledParcelable createFromParcel(final Parcel in) {
            return new LabeledParcelable(in);
        }

        @Override
        public LabeledParcelable[] newArray(final int size) {
            return new LabeledParcelable[size];
        }
    };

    private int number;
    private String label;

    public LabeledParcelable(final int number, final String label) {
        this.number = number;
        this.label = label;
    }

    /**
     * Must read fields in the order writeToParcel writes them, int then string; changing the order
     * on only one side would misread the data.
     */
    protected LabeledParcelable(final Parcel in) {
        this.number = in.readInt();
        this.label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes number before label. The label may be null, which Parcel.writeString accepts and
        // readString returns as null.
        dest.writeInt(this.number);
        dest.writeString(this.label);
    }
}
