/*
 * Abstract holder for a constraint layout and a frame layout. A subclass passes both views in, and
 * the final fields keep them for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFrameHolderBinding extends ViewDataBinding {
    public final ConstraintLayout constraintRoot;
    public final FrameLayout frameContainer;

    protected ConstraintFrameHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintRoot, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.frameContainer = frameContainer;
    }
}
