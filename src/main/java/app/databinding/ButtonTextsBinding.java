/*
 * Abstract holder for one button and three text views. A subclass passes them in, and the fields
 * stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ButtonTextsBinding extends ViewDataBinding {
    public final SDFButton button;
    public final SDFTextView firstText;
    public final SDFTextView secondText;
    public final SDFTextView thirdText;

    protected ButtonTextsBinding(Object _bindingComponent, View _root, int _localFieldCount, SDFButton button, SDFTextView firstText, SDFTextView secondText, SDFTextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
