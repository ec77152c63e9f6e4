/*
 * Holds the three views of that page as public final fields. The constructor assigns each one
 * once, after ViewDataBinding has received the component, root and field count, and a subclass
 * supplies the inflated views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

/**
 * Binding for the redeem success page: the confirm button, the success icon and the success text.
 */
public abstract class SlaveResultSuccessBindingBase extends ViewDataBinding {

    public final SDFButton confirmButton;

    public final SDFTextView successIcon;

    public final SDFTextView successText;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its observable-field tracking
     * by it.
     */
    protected SlaveResultSuccessBindingBase(Object bindingComponent, View root, int localFieldCount,
        SDFButton confirmButton, SDFTextView successIcon, SDFTextView successText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.successIcon = successIcon;
        this.successText = successText;
    }
}
