/*
 * Holds typed references to an animated button, an image button and a title-value row in one
 * scrolling layout. The constructor stores them and passes the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ButtonRowScrollBase extends ViewDataBinding {

  public final AnimateButton animatedButton;

  public final ImageButton imageButton;

  public final SDComplexTitleValueRowLayout row;

  /**
   * The subclass passes the views in animatedButton, imageButton, row order, which is not their
   * slot order.
   */
  protected ButtonRowScrollBase(Object bindingComponent, View root, int localFieldCount,
      AnimateButton animatedButton, ImageButton imageButton, SDComplexTitleValueRowLayout row) {
    super(bindingComponent, root, localFieldCount);
    this.animatedButton = animatedButton;
    this.imageButton = imageButton;
    this.row = row;
  }
}
