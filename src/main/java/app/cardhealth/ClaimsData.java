/*
 * Holds the claims stream as a Parcelable shell. Parcelling writes nothing and reading a parcel
 * restores nothing, so after a round trip incidents is null and must be set again through
 * setIncidents.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;
import io.reactivex.Observable;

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

    /** The claims as the last fetch gave them; not parcelled, like the other cached streams. */
    private Observable<IncidentData> incidents;

    public ClaimsData() {
    }

    protected ClaimsData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Only stores the reference; the Observable is not subscribed here.
     */
    public void setIncidents(Observable<IncidentData> incidents) {
        this.incidents = incidents;
    }
}
