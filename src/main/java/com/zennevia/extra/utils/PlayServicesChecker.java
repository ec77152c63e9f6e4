/*
 * Checks Google Play services availability for an activity and reports the outcome through a
 * ResolutionListener, showing the library's error dialog when the user can fix the problem.
 * Instances come from the Builder, which clamps the retry limit and delay. start() then runs the
 * check either at once or after the delay on the UI thread. Each check uses one attempt; once
 * attempts reach maxRetries, further checks only report an error.
 */
package com.zennevia.extra.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesChecker {
    private final Activity activity;
    /**
     * Already normalized by the Builder: maxRetries is 1 to 3 and delayMillis is at least 0.
     */
    private int maxRetries, delayMillis;

    /**
     * Counts the checks made; it only grows and is never reset within an instance.
     */
    private int retryCount = 0;

    private ResolutionListener listener;

    PlayServicesChecker(final Activity activity, final ResolutionListener listener, final int maxRetries, final int delayMillis) {
        this.activity = activity;
        this.listener = listener;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    /**
     * Within the attempt budget it queries availability. A user-resolvable failure notifies
     * onResolutionRequired, then shows a non-cancelable error dialog with request code 9000; other
     * failures go to onError with the library's error string. After the budget is spent it reports
     * onError with code 15 and that code's error string.
     */
    private void checkAvailability() {
        if (retryCount < maxRetries) {
            retryCount++;
            final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                    if (listener != null ) listener.onResolutionRequired(resultCode);
                    final Dialog d = GoogleApiAvailability.getInstance().getErrorDialog(this.activity, resultCode, 9000);
                    d.setCancelable(false);
                    d.show();
                }
                else {
                    if (listener != null ) listener.onError(resultCode, GoogleApiAvailability.getInstance().getErrorString(resultCode));
                }
            }

            if (listener != null ) listener.onSuccess();
        } else {
            if (listener != null ) listener.onError(15, GoogleApiAvailability.getInstance().getErrorString(15));
        }
    }

    private void retry() {
        checkAvailability();
    }

    /**
     * Moves the check to the activity's UI thread, where Android requires dialogs to be shown.
     */
    private void retryOnUiThread() {
        this.activity.runOnUiThread(this::retry);
    }

    /**
     * Lifecycle hooks have empty bodies; calling them has no effect.
     */
    public final void onRestoreState(final Bundle savedInstanceState) {}

    public final void onPause() {}

    public final void onResume() {}

    public final void onSaveState(final Bundle outState) {}

    public final void onStop() {}

    public final void onStart(final Bundle savedInstanceState) {}

    public final void onDestroy() {}

    public final void onLowMemory() {}

    /**
     * With a positive delay, the check is posted through a Handler bound to the calling thread's
     * Looper, so start must run on a thread that has one, such as the main thread. With no delay,
     * the check runs synchronously on the caller's thread.
     */
    public final void start() {
        if (this.delayMillis > 0) {
            new Handler().postDelayed(this::retryOnUiThread, this.delayMillis);
        } else {
            checkAvailability();
        }
    }

    public static class Builder {
        private final Activity activity;
        private ResolutionListener listener;

        /**
         * maxRetries defaults to 1 and delayMillis to 0.
         */
        private int maxRetries = 1, delayMillis;

        public Builder(final Activity activity) {
            if (activity == null) {
                throw new IllegalArgumentException("Activity must not be null.");
            }
            this.activity = activity;
        }

        /**
         * Clamps out-of-range settings instead of rejecting them: a retry count of 0 becomes 1, 5
         * becomes 3, and a delay of -200 becomes 0.
         */
        public PlayServicesChecker build() {
            if (this.maxRetries < 1) this.maxRetries = 1;
            if (this.maxRetries > 3) this.maxRetries = 3;
            if (this.delayMillis < 0) this.delayMillis = 0;

            return new PlayServicesChecker(this.activity, this.listener, this.maxRetries, this.delayMillis);
        }

        public Builder setListener(final ResolutionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxRetries(final int numberOfTimes) {
            this.maxRetries = numberOfTimes;
            return this;
        }

        public Builder setDelay(final int milliseconds) {
            this.delayMillis = milliseconds;
            return this;
        }
        
    }

    /**
     * The code passed to onError is either a Play services result code or the fixed 15 used when
     * attempts are exhausted.
     */
    public interface ResolutionListener {
        void onSuccess();
        void onResolutionRequired(int code);
        void onError(int code, String errorString);
    }
}
