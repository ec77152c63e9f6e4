/*
 * Binds a ScrollView layout to the three views of ButtonRowScrollBase. A four-slot array from
 * mapBindings is cast into the base fields, and the root tag is cleared and replaced by
 * setRootTag(). invalidateAll() then schedules the first pass. With no variables or observed
 * fields, executeBindings() only resets dirtyFlags, and hasPendingBindings() reports whether that
 * reset has happened since the last invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class ButtonRowScrollImpl extends ButtonRowScrollBase {

  private static final IncludedLayouts includes = null;

  /**
   * Slot 0 is the ScrollView root, and row, imageButton and animatedButton take slots 1, 2 and 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.row_2, 1);
    sViewsWithIds.put(R.id.image_button, 2);
    sViewsWithIds.put(R.id.animated_button_3, 3);
  }
  // views
  private final ScrollView rootScroll;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public ButtonRowScrollImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  /**
   * Slots run in reverse of the parameter order: animatedButton is slot 3 and row is slot 1.
   */
  private ButtonRowScrollImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AnimateButton) bindings[3]
        , (ImageButton) bindings[2]
        , (SDComplexTitleValueRowLayout) bindings[1]
        );
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    // Must follow the field assignments. It sets the flag to 1, so hasPendingBindings() stays true until executeBindings() clears
    // it.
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
    // The initial -1 and the 1 from invalidateAll() both read as pending.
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
  /**
   * Returns false for every variable ID, so setting a variable through this class stores nothing.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
