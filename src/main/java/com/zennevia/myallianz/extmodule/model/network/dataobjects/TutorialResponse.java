/*
 * Wraps a list of TutorialItem objects that Gson reads from the "tutorialItemList" key, and
 * carries the list through a Parcel as a typed list. The constructor rebuilds the list with
 * TutorialItem.CREATOR, so TutorialItem must be Parcelable. The list is null after the no-arg
 * constructor, and a null list stays null after a round trip.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model2.TutorialItem;

public class TutorialResponse implements Parcelable {

    public static final Parcelable.Creator<TutorialResponse> CREATOR = new Parcelable.Creator<TutorialResponse>() {
        @Override
        public TutorialResponse createFromParcel(Parcel source) {
            return new TutorialResponse(source);
        }

        @Override
        public TutorialResponse[] newArray(int size) {
            return new TutorialResponse[size];
        }
    };

    public List<TutorialItem> getTutorialItemList() {
        return tutorialItemList;
    }

    @Expose
    @SerializedName("tutorialItemList")
    private List<TutorialItem> tutorialItemList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tutorialItemList);
    }

    protected TutorialResponse(Parcel in) {
        this.tutorialItemList = in.createTypedArrayList(TutorialItem.CREATOR);
    }

    public TutorialResponse() {
    }
}
