/*
 * Gson model whose "Data" object becomes a VehicleInfo, and whose success test reads the inherited
 * wsResult field.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleInfo;

public class StatusReportResponse extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private VehicleInfo data;

    @Override
    public WsResult getWsResult() {
        return wsResult;
    }

    @Override
    public boolean isSuccess() {
        // True only when wsResult exists and its result equals "OK" exactly; for example "KO",
        // "ok" or a missing result all count as failure.
        return wsResult != null && !TextUtils.isEmpty(wsResult.getResult()) && "OK".equals(wsResult.getResult());

    }

    public VehicleInfo getData() {
        return data;
    }
}
