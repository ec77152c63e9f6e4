/*
 * Collects build-flavor flags, OS version checks, device identity, keyboard and theme helpers,
 * network state and country lookup in one singleton whose flag properties are evaluated once when
 * the object is first touched. Country lookup runs through getCountryCodeForService, which tries
 * the device time zone matched against the bundled timezones.json, then a reverse-geocoded last
 * known location, then the app's configured locale. Methods share only the logger. Each lookup
 * that can fail logs the error and returns an empty string or null instead of throwing.
 */
package com.zennevia.extra.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zennevia.myallianz.BuildConfig
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import java.io.IOException
import java.lang.reflect.Type
import java.net.NetworkInterface
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

/**
 * The object keeps no Context field; every method takes a Context parameter or reads
 * MainApplication when it needs one.
 */
@SuppressLint("StaticFieldLeak")
object DeviceUtils {
    /**
     * Shared by every method here; failures are logged and turned into "" or null results rather
     * than rethrown.
     */
    private val LOGGER: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(DeviceUtils::class.java)

    /**
     * check flavor
     */
    @JvmStatic
    val isProd = BuildConfig.FLAVOR.lowercase(Locale.ROOT) == "prod".lowercase(Locale.ROOT)
    /**
     * Each flavor flag lowercases FLAVOR with Locale.ROOT, so a flavor spelled "PreProd" still
     * matches; since FLAVOR holds one value, at most one flavor flag is true.
     */
    @JvmStatic
    val isPreprod = BuildConfig.FLAVOR.lowercase(Locale.ROOT) == "preprod".lowercase(Locale.ROOT)
    @JvmStatic
    val isDev = BuildConfig.FLAVOR.lowercase(Locale.ROOT) == "dev".lowercase(Locale.ROOT)
    @JvmStatic
    val isDemo = BuildConfig.FLAVOR.lowercase(Locale.ROOT) == "demo".lowercase(Locale.ROOT)
    val isTestFactory = BuildConfig.FLAVOR.lowercase(Locale.ROOT) == "testfactory".lowercase(
        Locale.ROOT
    )

