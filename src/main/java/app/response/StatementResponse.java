/*
 * Holds the UserProfile2 object Gson reads from the JSON key "Data", next to the inherited
 * response fields.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UserProfile2;

public class StatementResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private UserProfile2 data;

    public UserProfile2 getData() {
        return data;
    }
}
