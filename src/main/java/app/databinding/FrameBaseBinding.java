/*
 * Keeps final references to a root RelativeLayout and a FrameLayout inside it, for subclasses to
 * fill once when they construct the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    public final FrameLayout frameLayout;

    /**
     * Calls ViewDataBinding's constructor first, then stores both views; they cannot be replaced
     * later.
     */
    protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull RelativeLayout rootLayout
            , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }
}
