/*
 * One row of a claim list, holding type, draft id, name, notice date and state. All five are kept
 * as the strings Gson reads, with no date parsing, and passed between screens as a Parcelable. The
 * Parcel constructor and writeToParcel must list the five strings in the same order.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListDataItem implements Parcelable {

    public static final Parcelable.Creator<ListDataItem> CREATOR = new Parcelable.Creator<ListDataItem>() {
        @Override
        public ListDataItem createFromParcel(Parcel in) {
            return new ListDataItem(in);
        }

        @Override
        public ListDataItem[] newArray(int size) {
            return new ListDataItem[size];
        }
    };

    @SerializedName("claimType")
    @Expose
    private String claimType;
    @SerializedName("draftId")
    @Expose
    private String draftId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("noticeDate")
    @Expose
    private String noticeDate;
    @SerializedName("state")
    @Expose
    private String state;

    public ListDataItem() {
    }

    /**
     * The order is claimType, draftId, name, noticeDate, state. Since every field is a string,
     * moving one line on either side would shift the values without any error.
     */
    protected ListDataItem(Parcel in) {
        claimType = in.readString();
        draftId = in.readString();
        name = in.readString();
        noticeDate = in.readString();
        state = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field; a field added to the class has to be
     * added in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(claimType);
        dest.writeString(draftId);
        dest.writeString(name);
        dest.writeString(noticeDate);
        dest.writeString(state);
    }

    public String getClaimType() {
        return claimType;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getName() {
        return name;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public String getState() {
        return state;
    }
}
