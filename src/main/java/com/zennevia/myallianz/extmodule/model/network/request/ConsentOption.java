/*
 * Carries one consent choice, an id, a yes/no value and its text. Gson writes it under the
 * annotated keys, and Android can pass it between components as a Parcel through the CREATOR.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConsentOption implements Parcelable
{
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private boolean value;
    @SerializedName("description")
    private String description;

    public ConsentOption(String id, boolean value, String description) {
        this.id = id;
        this.value = value;
        this.description = description;
    }

    protected ConsentOption(Parcel in) {
        id = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 that writeToParcel writes.
        value = in.readByte() != 0;
        description = in.readString();
    }

    public static final Creator<ConsentOption> CREATOR = new Creator<ConsentOption>() {
        @Override
        public ConsentOption createFromParcel(Parcel in) {
            return new ConsentOption(in);
        }

        @Override
        public ConsentOption[] newArray(int size) {
            return new ConsentOption[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here must match the Parcel constructor: id, then the value byte, then
        // description.
        dest.writeString(id);
        dest.writeByte((byte) (value ? 1 : 0));
        dest.writeString(description);
    }
}
