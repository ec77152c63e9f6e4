package helper;

import android.os.Bundle;

/**
 * Builds the request bundles that SessionDataRepository reads: the key of the entry and the class
 * its value must have.
 */
public final class BundleHelper {
    public static final String KEY = "BundleHelper.Key";

    public static final String VALUE_TYPE = "BundleHelper.ValueType";

    private BundleHelper() {
    }

    public static Bundle createBundle(String key, Class<?> valueType) {
        Bundle bundle = new Bundle(2);
        bundle.putString(KEY, key);
        bundle.putSerializable(VALUE_TYPE, valueType);
        return bundle;
    }
}
