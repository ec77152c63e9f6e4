/*
 * Summary-title model read by Gson from sTitleSummary. It implements Parcelable so it can be
 * passed between Android components, and its Parcel form is that one string.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowButtonSummary implements FlowModel, Parcelable {

    @SerializedName("sTitleSummary")
    @Expose
    private String titleSummary;

    public WorkflowButtonSummary() {
    }

    /**
     * Reads back the single string written by writeToParcel, and a null title round-trips as null.
     */
    protected WorkflowButtonSummary(Parcel in) {
        titleSummary = in.readString();
    }

    public static final Creator<WorkflowButtonSummary> CREATOR = new Creator<WorkflowButtonSummary>() {
        @Override
        public WorkflowButtonSummary createFromParcel(Parcel in) {
            return new WorkflowButtonSummary(in);
        }

        @Override
        public WorkflowButtonSummary[] newArray(int size) {
            return new WorkflowButtonSummary[size];
        }
    };

    public String getTitleSummary() {
        return titleSummary;
    }

    public void setTitleSummary(String titleSummary) {
        this.titleSummary = titleSummary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The toString prefix is the same as WorkflowButton2's, so only the printed field name sets
     * the two apart in logs.
     */
    @Override
    public String toString() {
        return "WorkflowButtonPropertyHolder{" +
               " sTitleSummary='" + titleSummary + '\'' +
               '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleSummary);
    }
}
