/*
 * Abstract holder for a percent-based relative layout, a frame layout, an icon and a title text. A
 * subclass passes in the layout as a field as well, so it can reach that layout directly. The
 * final fields keep all four views for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class PercentImageTextBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final ImageView iconView;
    public final PercentRelativeLayout percentRoot;
    public final SDFTextView titleText;

    protected PercentImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, PercentRelativeLayout percentRoot, FrameLayout frameContainer, ImageView iconView, SDFTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percentRoot = percentRoot;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
