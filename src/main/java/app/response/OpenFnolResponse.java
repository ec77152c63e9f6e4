/*
 * Reply to opening a claim. Gson maps the "Data" object to ClaimData, whose one field is the
 * "ClaimId" string. Both classes are Parcelable: the reply writes the ResponseWrapper fields and
 * then ClaimData as a nested Parcelable, and ClaimData writes just its id string.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Reply to an opened claim (FNOL); Data holds the id of the new claim.
 */
public class OpenFnolResponse extends ResponseWrapper {

    /**
     * Lets Android rebuild the outer reply from a Parcel via the protected constructor.
     */
    public static final Parcelable.Creator<OpenFnolResponse> CREATOR = new Parcelable.Creator<OpenFnolResponse>() {
        @Override
        public OpenFnolResponse createFromParcel(Parcel in) {
            return new OpenFnolResponse(in);
        }

        @Override
        public OpenFnolResponse[] newArray(int size) {
            return new OpenFnolResponse[size];
        }
    };

    @SerializedName("Data")
    @Expose
    private ClaimData data;

    public OpenFnolResponse() {
    }

    protected OpenFnolResponse(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes: first the base fields, then ClaimData through
        // the CREATOR found with ClaimData's class loader. A null data written earlier reads back
        // as null.
        data = in.readParcelable(ClaimData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public ClaimData getData() {
        return data;
    }

    /**
     * What the backend answers to an opened claim: the id the photos are then uploaded under.
     */
    public static class ClaimData implements Parcelable {

        /**
         * The outer constructor's readParcelable call resolves this nested CREATOR to rebuild
         * ClaimData.
         */
        public static final Creator<ClaimData> CREATOR = new Creator<ClaimData>() {
            @Override
            public ClaimData createFromParcel(Parcel in) {
                return new ClaimData(in);
            }

            @Override
            public ClaimData[] newArray(int size) {
                return new ClaimData[size];
            }
        };

        /**
         * Filled by Gson from "ClaimId". It stays null if the JSON lacks that member.
         */
        @SerializedName("ClaimId")
        @Expose
        private String claimId;

        public ClaimData() {
        }

        protected ClaimData(Parcel in) {
            // readString gives back null when writeString wrote null, so a missing id survives a
            // Parcel round trip.
            claimId = in.readString();
        }

        public String getClaimId() {
            return claimId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(claimId);
        }
    }
}
