/*
 * Binds a footer layout with two texts and a button onto ButtonTextBinding's fields, keeping the
 * root RelativeLayout in its own private field. mapBindings fills a 4-slot array (the root plus
 * three ids), and the private constructor casts and forwards the slots, then tags the root and
 * triggers the first rebind. With no variables, executeBindings just zeroes mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class ActionFooterBinding extends ButtonTextBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Index 3 is the highest, so mapBindings is given 4 slots; title_text_3 at 1 becomes
    // titleText.
    sViewsWithIds.put(R.id.title_text_3, 1);
    sViewsWithIds.put(R.id.subtitle_text, 2);
    sViewsWithIds.put(R.id.action_button__button, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActionFooterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActionFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[3]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[2]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[1]
        );
    // mboundView0 is slot 0, the root. It is assigned after super() because the superclass has no
    // field for it, and its tag is cleared before setRootTag stores this binding on root.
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
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
