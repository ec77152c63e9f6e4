/*
 * Holds a stored user record and turns it into the app's User object. Every property has a
 * default, so the no-argument constructor gives the placeholder kept in the companion. toDto
 * copies most fields across under new names, such as firstAccess to isNewUser, fiscalCode to
 * taxCode, npc to slaveUsername and login to oauthLogin. Notifications and lastOTP are not stored
 * here and come from the caller.
 */
package app.model4

import app.model3.Notification
import app.model3.User

/**
 * As a data class, equality compares every constructor property, and toDto relies on that to spot
 * the placeholder.
 */
data class UserEntity(
        val username: String = "",
        val npc: String = "",
        val phoneNumber: String? = null,
        val phoneNumberPrefix: String? = null,
        val phoneNumberCountryCode: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val profile: String? = null,
        var lastGcmTokenSent: String? = null,
        val fiscalCode: String? = null,
        val profileName: String? = null,
        val authDataObject: String? = null,
        val firstAccess: Boolean = false,
        val protectionSharingDisclaimerHidden: Boolean = false,
        var localPushNotificationsEnabled: Boolean = false,
        var remotePushNotificationsEnabled: Boolean = false,
        val onlySlave: Boolean = false,
        val investments: Boolean = false,
        val login: Boolean = false,
        val physical: Boolean = false,
        val lastUpdateTimestamp: Long = 0
) {
    companion object {
        /**
         * Built from all defaults, so any entity whose properties all hold their defaults equals
         * this one, even a separately created instance.
         */
        val empty = UserEntity()
    }

    // The empty placeholder entity maps to no user
    fun toDto(notifications: List<Notification> = emptyList(), lastOTP: String = ""): User? =
            when (this) {
                // The match uses equals, not identity. An entity that differs only by
                // lastUpdateTimestamp = 1 still becomes a User.
                UserEntity.empty -> null
                else -> User(
                        username = username,
                        isNewUser = firstAccess,
                        phoneNumber = phoneNumber,
                        phoneNumberCountryPrefix = phoneNumberPrefix,
                        phoneNumberCountryCode = phoneNumberCountryCode,
                        protectionSharingDisclaimerHidden = protectionSharingDisclaimerHidden,
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        pushNotificationEnabled = localPushNotificationsEnabled,
                        remotePushNotificationsEnabled = remotePushNotificationsEnabled,
                        investmentsEnabled = investments,
                        taxCode = fiscalCode,
                        slaveUsername = npc,
                        onlySlave = onlySlave,
                        oauthLogin = login,
                        physical = physical,
                        profileName = profileName,
                        authDataObject = authDataObject,
                        lastOTP = lastOTP,
                        notifications = notifications,
                        profile = profile,
                        lastGcmTokenSent = lastGcmTokenSent,
                        lastUpdateTimestamp = lastUpdateTimestamp
                )
            }
}
