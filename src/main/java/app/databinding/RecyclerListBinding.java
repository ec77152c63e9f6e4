/*
 * Binds a list screen built on a ConstraintLayout, resolving its title, RecyclerView,
 * AnimateButton and footer text for ListScreenBinding and keeping the root in mboundView0.
 * mapBindings walks the tree into five slots, the private constructor casts slots 1, 3, 2 and 4 in
 * the superclass's order, and the root is then tagged with this binding. mDirtyFlags is the only
 * state, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class RecyclerListBinding extends ListScreenBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    // title_text_9 at 4 becomes footerText, not titleText, because it is the last argument passed
    // to ListScreenBinding.
    sViewsWithIds.put(R.id.title_text_2, 1);
    sViewsWithIds.put(R.id.item_list, 2);
    sViewsWithIds.put(R.id.action_button, 3);
    sViewsWithIds.put(R.id.title_text_9, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public RecyclerListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[1]
        , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Every id is refused with false, since the layout declares no variables.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
