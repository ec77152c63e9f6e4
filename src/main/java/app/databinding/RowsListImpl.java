/*
 * Binds a RelativeLayout list screen to the seven views of RowsListBase. An eight-slot array from
 * mapBindings holds the root in slot 0 and the seven ID-mapped views in slots 1 to 7. The private
 * constructor casts these into the base fields, then clears the root tag and calls setRootTag()
 * and invalidateAll(). There are no variables or observed fields, so each rebind only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class RowsListImpl extends RowsListBase {

  private static final IncludedLayouts includes = null;

  /**
   * Slot numbers do not follow row numbers: row1 is slot 6 and row2 is slot 1. The casts below
   * follow this table, not field order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.row2_2, 1);
    sViewsWithIds.put(R.id.row5_2, 2);
    sViewsWithIds.put(R.id.row4_2, 3);
    sViewsWithIds.put(R.id.title_text_11, 4);
    sViewsWithIds.put(R.id.row3_2, 5);
    sViewsWithIds.put(R.id.row1_2, 6);
    sViewsWithIds.put(R.id.item_list_3, 7);
  }
  // views
  private final RelativeLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public RowsListImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
  }
  /**
   * Example: titleText is bindings[4] because R.id.title_text_11 maps to 4, and itemList is
   * bindings[7] through R.id.item_list_3.
   */
  private RowsListImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SDComplexTitleValueRowLayout) bindings[6]
        , (SDComplexTitleValueRowLayout) bindings[1]
        , (SDComplexTitleValueRowLayout) bindings[5]
        , (SDComplexTitleValueRowLayout) bindings[3]
        , (SDComplexTitleValueRowLayout) bindings[2]
        , (SDListLinearLayout) bindings[7]
        , (SDFTextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests the first rebind.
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
