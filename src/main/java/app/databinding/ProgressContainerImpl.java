/*
 * Binds a RelativeLayout with a title, a container and an included progress layout. mapBindings
 * fills four slots: the root in 0, the included layout's binding in 1, and the container and title
 * in 2 and 3. The included binding is registered as contained. invalidateAll(), executeBindings()
 * and hasPendingBindings() each pass through to it, so the parent counts as pending until both are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ProgressContainerImpl extends ProgressContainerBase {

  private static final IncludedLayouts includes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include is declared on slot 0, the root, and lands in slot 1 as a binding of
    // view_progress_large. IncludedLayouts is sized to match the four binding slots.
    includes = new IncludedLayouts(4);
    includes.setIncludes(0, new String[] {"view_progress_large"},
            new int[] {1}, new int[] {R.layout.view_progress_large});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_4, 2);
    sViewsWithIds.put(R.id.title_text_9, 3);
  }

  // views
  private final RelativeLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public ProgressContainerImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private ProgressContainerImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SDFTextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (SpinnerBinding2) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // progress is passed to setContainedBinding() before setRootTag() and invalidateAll().
    setContainedBinding(this.progress);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // The child is bound in the same pass, right after this binding's flag is cleared.
    ViewDataBinding.executeBindingsOn(progress);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A child still waiting to bind makes the parent report pending, even after the parent's own
    // flag is 0.
    if (progress.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets value 2, unlike the 1 in the other bindings. Only non-zero matters to hasPendingBindings().
        dirtyFlags = 2;
    }
    progress.invalidateAll();
    requestRebind();
  }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
