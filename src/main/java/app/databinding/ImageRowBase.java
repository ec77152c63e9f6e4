/*
 * Holds typed references to a title text, a title-value row, an image and a button from one
 * layout, so code using the binding reaches them by field instead of by ID lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ImageRowBase extends ViewDataBinding {

  public final SDFTextView titleText;

  public final SDComplexTitleValueRowLayout row;

  public final ImageView image;

  public final SDFButton button;

  /**
   * The four views are stored unchanged, while bindingComponent, root and localFieldCount go to
   * ViewDataBinding.
   */
  protected ImageRowBase(Object bindingComponent, View root, int localFieldCount,
      SDFTextView titleText, SDComplexTitleValueRowLayout row, ImageView image, SDFButton button) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.row = row;
    this.image = image;
    this.button = button;
  }
}
