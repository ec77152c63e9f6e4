/*
 * Pairs an npc string with one ConsentOption for a consent call. Gson nests the option under the
 * key consenso. The Parcel form writes the npc first and the option second, and the Parcel
 * constructor reads them back in that same order.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsentRequest implements Parcelable
{
    @Expose
    @SerializedName("consenso")
    private ConsentOption consenso;

    @SerializedName("npc")
    private String npc;

    public ConsentRequest(String npc, ConsentOption consenso) {
        this.npc = npc;
        this.consenso = consenso;
    }

    protected ConsentRequest(Parcel in) {
        npc = in.readString();
        // The option's class loader lets readParcelable find ConsentOption's CREATOR, and an
        // option written as null by writeParcelable reads back as null.
        consenso = in.readParcelable(ConsentOption.class.getClassLoader());
    }

    public static final Creator<ConsentRequest> CREATOR = new Creator<ConsentRequest>() {
        @Override
        public ConsentRequest createFromParcel(Parcel in) {
            return new ConsentRequest(in);
        }

        @Override
        public ConsentRequest[] newArray(int size) {
            return new ConsentRequest[size];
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
        dest.writeString(npc);
        dest.writeParcelable(consenso, flags);
    }
}
