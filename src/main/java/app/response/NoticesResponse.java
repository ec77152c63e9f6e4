/*
 * Holds the VideoItem list Gson reads from the JSON key "Data"; the field stays null when that key
 * is absent.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VideoItem;

import java.util.List;

public class NoticesResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private List<VideoItem> data;

    public List<VideoItem> getData() {
        return data;
    }
}
