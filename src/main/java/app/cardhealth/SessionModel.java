/*
 * A Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every instance comes back from a parcel as an empty object.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionModel implements Parcelable {

    public static final Parcelable.Creator<SessionModel> CREATOR = new Parcelable.Creator<SessionModel>() {
        @Override
        public SessionModel createFromParcel(Parcel in) {
            return new SessionModel(in);
        }

        @Override
        public SessionModel[] newArray(int size) {
            return new SessionModel[size];
        }
    };

    public SessionModel() {
    }

    /**
     * Reads nothing, matching writeToParcel; adding a field means adding it to both in the same
     * order.
     */
    protected SessionModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The session value the logout and switch-token flows observe in their repository.
     */
    public static class SessionData {
    }
}
