/*
 * Maps an article screen, with a scrolling HTML body, a logo and two buttons, onto
 * DetailScreenBinding's fields. mapBindings resolves eight slots, the root at 0 and seven ids at 1
 * to 7, and the private constructor casts them in the order DetailScreenBinding expects. As the
 * layout has no variables, setVariable turns down every id and executeBindings only resets
 * mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennevia.myallianz.R;

@SuppressWarnings("ALL")
public class ArticleScreenBinding extends DetailScreenBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 1, subtitle_text_2, is stored as captionText; container at 4 comes first in the
    // superclass call.
    sViewsWithIds.put(R.id.subtitle_text_2, 1);
    sViewsWithIds.put(R.id.scroll_content, 2);
    sViewsWithIds.put(R.id.html_body, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.secondary_button_2, 5);
    sViewsWithIds.put(R.id.primary_button_2, 6);
    sViewsWithIds.put(R.id.logo_image, 7);
  }

  public ArticleScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ArticleScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[6]
        , (com.zennevia.myallianz.ui.flow.view.HtmlTextView) bindings[3]
        , (android.widget.ScrollView) bindings[2]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[1]
        , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // rootLayout is slot 0, so the root is kept in the inherited field instead of a private
    // mboundView0. Its tag is cleared, and the root is then tagged with this binding.
    this.rootLayout.setTag(null);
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
   * Returning false tells the caller that the variable id is not one this layout declares.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
