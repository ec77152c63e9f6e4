/*
 * Abstract holder for an image view and a text view. A subclass passes both in, and the final
 * fields keep them fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final SDFTextView textView;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, SDFTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
