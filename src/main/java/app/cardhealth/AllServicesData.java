package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class AllServicesData implements Parcelable {

    public static final Parcelable.Creator<AllServicesData> CREATOR = new Parcelable.Creator<AllServicesData>() {
        @Override
        public AllServicesData createFromParcel(Parcel in) {
            return new AllServicesData(in);
        }

        @Override
        public AllServicesData[] newArray(int size) {
            return new AllServicesData[size];
        }
    };

    private List services;

    public AllServicesData() {
    }

    protected AllServicesData(Parcel in) {
        services = (List) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(services);
    }

    public void setServices(List services) {
        this.services = services;
    }
}
