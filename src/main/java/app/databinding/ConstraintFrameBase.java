/*
 * Abstract binding holder that keeps a constraint layout and a frame overlay as final public
 * fields, set once by a subclass constructor after the base binding is initialized.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFrameBase extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final FrameLayout overlay;

    protected ConstraintFrameBase(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout contentLayout
            , FrameLayout overlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.overlay = overlay;
    }

}
