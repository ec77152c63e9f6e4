/*
 * Carries a single agency name across Android parcels. writeToParcel writes that one string, and
 * the protected constructor that CREATOR calls reads it back.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class AgencyData implements Parcelable {

    public static final Parcelable.Creator<AgencyData> CREATOR = new Parcelable.Creator<AgencyData>() {
        @Override
        public AgencyData createFromParcel(Parcel in) {
            return new AgencyData(in);
        }

        @Override
        public AgencyData[] newArray(int size) {
            return new AgencyData[size];
        }
    };

    /**
     * Assigned only in the parcel constructor, so an instance built with the no-argument
     * constructor keeps it null.
     */
    private String agencyName;

    public AgencyData() {
    }

    protected AgencyData(Parcel in) {
        agencyName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agencyName);
    }

    public String getAgencyName() {
        return agencyName;
    }
}
