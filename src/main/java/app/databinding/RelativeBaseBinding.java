/*
 * Holds one RelativeLayout of an inflated layout. A subclass finds it, and the constructor stores
 * it after calling ViewDataBinding's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RelativeBaseBinding extends androidx.databinding.ViewDataBinding {
    public final RelativeLayout rootLayout;

    protected RelativeBaseBinding(Object component, View root, int flags,
                                  RelativeLayout rootLayout) {
        super(component, root, flags);
        this.rootLayout = rootLayout;
    }
}
