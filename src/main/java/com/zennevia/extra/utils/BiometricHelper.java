/*
 * Checks whether fingerprint authentication can be offered. Shows the androidx BiometricPrompt
 * with the app's title, subtitle, description and cancel texts, and delivers results to the
 * caller's AuthenticationCallback.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.zennevia.myallianz.R;

import java.util.concurrent.Executor;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class BiometricHelper
{

    /**
     * Available means fingerprint hardware is present and at least one fingerprint is enrolled;
     * other biometric kinds are not checked.
     */
    public static boolean isBiometricAvailable( Context context )
    {
        FingerprintManagerCompat status = FingerprintManagerCompat.from( context );

        if( !status.isHardwareDetected() )
        {
            return false;
        }

        return status.hasEnrolledFingerprints();
    }


    public static void showBiometricPrompt( FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback )
    {
        Executor executor = null;
        // From API 28 the activity's main executor runs the callbacks. Older versions get a
        // MainThreadExecutor wrapping a Handler on the main looper.
        if( DeviceUtils.isAtLeastP() )
        {
            executor = activity.getMainExecutor();
        }
        else
        {
            executor = new MainThreadExecutor( new Handler( Looper.getMainLooper() ) );
        }

        BiometricPrompt fingerPrintDialog = new BiometricPrompt( activity, executor, callback );
        // BiometricPrompt requires the negative button text when device-credential fallback is not
        // enabled, and build() throws without it.
        BiometricPrompt.PromptInfo promptPersonName = new BiometricPrompt.PromptInfo.Builder()
                .setTitle( activity.getString( R.string.fingerprint_title ) )
                .setSubtitle( activity.getString( R.string.fingerprint_subtitle ) )
                .setDescription( activity.getString( R.string.fingerprint_description ) )
                .setNegativeButtonText( activity.getString( R.string.fingerprint_negative ) )
                .build();

        fingerPrintDialog.authenticate( promptPersonName );
    }
}
