/*
 * Thin static wrapper over Play Services ProviderInstaller.installIfNeeded, which updates the
 * security provider; its two Play Services exceptions propagate to the caller.
 */
package app.network.api;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public class ProviderInstallerHelper {

    public static void installProvider(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        ProviderInstaller.installIfNeeded(context);
    }

}
