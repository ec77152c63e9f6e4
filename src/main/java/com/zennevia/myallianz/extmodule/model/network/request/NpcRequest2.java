package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class NpcRequest2 implements Parcelable {

    @Expose
    @SerializedName("npc")
    private String npc;

    /**
     * npc stays null until setNpc is called.
     */
    public NpcRequest2(){}

    /**
     * Reads only npc, matching writeToParcel. Any added field must be written and read at the same
     * position.
     */
    protected NpcRequest2(Parcel in) {
        npc = in.readString();
    }

    public static final Creator<NpcRequest2> CREATOR = new Creator<NpcRequest2>() {
        @Override
        public NpcRequest2 createFromParcel(Parcel in) {
            return new NpcRequest2(in);
        }

        @Override
        public NpcRequest2[] newArray(int size) {
            return new NpcRequest2[size];
        }
    };

    public void setNpc(String npc) {
        this.npc = npc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(npc);
    }
}
