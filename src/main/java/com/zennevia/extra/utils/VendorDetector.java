/*
 * Reports the device name and a vendor label, and tells HarmonyOS apart from other HMS devices by
 * probing for a HarmonyOS system class.
 */
package com.zennevia.extra.utils;

public class VendorDetector {
    /**
     * Any Throwable from the lookup, including ClassNotFoundException, counts as not HarmonyOS.
     */
    private static boolean isHarmonyOs() {
        try {
            Class.forName("ohos.system.DeviceInfo");
            return true;
        }
        catch (final Throwable th) {
            return false;
        }
    }

    /**
     * Manufacturer and model, e.g. "samsung SM-A525F".
     */
    public static String getDeviceName() {
        return DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel();
    }

    /**
     * The HarmonyOS probe runs only when DeviceUtils reports HMS; every other device is labelled
     * "Google".
     */
    public static String getVendorName() {
        if (DeviceUtils.isHms()) {
            if (isHarmonyOs()) {
                return "HARMONYOS";
            }
            else {
                return "HUAWEI";
            }
        }
        else {
            return "Google";
        }
    }
}
