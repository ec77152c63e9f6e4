/*
 * Reply type that carries no payload: parsing and parcelling involve only the ResponseWrapper
 * state, so the parcel layout is exactly the parent's.
 */
package app.response;

import android.os.Parcel;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class EmptyDataResponse extends ResponseWrapper {
    public static final Creator<EmptyDataResponse> CREATOR = new Creator<EmptyDataResponse>() {
        @Override
        public EmptyDataResponse createFromParcel(Parcel in) {
            // The protected constructor reads nothing beyond super, matching writeToParcel, which
            // writes nothing beyond super.
            return new EmptyDataResponse(in);
        }

        @Override
        public EmptyDataResponse[] newArray(int size) {
            return new EmptyDataResponse[size];
        }
    };

    protected EmptyDataResponse(Parcel in) {
        super(in);
    }

    public EmptyDataResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
