/*
 * Exposes the RelativeLayout root of a layout as a public final field, set once by the constructor
 * after ViewDataBinding receives the component, root view and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    protected RelativeRootBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
