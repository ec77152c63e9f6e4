// Stand-in for Google Pay's PayClient (play-services-pay is not served here). Without the Wallet
// app behind it, the Pay API reports itself as not eligible (status 2), as on a device without it.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PayClient {

    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    void savePassesJwt(String json, Activity activity, int requestCode);

    final class StandInPayClient implements PayClient {

        private static final int NOT_ELIGIBLE = 2;

        @Override
        public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
            return Tasks.forResult(NOT_ELIGIBLE);
        }

        @Override
        public void savePassesJwt(String json, Activity activity, int requestCode) {
            throw new IllegalStateException("Pay API not available");
        }
    }
}
