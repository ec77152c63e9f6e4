/*
 * Holds the identifier returned under the JSON key "IdFnol", whose capitalisation must match
 * exactly.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnolReference {

  @Expose @SerializedName("IdFnol") private String fnolId;

  public String getFnolId() {
    return fnolId;
  }
}
