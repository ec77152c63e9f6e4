/*
 * Holds a warranty's status code, start and end dates, end hour and an other-warranties flag from
 * JSON, with every date and time as an unparsed string, and carries them as a Parcelable. The
 * parcel constructor and writeToParcel use the same order (status, start date, end date, end hour,
 * flag), so a field added to one must be added to the other in the same position.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarrantyPeriod implements Parcelable {

  public static final Creator<WarrantyPeriod> CREATOR = new Creator<WarrantyPeriod>() {
    @Override
    public WarrantyPeriod createFromParcel(Parcel in) {
      return new WarrantyPeriod(in);
    }

    @Override
    public WarrantyPeriod[] newArray(int size) {
      return new WarrantyPeriod[size];
    }
  };

  @Expose @SerializedName("status") private int status;
  @Expose @SerializedName("startDate") private String startDate;
  @Expose @SerializedName("endDate") private String endDate;
  @Expose @SerializedName("endHour") private String endHour;
  @Expose @SerializedName("otherWarranties") private boolean otherWarranties;

  /**
   * A string written as null reads back as null, so absent dates and hours come through the round
   * trip unchanged.
   */
  protected WarrantyPeriod(Parcel in) {
    status = in.readInt();
    startDate = in.readString();
    endDate = in.readString();
    endHour = in.readString();
    otherWarranties = in.readByte() != 0;
  }

  public boolean getOtherWarranties() {
    return otherWarranties;
  }

  public int getStatus() {
    return status;
  }

  /**
   * Public no-argument constructor for building an instance outside a parcel; every field starts
   * as null, 0 or false.
   */
  public WarrantyPeriod() {
  }

  public String getEndDate() {
    return endDate;
  }

  public String getEndHour() {
    return endHour;
  }

  public String getStartDate() {
    return startDate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(status);
    dest.writeString(startDate);
    dest.writeString(endDate);
    dest.writeString(endHour);
    dest.writeByte((byte) (otherWarranties ? 1 : 0));
  }
}
