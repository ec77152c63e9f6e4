/*
 * Binds a row layout whose root is a RelativeLayout to the fields of ActionRowBase. The public
 * constructor builds a six-slot array through mapBindings. The private one casts the slots, clears
 * the root tag, links the binding to the root and calls invalidateAll(). There are no variables or
 * observable fields, so a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class ActionRowImpl extends ActionRowBase {

  private static final IncludedLayouts includes = null;

  /**
   * Slot 0 belongs to the root and the five IDs fill slots 1 to 5, which is why mapBindings is
   * asked for six slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container_3, 1);
    sViewsWithIds.put(R.id.text_three, 2);
    sViewsWithIds.put(R.id.text_one_2, 3);
    sViewsWithIds.put(R.id.text_two_2, 4);
    sViewsWithIds.put(R.id.button, 5);
  }
  // views
  private final RelativeLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public ActionRowImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
  }
  /**
   * Slots map to fields out of order: textThree comes from slot 2 and textOne from slot 3.
   */
  private ActionRowImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AnimateButton) bindings[5]
        , (LinearLayout) bindings[1]
        , (SDFTextView) bindings[3]
        , (SDFTextView) bindings[4]
        , (SDFTextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind, so the first pass runs executeBindings().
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
