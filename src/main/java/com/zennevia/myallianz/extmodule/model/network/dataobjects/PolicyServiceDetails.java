/*
 * Carries a policy's service details as received from JSON: a day count, OTP settings, linked
 * policies, vehicle type, permission flags and allowed date ranges, with dates kept as strings. It
 * is a Parcelable whose parcel constructor reads fields in the order writeToParcel writes them,
 * and LinkedPolicy nests inside it as a typed list. Only maxEndDate has a setter; every other
 * field is filled by deserialization or by the parcel.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class used to get policy's service details.
 * <p>
 * Service start/end time and the renewed flag are not written to the parcel.
 */
public class PolicyServiceDetails implements Parcelable {

  @Expose @SerializedName("serviceStartTime") private String serviceStartTime;
  @Expose @SerializedName("serviceEndTime") private String serviceEndTime;
  @Expose @SerializedName("daysLeft") private int daysLeft;
  @Expose @SerializedName("otpEnabled") private boolean otpEnabled;
  @Expose @SerializedName("otpDuration") private int otpDuration;
  @Expose @SerializedName("renewed") private boolean renewed;
  /**
   * May be null when the key is absent from the JSON; writeTypedList then writes a -1 length, and
   * createTypedArrayList turns that back into null, so null survives the round trip.
   */
  @Expose @SerializedName("linkedPolicies") private List<LinkedPolicy> linkedPolicies;
  @Expose @SerializedName("vehicleType") private int vehicleType;
  @Expose @SerializedName("lastCancellationDate") private String lastCancellationDate;
  @Expose @SerializedName("canEdit") private boolean canEdit;
  @Expose @SerializedName("canCancel") private boolean canCancel;
  @Expose @SerializedName("canReactivate") private boolean canReactivate;
  /**
   * The four date bounds are plain strings; nothing here parses them or checks that minimum comes
   * before maximum.
   */
  @Expose @SerializedName("minStartDate") private String minStartDate;
  @Expose @SerializedName("maxStartDate") private String maxStartDate;
  @Expose @SerializedName("minEndDate") private String minEndDate;
  @Expose @SerializedName("maxEndDate") private String maxEndDate;

  /**
   * Reads the parceled fields in write order, so after a round trip serviceStartTime and
   * serviceEndTime are null and renewed is false.
   */
  protected PolicyServiceDetails(Parcel in) {
    daysLeft = in.readInt();
    otpEnabled = in.readByte() != 0;
    otpDuration = in.readInt();
    // Uses LinkedPolicy.CREATOR to rebuild each element written by writeTypedList.
    linkedPolicies = in.createTypedArrayList(LinkedPolicy.CREATOR);
    vehicleType = in.readInt();
    lastCancellationDate = in.readString();
    canEdit = in.readByte() != 0;
    canCancel = in.readByte() != 0;
    canReactivate = in.readByte() != 0;
    minStartDate = in.readString();
    maxStartDate = in.readString();
    minEndDate = in.readString();
    maxEndDate = in.readString();
  }

  /**
   * Android calls this to rebuild instances from a Parcel; newArray returns an array whose slots
   * are all null.
   */
  public static final Creator<PolicyServiceDetails> CREATOR = new Creator<PolicyServiceDetails>() {
    @Override
    public PolicyServiceDetails createFromParcel(Parcel in) {
      return new PolicyServiceDetails(in);
    }

    @Override
    public PolicyServiceDetails[] newArray(int size) {
      return new PolicyServiceDetails[size];
    }
  };

  /**
   * Returns the start time of the service.
   */
  public String getServiceStartTime() { return serviceStartTime; }

  /**
   * Returns the end time of the service.
   */
  public String getServiceEndTime() { return serviceEndTime; }

  /**
   * Returns the number of days left.
   */
  public int getDaysLeft() { return daysLeft; }

  /**
   * Returns {@code true} if OTP is enabled, {@code false} otherwise.
   */
  public boolean getOtpEnabled() { return otpEnabled; }

  /**
   * Not restored from a parcel, so it reads false on a rebuilt instance even when the JSON held
   * true.
   */
  public boolean getRenewed() {
    return renewed;
  }

  /**
   * Returns the duration of OTP.
   */
  public int getOtpDuration() { return otpDuration; }

  /**
   * Returns the list of linked policies.
   */
  public List<LinkedPolicy> getLinkedPolicies() { return linkedPolicies; }

  /**
   * Raw integer code from the JSON; nothing here maps it to a kind of vehicle.
   */
  public int getVehicleType() { return vehicleType; }

  public String getLastCancellationDate() {
    return lastCancellationDate;
  }

  public boolean getCanEdit() {
    return canEdit;
  }

  public boolean getCanCancel() {
    return canCancel;
  }

  public boolean getCanReactivate() {
    return canReactivate;
  }

  public String getMinStartDate() {
    return minStartDate;
  }

  public String getMaxStartDate() {
    return maxStartDate;
  }

  public String getMinEndDate() {
    return minEndDate;
  }

  public String getMaxEndDate() {
    return maxEndDate;
  }

  /**
   * The only setter in the class; it lets callers replace the upper end-date bound after loading.
   */
  public void setMaxEndDate(String maxEndDate) {
    this.maxEndDate = maxEndDate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here must mirror the parcel constructor one for one; the linked policies carry
    // their own length prefix.
    dest.writeInt(daysLeft);
    dest.writeByte((byte) (otpEnabled ? 1 : 0));
    dest.writeInt(otpDuration);
    dest.writeTypedList(linkedPolicies);
    dest.writeInt(vehicleType);
    dest.writeString(lastCancellationDate);
    dest.writeInt((byte) (canEdit ? 1 : 0));
    dest.writeInt((byte) (canCancel ? 1 : 0));
    dest.writeInt((byte) (canReactivate ? 1 : 0));
    // The four date bounds are written last, in the same order the constructor reads them.
    dest.writeString(minStartDate);
    dest.writeString(maxStartDate);
    dest.writeString(minEndDate);
    dest.writeString(maxEndDate);
  }

  /**
   * A policy tied to this one, given by number and name; its parcel form is the int followed by
   * the string.
   */
  public static class LinkedPolicy implements Parcelable {

    /**
     * Held as an int, so a policy number above 2147483647 cannot fit, and Gson fails to parse such
     * a value.
     */
    @SerializedName("policyNumber") private int policyNumber;
    @SerializedName("policyName") private String policyName;

    protected LinkedPolicy(Parcel in) {
      policyNumber = in.readInt();
      policyName = in.readString();
    }

    public static final Creator<LinkedPolicy> CREATOR = new Creator<LinkedPolicy>() {
      @Override
      public LinkedPolicy createFromParcel(Parcel in) {
        return new LinkedPolicy(in);
      }

      @Override
      public LinkedPolicy[] newArray(int size) {
        return new LinkedPolicy[size];
      }
    };

    public String getPolicyName() { return policyName; }

    public int getPolicyNumber() { return policyNumber; }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Written in the order the parcel constructor reads: number first, then name.
      dest.writeInt(policyNumber);
      dest.writeString(policyName);
    }
  }
}
