/*
 * Abstract holder for an icon and two text views. A subclass passes them in, and the final fields
 * keep them for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final SDFTextView firstText;
    public final SDFTextView secondText;

    protected ImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, SDFTextView firstText, SDFTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
