/*
 * Sends a single npc string under the JSON key npc, and can pass between Android components as a
 * Parcel that holds just that string.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NpcRequest implements Parcelable {

    @Expose
    @SerializedName("npc")
    private String npc;

    /**
     * npc stays null until setNpc is called, and a null npc is written to and read back from the
     * Parcel as null.
     */
    public NpcRequest() {
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    protected NpcRequest(Parcel in) {
        npc = in.readString();
    }

    public static final Creator<NpcRequest> CREATOR = new Creator<NpcRequest>() {
        @Override
        public NpcRequest createFromParcel(Parcel in) {
            return new NpcRequest(in);
        }

        @Override
        public NpcRequest[] newArray(int size) {
            return new NpcRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(npc);
    }
}
