/*
 * Holds a phone step of a flow node: an agent number, an opening text and a list of call items.
 * Gson reads them from the keys mAgentNumberString, hTextBegin and sCall.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Telephone2PropertyHolder extends FlowNodeBase {

    @SerializedName("mAgentNumberString")
    @Expose
    private String agentNumber;

    @SerializedName("hTextBegin")
    @Expose
    private String textBegin;

    /**
     * Starts as an empty list, so getCalls returns a non-null list until setCalls or
     * deserialization replaces it. The getter returns the live list, so a caller that adds to it
     * changes this holder.
     */
    @SerializedName("sCall")
    @Expose
    private List<CallItem> calls = new ArrayList<>();

    public String getAgentNumber() {
        return agentNumber;
    }

    public String getTextBegin() {
        return textBegin;
    }

    public List<CallItem> getCalls() {
        return calls;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public void setTextBegin(String textBegin) {
        this.textBegin = textBegin;
    }

    public void setCalls(List<CallItem> calls) {
        this.calls = calls;
    }

    @Override
    public String toString() {
        return "ActTelephone2ViewPropertyHolder{" +
                "hTextBegin='" + textBegin + '\'' +
                ", sCall=" + calls +
                ", mAgentNumberString=" + agentNumber +
                '}';
    }
}
