/*
 * Gson model whose "Data" object is parsed into an AgencyInfo; getData returns it, or null when
 * the reply has no "Data" key.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AgencyInfo;

public class BundleResponse extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private AgencyInfo data;

    public AgencyInfo getData() {
        return data;
    }
}
