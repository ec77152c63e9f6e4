package base;

import android.app.Activity;

import app.screen.BaseScreenComponent;
import app.screen.ScreenAnchor;

/**
 * Screen made of fragments placed into the anchors that the subclass declares. The column count of
 * the device is the layer key, so a subclass may register other fragments for two columns.
 */
public abstract class ScreenBase extends BaseScreenComponent {

    protected abstract int getColumns(Activity activity);

    @Override
    protected int getLayoutResId(Activity activity) {
        return getColumns(activity);
    }

    /**
     * Registers a fragment for the anchor in the default layer.
     */
    protected void addFragment(ScreenAnchor anchor, Class fragmentClass, Object... args) {
        addComponent(0, anchor, fragmentClass, args);
    }
}
