/*
 * Reply with no payload of its own. All its fields and their parcelling come from ResponseWrapper,
 * and the class adds constructors and a CREATOR so the concrete type survives Parcel transport.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply OtpResponse; the payload comes from the JSON members named below.
 */
public class OtpResponse extends ResponseWrapper {

    /**
     * Rebuilds OtpResponse through the protected constructor, which only reads the inherited
     * fields.
     */
    public static final Parcelable.Creator<OtpResponse> CREATOR = new Parcelable.Creator<OtpResponse>() {
        @Override
        public OtpResponse createFromParcel(Parcel in) {
            return new OtpResponse(in);
        }

        @Override
        public OtpResponse[] newArray(int size) {
            return new OtpResponse[size];
        }
    };

    public OtpResponse() {
    }

    protected OtpResponse(Parcel in) {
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
