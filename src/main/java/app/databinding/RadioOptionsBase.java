/*
 * Holds typed references to two buttons and two radio buttons of one layout. The constructor
 * stores them as given and forwards the first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFButton;

public abstract class RadioOptionsBase extends ViewDataBinding {

  public final SDFButton buttonOne;

  public final SDFButton buttonTwo;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  /**
   * The buttons come before the radios in the parameter order.
   */
  protected RadioOptionsBase(Object bindingComponent, View root, int localFieldCount,
      SDFButton buttonOne, SDFButton buttonTwo, RadioButton radioOne, RadioButton radioTwo) {
    super(bindingComponent, root, localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
  }
}
