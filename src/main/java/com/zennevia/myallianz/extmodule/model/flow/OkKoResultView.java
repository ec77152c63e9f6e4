/*
 * Result step of a flow with a success text (hTextOK) and a failure text (hTextKO) read from JSON,
 * four detail strings, and a flagged boolean. Only the two texts carry Gson annotations, so the
 * details and the flag are filled through setters. With no toString override, logging shows
 * Object's default text.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OkKoResultView extends FlowNodeBase {

    /**
     * Four free-form detail slots with no ordering rule enforced; each stays null until its setter
     * runs.
     */
    private String firstDetail;
    private String secondDetail;
    private String thirdDetail;
    private String fourthDetail;
    @SerializedName("hTextKO")
    @Expose
    private String textKo;
    @SerializedName("hTextOK")
    @Expose
    private String textOk;
    /**
     * Defaults to false, and only setFlagged changes it.
     */
    private boolean flagged;

    public String getFirstDetail() {
        return firstDetail;
    }

    public String getSecondDetail() {
        return secondDetail;
    }

    public String getThirdDetail() {
        return thirdDetail;
    }

    public String getFourthDetail() {
        return fourthDetail;
    }

    public String getTextKo() {
        return textKo;
    }

    public String getTextOk() {
        return textOk;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFirstDetail(String firstDetail) {
        this.firstDetail = firstDetail;
    }

    public void setSecondDetail(String secondDetail) {
        this.secondDetail = secondDetail;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setThirdDetail(String thirdDetail) {
        this.thirdDetail = thirdDetail;
    }

    public void setFourthDetail(String fourthDetail) {
        this.fourthDetail = fourthDetail;
    }

    public void setTextKo(String textKo) {
        this.textKo = textKo;
    }

    public void setTextOk(String textOk) {
        this.textOk = textOk;
    }
}
