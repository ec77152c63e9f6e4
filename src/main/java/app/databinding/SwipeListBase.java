/*
 * Holds typed references to a swipe list, a title text and the binding of an included progress
 * layout, so callers reach the nested binding's views through progress.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDSwipeListView;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class SwipeListBase extends ViewDataBinding {

  public final SDSwipeListView swipeList;

  public final SDFTextView titleText;

  public final SpinnerBinding2 progress;

  /**
   * progress is a child binding rather than a view.
   */
  protected SwipeListBase(Object bindingComponent, View root, int localFieldCount,
      SDSwipeListView swipeList, SDFTextView titleText, SpinnerBinding2 progress) {
    super(bindingComponent, root, localFieldCount);
    this.swipeList = swipeList;
    this.titleText = titleText;
    this.progress = progress;
  }
}
