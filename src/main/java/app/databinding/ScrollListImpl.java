/*
 * Binds a ScrollView layout to the list, title and two buttons of ScrollListBase. mapBindings
 * fills five slots. The root and the item list reach the array without an ID entry, while the
 * title and both buttons come through sViewsWithIds. Both the root and the item list have their
 * tags cleared before setRootTag() and invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class ScrollListImpl extends ScrollListBase {

  private static final IncludedLayouts includes = null;

  /**
   * The table starts at slot 2 because slot 0 is the root and slot 1 is the item list, and neither
   * is looked up by ID.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_text_8, 2);
    sViewsWithIds.put(R.id.emergence_change_country, 3);
    sViewsWithIds.put(R.id.animated_button_2, 4);
  }
  // views
  private final ScrollView rootScroll;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public ScrollListImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }
  private ScrollListImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SDListLinearLayout) bindings[1]
        , (SDFTextView) bindings[2]
        , (SDFButton) bindings[3]
        , (AnimateButton) bindings[4]
        );
    // The item list is found by its tag rather than an ID, so that tag is cleared here just like
    // the root's below.
    this.itemList.setTag(null);
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    // Runs after all fields are set. It leaves the flag at 1 until executeBindings() resets it to 0.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
