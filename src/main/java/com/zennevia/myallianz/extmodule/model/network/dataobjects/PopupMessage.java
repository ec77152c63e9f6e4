/*
 * Holds one popup message read from JSON: its name, title, content type and body, int notification
 * and repetition modes, a menu item, an index and a notification text. Identity is the name alone,
 * because equals and hashCode read only name, so two messages with the same name count as one in
 * sets and maps even when their content differs. There is a setter for every field except name, so
 * changing a message never alters its identity or its hash bucket.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopupMessage {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("contentBody")
    private String contentBody;

    /**
     * Like the other int fields, this stays 0 when the JSON omits it.
     */
    @Expose
    @SerializedName("notificationMode")
    private int notificationMode;

    @Expose
    @SerializedName("repetitionMode")
    private int repetitionMode;

    @Expose
    @SerializedName("menuItem")
    private String menuItem;

    @Expose
    @SerializedName("index")
    private int index;

    @Expose
    @SerializedName("notificationText")
    private String notificationText;

    public String getContentBody() {
        return contentBody;
    }

    public String getContentType() {
        return contentType;
    }

    public int getIndex() {
        return index;
    }

    public String getMenuItem() {
        return menuItem;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PopupMessage that = (PopupMessage) o;
        // Null-safe: two messages with null names are equal, while a null name and a non-null name
        // are not.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    public int getNotificationMode() {
        return notificationMode;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public int getRepetitionMode() {
        return repetitionMode;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which agrees with equals treating two null names as equal.
        return name != null ? name.hashCode() : 0;
    }

    public String getTitle() {
        return title;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMenuItem(String menuItem) {
        this.menuItem = menuItem;
    }

    public void setNotificationMode(int notificationMode) {
        this.notificationMode = notificationMode;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public void setRepetitionMode(int repetitionMode) {
        this.repetitionMode = repetitionMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
