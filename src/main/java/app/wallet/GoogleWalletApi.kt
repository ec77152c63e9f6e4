/*
 * Wraps the Google Pay client to check whether the Pay API can be used and to start saving passes
 * from a JWT. Construction starts an asynchronous availability check, and its result is stored in
 * a shared status field. savePasses calls the client only once that status reads 0, so calls made
 * before the check returns are logged and dropped. The activity result for request code 621 then
 * goes to the success, cancel or error callback.
 */
package app.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class GoogleWalletApi(context: Context) {
    private val logger: Logger = LoggerFactory.getLogger(GoogleWalletApi::class.java)
    private var payClient: PayClient = Pay.getClient(context)
    /**
     * Starts at 2, which isAvailable treats as unavailable, until a successful check writes the
     * reported status.
     */
    private var availabilityStatus = 2

    // A status of 0 means the Pay API can be used.
    public val isAvailable: Boolean
        get() = this.availabilityStatus == 0

    companion object {
        /**
         * Stores the reported status before invoking the callback, so the callback and later
         * isAvailable reads see the new value.
         */
        private fun onAvailabilityChecked(api: GoogleWalletApi, onAvailable: ((Boolean) -> Unit)?, status: Int) {
            api.logger.info("GoogleWalletApi is available")
            api.availabilityStatus = status
            if (onAvailable != null) {
                onAvailable.invoke(api.isAvailable)
            }
        }
    }

    init {
        checkAvailability()
    }

    public fun checkAvailability(onAvailable: ((Boolean) -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        val api = this
        // A failed check leaves the status unchanged and only reaches onFailure.
        payClient.getPayApiAvailabilityStatus(2).addOnSuccessListener { status ->
            onAvailabilityChecked(api, onAvailable, status)
        }.addOnFailureListener {
            if (onFailure != null) {
                onFailure.invoke()
            }
        }
    }

    // Handles the result of the save-passes flow started with request code 621.
    public fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, onSuccess: (() -> Unit)?, onCancelled: (() -> Unit)?, onError: ((String?) -> Unit)?) {
        if (requestCode == 621) {
            // -1 is the Activity OK result and falls through to onSuccess; 0 is cancel, 2 is
            // error, and any other code is ignored.
            if (resultCode != -1) {
                if (resultCode == 0) {
                    if (onCancelled != null) {
                        onCancelled.invoke()
                        return
                    }
                    return
                } else if (resultCode == 2) {
                    // With a null intent, code 2 returns without calling onError or logging.
                    if (intent != null) {
                        val errorMessage = intent.getStringExtra("extra_api_error_message")
                        if (onError != null) {
                            onError.invoke(errorMessage)
                        }
                        this.logger.error("SavePassesResult " + errorMessage)
                        return
                    }
                    return
                } else {
                    return
                }
            }
            if (onSuccess != null) {
                onSuccess.invoke()
            }
        }
    }

    public fun savePasses(tokenJwt: String, activity: Activity) {
        if (this.isAvailable) {
            // The outcome arrives through onActivityResult under the same request code 621.
            payClient.savePassesJwt(tokenJwt, activity, 621)
        } else {
            this.logger.error("Could not call savePasses! (API unavailable)")
        }
    }
}
