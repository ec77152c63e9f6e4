/*
 * Singleton store for app settings split across two SharedPreferences files: the default file and
 * an EncryptedSharedPreferences file for credentials, usernames and endpoint URLs. Many getters
 * return a property read once when the object is first touched. Setters write through an editor
 * with apply() and do not reassign those vals, so such getters keep the startup value for the rest
 * of the process. Per-user flags live under a fixed prefix plus a user identifier, sometimes with
 * a policy id, and many accessors skip null or empty identifiers. Boolean reads go through
 * getBooleanPrefOrNull, which can tell a missing key from a stored false.
 */
package com.zennevia.extra

import org.slf4j.LoggerFactory
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennevia.extra.utils.GsonFactory
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report

object AppPreferences {

    private val log = LoggerFactory.getLogger(AppPreferences::class.java)
    /**
     * Kotlin initializes object properties in source order, so this and securePreferences must
     * stay above the cached properties that read them.
     */
    private val insecurePreferences =
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance())
    /**
     * Key names are encrypted with AES256-SIV and values with AES256-GCM under a master key from
     * MasterKeys.getOrCreate. An exception while creating the file fails initialization of the
     * whole object.
     */
    private val securePreferences: SharedPreferences = EncryptedSharedPreferences.create(
        "secret_shared_preferences",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        MainApplication.getInstance(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Cached once at initialization; setUserSaved, setUserSecret and the biometric setters update
     * the file but not these vals.
     */
    private val userSaved: String? = getSecureStringPref("user_saved")
    private val userSecret: CharArray? = getSecretChars("user_secret")
    private val biometricUserSaved: String? = getSecureStringPref("biometric_user_saved")
    private val biometricUserSecret: CharArray? = getSecretChars("biometric_user_secret")
    private val lastLoggedNpc: String? = getSecureStringPref("last_logged_npc")

    /**
     * A missing value and an empty string both give null, so callers see a single "no secret"
     * case; otherwise the result is a new CharArray of the stored string.
     */
    private fun getSecretChars(key: String): CharArray? {
        val userSecretString = securePreferences.getString(key, null)
        return if (userSecretString == null || userSecretString.isEmpty()) {
            null
        } else userSecretString.toCharArray()
    }

    /**
     * When the key is absent, the resource string is used. putString with null removes a key, so
     * setBaseUrl(null) brings back this default at the next initialization. The !! relies on that
     * non-null fallback.
     */
    private val baseUrl: String =
        securePreferences.getString("base_url", MainApplication.getInstance().getString(R.string.api_base_url))!!

    private val pneBaseUrl: String =
        securePreferences.getString("pne_base_url", MainApplication.getInstance().getString(R.string.pne_base_url))!!

    private val geolocatorBaseUrl: String =
        securePreferences.getString("geolocator_base_url", MainApplication.getInstance().getString(R.string.geolocator_base_url))!!

    private val ptvBaseUrl: String =
        securePreferences.getString("ptv_base_url", MainApplication.getInstance().getString(R.string.ptv_base_url))!!

    private val technicalExceptionReportBaseUrl: String =
        securePreferences.getString("technical_exception_report_base_url", MainApplication.getInstance().getString(R.string.technical_exception_report_base_url))!!

    /**
     * Default-file values cached at initialization with their fallbacks; for example, app_mode
     * reads 0 and notification_start_semaphore reads 0L when never written.
     */
    private val appMode: Int = getIntPref("app_mode", 0)

    private val lastLoggedUserName: String? = getStringPref("last_logged_user_name")

    private val lastUserEmail: String? = getStringPref("last_user_email")

    private val notificationStartSemaphore: Long = getLongPref("notification_start_semaphore", 0L)

    private val rememberMeEnabled: Boolean = getBooleanPref("remember_me_enabled", false)

    /**
     * An absent key yields the supplied default, which is parsed like any stored string.
     */
    private val selectedPhotoUri: Uri? = run {
        val uriString = insecurePreferences.getString("selected_photo_uri", "")
        if (uriString != null) Uri.parse(uriString) else null
    }

    private val tutorialShown: Boolean = getBooleanPref("tutorial_shown", true)

    private val useToolbarForHtCalc: Boolean = getBooleanPref("use_toolbar_for_ht_calc", false)

    private val lastSaveDigitalFlagModify = getLongPref("last_save_digital_flag_modify", 0L)

    private val firstTimeApplicationStarted: Long = getLongPref("first_time_application_started", 0L)

    private val registrationFailedAttempts: Int = getIntPref("registration_failed_attempts", 0)

    private val registrationRemainderEnabled: Boolean = getBooleanPref("registration_remainder_enabled", false)

    /**
     * Written to the encrypted file; getTechnicalExceptionReportBaseUrl keeps returning the value
     * cached at initialization.
     */
    @JvmStatic
    fun setTechnicalExceptionReportBaseUrl(technicalExceptionReportBaseUrl: String?) {
        val editor = securePreferences.edit()
        editor.putString("technical_exception_report_base_url", technicalExceptionReportBaseUrl)
        editor.apply()
    }

    /**
     * Getter alias for insecurePreferences used by the helpers and setters below.
     */
    private val preferences
        get() = insecurePreferences

    @JvmStatic
    fun getBiometricUserSecret(): CharArray? {
        return biometricUserSecret
    }

    /**
     * Copies the characters into a String because SharedPreferences stores strings. A null
     * argument only logs a warning and leaves any stored secret in place.
     */
    @JvmStatic
    fun setUserSecret(userSecret: CharArray?) {
        if (userSecret != null) {
            val secret = StringBuilder()
            for (c in userSecret) {
                secret.append(c)
            }
            val editor = securePreferences.edit()
            editor.putString("user_secret", secret.toString())
            editor.apply()
        } else {
            log.warn("Could not save, value was null [1]")
        }
    }

    @JvmStatic
    fun getTutorialShown() = tutorialShown

    /**
     * Writes only when b is true or force is set. (true, false) stores true, (false, false) writes
     * nothing, and (false, true) stores false.
     */
    @JvmStatic
    fun setTutorialShown(b: Boolean, force: Boolean) {
        if (b || force) {
            val editor = preferences.edit()
            editor.putBoolean("tutorial_shown", b)
            editor.apply()
        }
    }

    /**
     * Same conversion as setUserSecret, under the biometric key; a null argument logs and keeps
     * the old value.
     */
    @JvmStatic
    fun setBiometricUserSecret(biometricUserSecret: CharArray?) {
        if (biometricUserSecret != null) {
            val secret = java.lang.StringBuilder()
            for (c in biometricUserSecret) {
                secret.append(c)
            }
            val editor = securePreferences.edit()
            editor.putString("biometric_user_secret", secret.toString())
            editor.apply()
        } else {
            log.warn("Could not save, value was null [2]")
        }
    }

    @JvmStatic
    fun getUserSaved() = userSaved

    @JvmStatic
    fun getNotificationStartSemaphore() = notificationStartSemaphore

    @JvmStatic
    fun setNotificationStartSemaphore(time: Long) {
        val editor = preferences.edit()
        editor.putLong("notification_start_semaphore", time)
        editor.apply()
    }

    /**
     * Goes to the encrypted file; a null username removes the key.
     */
    @JvmStatic
    fun setUserSaved(username: String?) {
        val editor = securePreferences.edit()
        editor.putString("user_saved", username)
        editor.apply()
    }

    @JvmStatic
    fun getBiometricUserSaved() = biometricUserSaved

    @JvmStatic
    fun getUseToolbarForHtCalc() = useToolbarForHtCalc

    @JvmStatic
    fun setUseToolbarForHtCalc(b: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("use_toolbar_for_ht_calc", b)
        editor.apply()
    }

    @JvmStatic
    fun getRememberMeEnabled() = rememberMeEnabled

    @JvmStatic
    fun setBiometricUserSaved(username: String?) {
        val editor = securePreferences.edit()
        editor.putString("biometric_user_saved", username)
        editor.apply()
    }

    @JvmStatic
    fun getGeolocatorBaseUrl() = geolocatorBaseUrl

    @JvmStatic
    fun setGeolocatorBaseUrl(baseUrl: String?) {
        val editor = securePreferences.edit()
        editor.putString("geolocator_base_url", baseUrl)
        editor.apply()
    }

    /**
     * Stored in the default file; getAppMode still returns the value cached at initialization.
     */
    @JvmStatic
    fun setAppMode(appMode: Int) {
        val editor = preferences.edit()
        editor.putInt("app_mode", appMode)
        editor.apply()
    }

    @JvmStatic
    fun getTechnicalExceptionReportBaseUrl() = technicalExceptionReportBaseUrl

    @JvmStatic
    fun setBaseUrl(baseUrl: String?) {
        val editor = securePreferences.edit()
        editor.putString("base_url", baseUrl)
        editor.apply()
    }

    @JvmStatic
    fun getAppMode() = appMode

    @JvmStatic
    fun setPneBaseUrl(baseUrl: String?) {
        val editor = securePreferences.edit()
        editor.putString("pne_base_url", baseUrl)
        editor.apply()
    }

    @JvmStatic
    fun getBaseUrl() = baseUrl

    @JvmStatic
    fun getPneBaseUrl() = pneBaseUrl

    @JvmStatic
    fun setLastLoggedNpc(lastLoggedNpc: String?) {
        val editor = securePreferences.edit()
        editor.putString("last_logged_npc", lastLoggedNpc)
        editor.apply()
    }

    @JvmStatic
    fun getPtvBaseUrl() = ptvBaseUrl

    @JvmStatic
    fun setLastLoggedUserName(lastLoggedUsername: String?) {
        val editor = preferences.edit()
        editor.putString("last_logged_user_name", lastLoggedUsername)
        editor.apply()
    }

    @JvmStatic
    fun getUserSecret(): CharArray? {
        return userSecret
    }

    @JvmStatic
    fun getRegistrationFailedAttempts(): Int {
        return registrationFailedAttempts
    }

    @JvmStatic
    fun setRegistrationFailedAttempts(attempts: Int) {
        val editor = preferences.edit()
        editor.putInt("registration_failed_attempts", attempts)
        editor.apply()
    }

    @JvmStatic
    fun getRegistrationRemainderEnabled() = registrationRemainderEnabled

    @JvmStatic
    fun getSelectedPhotoUri() = selectedPhotoUri

    /**
     * Reads the encrypted file on each call instead of the cached lastLoggedNpc property. apply()
     * updates the in-memory map at once, so a prior setLastLoggedNpc is seen immediately.
     */
    @JvmStatic
    fun getLastLoggedNpc() = getSecureStringPref("last_logged_npc")

    /**
     * Live read like getLastLoggedNpc, so it reflects setLastLoggedUserName in the same process,
     * unlike the cached lastLoggedUserName.
     */
    @JvmStatic
    fun getLastLoggedUserName() = getStringPref("last_logged_user_name")

    @JvmStatic
    fun getLastUserEmail() = lastUserEmail

    /** Whether the user lets the app post notifications (the system switch of the app). */
    @JvmStatic
    fun isPushNotificationsEnabled() =
        NotificationManagerCompat.from(MainApplication.getInstance()).areNotificationsEnabled()

    /**
     * Returns the value cached at initialization, not one written later by
     * setFirstTimeApplicationStarted.
     */
    @JvmStatic
    fun getFirstTimeApplicationStarted(): Long {
        return firstTimeApplicationStarted
    }

    @JvmStatic
    fun setFirstTimeApplicationStarted(arg: Long) {
        val editor = preferences.edit()
        editor.putLong("first_time_application_started", arg)
        editor.apply()
    }

    /**
     * Per-number flag under a prefix plus arg. A null or empty arg returns false without reading
     * the file.
     */
    @JvmStatic
    fun getKeySentPhoneNumber(arg: String?): Boolean {
        if(arg.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("KEY_SENT_PHONE_NUMBER_" + arg, false)
    }

    /**
     * Skips the write for a null or empty arg, which matches the getter's false for that case.
     */
    @JvmStatic
    fun setKeySentPhoneNumber(arg: Boolean, arg2: String?) {
        if(arg2.isNullOrEmpty()) {
            return
        }
        val editor = preferences.edit()
        editor.putBoolean("KEY_SENT_PHONE_NUMBER_" + arg2, arg)
        editor.apply()
    }

    /**
     * Read live on each call, so a setEmergencyDbDrop earlier in the same process is seen.
     */
    @JvmStatic
    fun getEmergencyDbDrop() = getBooleanPref("EMERGENCY_DB_DROP", false)

    @JvmStatic
    fun setEmergencyDbDrop(b: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("EMERGENCY_DB_DROP", b)
        editor.apply()
    }

    /**
     * Each "dont show again" pair below stores one boolean per user under its own prefix plus npc.
     * For npc A1, this key is uplift_dont_show_again_A1. A null or empty npc reads as false and is
     * never written.
     */
    @JvmStatic
    fun getUpliftDontShowAgain(npc: String?): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("uplift_dont_show_again_" + npc, false)
    }

    @JvmStatic
    fun setUpliftDontShowAgain(npc: String?, dontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("uplift_dont_show_again_" + npc, dontShowAgain)
        e.apply()
    }

    @JvmStatic
    fun getTacDontShowAgain(npc: String?): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("tac_dont_show_again_" + npc, false)
    }

    @JvmStatic
    fun setTacDontShowAgain(npc: String?, dontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("tac_dont_show_again_" + npc, dontShowAgain)
        e.apply()
    }

    @JvmStatic
    fun getLithiumDontShowAgain(npc: String?): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("lithium_dont_show_again_" + npc, false)
    }

    @JvmStatic
    fun setLithiumDontShowAgain(npc: String?, dontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("lithium_dont_show_again_" + npc, dontShowAgain)
        e.apply()
    }

    @JvmStatic
    fun getMidDontShowAgain(npc: String?): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("mid_dont_show_again_" + npc, false)
    }

    @JvmStatic
    fun setMidDontShowAgain(npc: String?, dontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("mid_dont_show_again_" + npc, dontShowAgain)
        e.apply()
    }

    /**
     * Same per-npc pattern with its own prefix; a missing key reads as false.
     */
    @JvmStatic
    fun getGeofencingTutorialBlocked(npc: String?): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("geofencing_tutorial_blocked_" + npc, false)
    }

    @JvmStatic
    fun setGeofencingTutorialBlocked(npc: String?, geoDontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("geofencing_tutorial_blocked_" + npc, geoDontShowAgain)
        e.apply()
    }

    /**
     * The key joins npc and policyId with an underscore: npc A1 and policy 7 give
     * DECOMMISSIONING_DONT_SHOW_AGAIN_FOR_POLICY_A1_7. Only npc is checked for emptiness.
     */
    @JvmStatic
    fun getDecommissioningDontShowAgain(npc: String?, policyId: String): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("DECOMMISSIONING_DONT_SHOW_AGAIN_FOR_POLICY_" + npc + "_" + policyId, false)
    }

    @JvmStatic
    fun setDecommissioningDontShowAgain(npc: String?, policyId: String, decommissioningDontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("DECOMMISSIONING_DONT_SHOW_AGAIN_FOR_POLICY_" + npc + "_" + policyId, decommissioningDontShowAgain)
        e.apply()
    }

    /**
     * Builds the same key as setEvolvingDontShowAgain without an emptiness check, so callers must
     * pass the identifier the setter received as npc.
     */
    @JvmStatic
    fun getEvolvingDontShowAgain(loggedUsername: String, policyId: String): Boolean {
        return getBooleanPref("EVOLVING_DONT_SHOW_AGAIN_FOR_POLICY_" + loggedUsername + "_" + policyId, false)
    }

    @JvmStatic
    fun setEvolvingDontShowAgain(npc: String?, policyId: String, evolvingDontShowAgain: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }

        val e = preferences.edit()
        e.putBoolean("EVOLVING_DONT_SHOW_AGAIN_FOR_POLICY_" + npc + "_" + policyId, evolvingDontShowAgain)
        e.apply()
    }

    /**
     * No emptiness check here, while isFleetDialogShownForUser returns false for a null or empty
     * npc. Both use the same prefix plus identifier, so reader and writer must pass the same
     * value.
     */
    @JvmStatic
    fun setFleetDialogShownForUser(username: String, fleetTaskScheduled: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("KET_FLEET_DIALOG_SHOWN_FOR_USER_" + username, fleetTaskScheduled)
        editor.apply()
    }

    @JvmStatic
    fun isFleetDialogShownForUser(npc: String?): Boolean {
        if (npc == null || npc.isEmpty()) {
            return false
        }
        return getBooleanPref("KET_FLEET_DIALOG_SHOWN_FOR_USER_" + npc, false)
    }

    /**
     * Passes hasValue false, so the result is the stored boolean, or false for a missing key, and
     * is not null despite the nullable type.
     */
    @JvmStatic
    fun isBirthdayNotificationAlreadyShown(notificationId: String): Boolean? {
        return getBooleanPrefOrNull("BIRTHDAY_NOTIFICAITON_ALREADY_SHOWN_" + notificationId, false)
    }

    @JvmStatic
    fun setBirthdayNotificationAlreadyShown(notificationId: String, alreadyShown: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("BIRTHDAY_NOTIFICAITON_ALREADY_SHOWN_" + notificationId, alreadyShown)
        editor.apply()
    }

    /**
     * Guarded like the other per-npc setters; isUseCasesTutorialBlocked reads the same key.
     */
    @JvmStatic
    fun setUseCasesTutorialBlocked(npc: String?, use_cases_dont_show_again: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("use_cases_tutorial_blocked_" + npc, use_cases_dont_show_again)
        e.apply()
    }

    @JvmStatic
    fun isUseCasesTutorialBlocked(npc: String?): Boolean {
        if(npc.isNullOrEmpty()) {
            return false
        }
        return getBooleanPref("use_cases_tutorial_blocked_" + npc, false)
    }

    @JvmStatic
    fun setBirthdaysEnabledForUser(npc: String?, birthdaysEnabled: Boolean) {
        if(npc.isNullOrEmpty()) {
            return
        }
        val e = preferences.edit()
        e.putBoolean("birthdays_enabled_for_user_" + npc, birthdaysEnabled)
        e.apply()
    }

    /**
     * No emptiness check. An empty username writes the bare prefix key, which
     * getBiometricEnabledForUser never reads because it returns false for empty npc.
     */
    @JvmStatic
    fun setBiometricEnabledForUser(username: String, isBiometric: Boolean) {
        val e = preferences.edit()
        e.putBoolean("KEY_BIOMETRIC_ENABLED_FOR_USER_" + username, isBiometric)
        e.apply()
    }

    /**
     * There are three outcomes: false for a null or empty npc, null when no flag was stored for
     * this user, and otherwise the stored value. This lets callers tell an unset flag from a
     * stored false.
     */
    @JvmStatic
    fun getBiometricEnabledForUser(npc: String?): Boolean? {
        return when {
            npc.isNullOrEmpty() -> {
                false
            }
            else -> {
                getBooleanPrefOrNull("KEY_BIOMETRIC_ENABLED_FOR_USER_" + npc, true)
            }
        }
    }

    /**
     * With hasValue true, it checks contains first and returns null for a missing key. With false,
     * it returns the stored boolean or false.
     */
    private fun getBooleanPrefOrNull(key: String, hasValue: Boolean): Boolean? {
        if (hasValue) {
            return if (preferences.contains(key)) {
                preferences.getBoolean(key, false)
            } else {
                null
            }
        }
        return preferences.getBoolean(key, false)
    }

    /**
     * Calls the lookup with hasValue false, so it yields the stored boolean or false.
     */
    private fun getBooleanPref(key: String, defaultReturn: Boolean): Boolean {
        return getBooleanPrefOrNull(key, false) ?: defaultReturn
    }

    /**
     * A null or empty npc and a missing key both give false.
     */
    @JvmStatic
    fun isBirthdaysEnabledForUser(npc: String?): Boolean {
        return when {
            npc.isNullOrEmpty() -> {
                false
            }
            else -> {
                getBooleanPrefOrNull("birthdays_enabled_for_user_" + npc, false) ?: false
            }
        }
    }

    /**
     * Returns defaultReturn only when the key is absent.
     */
    private fun getIntPref(key: String, defaultReturn: Int): Int {
        return preferences.getInt(key, defaultReturn)
    }

    /**
     * A missing key gives null, which callers pass through as "not set".
     */
    private fun getStringPref(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * Used during initialization for the cached credential properties, so securePreferences must
     * be initialized before them.
     */
    private fun getSecureStringPref(key: String): String? {
        return securePreferences.getString(key, null)
    }

    private fun getLongPref(key: String, defaultReturn: Long): Long {
        return preferences.getLong(key, defaultReturn)
    }

    /**
     * Cached at initialization; setLastSaveDigitalFlagModify does not change what this returns in
     * the same process.
     */
    @JvmStatic
    fun getLastSaveDigitalFlagModify(): Long {
        return lastSaveDigitalFlagModify
    }

    @JvmStatic
    fun setLastSaveDigitalFlagModify(time: Long) {
        val editor = preferences.edit()
        editor.putLong("last_save_digital_flag_modify", time)
        editor.apply()
    }

    @JvmStatic
    fun setDefaultUserProfileType(username: String, userProfileType: Int) {
        val editor = preferences.edit()
        editor.putInt("KEY_DEFAULT_USER_PROFILE_TYPE_" + username, userProfileType)
        editor.apply()
    }

    /**
     * Gives 0 when no profile type was stored for this username.
     */
    @JvmStatic
    fun getDefaultUserProfileType(username: String): Int {
        return getIntPref("KEY_DEFAULT_USER_PROFILE_TYPE_" + username, 0)
    }

    /**
     * Stored as a JSON array string. TextUtils.isEmpty treats missing and empty values alike and
     * returns null. Otherwise, Gson decodes through a TypeToken so the element type survives
     * erasure.
     */
    @JvmStatic
    fun getDynamicViewsForUser(username: String): List<String>? {
        val jsonListAsString = getStringPref("DYNAMIC_VIEWS_FOR_USER_" + username)
        return if (!TextUtils.isEmpty(jsonListAsString)) {
            val listType = object : TypeToken<Collection<String>>() {}.type
            Gson().fromJson(jsonListAsString, listType)
        } else null
    }

    @JvmStatic
    fun setDefaultUserProfileNpc(username: String, defaultUserProfileNpc: String?) {
        val e = preferences.edit()
        e.putString("KEY_DEFAULT_USER_PROFILE_NPC_" + username, defaultUserProfileNpc)
        e.apply()
    }

    /**
     * Gson serializes a null list as the JSON text null, which getDynamicViewsForUser decodes back
     * to null.
     */
    @JvmStatic
    fun setDynamicViewsForUser(username: String, dynamicViewsForUser: List<String>?) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("DYNAMIC_VIEWS_FOR_USER_" + username, Gson().toJson(dynamicViewsForUser))
        editor.apply()
    }

    @JvmStatic
    fun getDefaultUserProfileNpc(username: String): String? {
        return getStringPref("KEY_DEFAULT_USER_PROFILE_NPC_" + username)
    }

    /**
     * Serializes with GsonFactory.createGson(true), the same configuration readJsonPref uses. Both
     * sides must keep matching settings, or stored measurements may not decode.
     */
    @JvmStatic
    fun setFirstScreenData(username: String, firstScreenData: Report.Measurement?) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("KEY_FIRST_SCREEN_DATA_" + username, GsonFactory.createGson(true).toJson(firstScreenData))
        editor.apply()
    }

    @JvmStatic
    fun getFirstScreenData(username: String): Report.Measurement? {
        return readJsonPref("KEY_FIRST_SCREEN_DATA_" + username, Report.Measurement::class.java)
    }

    @JvmStatic
    fun setRememberMeEnabled(b: Boolean) {
        val e = preferences.edit()
        e.putBoolean("remember_me_enabled", b)
        e.apply()
    }

    /**
     * Reads the string with an empty default and decodes it with the same GsonFactory
     * configuration as setFirstScreenData. Malformed JSON lets Gson's JsonSyntaxException reach
     * the caller.
     */
    private fun <T> readJsonPref(key: String, cls: Class<T>): T? {
        val jsonString = preferences.getString(key, "")
        return GsonFactory.createGson(true).fromJson(jsonString, cls)
    }
}
