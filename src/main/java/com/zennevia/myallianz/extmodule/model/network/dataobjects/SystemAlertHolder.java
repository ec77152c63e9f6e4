/*
 * Wraps the "systemAlert" object from JSON and exposes its message and blocking flag; holder and
 * alert both travel as nested Parcelables. The holder writes the alert with writeParcelable, which
 * records the concrete class so that readParcelable can find SystemAlert.CREATOR through the given
 * class loader.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemAlertHolder implements Parcelable {

  @Expose @SerializedName("systemAlert") private SystemAlert alert;

  /**
   * Builds an empty holder outside a parcel; alert stays null until set by deserialization.
   */
  public SystemAlertHolder() {
  }

  protected SystemAlertHolder(Parcel in) {
    // Returns null when a null alert was written, because writeParcelable records a null
    // explicitly.
    alert = in.readParcelable(SystemAlert.class.getClassLoader());
  }

  public static final Creator<SystemAlertHolder> CREATOR = new Creator<SystemAlertHolder>() {
    @Override
    public SystemAlertHolder createFromParcel(Parcel in) {
      return new SystemAlertHolder(in);
    }

    @Override
    public SystemAlertHolder[] newArray(int size) {
      return new SystemAlertHolder[size];
    }
  };

  public SystemAlert getAlert() {
    return alert;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Passes the caller's flags down to the nested alert's own writeToParcel.
    dest.writeParcelable(alert, flags);
  }

  /**
   * applicationName and format have no getters, but they are still carried through the parcel.
   */
  public static class SystemAlert implements Parcelable {

    @Expose @SerializedName("applicationName") private String applicationName;
    @Expose @SerializedName("message") private String message;
    @Expose @SerializedName("format") private String format;
    @Expose @SerializedName("blocking") private boolean blocking;

    public SystemAlert() {
    }

    /**
     * Reads in write order, three strings and then the blocking byte, where any non-zero value
     * means true.
     */
    protected SystemAlert(Parcel in) {
      applicationName = in.readString();
      message = in.readString();
      format = in.readString();
      blocking = in.readByte() != 0;
    }

    public static final Creator<SystemAlert> CREATOR = new Creator<SystemAlert>() {
      @Override
      public SystemAlert createFromParcel(Parcel in) {
        return new SystemAlert(in);
      }

      @Override
      public SystemAlert[] newArray(int size) {
        return new SystemAlert[size];
      }
    };

    public String getMessage() {
      return message;
    }

    public boolean getBlocking() {
      return blocking;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(applicationName);
      dest.writeString(message);
      dest.writeString(format);
      dest.writeByte((byte) (blocking ? 1 : 0));
    }
  }
}
