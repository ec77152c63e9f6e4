/*
 * Binds a summary row layout, with two title-value rows, a label and a button, onto
 * ButtonRowBinding, keeping the root RelativeLayout privately in mboundView0. The public
 * constructor has mapBindings collect five slots, and the private one casts slots 1, 4, 2 and 3 in
 * ButtonRowBinding's parameter order. A rebind pass only resets mDirtyFlags, since nothing in the
 * layout is bound to data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class SummaryRowBinding extends ButtonRowBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slots 1 and 2 are both SDComplexTitleValueRowLayout, so only their position in the super
    // call decides which becomes firstRow.
    sViewsWithIds.put(R.id.first_row_2, 1);
    sViewsWithIds.put(R.id.second_row_2, 2);
    sViewsWithIds.put(R.id.label, 3);
    sViewsWithIds.put(R.id.action_button_5, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public SummaryRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SummaryRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[1]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[4]
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[2]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
