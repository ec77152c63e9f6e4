package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    private String avatarUrl;
    private String email;
    private String firstName;
    private String language;
    private String lastName;
    private String mobile;
    private String nickname;
    private String npc;
    private String pneToken;
    private String role;
    private String street;
    private String userName;
    private String username;
    private String zipCode;
    private boolean blocked;
    private boolean locked;
    private boolean pneRegistered;
    private boolean premium;
    private boolean pushEnabled;
    private boolean verified;
    private boolean admin;

    private boolean newUser;
    private String phoneNumberCountryPrefix;
    private String phoneNumberCountryCode;
    private boolean protectionSharingDisclaimerHidden;
    private boolean remotePushNotificationsEnabled;
    private boolean investmentsEnabled;
    private String taxCode;
    private boolean onlySlave;
    private boolean oauthLogin;
    private boolean physical;
    private String profileName;
    private String authDataObject;
    private String lastOTP;
    private String profile;
    private long lastUpdateTimestamp;

    public User() {
    }

    protected User(Parcel in) {
        avatarUrl = in.readString();
        email = in.readString();
        firstName = in.readString();
        language = in.readString();
        lastName = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        npc = in.readString();
        pneToken = in.readString();
        role = in.readString();
        street = in.readString();
        userName = in.readString();
        username = in.readString();
        zipCode = in.readString();
        blocked = in.readByte() != 0;
        locked = in.readByte() != 0;
        pneRegistered = in.readByte() != 0;
        premium = in.readByte() != 0;
        pushEnabled = in.readByte() != 0;
        verified = in.readByte() != 0;
        admin = in.readByte() != 0;
        newUser = in.readByte() != 0;
        phoneNumberCountryPrefix = in.readString();
        phoneNumberCountryCode = in.readString();
        protectionSharingDisclaimerHidden = in.readByte() != 0;
        remotePushNotificationsEnabled = in.readByte() != 0;
        investmentsEnabled = in.readByte() != 0;
        taxCode = in.readString();
        onlySlave = in.readByte() != 0;
        oauthLogin = in.readByte() != 0;
        physical = in.readByte() != 0;
        profileName = in.readString();
        authDataObject = in.readString();
        lastOTP = in.readString();
        profile = in.readString();
        lastUpdateTimestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatarUrl);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(language);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(npc);
        dest.writeString(pneToken);
        dest.writeString(role);
        dest.writeString(street);
        dest.writeString(userName);
        dest.writeString(username);
        dest.writeString(zipCode);
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (pneRegistered ? 1 : 0));
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeByte((byte) (pushEnabled ? 1 : 0));
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeByte((byte) (admin ? 1 : 0));
        dest.writeByte((byte) (newUser ? 1 : 0));
        dest.writeString(phoneNumberCountryPrefix);
        dest.writeString(phoneNumberCountryCode);
        dest.writeByte((byte) (protectionSharingDisclaimerHidden ? 1 : 0));
        dest.writeByte((byte) (remotePushNotificationsEnabled ? 1 : 0));
        dest.writeByte((byte) (investmentsEnabled ? 1 : 0));
        dest.writeString(taxCode);
        dest.writeByte((byte) (onlySlave ? 1 : 0));
        dest.writeByte((byte) (oauthLogin ? 1 : 0));
        dest.writeByte((byte) (physical ? 1 : 0));
        dest.writeString(profileName);
        dest.writeString(authDataObject);
        dest.writeString(lastOTP);
        dest.writeString(profile);
        dest.writeLong(lastUpdateTimestamp);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNpc() {
        return npc;
    }

    public String getPneToken() {
        return pneToken;
    }

    public String getRole() {
        return role;
    }

    public String getStreet() {
        return street;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return username;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPneRegistered() {
        return pneRegistered;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPneRegistered(boolean pneRegistered) {
        this.pneRegistered = pneRegistered;
    }

    public void setPneToken(String pneToken) {
        this.pneToken = pneToken;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