    /**
     * check build type
     */
    @JvmStatic
    val isDebug = BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT) == "debug".lowercase(Locale.ROOT)
    /**
     * Any other build type name, such as "staging", leaves both isDebug and isRelease false.
     */
    @JvmStatic
    val isRelease = BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT) == "release".lowercase(Locale.ROOT)

    /**
     * check flavorType
     */
    val isGms = BuildConfig.FLAVOR_TYPE.lowercase(Locale.ROOT) == "gms".lowercase(Locale.ROOT)
    @JvmStatic
    val isHms = BuildConfig.FLAVOR_TYPE.lowercase(Locale.ROOT) == "hms".lowercase(Locale.ROOT)

    @JvmStatic
    fun isAtLeastR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    @JvmStatic
    fun isAtLeastS(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // Masks out only the size bits of screenLayout; despite the variable name, both LARGE and
        // XLARGE screens count as tablets.
        val xlarge =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return (xlarge == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || xlarge == Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    @JvmStatic
    fun isAtLeastT(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    @JvmStatic
    fun logDeviceInfo() {
        val manufacturer = DeviceUtils.manufacturer
        val model = DeviceUtils.model
        val osRelease = DeviceUtils.osRelease
        // Uses the application instance rather than a caller's context, so this can be called with
        // no Activity at hand.
        val carrier = getCarrierName(MainApplication.getInstance())
        LOGGER.info("[Build.MANUFACTURER: $manufacturer, Build.MODEL: $model, Build.VERSION.RELEASE: $osRelease, Carrier: $carrier]")
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View?) {
        if (activity != null && view != null) {
            // The soft keyboard is requested only if the view actually took focus; SHOW_IMPLICIT
            // lets the input method decline.
            if (view.requestFocus()) {
                val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val imm = systemService as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity != null) {
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // happens.
            val view = activity.currentFocus
            if (view != null) {
                val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val imm = systemService as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        // Always false below API 29; from then on, only the night bits of uiMode are compared.
        return DeviceUtils.isAtLeastQ() && ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES)
    }

    @JvmStatic
    val appVersion: String
        get() {
            // Example: VERSION_NAME "5.1.6-rc1" with VERSION_CODE 42 yields "5.1.6 (42)".
            var appVersion: String = BuildConfig.VERSION_NAME
            appVersion = parseFirstPart(appVersion)
            val build: Int = BuildConfig.VERSION_CODE
            return "$appVersion ($build)"
        }

    /** The version name up to its first qualifier: "5.1.6-rc1" gives "5.1.6". */
    private fun parseFirstPart(versionName: String): String = versionName.split('-', ' ')[0]

    @JvmStatic
    fun isAtLeastP(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    @JvmStatic
    fun isAtLeastQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    @JvmStatic
    fun isEmulator(): Boolean {
        // A heuristic: any single marker makes it true, except brand and device, which must both
        // start with "generic".
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }

    // Region VERSION
    @JvmStatic
    val osVersion: String
        get() {
            // Example: release "14" gives "Android 14".
            val androidRelease = androidRelease
            return "Android $androidRelease"
        }

    /**
     * Same value as osRelease, kept private for osVersion.
     */
    private val androidRelease: String
        get() = Build.VERSION.RELEASE

    @JvmStatic
    val osRelease: String
        get() = Build.VERSION.RELEASE

    // end Region VERSION
    // region DEVICE
    @JvmStatic
    val manufacturer: String
        get() = Build.MANUFACTURER

    @JvmStatic
    val model: String
        get() = Build.MODEL

    /** The product name of the device, e.g. "a52qnsxx" beside the model number "SM-A525F". */
    @JvmStatic
    val modelName: String
        get() = Build.PRODUCT

    /** The device's time zone id, and whether it is set automatically, e.g. "Europe/Rome (auto)". */
    @JvmStatic
    fun getTimeZoneInfo(context: Context): String {
        // Uses the JVM default zone, so the result follows the device setting, e.g. "Europe/Rome"
        // or "Europe/Rome (auto)".
        val zone = TimeZone.getDefault().id
        return if (isAutoTimeZoneEnabled(context)) "$zone (auto)" else zone
    }

    // end Region DEVICE
    // region WEB_ADDRESS
    @JvmStatic
    val wifiMacAddress: String
        get() {
            // Only the interface named wlan0 is examined, compared case-insensitively.
            val targetInterfaceName = "wlan0"
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    if (!intf.name.equals(targetInterfaceName, ignoreCase = true)) continue
                    // An interface with no hardware address ends the search at once with "".
                    val mac = intf.hardwareAddress ?: return ""
                    val buf = StringBuilder()
                    for (idx in mac.indices) buf.append(
                        String.format(
                            "%02X:",
                            mac[idx]
                        )
                    )
                    if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                    return buf.toString()
                }
            } catch (ex: java.lang.Exception) {
                // Any exception is logged and the getter falls through to "".
                LOGGER.error("Error retrieving mac address for $targetInterfaceName", ex)
            }
            return ""
        }

    // end Region WEB_ADDRESS
    // region THEME
    @ColorInt
    @JvmStatic
    fun getThemeColor(context: Context): Int {
        // Dark mode selects green_oasis, otherwise green_pastel_invert.
        return context.getColor(if (isDarkMode(context)) R.color.green_oasis else R.color.green_pastel_invert)
    }

    // end Region THEME

    // region # REGION

    @JvmStatic
    fun getCountryCodeForService(
        context: Context,
        forceUserLocation: Boolean,
        useClientLocation: Boolean
    ): String? {
        // Resolves in three tiers, each used only when the earlier ones left the code empty: time
        // zone, then location, then locale.
        var countryCode: String? = null
        // The time zone source is used only when forceUserLocation is set.
        if (forceUserLocation) {
            countryCode = getCountryFromTimezone()
        }
        if (useClientLocation) {
            // Location is tried only if no code was found yet and either coarse or fine location
            // permission is granted.
            if (TextUtils.isEmpty(countryCode)
                && (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                countryCode = getCountryFromLocation(context)
            }
        }
        // Final fallback; e.g. with both flags false the result is just the app configuration's
        // locale country, such as "IT".
        if (TextUtils.isEmpty(countryCode)) {
            val resources = MainApplication.getInstance().resources
            val config = resources.configuration
            countryCode = config.locale.country
        }
        return countryCode
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // No active network gives false; a network that is still connecting counts as connected.
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isNetworkAvailable =
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        return isNetworkAvailable
    }

    fun isAutoTimeZoneEnabled(appcontext: Context): Boolean {
        // The setting defaults to 0 when absent, so a missing value is read as manual time zone.
        return Settings.Global.getInt(appcontext.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0) == 1
    }

    fun getCountryFromTimezone(): String? {
        try {
            val tz: TimeZone = Calendar.getInstance().timeZone // Time zone of the device
            var id: String? =
                tz.id // ex: "Asia/Tokyo" "Europe/Amsterdam" "Etc/UTC" "Pacific/Honolulu"
            val appcontext: Context = MainApplication.getInstance().applicationContext;
            // The Amsterdam-to-Rome mapping applies only when automatic time zone is off.
            if (!isAutoTimeZoneEnabled(appcontext) && (!TextUtils.isEmpty(id)
                        && "Europe/Amsterdam".equals(id))
            ) {
                //when the automatic time zone is disabled, Europe/Amsterdam is converted to Europe/Rome
                id = "Europe/Rome";
            }
            // The asset is a JSON array of objects keyed by country_code and zone, parsed into
            // CountryZone below.
            val json: String? = MockDataHelper.readAsset("timezones.json")
            // parsing json to our list
            val gson = Gson()
            val type: Type = CountryZoneListType().type
            // Gson returns null for a null JSON string, which the check below turns into a null
            // result.
            val countryZoneList: List<CountryZone>? = gson.fromJson<List<CountryZone>?>(json, type)
            if (countryZoneList == null) {
                return null
            }
            // The first entry whose zone equals the id, ignoring case, wins; entries without a
            // zone are skipped.
            for (countryZone in countryZoneList) {
                val zone: String? = countryZone.zone;
                if (zone == null) continue
                if (zone.equals(id, ignoreCase = true)) {
                    return countryZone.countryCode;
                }
            }
        } catch (ex: Exception) {
            // A missing asset or malformed JSON ends here and the method returns null.
            LOGGER.error("Error retrieving country from timezone", ex)
        }

        return null
    }

    /**
     * Reverse geocode the country code from the last location
     *
     * @param context the application context
     * @return country code, `null` on error
     */
    fun getCountryFromLocation(context: Context): String? {
        try {
            val lastLocation = getLastKnownLocation(context)
            // No geocoding is attempted without both a known location and an active network.
            if (lastLocation != null && isNetworkConnected(context)) {
                val geocoder = Geocoder(context, Locale.getDefault())
                val addresses = getAddressesFromLocation(lastLocation, geocoder)
                // At most one address is requested, and only its countryCode is used.
                return if (addresses == null || addresses.isEmpty()) {
                    null
                } else {
                    addresses[0].countryCode
                }
            }
        } catch (ex: java.lang.Exception) {
            LOGGER.error("Error retrieving country code from wifi")
        }
        return null
    }

    /**
     * Get the most recent last known location among the GPS, network and passive providers
     *
     * @param context the main application context
     * @return the most recent location, `null` if none is known
     */
    fun getLastKnownLocation(context: Context): Location? {
        // Each provider is queried in its own try, so an exception from one (no permission,
        // missing provider) still lets the others be read.
        val lc = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var ln: Location? = null
        var lp: Location? = null
        try {
            ln = lc.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (ex: java.lang.Exception) {
            LOGGER.error("Error retrieve last gps location ", ex)
        }
        try {
            lp = lc.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (ex: java.lang.Exception) {
            LOGGER.error("Error retrieve last network location ", ex)
        }
        var loc: Location? = null
        // Starts at 0 so any fix with a positive time beats "none".
        var time: Long = 0
        if (ln != null) {
            loc = ln
            time = ln.getTime()
        }
        // A network fix replaces the GPS fix only if strictly newer; e.g. GPS at 1000 and network
        // at 2000 picks network, while equal times keep GPS.
        if (lp != null && time < lp.getTime()) {
            loc = lp
            time = lp.getTime()
        }

        var lps: Location? = null
        try {
            lps = lc.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        } catch (ex: java.lang.Exception) {
            LOGGER.error("Error retrieve last passive location ", ex)
        }
        // The passive fix wins only if strictly newer than the one already chosen; time needs no
        // update because no provider is checked after it.
        if (lps != null && time < lps.getTime()) {
            loc = lps
        }
        return loc
    }

    /**
     * Reverse geocodes the given location, `null` on I/O error
     */
    private fun getAddressesFromLocation(location: Location, testGeocoder: Geocoder): List<Address>? {
        try {
            // Only IOException is caught here; other exceptions reach the catch in
            // getCountryFromLocation.
            return testGeocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            LOGGER.error("Cant reverse geocode the country from location", e)
        }
        return null
    }

    // end Region # REGION
    @JvmStatic
    fun getCarrierName(context: Context): String {
        // Returns whatever operator name TelephonyManager reports, with no fallback applied.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkOperatorName
    }

    /**
     * Subclassing TypeToken keeps the List element type at runtime so Gson can build CountryZone
     * objects despite erasure.
     */
    private class CountryZoneListType : TypeToken<List<CountryZone?>?>()

    private class CountryZone {
        /**
         * Returned by getCountryFromTimezone when this row's zone matches.
         */
        @Expose
        @SerializedName("country_code")
        var countryCode: String? = null

        /**
         * Compared case-insensitively against the device time zone id.
         */
        @Expose
        @SerializedName("zone")
        var zone: String? = null

        @Expose
        @SerializedName("comments")
        var comments: String? = null

        @Expose
        @SerializedName("latitude")
        var latitude: Double = 0.0

        @Expose
        @SerializedName("longitude")
        var longitude: Double = 0.0
    }
}
