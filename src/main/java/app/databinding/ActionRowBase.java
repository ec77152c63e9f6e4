/*
 * Holds typed references to an animated button, a linear container and three text views of one row
 * layout. The constructor stores what the subclass passes and forwards the first three arguments
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ActionRowBase extends ViewDataBinding {

  public final AnimateButton button;

  public final LinearLayout container;

  public final SDFTextView textOne;

  public final SDFTextView textTwo;

  public final SDFTextView textThree;

  /**
   * Each view argument arrives already cast by the subclass, and none is checked for null here.
   */
  protected ActionRowBase(Object bindingComponent, View root, int localFieldCount,
      AnimateButton button, LinearLayout container, SDFTextView textOne, SDFTextView textTwo,
      SDFTextView textThree) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.container = container;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
