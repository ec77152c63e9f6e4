/*
 * Describes one attached file: its name and position go to JSON under "fileName" and "ord", while
 * the local Uri stays on the device.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

  @Expose @SerializedName("fileName") private String fileName;
  @Expose @SerializedName("ord") private int order;
  /**
   * Marked transient, so Gson skips it by default and it never reaches the JSON.
   */
  private transient Uri fileUri;

  public String getFileName() {
    return fileName;
  }

  public Uri getFileUri() {
    return fileUri;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setFileUri(Uri fileUri) {
    this.fileUri = fileUri;
  }
}
