/*
 * Holds the FlowDefinition that Gson reads from "Data", plus a label that the app sets in code.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowDefinition;

public class LabeledResponse extends ResponseWrapper {
    @SerializedName("Data")
    @Expose
    private FlowDefinition data;

    /**
     * Being transient, Gson neither reads nor writes it, so it stays null until setLabel is
     * called.
     */
    private transient String label;

    public FlowDefinition getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
