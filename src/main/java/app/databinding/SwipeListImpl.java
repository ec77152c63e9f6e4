/*
 * Binds a FrameLayout with a swipe list, a title and an included progress layout. mapBindings
 * fills four slots: the root in 0, the included binding in 1, the title in 2 and the swipe list in
 * 3. The child binding is registered as contained and follows the parent through invalidateAll(),
 * executeBindings() and hasPendingBindings(). As a result both rebind in one pass, and the parent
 * reads as pending while either one is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDSwipeListView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class SwipeListImpl extends SwipeListBase {

  private static final IncludedLayouts includes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include hangs off slot 0, the root, and its view_progress_large binding fills slot 1.
    includes = new IncludedLayouts(4);
    includes.setIncludes(0, new String[] {"view_progress_large"},
            new int[] {1}, new int[] {R.layout.view_progress_large});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text_12, 2);
    sViewsWithIds.put(R.id.swipe_list, 3);
  }

  // views
  private final FrameLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public SwipeListImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private SwipeListImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SDSwipeListView) bindings[3]
        , (SDFTextView) bindings[2]
        , (SpinnerBinding2) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The included binding in progress is handed to setContainedBinding() before setRootTag() and invalidateAll() run.
    setContainedBinding(this.progress);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Runs the child's pending bindings right after the parent clears its flag.
    ViewDataBinding.executeBindingsOn(progress);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The parent stays pending until the child is bound too, even when dirtyFlags is 0.
    if (progress.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses flag value 2, not the 1 used by the other bindings here. hasPendingBindings() only tests for
        // non-zero.
        dirtyFlags = 2;
    }
    // Marks the child dirty as well, so one invalidation refreshes both.
    progress.invalidateAll();
    requestRebind();
  }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
