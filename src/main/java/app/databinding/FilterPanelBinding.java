/*
 * Maps a filter panel layout onto SpinnerListBaseBinding: a scroll view, a header, a segmented
 * group of two radio buttons, a list container, an empty-state text and a SpinKit progress view.
 * mapBindings walks the tree into 15 slots, with the root FrameLayout at 0 and fourteen ids at 1
 * to 14. The private constructor casts them in the superclass's parameter order and keeps the root
 * in mboundView0. No variables exist, so the rebind cycle reduces to setting and clearing
 * mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class FilterPanelBinding extends SpinnerListBaseBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    // The highest index is 14, hence the 15 passed to mapBindings below.
    sViewsWithIds.put(R.id.scroll_view_2, 1);
    sViewsWithIds.put(R.id.content_container, 2);
    sViewsWithIds.put(R.id.icon_image_2, 3);
    sViewsWithIds.put(R.id.subtitle_text_7, 4);
    sViewsWithIds.put(R.id.title_text_13, 5);
    sViewsWithIds.put(R.id.second_row_3, 6);
    sViewsWithIds.put(R.id.segmented_group, 7);
    sViewsWithIds.put(R.id.linked_radio_button, 8);
    sViewsWithIds.put(R.id.un_linked_radio_button, 9);
    sViewsWithIds.put(R.id.empty_text, 10);
    sViewsWithIds.put(R.id.progress_view, 11);
    sViewsWithIds.put(R.id.list_container, 12);
    sViewsWithIds.put(R.id.text_view_copy_code, 13);
    sViewsWithIds.put(R.id.content_layout_3, 14);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FilterPanelBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FilterPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order, starting with text_view_copy_code at 13 and
    // second_row_3 at 6, both cast to SDComplexTitleValueRowLayout. The two RadioButton slots, 9
    // then 8, share a type, so only their position tells the superclass which is which.
    super(bindingComponent, root, 0
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[13]
        , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[6]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[5]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[4]
        , (android.widget.RadioButton) bindings[8]
        , (com.zennevia.extra.views.SDListLinearLayout) bindings[12]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[10]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[11]
        , (android.widget.ScrollView) bindings[1]
        , (info.hoang8f.android.segmented.SegmentedGroup) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first pass; mDirtyFlags goes from the initializer's all-ones value to 1.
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
