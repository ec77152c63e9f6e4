/*
 * Abstract holder for a form row made of a title, a subtitle, a check box and a submit button. The
 * subclass passes in views it has already found, and the four final fields keep them for the life
 * of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ButtonCheckBoxBinding extends ViewDataBinding {
    public final SDFAppCompatCheckBox checkBox;
    public final SDFButton submitButton;
    public final SDFTextView subtitleText;
    public final SDFTextView titleText;

    protected ButtonCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, SDFButton submitButton, SDFTextView titleText, SDFTextView subtitleText, SDFAppCompatCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
    }
}
