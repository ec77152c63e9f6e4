/*
 * Gson model whose "Data" array is parsed into a list of Country.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Country;

import java.util.ArrayList;
import java.util.List;

public class ItemListResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private List<Country> data;

    public ItemListResponse() {
        // Gson calls this no-arg constructor before filling fields, so getData returns an empty
        // list, not null, when the reply has no "Data" key.
        data = new ArrayList<>();
    }

    public List<Country> getData() {
        return data;
    }
}
