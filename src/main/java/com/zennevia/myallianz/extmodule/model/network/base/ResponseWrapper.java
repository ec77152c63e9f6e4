/*
 * Wraps the WsResult block that a service returns under the key WsResult and reports success from
 * its result string. It travels through Parcels by nesting WsResult's own parcel format.
 */
package com.zennevia.myallianz.extmodule.model.network.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseWrapper implements Parcelable {

    @SerializedName("WsResult")
    @Expose
    protected WsResult wsResult;

    public ResponseWrapper() {

    }

    protected ResponseWrapper(Parcel in) {
        wsResult = in.readParcelable(WsResult.class.getClassLoader());
    }

    public static final Creator<ResponseWrapper> CREATOR = new Creator<ResponseWrapper>() {
        @Override
        public ResponseWrapper createFromParcel(Parcel in) {
            return new ResponseWrapper(in);
        }

        @Override
        public ResponseWrapper[] newArray(int size) {
            return new ResponseWrapper[size];
        }
    };

    public WsResult getWsResult() {
        return wsResult;
    }

    public boolean isSuccess() {
        // Unlike BaseResult.isOk, this match is case-sensitive, so "OK" passes but "ok" fails. A
        // missing wsResult, or a null or empty result, also yields false.
        return wsResult != null && !TextUtils.isEmpty(wsResult.getResult()) && "OK".equals(wsResult.getResult());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setWsResult(WsResult wsResult) {
        this.wsResult = wsResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes wsResult as a nested Parcelable, which the constructor reads back with WsResult's
        // class loader. A null wsResult is restored as null.
        dest.writeParcelable(wsResult, 0);
    }
}
