/*
 * Button of a workflow screen with an int button type (eButton), a homepage flag (bHomepage) and a
 * label (sLabelButton), read by Gson and passable between Android components as a Parcelable. It
 * shares the FlowModel marker with the flow nodes but not FlowNodeBase, so it has no node
 * identifier.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowButton2 implements FlowModel, Parcelable {

    @SerializedName("eButton")
    @Expose
    private int buttonType;
    @SerializedName("bHomepage")
    @Expose
    private boolean homepage;
    @SerializedName("sLabelButton")
    @Expose
    private String labelButton;

    public WorkflowButton2() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: int, byte, then string. Changing
     * one side without the other misreads every later field.
     */
    protected WorkflowButton2(Parcel in) {
        buttonType = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        homepage = in.readByte() != 0;
        labelButton = in.readString();
    }

    public static final Creator<WorkflowButton2> CREATOR = new Creator<WorkflowButton2>() {
        @Override
        public WorkflowButton2 createFromParcel(Parcel in) {
            return new WorkflowButton2(in);
        }

        @Override
        public WorkflowButton2[] newArray(int size) {
            return new WorkflowButton2[size];
        }
    };

    public int getButtonType() {
        return buttonType;
    }

    public String getLabelButton() {
        return labelButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isHomepage() {
        return homepage;
    }

    public void setHomepage(boolean homepage) {
        this.homepage = homepage;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setLabelButton(String labelButton) {
        this.labelButton = labelButton;
    }

    @Override
    public String toString() {
        return "WorkflowButtonPropertyHolder{" +
               "eButton=" + buttonType +
               ", bHomepage=" + homepage +
               ", sLabelButton='" + labelButton + '\'' +
               '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonType);
        dest.writeByte((byte) (homepage ? 1 : 0));
        dest.writeString(labelButton);
    }
}
