/*
 * Creates a new EmergencyNumbersNetworkLoader on each call and passes it the analytics client
 * obtained from Analytics2 at that moment.
 */
package app.di;

import analytics.Analytics2;
import app.emergency.data.EmergencyNumbersNetworkLoader;

/**
 * Module providing dependencies for app.emergency.data
 */
public class EmergencyModule {
    EmergencyNumbersNetworkLoader getEmergencyNumbersNetworkLoader() {
        return new EmergencyNumbersNetworkLoader(Analytics2.getInstance().getClient());
    }
}
