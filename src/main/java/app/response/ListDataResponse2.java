/*
 * Gson model whose "Data" array becomes a list of ListDataItem; no constructor sets the field, so
 * getData returns null when the key is absent.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

import java.util.List;

public class ListDataResponse2 extends ResponseWrapper {

    @SerializedName("Data")
    @Expose
    private List<ListDataItem> data;

    public List<ListDataItem> getData() {
        return data;
    }
}
