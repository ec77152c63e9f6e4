/*
 * A Parcelable holder for the services stream, which is kept only in memory. writeToParcel writes
 * nothing and the parcel constructor reads nothing, so an instance rebuilt from a parcel has
 * services set to null.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;
import io.reactivex.Observable;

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

    /** The services as the last fetch gave them; not parcelled, like the other cached streams. */
    private Observable<MenuItem2> services;

    public AllServicesData() {
    }

    protected AllServicesData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Keeps the Observable itself without subscribing to it, so storing it starts no fetch.
     */
    public void setServices(Observable<MenuItem2> services) {
        this.services = services;
    }
}
