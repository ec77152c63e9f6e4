/*
 * Binds a layout whose root is a ScrollView holding two accordion widgets and two spacers. The
 * public constructor maps the view tree into a five-slot array, and the private one casts the
 * slots into the base fields. invalidateAll() then marks the binding dirty and asks for a rebind.
 * There are no variables or observed fields, so executeBindings() only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public class AccordionImpl extends AccordionBase {

  private static final IncludedLayouts includes = null;

  /**
   * Maps each child view ID to its slot in the bindings array. Slot 0 is taken by the root, so the
   * four IDs use slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.left_accordion_2, 1);
    sViewsWithIds.put(R.id.left_spacer_2, 2);
    sViewsWithIds.put(R.id.right_accordion_2, 3);
    sViewsWithIds.put(R.id.right_spacer_2, 4);
  }
  // views
  private final ScrollView rootScroll;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public AccordionImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }
  /**
   * Slot order differs from parameter order: slot 3 is rightAccordion and slot 2 is leftSpacer.
   * Any edit to sViewsWithIds means rechecking these casts.
   */
  private AccordionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AccordionWidget) bindings[1]
        , (AccordionWidget) bindings[3]
        , (Space) bindings[2]
        , (Space) bindings[4]
        );
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    // Called once all fields are assigned. It leaves the flag at 1 until executeBindings() sets it to 0.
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
