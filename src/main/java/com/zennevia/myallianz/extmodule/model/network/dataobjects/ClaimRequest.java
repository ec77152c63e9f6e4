/*
 * Request body for submitting a claim, which Gson turns into JSON under the key in each
 * @SerializedName. Code only writes into it: every member except getNodes is a setter, and the
 * form content travels as an ordered list of FormNode entries under "nodes".
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClaimRequest {

  @Expose @SerializedName("userEmail") private String userEmail;
  @Expose @SerializedName("name") private String name;
  @Expose @SerializedName("surname") private String surname;
  @Expose @SerializedName("fiscalCode") private String fiscalCode;
  /**
   * Policy, company and agency codes are longs, so they go out as JSON numbers and cannot carry
   * leading zeros.
   */
  @Expose @SerializedName("policyNumber") private long policyNumber;
  @Expose @SerializedName("companyCode") private long companyCode;
  @Expose @SerializedName("agencyCode") private long agencyCode;
  @Expose @SerializedName("phoneNumber") private String phoneNumber;
  @Expose @SerializedName("plate") private String plate;
  @Expose @SerializedName("scope") private String scope;
  /**
   * Starts as an empty list rather than null, so getNodes can be appended to at once; with
   * setNodes(null), Gson omits the key under its default settings.
   */
  @Expose @SerializedName("nodes") private List<FormNode> nodes = new ArrayList<>();
  @Expose @SerializedName("npc") private String npc;
  @Expose @SerializedName("loginNpc") private String loginNpc;
  @Expose @SerializedName("date") private String date;
  /**
   * An int, so it goes out as a JSON number rather than true or false.
   */
  @Expose @SerializedName("hasAttachments") private int hasAttachments;
  @Expose @SerializedName("usecaseValue") private String usecaseValue;
  @Expose @SerializedName("usecaseId") private String usecaseId;
  @Expose @SerializedName("policyHeading") private String policyHeading;
  @Expose @SerializedName("policySubheading") private String policySubheading;

  /**
   * Returns the list itself, not a copy, so callers add nodes by changing it directly.
   */
  public List<FormNode> getNodes() {
    return nodes;
  }

  public void setAgencyCode(long agencyCode) {
    this.agencyCode = agencyCode;
  }

  public void setCompanyCode(long companyCode) {
    this.companyCode = companyCode;
  }

  public void setDate(String date) {
    this.date = date;
  }

  /**
   * Replaces the list object; a list obtained earlier from getNodes is no longer the one that gets
   * serialized.
   */
  public void setNodes(List<FormNode> nodes) {
    this.nodes = nodes;
  }

  public void setFiscalCode(String fiscalCode) {
    this.fiscalCode = fiscalCode;
  }

  public void setHasAttachments(int hasAttachments) {
    this.hasAttachments = hasAttachments;
  }

  public void setLoginNpc(String loginNpc) {
    this.loginNpc = loginNpc;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNpc(String npc) {
    this.npc = npc;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setPlate(String plate) {
    this.plate = plate;
  }

  public void setPolicyHeading(String policyHeading) {
    this.policyHeading = policyHeading;
  }

  public void setPolicyNumber(long policyNumber) {
    this.policyNumber = policyNumber;
  }

  public void setPolicySubheading(String policySubheading) {
    this.policySubheading = policySubheading;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setUsecaseId(String usecaseId) {
    this.usecaseId = usecaseId;
  }

  public void setUsecaseValue(String usecaseValue) {
    this.usecaseValue = usecaseValue;
  }

  public void setUserEmail(String userEmail) {
    this.userEmail = userEmail;
  }

}
