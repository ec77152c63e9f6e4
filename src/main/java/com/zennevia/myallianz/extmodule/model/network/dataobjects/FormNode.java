/*
 * One entry of a claim form, serialized by Gson inside ClaimRequest's node list: a key, title, id,
 * order, type, and the user's inputs as a nested object.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormNode {

  @Expose @SerializedName("key") private int key;
  @Expose @SerializedName("title") private String title;
  /**
   * The field is named identifier, but it travels under the JSON key "id".
   */
  @Expose @SerializedName("id") private String identifier;
  @Expose @SerializedName("userInputs") private ClaimDetails2 userInputs;
  /**
   * Order goes out under the short key "ord", the same key Attachment uses.
   */
  @Expose @SerializedName("ord") private int order;
  @Expose @SerializedName("type") private String type;

  public ClaimDetails2 getUserInputs() {
    return userInputs;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public void setUserInputs(ClaimDetails2 userInputs) {
    this.userInputs = userInputs;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setKey(int key) {
    this.key = key;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }

}
