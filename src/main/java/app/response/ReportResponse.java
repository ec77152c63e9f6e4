/*
 * Gson model mapping the reply's "Data" object to a LockedUsecases, returned unchanged by getData
 * and null when the reply has no such key.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.LockedUsecases;

public class ReportResponse  extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private LockedUsecases data;

    public LockedUsecases getData() {
        return data;
    }
}
