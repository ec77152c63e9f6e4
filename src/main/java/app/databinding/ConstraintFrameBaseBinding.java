/*
 * Keeps references to a ConstraintLayout root and a FrameLayout child of an inflated layout. A
 * subclass resolves both views and passes them in, and the constructor stores them after
 * ViewDataBinding's constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintFrameBaseBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ConstraintLayout rootLayout;

    protected ConstraintFrameBaseBinding(Object component, View root, int flags,
                                         ConstraintLayout rootLayout, FrameLayout frameLayout) {
        super(component, root, flags);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }
}
