/*
 * Gson model whose "Data" object is parsed into a Response2; getData returns it as parsed, or null
 * when the reply lacks that key.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Response2;

public class DocumentResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private Response2 data;

    public Response2 getData() {
        return data;
    }
}
