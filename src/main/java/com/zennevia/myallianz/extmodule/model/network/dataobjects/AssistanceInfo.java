/*
 * Holds assistance details that Gson reads from JSON through the @SerializedName keys and that
 * Android passes between components as a Parcelable. CREATOR rebuilds an instance through the
 * protected Parcel constructor. That constructor must read the fields in exactly the order
 * writeToParcel writes them: npc, userType, idUsecase, policy, then the paid flag. equals and
 * hashCode combine the same four fields, so two equal objects always share a hash code.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssistanceInfo implements Parcelable {

    public static final Parcelable.Creator<AssistanceInfo> CREATOR = new Parcelable.Creator<AssistanceInfo>() {
        @Override
        public AssistanceInfo createFromParcel(Parcel source) {
            return new AssistanceInfo(source);
        }

        @Override
        public AssistanceInfo[] newArray(int size) {
            return new AssistanceInfo[size];
        }
    };

    public String getIdUsecase() {
        return idUsecase;
    }

    public String getNpc() {
        return npc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.npc);
        dest.writeString(this.userType);
        dest.writeString(this.idUsecase);
        dest.writeParcelable(this.policy, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.isPaidAssistance ? (byte) 1 : (byte) 0);
    }

    protected AssistanceInfo(Parcel in) {
        this.npc = in.readString();
        this.userType = in.readString();
        this.idUsecase = in.readString();
        // The PolicyDetail class loader lets the parcel find that class when it rebuilds the
        // nested object. A policy written as null comes back as null.
        this.policy = in.readParcelable(PolicyDetail.class.getClassLoader());
        this.isPaidAssistance = in.readByte() != 0;
    }

    public PolicyDetail getPolicy() {
        return policy;
    }

    @SerializedName("npc")
    private String npc;

    @SerializedName("userType")
    private String userType;

    @SerializedName("idUsecase")
    private String idUsecase;

    @SerializedName("policy")
    private PolicyDetail policy;

    public String getUserType() {
        return userType;
    }

    @SerializedName("isPaidAssistance")
    private boolean isPaidAssistance;

    public boolean getPaidAssistance(){
        return  isPaidAssistance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AssistanceInfo that = (AssistanceInfo) o;

        // Each field comparison counts two nulls as equal and a null against a non-null as
        // different.
        if (npc != null ? !npc.equals(that.npc) : that.npc != null) return false;
        if (userType != null ? !userType.equals(that.userType) : that.userType != null)
            return false;
        if (idUsecase != null ? !idUsecase.equals(that.idUsecase) : that.idUsecase != null)
            return false;
        return policy != null ? policy.equals(that.policy) : that.policy == null;

    }

    @Override
    public int hashCode() {
        // Folds the four fields that equals compares with the usual 31 multiplier. A null field
        // adds 0, so an object whose four fields are all null hashes to 0.
        int result = npc != null ? npc.hashCode() : 0;
        result = 31 * result + (userType != null ? userType.hashCode() : 0);
        result = 31 * result + (idUsecase != null ? idUsecase.hashCode() : 0);
        result = 31 * result + (policy != null ? policy.hashCode() : 0);
        return result;
    }
}
