/*
 * Gathers the data for a linked-profile request through setters and exposes it through getters on
 * differently named fields. Four setters store each value twice: setFullName also fills userCode,
 * setEmail and setMail also fill profileCode, setIdOtp also fills requestId, and setFleets also
 * fills policies. All ten fields, two of them lists, are parceled after the base class in one
 * fixed order that the Parcel constructor repeats.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.PolicyItem;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event SaveLinkedProfileRequestEvent. The delegation handler reads the contact's name as
 * userCode, the e-mail as profileCode, the OTP id as requestId and the shared policies; the
 * setters fill those.
 */
@Event(type = Event.Type.NETWORK)
public class SaveLinkedProfileRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SaveLinkedProfileRequestEvent> CREATOR = new Parcelable.Creator<SaveLinkedProfileRequestEvent>() {
        @Override
        public SaveLinkedProfileRequestEvent createFromParcel(Parcel in) {
            return new SaveLinkedProfileRequestEvent(in);
        }

        @Override
        public SaveLinkedProfileRequestEvent[] newArray(int size) {
            return new SaveLinkedProfileRequestEvent[size];
        }
    };

    /**
     * Both setFleets and setPolicies overwrite this; whichever ran last decides what getPolicies
     * returns.
     */
    private List<PolicyItem> policies;
    /**
     * setEmail and setMail both write this, so the later call wins; for example, setMail(a) then
     * setEmail(b) leaves profileCode as b while mail is still a.
     */
    private String profileCode;
    /**
     * Stays 0, like idOtp, until setIdOtp is called.
     */
    private long requestId;
    private String secondaryCode;
    private String userCode;
    private String email;
    private List<PolicyItem> fleets;
    private String fullName;
    private long idOtp;
    private String mail;

    public SaveLinkedProfileRequestEvent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The two lists come back
     * through readValue with this class's loader for their elements and are cast unchecked to List
     * of PolicyItem.
     */
    protected SaveLinkedProfileRequestEvent(Parcel in) {
        super(in);
        policies = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        profileCode = in.readString();
        requestId = in.readLong();
        secondaryCode = in.readString();
        userCode = in.readString();
        email = in.readString();
        fleets = (List<PolicyItem>) in.readValue(getClass().getClassLoader());
        fullName = in.readString();
        idOtp = in.readLong();
        mail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(policies);
        dest.writeString(profileCode);
        dest.writeLong(requestId);
        dest.writeString(secondaryCode);
        dest.writeString(userCode);
        dest.writeString(email);
        dest.writeValue(fleets);
        dest.writeString(fullName);
        dest.writeLong(idOtp);
        dest.writeString(mail);
    }

    public List<PolicyItem> getPolicies() {
        return policies;
    }

    public String getProfileCode() {
        return profileCode;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setEmail(String email) {
        this.email = email;
        this.profileCode = email;
    }

    public void setFleets(List<PolicyItem> fleets) {
        this.fleets = fleets;
        this.policies = fleets;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        this.userCode = fullName;
    }

    public void setIdOtp(long idOtp) {
        this.idOtp = idOtp;
        this.requestId = idOtp;
    }

    public void setMail(String mail) {
        this.mail = mail;
        this.profileCode = mail;
    }

    public void setPolicies(List<PolicyItem> policies) {
        this.policies = policies;
    }
}
