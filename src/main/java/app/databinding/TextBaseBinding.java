/*
 * Exposes one SDFTextView title text as a public final field, set by the constructor after
 * ViewDataBinding receives the component, root view and observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class TextBaseBinding extends ViewDataBinding {

    @NonNull
    public final SDFTextView titleText;

    protected TextBaseBinding(Object bindingComponent, View view, int localFieldCount, SDFTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
    }

}
