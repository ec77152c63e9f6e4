package com.zennevia.extra.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.zennevia.myallianz.R;

import java.util.concurrent.Executor;

import biometric.BiometricStatus;

public class BiometricHelper
{

    /**
     * True only when the hardware is present and at least one credential is enrolled.
     */
    public static boolean isBiometricAvailable( Context context )
    {
        BiometricStatus status = BiometricStatus.from( context );

        if( !status.isHardwareAvailable() )
        {
            return false;
        }

        return status.hasEnrolledCredentials();
    }


    public static void showBiometricPrompt( FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback )
    {
        // getMainExecutor needs API 28. Older versions post to the main looper, so callbacks
        // always run on the main thread.
        Executor executor = null;
        if( DeviceUtils.isAtLeastP() )
        {
            executor = activity.getMainExecutor();
        }
        else
        {
            executor = new MainThreadExecutor( new Handler( Looper.getMainLooper() ) );
        }

        BiometricPrompt fingerPrintDialog = new BiometricPrompt( activity, executor, callback );
        BiometricPrompt.PromptInfo promptPersonName = new BiometricPrompt.PromptInfo.Builder()
                .e( activity.getString( R.string.fingerprint_title ) )
                .d( activity.getString( R.string.fingerprint_subtitle ) )
                .b( activity.getString( R.string.fingerprint_description ) )
                .c( activity.getString( R.string.fingerprint_negative ) )
                .build();

        // Results reach callback through the chosen executor.
        fingerPrintDialog.authenticate( promptPersonName );
    }
}
