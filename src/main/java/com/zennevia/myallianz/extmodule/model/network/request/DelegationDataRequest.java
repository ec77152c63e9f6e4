/*
 * Wraps an OTP confirmation, made of an otp code, the accepted email and an npc, under the JSON
 * key delegationData for a delegation call. Both the outer object and the nested OtpConfirmation
 * are Parcelable. The outer writeToParcel hands the nested object to writeParcelable, which
 * records its class and then calls its own writeToParcel, so reading back goes through
 * OtpConfirmation's CREATOR.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelegationDataRequest implements Parcelable {

  @Expose
  @SerializedName("delegationData")
  private OtpConfirmation delegationData;

  public DelegationDataRequest(OtpConfirmation delegationData) {
    this.delegationData = delegationData;
  }

  protected DelegationDataRequest(Parcel in) {
    // Passing OtpConfirmation's class loader lets the Parcel resolve the nested class name it
    // wrote, and a delegationData written as null reads back as null.
    delegationData = in.readParcelable(OtpConfirmation.class.getClassLoader());
  }

  public static final Creator<DelegationDataRequest> CREATOR = new Creator<DelegationDataRequest>() {
    @Override
    public DelegationDataRequest createFromParcel(Parcel in) {
      return new DelegationDataRequest(in);
    }

    @Override
    public DelegationDataRequest[] newArray(int size) {
      return new DelegationDataRequest[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(delegationData, flags);
  }

  public static class OtpConfirmation implements Parcelable {

    @Expose
    @SerializedName("otp")
    private String otp;

    @Expose
    @SerializedName("acceptedEmail")
    private String acceptedEmail;

    @Expose
    @SerializedName("npc")
    private String npc;

    public OtpConfirmation(String otp, String acceptedEmail, String npc) {
      this.otp = otp;
      this.acceptedEmail = acceptedEmail;
      this.npc = npc;
    }

    protected OtpConfirmation(Parcel in) {
      // Reads the three strings in the same order writeToParcel writes them. Because all three are
      // strings, swapping any two would not fail; it would silently swap their values.
      otp = in.readString();
      acceptedEmail = in.readString();
      npc = in.readString();
    }

    public static final Creator<OtpConfirmation> CREATOR = new Creator<OtpConfirmation>() {
      @Override
      public OtpConfirmation createFromParcel(Parcel in) {
        return new OtpConfirmation(in);
      }

      @Override
      public OtpConfirmation[] newArray(int size) {
        return new OtpConfirmation[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(otp);
      dest.writeString(acceptedEmail);
      dest.writeString(npc);
    }
  }
}
