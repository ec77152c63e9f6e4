/*
 * Share-product step shown as an accordion: an opening text, the texts for the closed and open
 * states, and a closing text, all read by Gson from their hText keys. It also implements
 * ShareProductAccordionData, so it can be passed wherever that type is expected as well as being a
 * flow node.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareProductAccordionView extends FlowNodeBase implements ShareProductAccordionData {

    /**
     * Each text is null until its key appears in the JSON or its setter runs. Nothing here chooses
     * between the open and closed texts.
     */
    @SerializedName("hTextBegin")
    @Expose
    private String textBegin;
    @SerializedName("hTextAccordionClosed")
    @Expose
    private String textAccordionClosed;
    @SerializedName("hTextAccordionOpen")
    @Expose
    private String textAccordionOpen;
    @SerializedName("hTextEnd")
    @Expose
    private String textEnd;

    public String getTextAccordionClosed() {
        return textAccordionClosed;
    }

    public String getTextAccordionOpen() {
        return textAccordionOpen;
    }

    public String getTextBegin() {
        return textBegin;
    }

    public String getTextEnd() {
        return textEnd;
    }

    public void setTextAccordionClosed(String textAccordionClosed) {
        this.textAccordionClosed = textAccordionClosed;
    }

    public void setTextAccordionOpen(String textAccordionOpen) {
        this.textAccordionOpen = textAccordionOpen;
    }

    public void setTextBegin(String textBegin) {
        this.textBegin = textBegin;
    }

    public void setTextEnd(String textEnd) {
        this.textEnd = textEnd;
    }

    @Override
    public String toString() {
        return "ActCondividiProdottoAccordionViewPropertyHolder{" +
               "hTextBegin='" + textBegin + '\'' +
               ", hTextAccordionClosed='" + textAccordionClosed + '\'' +
               ", hTextAccordionOpen='" + textAccordionOpen + '\'' +
               ", hTextEnd='" + textEnd + '\'' +
               '}';
    }
}
