/*
 * Abstract binding holder for a row with a container, a label and an icon at each end; a subclass
 * constructor supplies the four views after the base binding is initialized, and they remain as
 * final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class TwoImageRowBase extends ViewDataBinding {
    public final RelativeLayout container;
    public final SDFTextView label;
    public final ImageView iconStart;
    public final ImageView iconEnd;

    protected TwoImageRowBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , SDFTextView label
            , ImageView iconStart
            , ImageView iconEnd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

}
