/*
 * Gives typed access to an action button and an edit text in an inflated layout. A subclass
 * locates both views, and the constructor stores them after passing component, root and flags to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import com.zennevia.extra.views.SDEditText;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;

public abstract class EditButtonBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SDFButton actionButton;
    public final SDEditText inputEdit;

    protected EditButtonBaseBinding(Object component, View root, int flags, SDFButton actionButton,
                                    SDEditText inputEdit) {
        super(component, root, flags);
        this.actionButton = actionButton;
        this.inputEdit = inputEdit;
    }
}
