/*
 * Reply to the send-email action. It reuses ContractResponse's fields and parcel logic unchanged,
 * and only supplies constructors and a CREATOR so parcelling returns SendEmailActionResponse, not
 * the superclass.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backend reply to send_email_action; its Data member is read as in ContractResponse.
 */
public class SendEmailActionResponse extends ContractResponse {

    /**
     * Delegates to the protected constructor, which hands the whole Parcel to ContractResponse.
     */
    public static final Parcelable.Creator<SendEmailActionResponse> CREATOR = new Parcelable.Creator<SendEmailActionResponse>() {
        @Override
        public SendEmailActionResponse createFromParcel(Parcel in) {
            return new SendEmailActionResponse(in);
        }

        @Override
        public SendEmailActionResponse[] newArray(int size) {
            return new SendEmailActionResponse[size];
        }
    };

    public SendEmailActionResponse() {
    }

    protected SendEmailActionResponse(Parcel in) {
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
