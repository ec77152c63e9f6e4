/*
 * Wraps a list of DossierSummary objects so that Gson can fill it from the "trackings" key and
 * Android can pass it as a Parcelable. writeToParcel writes the list as a typed list, and the
 * protected constructor rebuilds it with DossierSummary.CREATOR, so DossierSummary must be
 * Parcelable. A null list comes back null.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingResponse implements Parcelable {

    public static final Parcelable.Creator<TrackingResponse> CREATOR = new Parcelable.Creator<TrackingResponse>() {
        @Override
        public TrackingResponse createFromParcel(Parcel source) {
            return new TrackingResponse(source);
        }

        @Override
        public TrackingResponse[] newArray(int size) {
            return new TrackingResponse[size];
        }
    };

    public List<DossierSummary> getTrackings() {
        return trackings;
    }

    @Expose
    @SerializedName("trackings")
    private List<DossierSummary> trackings;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.trackings);
    }

    protected TrackingResponse(Parcel in) {
        this.trackings = in.createTypedArrayList(DossierSummary.CREATOR);
    }
}
