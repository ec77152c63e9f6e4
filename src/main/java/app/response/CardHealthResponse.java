package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply CardHealthResponse; the payload comes from the JSON members named below.
 */
public class CardHealthResponse extends ResponseWrapper {

    public static final Parcelable.Creator<CardHealthResponse> CREATOR = new Parcelable.Creator<CardHealthResponse>() {
        @Override
        public CardHealthResponse createFromParcel(Parcel in) {
            return new CardHealthResponse(in);
        }

        @Override
        public CardHealthResponse[] newArray(int size) {
            return new CardHealthResponse[size];
        }
    };

    public CardHealthResponse() {
    }

    protected CardHealthResponse(Parcel in) {
        super(in);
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
