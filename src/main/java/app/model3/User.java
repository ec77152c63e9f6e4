/*
 * Represents a user profile that crosses Android parcels and maps to the stored user row through
 * the User factory and toEntity in EntityModels. Several accessors share one field under different
 * names. isPushEnabled, isBlocked and isActive all read pushEnabled, and setBlocked writes it.
 * getNickname, getUserName and getUsername all return username. isPremium reads physical, and
 * isLocked reads remotePushNotificationsEnabled. The parcel constructor and writeToParcel move all
 * thirty-two fields in one fixed order, so a field added to one must be added to the other at the
 * same place.
 */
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

    /**
     * avatarUrl, language and role are assigned only in the parcel constructor, and toEntity does
     * not pass any of them to the stored row.
     */
    private String avatarUrl;
    private String email;
    private String firstName;
    private String language;
    private String lastName;
    private String mobile;
    /**
     * The factory takes this profile code as slaveUsername; toEntity stores a null npc as an empty
     * string.
     */
    private String npc;
    /**
     * The factory's lastGcmTokenSent argument is kept here, and toEntity writes it back to the
     * same column.
     */
    private String pneToken;
    private String role;
    /**
     * street and zipCode can be set and travel in parcels, but toEntity does not pass them, so
     * they never reach the stored row.
     */
    private String street;
    /**
     * toEntity turns a null username into an empty string, as it does for npc.
     */
    private String username;
    private String zipCode;
    /**
     * pneRegistered, verified and admin exist only in memory and in parcels; toEntity does not
     * write them, and verified is assigned only in the parcel constructor.
     */
    private boolean pneRegistered;
    /**
     * Carried in parcels and assigned only in the parcel constructor. isPremium returns physical,
     * not this field.
     */
    private boolean premium;
    /**
     * The factory fills this from pushNotificationEnabled, and toEntity stores it back. Writing
     * through setPushEnabled has the same effect as writing through setBlocked.
     */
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
    /**
     * The factory sets lastOTP, but it is not among the values toEntity passes to the stored row.
     */
    private String lastOTP;
    private String profile;
    /**
     * Set from the factory's lastUpdateTimestamp and passed back by toEntity as its last value.
     */
    private long lastUpdateTimestamp;

    public User() {
    }

    /**
     * Reads each value in writeToParcel's order. Booleans come back from single bytes, where any
     * non-zero byte means true. Bytes and strings are interleaved, so moving one read misaligns
     * every field after it.
     */
    protected User(Parcel in) {
        avatarUrl = in.readString();
        email = in.readString();
        firstName = in.readString();
        language = in.readString();
        lastName = in.readString();
        mobile = in.readString();
        npc = in.readString();
        pneToken = in.readString();
        role = in.readString();
        street = in.readString();
        username = in.readString();
        zipCode = in.readString();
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
        dest.writeString(npc);
        dest.writeString(pneToken);
        dest.writeString(role);
        dest.writeString(street);
        dest.writeString(username);
        dest.writeString(zipCode);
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
        // Written last, matching the constructor's final read.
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

    /** The login name (the user's e-mail), as the push engine and the profile lookups call it. */
    public String getNickname() {
        return username;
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
        return username;
    }

    public String getUsername() {
        return username;
    }

    public String getZipCode() {
        return zipCode;
    }

    /** The local push notifications flag, as the push choice use cases call it. */
    public boolean isBlocked() {
        // Returns the same value as isPushEnabled and isActive, so true means the push flag is on.
        return pushEnabled;
    }

    /** The remote push notifications flag. */
    public boolean isLocked() {
        return remotePushNotificationsEnabled;
    }

    public boolean isPneRegistered() {
        return pneRegistered;
    }

    /**
     * A private profile (a physical person's), the switch's "Privato" side; a company's profile is
     * its "Azienda" side. The stored users keep only the physical flag, which the switch and the
     * profile choice read under this name.
     */
    public boolean isPremium() {
        // Reads physical, so a user built with physical true reports true here whatever the
        // premium field holds.
        return physical;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * Writes pushEnabled, the same field that setPushEnabled writes, so isBlocked, isPushEnabled
     * and isActive all change with it.
     */
    public void setBlocked(boolean blocked) {
        this.pushEnabled = blocked;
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

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getPhoneNumberCountryPrefix() {
        return phoneNumberCountryPrefix;
    }

    public void setPhoneNumberCountryPrefix(String phoneNumberCountryPrefix) {
        this.phoneNumberCountryPrefix = phoneNumberCountryPrefix;
    }

    public String getPhoneNumberCountryCode() {
        return phoneNumberCountryCode;
    }

    public void setPhoneNumberCountryCode(String phoneNumberCountryCode) {
        this.phoneNumberCountryCode = phoneNumberCountryCode;
    }

    public boolean isProtectionSharingDisclaimerHidden() {
        return protectionSharingDisclaimerHidden;
    }

    public void setProtectionSharingDisclaimerHidden(boolean protectionSharingDisclaimerHidden) {
        this.protectionSharingDisclaimerHidden = protectionSharingDisclaimerHidden;
    }

    public boolean isRemotePushNotificationsEnabled() {
        return remotePushNotificationsEnabled;
    }

    public void setRemotePushNotificationsEnabled(boolean remotePushNotificationsEnabled) {
        this.remotePushNotificationsEnabled = remotePushNotificationsEnabled;
    }

    public boolean isInvestmentsEnabled() {
        return investmentsEnabled;
    }

    public void setInvestmentsEnabled(boolean investmentsEnabled) {
        this.investmentsEnabled = investmentsEnabled;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public boolean isOnlySlave() {
        return onlySlave;
    }

    public void setOnlySlave(boolean onlySlave) {
        this.onlySlave = onlySlave;
    }

    public boolean isOauthLogin() {
        return oauthLogin;
    }

    public void setOauthLogin(boolean oauthLogin) {
        this.oauthLogin = oauthLogin;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getAuthDataObject() {
        return authDataObject;
    }

    public void setAuthDataObject(String authDataObject) {
        this.authDataObject = authDataObject;
    }

    public String getLastOTP() {
        return lastOTP;
    }

    public void setLastOTP(String lastOTP) {
        this.lastOTP = lastOTP;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    /**
     * The profile in use is the one whose local push flag is set, the flag the Users table is
     * queried by for active rows.
     */
    public boolean isActive() {
        // Returns the same value as isPushEnabled, so turning the push flag off through
        // setPushEnabled or setBlocked also makes this profile report inactive.
        return pushEnabled;
    }
}
