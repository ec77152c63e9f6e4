/*
 * Abstract binding holder with no view fields; it only forwards its arguments to the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBase extends ViewDataBinding {

    protected PlainBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
