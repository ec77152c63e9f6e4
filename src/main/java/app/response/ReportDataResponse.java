/*
 * Gson model whose "Data" object becomes a ScopesResponse; nothing else sets the field, so getData
 * returns null when the key is absent.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ScopesResponse;

public class ReportDataResponse extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private ScopesResponse data;

    public ScopesResponse getData() {
        return data;
    }
}
