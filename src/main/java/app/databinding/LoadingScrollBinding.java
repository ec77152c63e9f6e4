/*
 * Wraps a loading button layout inside a ScrollView, resolving its container, spinner and button
 * for LoadingButtonBinding and keeping the ScrollView root in mboundView0. mapBindings fills four
 * slots, and the private constructor forwards slots 1, 3 and 2 before tagging the root and
 * scheduling the first rebind. That rebind only clears mDirtyFlags, because no variables are
 * declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class LoadingScrollBinding extends LoadingButtonBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    sViewsWithIds.put(R.id.container_5, 1);
    sViewsWithIds.put(R.id.spinner, 2);
    // The id at index 3 is the button, and 3 is the largest index, so 4 slots are requested.
    sViewsWithIds.put(R.id.loading_button__button, 3);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public LoadingScrollBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LoadingScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[3]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock makes a read here see a value written by invalidateAll or executeBindings on
    // another thread.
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
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
