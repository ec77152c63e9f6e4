/*
 * Payload-free reply built on BaseResult instead of ResponseWrapper; Gson parsing and Parcel
 * transport both cover only BaseResult's state.
 */
package app.response;

import android.os.Parcel;

import com.zennevia.myallianz.extmodule.model.network.base.BaseResult;

public class EmptyResponse extends BaseResult {
    public static final Creator<EmptyResponse> CREATOR = new Creator<EmptyResponse>() {
        @Override
        public EmptyResponse createFromParcel(Parcel in) {
            // Rebuilds an instance purely from what BaseResult's writeToParcel wrote, since
            // writeToParcel here adds nothing after super.
            return new EmptyResponse(in);
        }

        @Override
        public EmptyResponse[] newArray(int size) {
            return new EmptyResponse[size];
        }
    };

    protected EmptyResponse(Parcel in) {
        super(in);
    }

    public EmptyResponse() {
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
