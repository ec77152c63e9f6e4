/*
 * Checklist node made of an opening text, a list of item models under the JSON key hText, and a
 * closing text, all read by Gson. The fields are protected so that subclasses such as
 * CheckGaranzieView can read them directly.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChecklistView extends FlowNodeBase {

    @SerializedName("hTextBegin")
    @Expose
    protected String textBegin;
    @SerializedName("hTextEnd")
    @Expose
    protected String textEnd;
    @SerializedName("hText")
    @Expose
    protected List<CheckListItemModel> textItems = new ArrayList<>();

    public List<CheckListItemModel> getTextItems() {
        return textItems;
    }

    public String getTextBegin() {
        return textBegin;
    }

    public String getTextEnd() {
        return textEnd;
    }

    public void setTextItems(List<CheckListItemModel> textItems) {
        this.textItems = textItems;
    }

    public void setTextBegin(String textBegin) {
        this.textBegin = textBegin;
    }

    public void setTextEnd(String textEnd) {
        this.textEnd = textEnd;
    }

    @Override
    public String toString() {
        return "ActChecklistViewPropertyHolder{" +
               "hTextBegin='" + textBegin + '\'' +
               ", hText=" + textItems +
               ", hTextEnd='" + textEnd + '\'' +
               '}';
    }
}
