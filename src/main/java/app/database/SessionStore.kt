package app.database

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.SecureRandom

/**
 * Key source of the database: the passphrase that SQLCipher opens RoomAppDatabase with. It is made
 * once, at random, and kept in encrypted preferences whose master key lives in the Android
 * keystore, so the same passphrase comes back on every start.
 */
class SessionStore(context: Context) {

    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        "session_store",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    @Synchronized
    fun getPassphrase(): ByteArray {
        preferences.getString(KEY_PASSPHRASE, null)?.let {
            return Base64.decode(it, Base64.NO_WRAP)
        }
        val passphrase = ByteArray(PASSPHRASE_LENGTH).also { SecureRandom().nextBytes(it) }
        preferences.edit().putString(KEY_PASSPHRASE, Base64.encodeToString(passphrase, Base64.NO_WRAP)).apply()
        return passphrase
    }

    companion object {
        private const val KEY_PASSPHRASE = "database_passphrase"
        private const val PASSPHRASE_LENGTH = 32
    }
}
