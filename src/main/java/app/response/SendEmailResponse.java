package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply SendEmailResponse; the payload comes from the JSON members named below.
 */
public class SendEmailResponse extends ResponseWrapper {

    public static final Parcelable.Creator<SendEmailResponse> CREATOR = new Parcelable.Creator<SendEmailResponse>() {
        @Override
        public SendEmailResponse createFromParcel(Parcel in) {
            return new SendEmailResponse(in);
        }

        @Override
        public SendEmailResponse[] newArray(int size) {
            return new SendEmailResponse[size];
        }
    };

    public SendEmailResponse() {
    }

    protected SendEmailResponse(Parcel in) {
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
