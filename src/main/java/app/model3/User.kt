package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.model4.UserEntity
import java.util.Locale

/**
 * A user of the app as the screens and use cases see it, built from its database row
 * ([UserEntity.toDto]) and written back with [toEntity]. Besides its own properties it answers
 * to the names the Java callers use: the user code (npc) is the slave username, "blocked" is the
 * local push flag, "locked" and "pne registered" the remote one, role and pne token the last GCM
 * token sent, street and zip code the phone prefix and country code, avatar and user type the
 * profile, admin the hidden protection-sharing disclaimer.
 */
class User(
    var username: String = "",
    var isNewUser: Boolean = false,
    var phoneNumber: String? = null,
    var phoneNumberCountryPrefix: String? = null,
    var phoneNumberCountryCode: String? = null,
    var protectionSharingDisclaimerHidden: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var pushNotificationEnabled: Boolean = false,
    var remotePushNotificationsEnabled: Boolean = false,
    var investmentsEnabled: Boolean = false,
    var taxCode: String? = null,
    var slaveUsername: String = "",
    var onlySlave: Boolean = false,
    var oauthLogin: Boolean = false,
    var physical: Boolean = false,
    var profileName: String? = null,
    var authDataObject: String? = null,
    var lastOTP: String = "",
    var notifications: List<Notification> = emptyList(),
    var profile: String? = null,
    var lastGcmTokenSent: String? = null,
    var lastUpdateTimestamp: Long = 0
) : Parcelable {

    fun toEntity() = UserEntity(
        username = username,
        npc = slaveUsername,
        phoneNumber = phoneNumber,
        phoneNumberPrefix = phoneNumberCountryPrefix,
        phoneNumberCountryCode = phoneNumberCountryCode,
        firstName = firstName,
        lastName = lastName,
        email = email,
        profile = profile,
        lastGcmTokenSent = lastGcmTokenSent,
        fiscalCode = taxCode,
        profileName = profileName,
        authDataObject = authDataObject,
        firstAccess = isNewUser,
        protectionSharingDisclaimerHidden = protectionSharingDisclaimerHidden,
        localPushNotificationsEnabled = pushNotificationEnabled,
        remotePushNotificationsEnabled = remotePushNotificationsEnabled,
        onlySlave = onlySlave,
        investments = investmentsEnabled,
        login = oauthLogin,
        physical = physical,
        lastUpdateTimestamp = lastUpdateTimestamp
    )

    fun getNpc(): String = slaveUsername

    fun getCustomerId(): String = slaveUsername

    fun getUserName(): String = username

    fun getNickname(): String = username

    fun getMobile(): String? = phoneNumber

    fun getText(): String? = phoneNumber

    fun getStreet(): String? = phoneNumberCountryPrefix

    fun setStreet(prefix: String?) {
        phoneNumberCountryPrefix = prefix
    }

    fun getZipCode(): String? = phoneNumberCountryCode

    fun setZipCode(countryCode: String?) {
        phoneNumberCountryCode = countryCode
    }

    fun isBlocked(): Boolean = pushNotificationEnabled

    fun setBlocked(enabled: Boolean) {
        pushNotificationEnabled = enabled
    }

    fun isPushEnabled(): Boolean = pushNotificationEnabled

    fun isLocked(): Boolean = remotePushNotificationsEnabled

    fun isPneRegistered(): Boolean = remotePushNotificationsEnabled

    fun setPneRegistered(registered: Boolean) {
        remotePushNotificationsEnabled = registered
    }

    fun getRole(): String? = lastGcmTokenSent

    fun getPneToken(): String? = lastGcmTokenSent

    fun setPneToken(token: String?) {
        lastGcmTokenSent = token
    }

    /** The holder's own profile, the one preferred when a username has several. */
    fun isPremium(): Boolean = physical

    fun getAvatarUrl(): String? = profile

    fun getUserType(): String? = profile

    fun isAdmin(): Boolean = protectionSharingDisclaimerHidden

    fun setAdmin(hidden: Boolean) {
        protectionSharingDisclaimerHidden = hidden
    }

    /** The language the device runs in, sent with the push registration. */
    fun getLanguage(): String = Locale.getDefault().language

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeByte(if (isNewUser) 1 else 0)
        dest.writeString(phoneNumber)
        dest.writeString(phoneNumberCountryPrefix)
        dest.writeString(phoneNumberCountryCode)
        dest.writeByte(if (protectionSharingDisclaimerHidden) 1 else 0)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeByte(if (pushNotificationEnabled) 1 else 0)
        dest.writeByte(if (remotePushNotificationsEnabled) 1 else 0)
        dest.writeByte(if (investmentsEnabled) 1 else 0)
        dest.writeString(taxCode)
        dest.writeString(slaveUsername)
        dest.writeByte(if (onlySlave) 1 else 0)
        dest.writeByte(if (oauthLogin) 1 else 0)
        dest.writeByte(if (physical) 1 else 0)
        dest.writeString(profileName)
        dest.writeString(authDataObject)
        dest.writeString(lastOTP)
        dest.writeTypedList(notifications)
        dest.writeString(profile)
        dest.writeString(lastGcmTokenSent)
        dest.writeLong(lastUpdateTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel) = User(
                username = source.readString() ?: "",
                isNewUser = source.readByte().toInt() != 0,
                phoneNumber = source.readString(),
                phoneNumberCountryPrefix = source.readString(),
                phoneNumberCountryCode = source.readString(),
                protectionSharingDisclaimerHidden = source.readByte().toInt() != 0,
                firstName = source.readString(),
                lastName = source.readString(),
                email = source.readString(),
                pushNotificationEnabled = source.readByte().toInt() != 0,
                remotePushNotificationsEnabled = source.readByte().toInt() != 0,
                investmentsEnabled = source.readByte().toInt() != 0,
                taxCode = source.readString(),
                slaveUsername = source.readString() ?: "",
                onlySlave = source.readByte().toInt() != 0,
                oauthLogin = source.readByte().toInt() != 0,
                physical = source.readByte().toInt() != 0,
                profileName = source.readString(),
                authDataObject = source.readString(),
                lastOTP = source.readString() ?: "",
                notifications = source.createTypedArrayList(Notification.CREATOR) ?: emptyList(),
                profile = source.readString(),
                lastGcmTokenSent = source.readString(),
                lastUpdateTimestamp = source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
