/*
 * Holds typed references to one button and two text views of a layout. The constructor stores them
 * as passed, while the first three arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ThreeButtonBase extends ViewDataBinding {

  public final SDFButton button;

  public final SDFTextView textOne;

  public final SDFTextView textTwo;

  protected ThreeButtonBase(Object bindingComponent, View root, int localFieldCount,
      SDFButton button, SDFTextView textOne, SDFTextView textTwo) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }
}
