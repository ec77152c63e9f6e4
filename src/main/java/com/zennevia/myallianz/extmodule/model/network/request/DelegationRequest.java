/*
 * Holds a delegation call's data: the delegator's details with an OTP id in DelegationData, plus
 * the list of contracts to delegate. Gson writes them under delegationData and delegateContracts.
 * This class also has getters and setters, so callers can fill it in stages and read it back. For
 * Parcel transfer, the outer object writes the nested DelegationData with writeParcelable and the
 * contract list with writeTypedList, and the Parcel constructor reads them back in that same
 * order.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo;

import java.util.List;

public class DelegationRequest implements Parcelable {

  @Expose
  @SerializedName("delegationData")
  private DelegationData delegationData;

  @Expose
  @SerializedName("delegateContracts")
  private List<ContractInfo> delegateContracts;

  /**
   * Leaves both fields null. In that case writeToParcel writes a null Parcelable and a null list,
   * and the Parcel constructor reads both back as null.
   */
  public DelegationRequest() {
  }

  public DelegationRequest(DelegationData delegationData, List<ContractInfo> delegateContracts) {
    this.delegationData = delegationData;
    this.delegateContracts = delegateContracts;
  }

  protected DelegationRequest(Parcel in) {
    delegationData = in.readParcelable(DelegationData.class.getClassLoader());
    // createTypedArrayList uses ContractInfo's CREATOR for each element, so the list comes back as
    // a new ArrayList of new objects rather than the list that was written. A list written as null
    // reads back as null.
    delegateContracts = in.createTypedArrayList(ContractInfo.CREATOR);
  }

  public static final Creator<DelegationRequest> CREATOR = new Creator<DelegationRequest>() {
    @Override
    public DelegationRequest createFromParcel(Parcel in) {
      return new DelegationRequest(in);
    }

    @Override
    public DelegationRequest[] newArray(int size) {
      return new DelegationRequest[size];
    }
  };

  public List<ContractInfo> getDelegateContracts() {
    return delegateContracts;
  }

  public DelegationData getDelegationData() {
    return delegationData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Stores the caller's list as is, so any later change the caller makes to that list shows up in
   * this request.
   */
  public void setDelegateContracts(List<ContractInfo> contracts) {
    this.delegateContracts = contracts;
  }

  public void setDelegationData(DelegationData data) {
    this.delegationData = data;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(delegationData, flags);
    dest.writeTypedList(delegateContracts);
  }

  /**
   * Holds the delegator's details and the OTP id, sent as the delegationData object. Because idOtp
   * is a primitive long it has no null state, so an unset id is 0.
   */
  public static class DelegationData implements Parcelable {

    @Expose
    @SerializedName("npc")
    private String npc;

    @Expose
    @SerializedName("delegatorFirst")
    private String delegatorFirst;

    @Expose
    @SerializedName("delegatorLast")
    private String delegatorLast;

    @Expose
    @SerializedName("invitationEmail")
    private String invitationEmail;

    @Expose
    @SerializedName("delegationDescription")
    private String delegationDescription;

    @Expose
    @SerializedName("idOtp")
    private long idOtp;

    public DelegationData() {
    }

    public DelegationData(String delegatorFirst, String delegatorLast, String npc,
        String invitationEmail, String delegationDescription, long idOtp) {
      this.delegatorFirst = delegatorFirst;
      this.delegatorLast = delegatorLast;
      this.npc = npc;
      this.invitationEmail = invitationEmail;
      this.delegationDescription = delegationDescription;
      this.idOtp = idOtp;
    }

    /**
     * The Parcel order (first name, last name, npc, email, description, idOtp) differs from the
     * order the fields are declared in. Only the match with writeToParcel matters, so a new field
     * must be added at the same position on both sides.
     */
    protected DelegationData(Parcel in) {
      delegatorFirst = in.readString();
      delegatorLast = in.readString();
      npc = in.readString();
      invitationEmail = in.readString();
      delegationDescription = in.readString();
      idOtp = in.readLong();
    }

    public static final Creator<DelegationData> CREATOR = new Creator<DelegationData>() {
      @Override
      public DelegationData createFromParcel(Parcel in) {
        return new DelegationData(in);
      }

      @Override
      public DelegationData[] newArray(int size) {
        return new DelegationData[size];
      }
    };

    public String getDelegationDescription() {
      return delegationDescription;
    }

    public String getDelegatorFirst() {
      return delegatorFirst;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public String getDelegatorLast() {
      return delegatorLast;
    }

    public long getIdOtp() {
      return idOtp;
    }

    public String getInvitationEmail() {
      return invitationEmail;
    }

    public String getNpc() {
      return npc;
    }

    public void setDelegationDescription(String delegationDescription) {
      this.delegationDescription = delegationDescription;
    }

    public void setDelegatorFirst(String delegatorFirst) {
      this.delegatorFirst = delegatorFirst;
    }

    public void setDelegatorLast(String delegatorLast) {
      this.delegatorLast = delegatorLast;
    }

    public void setIdOtp(long idOtp) {
      this.idOtp = idOtp;
    }

    public void setInvitationEmail(String invitationEmail) {
      this.invitationEmail = invitationEmail;
    }

    public void setNpc(String npc) {
      this.npc = npc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(delegatorFirst);
      dest.writeString(delegatorLast);
      dest.writeString(npc);
      dest.writeString(invitationEmail);
      dest.writeString(delegationDescription);
      dest.writeLong(idOtp);
    }
  }

}
