/*
 * Reply type with no payload of its own: only the state held by ResponseWrapper is parsed and
 * carried through a Parcel.
 */
package app.response;

import android.os.Parcel;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class BlankResponse extends ResponseWrapper {
    public static final Creator<BlankResponse> CREATOR = new Creator<BlankResponse>() {
        @Override
        public BlankResponse createFromParcel(Parcel in) {
            // createFromParcel and writeToParcel both delegate wholly to ResponseWrapper, so the
            // parcel layout is exactly the parent's.
            return new BlankResponse(in);
        }

        @Override
        public BlankResponse[] newArray(int size) {
            return new BlankResponse[size];
        }
    };

    protected BlankResponse(Parcel in) {
        super(in);
    }

    public BlankResponse() {
        super();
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
