/*
 * Holds typed references to a title text, a linear container and the binding of an included
 * progress layout, SpinnerBinding2, so callers reach the nested binding as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ProgressContainerBase extends ViewDataBinding {

  public final SDFTextView titleText;

  public final LinearLayout container;

  public final SpinnerBinding2 progress;

  /**
   * progress is a child binding, not a view, and the subclass registers it through
   * setContainedBinding().
   */
  protected ProgressContainerBase(Object bindingComponent, View root, int localFieldCount,
      SDFTextView titleText, LinearLayout container, SpinnerBinding2 progress) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.progress = progress;
  }
}
