/*
 * Describes a promo banner by an active switch and a target url, read from JSON and passable as a
 * Parcel. writeToParcel and the Parcel constructor both use the order active byte, then url.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoBanner implements Parcelable {

    @SerializedName("active")
    private boolean active;

    @SerializedName("url")
    private String url;

    protected PromoBanner(Parcel in) {
        active = in.readByte() != 0;
        url = in.readString();
    }

    public static final Creator<PromoBanner> CREATOR = new Creator<PromoBanner>() {
        @Override
        public PromoBanner createFromParcel(Parcel in) {
            return new PromoBanner(in);
        }

        @Override
        public PromoBanner[] newArray(int size) {
            return new PromoBanner[size];
        }
    };

    public String getUrl() {
        return url;
    }

    /**
     * False when the key is missing, since the field is a primitive boolean.
     */
    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(url);
    }
}
