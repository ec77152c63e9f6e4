// Stand-in for Google Pay's Pay API entry point (com.google.android.gms:play-services-pay), which is
// not served here. Only the members the app calls.
package com.google.android.gms.pay;

import android.content.Context;

public final class Pay {

    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new PayClient.StandInPayClient();
    }
}
