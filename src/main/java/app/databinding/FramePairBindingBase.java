/*
 * Holds final references to a left and a right FrameLayout, set once in the constructor in that
 * parameter order after ViewDataBinding's constructor has run. Both share a type, so swapped
 * arguments would still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FramePairBindingBase extends ViewDataBinding {

    // views
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    protected FramePairBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout leftFrame
        , FrameLayout rightFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

}
