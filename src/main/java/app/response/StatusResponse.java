/*
 * Holds the AppUpdateInfo Gson reads from "Data" and decides success from the service result code
 * alone.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppUpdateInfo;

public class StatusResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private AppUpdateInfo data;

    /**
     * Returns the inherited field unchanged, null included.
     */
    @Override
    public WsResult getWsResult() {
        return wsResult;
    }

    /**
     * Success does not look at data. Example: result "OK" gives true even with no "Data"; "ok", an
     * empty string or a null wsResult gives false.
     */
    @Override
    public boolean isSuccess(){
        return wsResult != null && !TextUtils.isEmpty(wsResult.getResult()) && ("OK".equals(wsResult.getResult()));
    }

    public AppUpdateInfo getData() {
        return data;
    }
}
