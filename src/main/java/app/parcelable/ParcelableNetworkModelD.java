/*
 * Subclass of BaseResult that only supplies its own Parcelable type; serialising and restoring are
 * left entirely to the base class.
 */
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.myallianz.extmodule.model.network.base.BaseResult;

public class ParcelableNetworkModelD extends BaseResult {

    public ParcelableNetworkModelD() {
    }

    protected ParcelableNetworkModelD(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ParcelableNetworkModelD> CREATOR = new Parcelable.Creator<ParcelableNetworkModelD>() {
        @Override
        public ParcelableNetworkModelD createFromParcel(Parcel source) {
            return new ParcelableNetworkModelD(source);
        }

        @Override
        public ParcelableNetworkModelD[] newArray(int size) {
            return new ParcelableNetworkModelD[size];
        }
    };

    /**
     * Zero declares that the parcel holds no file descriptors, which stays true while
     * writeToParcel writes only BaseResult's content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
