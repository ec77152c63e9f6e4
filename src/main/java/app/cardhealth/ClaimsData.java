package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ClaimsData implements Parcelable {

    public static final Parcelable.Creator<ClaimsData> CREATOR = new Parcelable.Creator<ClaimsData>() {
        @Override
        public ClaimsData createFromParcel(Parcel in) {
            return new ClaimsData(in);
        }

        @Override
        public ClaimsData[] newArray(int size) {
            return new ClaimsData[size];
        }
    };

    private List incidents;

    public ClaimsData() {
    }

    protected ClaimsData(Parcel in) {
        incidents = (List) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(incidents);
    }

    public void setIncidents(List incidents) {
        this.incidents = incidents;
    }
}
