/*
 * Holds the profile fields of a master-profile activation reply and carries them on the network
 * bus as a Parcelable. The nine strings are written after the base fields in a fixed order that
 * the Parcel constructor reads back. categoryPrefix, categorySuffix, firstName, lastName and
 * nickname have getters but no setters here, so on an event built bare they stay null unless a
 * parcel fills them. setContactEmail and setProfileCode both write the single email field.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ActivateMasterProfileResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ActivateMasterProfileResponseEvent extends BaseEvent2 {

    /**
     * Parcel rebuilds the event through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ActivateMasterProfileResponseEvent> CREATOR = new Parcelable.Creator<ActivateMasterProfileResponseEvent>() {
        @Override
        public ActivateMasterProfileResponseEvent createFromParcel(Parcel in) {
            return new ActivateMasterProfileResponseEvent(in);
        }

        @Override
        public ActivateMasterProfileResponseEvent[] newArray(int size) {
            return new ActivateMasterProfileResponseEvent[size];
        }
    };

    /**
     * The nine strings' declaration order matches the parcel order only by convention; the two
     * parcel methods below define the real order.
     */
    private String categoryPrefix;
    private String categorySuffix;
    private String email;
    private String firstName;
    private String lastName;
    private String nickname;
    private String description;
    private String keyEa;
    private String subtitle;

    public ActivateMasterProfileResponseEvent() {
    }

    /**
     * Reads must follow writeToParcel exactly: base fields, then categoryPrefix through subtitle.
     * Reordering one side shifts every later value into the wrong field.
     */
    protected ActivateMasterProfileResponseEvent(Parcel in) {
        super(in);
        categoryPrefix = in.readString();
        categorySuffix = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        nickname = in.readString();
        description = in.readString();
        keyEa = in.readString();
        subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so that BaseEvent's reader sees them at the start of the
        // parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(categoryPrefix);
        dest.writeString(categorySuffix);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(nickname);
        dest.writeString(description);
        dest.writeString(keyEa);
        dest.writeString(subtitle);
    }

    public String getCategoryPrefix() {
        return categoryPrefix;
    }

    public String getCategorySuffix() {
        return categorySuffix;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    /** The delegation's contact, kept as the e-mail that the fleet sharing rows read. */
    public void setContactEmail(String contactEmail) {
        // Shares the email field with setProfileCode, so whichever of the two runs last decides
        // what getEmail returns.
        this.email = contactEmail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeyEa(String keyEa) {
        this.keyEa = keyEa;
    }

    /** A failed save's profile code is the contact's e-mail, kept as the e-mail that the rows read. */
    public void setProfileCode(String profileCode) {
        // Overwrites any contact e-mail set earlier through setContactEmail.
        this.email = profileCode;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
