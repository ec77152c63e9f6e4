/*
 * Carries the free-text parts of a claim (policy number, injuries, material damage, authorities
 * involved and circumstances) as strings that Gson maps to and from JSON.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimDetails {

  /**
   * Kept as a String here, unlike the long used in ClaimRequest, so any formatting in the text is
   * preserved.
   */
  @Expose @SerializedName("policyNumber") private String policyNumber;
  @Expose @SerializedName("injuries") private String injuries;
  @Expose @SerializedName("materialDamages") private String materialDamages;
  /**
   * The JSON key is spelled "autorities", unlike the field name; the key must stay exactly as
   * written to match the payload.
   */
  @Expose @SerializedName("autorities") private String authorities;
  @Expose @SerializedName("circumstances") private String circumstances;

  public void setPolicyNumber(String policyNumber) {
    this.policyNumber = policyNumber;
  }

  public String getInjuries() {
    return injuries;
  }

  public String getMaterialDamages() {
    return materialDamages;
  }

  public String getAuthorities() {
    return authorities;
  }

  public String getCircumstances() {
    return circumstances;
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
}
