/*
 * Base of the flow node views: it holds the node identifier, which Gson reads from the
 * nodeIdentifier key, and it implements Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlowNodeBase implements FlowModel, Parcelable {

    @SerializedName("nodeIdentifier")
    @Expose
    protected String nodeIdentifier;

    public FlowNodeBase(){

    }

    /**
     * Reads the single string written by writeToParcel, so the two methods must keep the same
     * order if fields are added.
     */
    protected FlowNodeBase(Parcel in) {
        nodeIdentifier = in.readString();
    }

    /**
     * Always builds a plain FlowNodeBase, so a subclass instance read through this creator comes
     * back as the base type.
     */
    public static final Creator<FlowNodeBase> CREATOR = new Creator<FlowNodeBase>() {
        @Override
        public FlowNodeBase createFromParcel(Parcel in) {
            return new FlowNodeBase(in);
        }

        @Override
        public FlowNodeBase[] newArray(int size) {
            return new FlowNodeBase[size];
        }
    };

    public String getNodeIdentifier() {
        return nodeIdentifier;
    }

    public void setNodeIdentifier(String nodeIdentifier) {
        this.nodeIdentifier = nodeIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the identifier is written, because the subclasses shown here do not override this
        // method.
        dest.writeString(nodeIdentifier);
    }
}
