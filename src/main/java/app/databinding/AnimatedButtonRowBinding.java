/*
 * Resolves a row layout holding a title-value row and an AnimateButton, and passes both to
 * AnimatedButtonBaseBinding while keeping the root LinearLayout privately. mapBindings fills three
 * slots: the root at 0 and the two ids at 1 and 2. No variables exist, so a rebind pass only
 * clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class AnimatedButtonRowBinding extends AnimatedButtonBaseBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    sViewsWithIds.put(R.id.row, 1);
    sViewsWithIds.put(R.id.animated_button, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AnimatedButtonRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AnimatedButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button from slot 2 comes first in the argument list and the row from slot 1 second; the
    // order follows the superclass constructor, not the slot numbers.
    super(bindingComponent, root, 0
        , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[2]
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Setting 1 rather than all ones is enough, since only zero versus non-zero is ever
        // tested.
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
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
