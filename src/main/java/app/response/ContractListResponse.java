/*
 * Gson model whose "Data" array is parsed into a list of MenuItem2; the list is null, not empty,
 * when the key is absent.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;

import java.util.List;

public class ContractListResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private List<MenuItem2> data;

    public List<MenuItem2> getData() {
        return data;
    }
}
