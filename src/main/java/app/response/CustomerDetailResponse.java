/*
 * Wraps the JSON "Data" object as a TutorialResponse and applies a stricter success test than the
 * plain result code. A reply counts as successful only when the service result is "OK" and at
 * least one tutorial item came back. Parceling writes the base fields and then data, and the
 * Parcel constructor reads them in that order.
 */
package app.response;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TutorialResponse;

public class CustomerDetailResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private TutorialResponse data;

    public CustomerDetailResponse() {
        //Nothing to do here.
    }

    protected CustomerDetailResponse(Parcel in) {
        super(in);
        data = in.readParcelable(TutorialResponse.class.getClassLoader());
    }

    public static final Creator<CustomerDetailResponse> CREATOR = new Creator<CustomerDetailResponse>() {
        @Override
        public CustomerDetailResponse createFromParcel(Parcel in) {
            return new CustomerDetailResponse(in);
        }

        @Override
        public CustomerDetailResponse[] newArray(int size) {
            return new CustomerDetailResponse[size];
        }
    };

    /**
     * Returns the inherited wsResult field as it is, so it may be null.
     */
    @Override
    public WsResult getWsResult() {
        return wsResult;
    }

    /**
     * Each check short-circuits, so a null wsResult or null data yields false before any getter
     * runs. Example: result "OK" with an empty tutorial list gives false. Result "ok" also gives
     * false, because equals is case-sensitive.
     */
    @Override
    public boolean isSuccess(){
        return wsResult != null && !TextUtils.isEmpty(wsResult.getResult()) && ("OK".equals(wsResult.getResult()))
                && data != null && data.getTutorialItemList() != null && !data.getTutorialItemList().isEmpty();
    }

    public TutorialResponse getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first to match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
