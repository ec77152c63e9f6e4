/*
 * Same shape as the constraint variant, but the content view is a RelativeLayout: a subclass
 * constructor passes both views up, and they stay fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameOverlayBase extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final FrameLayout overlay;

    protected FrameOverlayBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout contentLayout
            , FrameLayout overlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.overlay = overlay;
    }

}
