/*
 * Gson model whose "Data" object becomes a PopupContainer, with success judged from the inherited
 * wsResult.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupContainer;

public class StatusDataResponse extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private PopupContainer data;

    @Override
    public WsResult getWsResult() {
        return wsResult;
    }

    @Override
    public boolean isSuccess() {
        // Success needs a non-null wsResult whose result is exactly "OK", case-sensitive; a result
        // of "ok", "" or null gives false.
        return wsResult != null && !TextUtils.isEmpty(wsResult.getResult()) && "OK".equals(wsResult.getResult());
    }

    public PopupContainer getData() {
        return data;
    }
}
