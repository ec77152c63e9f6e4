/*
 * Holds the free-text answers a flow node collects about an incident: authorities, circumstances,
 * injuries, material damages and the policy number. Each is a string that Gson fills from an
 * s-prefixed JSON key and that callers reach through getters and setters. Nothing here validates
 * or combines the fields, so any of them stays null when its key is missing from the payload.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoModuloCaiPropertyHolder extends FlowNodeBase {

    /**
     * The key is spelled sAutorities, and the payload must use exactly that spelling for Gson to
     * fill this field.
     */
    @SerializedName("sAutorities")
    @Expose
    private String authorities;

    @SerializedName("sCircumstances")
    @Expose
    private String circumstances;

    @SerializedName("sInjuries")
    @Expose
    private String injuries;

    @SerializedName("sMaterialDamages")
    @Expose
    private String materialDamages;

    @SerializedName("sPolicyNumber")
    @Expose
    private String policyNumber;

    public String getAuthorities() {
        return authorities;
    }

    public String getCircumstances() {
        return circumstances;
    }
    public String getInjuries() {
        return injuries;
    }

    public String getMaterialDamages() {
        return materialDamages;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public void setCircumstances(String circumstances) {
        this.circumstances = circumstances;
    }

    public void setInjuries(String injuries) {
        this.injuries = injuries;
    }

    public void setMaterialDamages(String materialDamages) {
        this.materialDamages = materialDamages;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    @Override
    public String toString() {
        // Prints only a fixed label with no field values, so a logged instance shows none of the
        // entered answers.
        return "ActNoModuloCaiViewPropertyHolder{" +
                "}";
    }
}
