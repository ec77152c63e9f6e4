package app.model2;

import android.os.Bundle;

/**
 * Holds the target class, extras and optional request code for starting a screen. requestCode is
 * an Integer and may be null, and the enabled flag has no setter.
 */
public class NavigationRequest {

    private Class target;
    private Bundle extras;
    private Integer requestCode;
    private boolean enabled;

    public NavigationRequest(Class target, Bundle extras, Integer requestCode) {
        this.target = target;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    public Class getTarget() {
        return target;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
