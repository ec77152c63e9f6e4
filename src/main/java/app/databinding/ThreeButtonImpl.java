/*
 * Binds a RelativeLayout with one button and two text views to ThreeButtonBase. A four-slot array
 * from mapBindings holds the root in slot 0 and the ID-mapped views in slots 1 to 3. The private
 * constructor casts them, clears the root tag, links the binding with setRootTag() and calls
 * invalidateAll(). With no variables or observed fields, executeBindings() only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ThreeButtonImpl extends ThreeButtonBase {

  private static final IncludedLayouts includes = null;

  /**
   * textTwo takes slot 1, textOne slot 2 and the button slot 3, which is the reverse of the field
   * order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_two_3, 1);
    sViewsWithIds.put(R.id.text_one_3, 2);
    sViewsWithIds.put(R.id.result_button, 3);
  }
  // views
  private final RelativeLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public ThreeButtonImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private ThreeButtonImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the table above, so textOne reads bindings[2] and textTwo reads
    // bindings[1].
    super(bindingComponent, root, 0
        , (SDFButton) bindings[3]
        , (SDFTextView) bindings[2]
        , (SDFTextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must come after the field assignments. It sets the flag to 1 until executeBindings() clears it.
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
    // Both -1 and 1 read as pending. Only executeBindings() brings the flag back to 0.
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
   * Returns false for every variable ID, and no variable is stored.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
