/*
 * Reply type for the fiscal code call; its fields and parcelling come from StringDataResponse.
 * This subclass adds only constructors and its own CREATOR, so a parcelled reply comes back as
 * FiscalCodeResponse.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backend reply FiscalCodeResponse; its "Data" member is the generated fiscal code.
 */
public class FiscalCodeResponse extends StringDataResponse {

    /**
     * Returns FiscalCodeResponse instances built through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FiscalCodeResponse> CREATOR = new Parcelable.Creator<FiscalCodeResponse>() {
        @Override
        public FiscalCodeResponse createFromParcel(Parcel in) {
            return new FiscalCodeResponse(in);
        }

        @Override
        public FiscalCodeResponse[] newArray(int size) {
            return new FiscalCodeResponse[size];
        }
    };

    public FiscalCodeResponse() {
    }

    protected FiscalCodeResponse(Parcel in) {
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
