/*
 * Holds a user profile as Gson reads it and passes it between Android components as a Parcelable.
 * The profile covers identity, policy, vehicle plate and agency values, plus a list of form nodes.
 * Only the node list has a getter. writeToParcel and the Parcel constructor share one fixed order,
 * with the thirteen scalar fields first and the node list last.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile2 implements Parcelable{

    @SerializedName("nodes")
    @Expose
    private List<FormNode> nodes = new ArrayList<>();

    @SerializedName("userEmail")
    @Expose
    private String userEmail;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("surname")
    @Expose
    private String surname;

    @SerializedName("fiscalCode")
    @Expose
    private String fiscalCode;

    /**
     * Held as a long, so a non-numeric policyNumber value makes Gson fail to parse the whole
     * object.
     */
    @SerializedName("policyNumber")
    @Expose
    private long policyNumber;

    @SerializedName("scope")
    @Expose
    private String scope;

    @SerializedName("plate")
    @Expose
    private String plate;

    @SerializedName("companyCode")
    @Expose
    private long companyCode;

    @SerializedName("agencyCode")
    @Expose
    private long agencyCode;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("npc")
    @Expose
    private String npc;

    @SerializedName("loginNpc")
    @Expose
    private String loginNpc;

    @SerializedName("hasAttachments")
    @Expose
    private int hasAttachments;

    public UserProfile2(){

    }

    protected UserProfile2(Parcel in) {
        userEmail = in.readString();
        name = in.readString();
        surname = in.readString();
        fiscalCode = in.readString();
        policyNumber = in.readLong();
        scope = in.readString();
        plate = in.readString();
        companyCode = in.readLong();
        agencyCode = in.readLong();
        phoneNumber = in.readString();
        npc = in.readString();
        loginNpc = in.readString();
        hasAttachments = in.readInt();
        // readList appends into the list it is given, so a fresh list is created first; writeList
        // stores a null list as length -1, which reads back here as an empty list.
        nodes = new ArrayList<>();
        // The FormNode class loader lets readList rebuild elements that were written as
        // Parcelables.
        in.readList(nodes, FormNode.class.getClassLoader());
    }

    public static final Creator<UserProfile2> CREATOR = new Creator<UserProfile2>() {
        @Override
        public UserProfile2 createFromParcel(Parcel in) {
            return new UserProfile2(in);
        }

        @Override
        public UserProfile2[] newArray(int size) {
            return new UserProfile2[size];
        }
    };

    public List<FormNode> getNodes() {
        return nodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userEmail);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(fiscalCode);
        dest.writeLong(policyNumber);
        dest.writeString(scope);
        dest.writeString(plate);
        dest.writeLong(companyCode);
        dest.writeLong(agencyCode);
        dest.writeString(phoneNumber);
        dest.writeString(npc);
        dest.writeString(loginNpc);
        dest.writeInt(hasAttachments);
        // Written last, matching the constructor, which reads the list after all scalar fields.
        dest.writeList(nodes);
    }
}
