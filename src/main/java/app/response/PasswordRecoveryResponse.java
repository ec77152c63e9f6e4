/*
 * Reply that adds no fields to ResponseWrapper. It exists as its own type so the password recovery
 * call returns a distinct class, and its CREATOR keeps that type when the reply passes through a
 * Parcel.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

/**
 * Backend reply PasswordRecoveryResponse; the payload comes from the JSON members named below.
 */
public class PasswordRecoveryResponse extends ResponseWrapper {

    /**
     * Builds PasswordRecoveryResponse from a Parcel; only the superclass fields are read.
     */
    public static final Parcelable.Creator<PasswordRecoveryResponse> CREATOR = new Parcelable.Creator<PasswordRecoveryResponse>() {
        @Override
        public PasswordRecoveryResponse createFromParcel(Parcel in) {
            return new PasswordRecoveryResponse(in);
        }

        @Override
        public PasswordRecoveryResponse[] newArray(int size) {
            return new PasswordRecoveryResponse[size];
        }
    };

    public PasswordRecoveryResponse() {
    }

    protected PasswordRecoveryResponse(Parcel in) {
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
