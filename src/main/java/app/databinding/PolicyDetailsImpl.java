/*
 * Binds a RelativeLayout details screen to the nine views of PolicyDetailsBase. The public
 * constructor asks mapBindings for ten slots: the root in slot 0 and nine ID-mapped views after
 * it. The private one casts each slot to its field, clears the root tag, ties the binding to the
 * root and calls invalidateAll(). Without variables or observed fields, executeBindings() does
 * nothing beyond clearing dirtyFlags.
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

public class PolicyDetailsImpl extends PolicyDetailsBase {

  private static final IncludedLayouts includes = null;

  /**
   * Slot numbers do not follow row numbers: row1 is 1, row6 is 2, row7 is 3, row3 is 4, and so on.
   * Read the casts below against this table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.row1, 1);
    sViewsWithIds.put(R.id.row6, 2);
    sViewsWithIds.put(R.id.row7, 3);
    sViewsWithIds.put(R.id.row3, 4);
    sViewsWithIds.put(R.id.summary_text, 5);
    sViewsWithIds.put(R.id.item_list_2, 6);
    sViewsWithIds.put(R.id.row2, 7);
    sViewsWithIds.put(R.id.row5, 8);
    sViewsWithIds.put(R.id.row4, 9);
  }
  // views
  private final RelativeLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public PolicyDetailsImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
  }
  /**
   * Worked example: row2 comes from bindings[7] because R.id.row2 maps to 7, and summaryText comes
   * from bindings[5] through R.id.summary_text.
   */
  private PolicyDetailsImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SDFTextView) bindings[5]
        , (SDComplexTitleValueRowLayout) bindings[1]
        , (SDComplexTitleValueRowLayout) bindings[7]
        , (SDComplexTitleValueRowLayout) bindings[4]
        , (SDComplexTitleValueRowLayout) bindings[9]
        , (SDComplexTitleValueRowLayout) bindings[8]
        , (SDComplexTitleValueRowLayout) bindings[2]
        , (SDListLinearLayout) bindings[6]
        , (SDComplexTitleValueRowLayout) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every field is set. It sets the flag to 1, so hasPendingBindings() reports a pending bind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
  
  /**
   * Reports pending while dirtyFlags is -1 from construction or 1 from invalidateAll().
   */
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
