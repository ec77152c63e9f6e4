/*
 * Holds the CountryList that Gson reads from the JSON key "Data", next to the inherited response
 * fields.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.CountryList;

public class BenefitResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private CountryList data;

    public CountryList getData() {
        return data;
    }
}
