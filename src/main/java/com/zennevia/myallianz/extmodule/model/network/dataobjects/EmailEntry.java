/*
 * Holds one email entry from JSON with its primary, editable, warning and sortKey fields, plus
 * selected and pinned flags that only the app sets. Identity rests on the address alone, because
 * equals and hashCode ignore every other field.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailEntry {
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("primary")
    private boolean primary;

    @Expose
    @SerializedName("editable")
    private boolean editable;

    @Expose
    @SerializedName("warning")
    private String warning;

    @Expose
    @SerializedName("sortKey")
    private int sortKey;

    private boolean selected;
    private boolean pinned;

    public String getEmail() {
        return email;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public int getSortKey() {
        return sortKey;
    }

    public String getWarning() {
        return warning;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Entries with the same address are equal even when primary, sortKey or the flags differ, so
     * list lookups such as contains or indexOf match by address only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmailEntry that = (EmailEntry) o;

        return email != null ? email.equals(that.email) : that.email == null;

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int hashCode() {
        return email != null ? email.hashCode() : 0;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
