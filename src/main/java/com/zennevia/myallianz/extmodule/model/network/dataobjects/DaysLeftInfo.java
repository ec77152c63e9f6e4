/*
 * Wraps a single day count read from the JSON key "daysLeft" and lets it travel between Android
 * components as a Parcelable whose content is just that one int.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DaysLeftInfo implements Parcelable {

  @SerializedName("daysLeft")
  private int daysLeft;

  /**
   * The parcel constructor is the only one declared; it reads back the single int that
   * writeToParcel writes.
   */
  protected DaysLeftInfo(Parcel in) {
    daysLeft = in.readInt();
  }

  public static final Creator<DaysLeftInfo> CREATOR = new Creator<DaysLeftInfo>() {
    @Override
    public DaysLeftInfo createFromParcel(Parcel in) {
      return new DaysLeftInfo(in);
    }

    @Override
    public DaysLeftInfo[] newArray(int size) {
      return new DaysLeftInfo[size];
    }
  };

  public int getDaysLeft() {
    return daysLeft;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(daysLeft);
  }

}
