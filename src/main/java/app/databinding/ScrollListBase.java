/*
 * Holds typed references to an item list, a title text, a plain button and an animated button from
 * one scrolling layout. The constructor stores them in that order and forwards the remaining
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ScrollListBase extends ViewDataBinding {

  public final SDListLinearLayout itemList;

  public final SDFTextView titleText;

  public final SDFButton button;

  public final AnimateButton animatedButton;

  /**
   * The parameter order matches the subclass's slots, from the list in slot 1 to animatedButton in
   * slot 4.
   */
  protected ScrollListBase(Object bindingComponent, View root, int localFieldCount,
      SDListLinearLayout itemList, SDFTextView titleText, SDFButton button,
      AnimateButton animatedButton) {
    super(bindingComponent, root, localFieldCount);
    this.itemList = itemList;
    this.titleText = titleText;
    this.button = button;
    this.animatedButton = animatedButton;
  }
}
