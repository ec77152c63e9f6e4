/*
 * Holds the views shared by a layout with a ConstraintLayout root and a FrameLayout inside it. The
 * constructor stores both once and passes the binding component, root view and observed-field
 * count up to ViewDataBinding; ConstraintFrameListBinding supplies both views from its mapped
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFrameBaseBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final FrameLayout frameContainer;

    protected ConstraintFrameBaseBinding3(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintRoot, FrameLayout frameContainer) {
        super(bindingComponent, view, localFieldCount);
        this.constraintRoot = constraintRoot;
        this.frameContainer = frameContainer;
    }

}
