/*
 * Data-type event describing a profile: a CountryList owner plus name, code, tag and title
 * strings. The Parcel constructor and writeToParcel move these after the base fields in one fixed
 * order. isValid extends the base check by requiring an owner whose country list is present and
 * non-empty.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.CountryList;

@Event(type = Event.Type.DATA)
public class ProfileEvent extends BaseEvent2 implements Parcelable {

    /**
     * This is the country list that isValid inspects; it is null until setOwner is called or a
     * non-null owner is unparceled.
     */
    private CountryList owner;
    private String name;
    private String code;
    private String tag;
    private String title;

    public ProfileEvent() {
    }

    /**
     * Reads owner, name, code, tag and title in the same order writeToParcel writes them, after
     * the base fields.
     */
    protected ProfileEvent(Parcel in) {
        super(in);
        // readParcelable needs CountryList's class loader to find its creator; a null owner
        // written by writeParcelable comes back as null.
        owner = in.readParcelable(CountryList.class.getClassLoader());
        name = in.readString();
        code = in.readString();
        tag = in.readString();
        title = in.readString();
    }

    public static final Creator<ProfileEvent> CREATOR = new Creator<ProfileEvent>() {
        @Override
        public ProfileEvent createFromParcel(Parcel in) {
            return new ProfileEvent(in);
        }

        @Override
        public ProfileEvent[] newArray(int size) {
            return new ProfileEvent[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public void setOwner(CountryList owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }
        // There are three ways to fail: no owner, an owner with a null country list, or an owner
        // with an empty one. The null checks come before isEmpty, so no call is made on null.
        // Example: a valid base with an owner holding two countries gives true, while zero
        // countries gives false.
        if (owner == null || owner.getCountries() == null || owner.getCountries().isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The owner goes first after the base fields, matching the read order in the Parcel
        // constructor; flags are passed on to the owner's own writeToParcel.
        dest.writeParcelable(owner, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(tag);
        dest.writeString(title);
    }

    public CountryList getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }
}
