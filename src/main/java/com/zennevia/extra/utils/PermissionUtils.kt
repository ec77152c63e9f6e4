package com.zennevia.extra.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: checks them, asks for them (with a rationale first where the system says
 * one is due) and sorts the answer into granted or denied for a [ListCallback].
 */
class PermissionUtils private constructor() {

    companion object {
        private val instance = PermissionUtils()

        fun getInstance(): PermissionUtils = instance
    }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermissions(activity: Activity, requestCode: Int, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Asks for the permissions, unless the system wants a rationale shown for some of them first:
     * then [rationale] gets those, and the caller asks again once the user has seen it.
     */
    fun requestPermissionsWithRationale(
        activity: Activity,
        requestCode: Int,
        rationale: (Context, Int, List<String>) -> Unit,
        vararg permissions: String
    ) {
        val needRationale = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (needRationale.isNotEmpty()) {
            rationale(activity, requestCode, needRationale)
        } else {
            requestPermissions(activity, requestCode, arrayOf(*permissions))
        }
    }

    /** Whether some of the permissions are refused for good (the system asks no more). */
    fun hasDeniedPermissions(activity: Activity, permissions: List<String>): Boolean =
        permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    /**
     * All granted: [ListCallback.onItemsAdded] with them. Otherwise (or when the request was
     * cancelled): [ListCallback.onItemsRemoved] with the ones not granted.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        callback: ListCallback
    ) {
        val denied = permissions.filterIndexed { i, _ ->
            i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED
        }
        if (permissions.isNotEmpty() && denied.isEmpty()) {
            callback.onItemsAdded(requestCode, permissions.toList())
        } else {
            callback.onItemsRemoved(requestCode, denied)
        }
    }
}
