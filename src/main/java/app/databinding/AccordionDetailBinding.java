/*
 * Maps an accordion detail layout onto the view fields of AccordionItemBinding. The public
 * constructor has mapBindings walk the inflated tree into a 12-slot array, and the private one
 * casts each slot and passes it up. The layout declares no variables, so there is nothing to bind
 * and mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class AccordionDetailBinding extends AccordionItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 0 holds the root, so ids start at 1; the highest index, 11, is why mapBindings is given
    // 12.
    sViewsWithIds.put(R.id.header_text, 1);
    sViewsWithIds.put(R.id.title_row, 2);
    sViewsWithIds.put(R.id.detail_text, 3);
    sViewsWithIds.put(R.id.left_row, 4);
    sViewsWithIds.put(R.id.expandable, 5);
    sViewsWithIds.put(R.id.top_spacer, 6);
    sViewsWithIds.put(R.id.right_row, 7);
    sViewsWithIds.put(R.id.bottom_spacer, 8);
    sViewsWithIds.put(R.id.value_text_2, 9);
    sViewsWithIds.put(R.id.divider, 10);
    sViewsWithIds.put(R.id.animate_button, 11);
  }

  public AccordionDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AccordionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match AccordionItemBinding's constructor, not slot order: for example
    // bindings[9], from value_text_2, becomes valueText. A view of another type under one of these
    // ids fails its cast with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[11]
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[2]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[1]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[3]
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[4]
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[7]
        , (android.view.View) bindings[10]
        , (com.github.aakira.expandablelayout.ExpandableRelativeLayout) bindings[5]
        , (android.widget.Space) bindings[6]
        , (android.widget.Space) bindings[8]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[9]
        );
    this.container.setTag(null);
    setRootTag(root);
    // The field initializer has just set mDirtyFlags to all ones; this resets it to 1 and requests
    // the first pass.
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
