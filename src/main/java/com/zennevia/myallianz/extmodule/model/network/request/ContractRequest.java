/*
 * Builds the body of a contract call from an npc, a fiscal code and a nested ContractInfo, which
 * Gson writes as an object under contract that holds only number.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContractRequest
{
  @Expose
  @SerializedName("fiscalCode")
  private String fiscalCode;

  @Expose
  @SerializedName("npc")
  private String npc;

  @Expose
  @SerializedName("contract")
  private ContractInfo contract;

  public ContractRequest(String npc, String fiscalCode, ContractInfo info)
  {
    this.npc = npc;
    this.fiscalCode = fiscalCode;
    this.contract = info;
  }

  public static class ContractInfo
  {

    @Expose
    @SerializedName("number")
    private String number;

    /**
     * Lets Gson create the object when reading, and number stays null until it is set.
     */
    public ContractInfo()
    {

    }

    public ContractInfo(String number)
    {
      this.number = number;
    }
  }
}
