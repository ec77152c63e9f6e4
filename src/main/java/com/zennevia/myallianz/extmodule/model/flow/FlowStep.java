package com.zennevia.myallianz.extmodule.model.flow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * One addressee offered by the e-mail nodes and kept in a report step: a name (title), an e-mail
 * address or second line (subtitle), and whether the user ticked it.
 */
public class FlowStep implements FlowModel, Parcelable {

    private String name;
    private String email;
    private boolean selected;

    /** An addressee the user typed in: only its e-mail is set. */
    public FlowStep() {
    }

    public FlowStep(String name, String email, boolean selected) {
        this.name = name;
        this.email = email;
        this.selected = selected;
    }

    protected FlowStep(Parcel in) {
        name = in.readString();
        email = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<FlowStep> CREATOR = new Creator<FlowStep>() {
        @Override
        public FlowStep createFromParcel(Parcel in) {
            return new FlowStep(in);
        }

        @Override
        public FlowStep[] newArray(int size) {
            return new FlowStep[size];
        }
    };

    /**
     * Rebuilds a step that Gson read back as a plain map (a list stored without its element type).
     */
    public static FlowStep fromMap(Map map) {
        Object name = map.get("name");
        Object email = map.get("email");
        Object selected = map.get("selected");
        return new FlowStep(name != null ? String.valueOf(name) : null,
                email != null ? String.valueOf(email) : null,
                Boolean.TRUE.equals(selected));
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    /** The line shown under the address: the addressee's name. */
    public String getDetail() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getSubtitle() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "FlowStep{name='" + name + "', email='" + email + "', selected=" + selected + '}';
    }
}
