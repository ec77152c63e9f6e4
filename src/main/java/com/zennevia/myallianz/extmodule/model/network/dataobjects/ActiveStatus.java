/*
 * Holds one flag read from the JSON key "active" and carries it between Android components as a
 * Parcelable, where it is stored as a single byte.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveStatus implements Parcelable {

  @Expose
  @SerializedName("active")
  private boolean active;

  protected ActiveStatus(Parcel in) {
    // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false, so the
    // value round-trips exactly.
    active = in.readByte() != 0;
  }

  public static final Creator<ActiveStatus> CREATOR = new Creator<ActiveStatus>() {
    @Override
    public ActiveStatus createFromParcel(Parcel in) {
      return new ActiveStatus(in);
    }

    @Override
    public ActiveStatus[] newArray(int size) {
      return new ActiveStatus[size];
    }
  };

  public boolean isActive() {
    return active;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (active ? 1 : 0));
  }
}
