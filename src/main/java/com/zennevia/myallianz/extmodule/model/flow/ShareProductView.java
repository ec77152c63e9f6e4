/*
 * Share-product step with three texts read by Gson: an opening text (hTextBegin), a body text
 * (hSingleText) and a closing text (hTextEnd). Its toString prefix matches
 * ShareProductEmptyView's, though this one also lists the three texts.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareProductView extends FlowNodeBase {

    /**
     * Each text stays null when its key is missing from the JSON.
     */
    @SerializedName("hTextBegin")
    @Expose
    private String textBegin;
    @SerializedName("hSingleText")
    @Expose
    private String singleText;
    @SerializedName("hTextEnd")
    @Expose
    private String textEnd;

    public String getSingleText() {
        return singleText;
    }

    public String getTextBegin() {
        return textBegin;
    }

    public String getTextEnd() {
        return textEnd;
    }

    public void setSingleText(String singleText) {
        this.singleText = singleText;
    }

    public void setTextBegin(String textBegin) {
        this.textBegin = textBegin;
    }

    public void setTextEnd(String textEnd) {
        this.textEnd = textEnd;
    }

    @Override
    public String toString() {
        return "ActCondividiProdottoViewPropertyHolder{" +
               "hTextBegin='" + textBegin + '\'' +
               ", hSingleText='" + singleText + '\'' +
               ", hTextEnd='" + textEnd + '\'' +
               '}';
    }
}
