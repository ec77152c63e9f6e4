package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ThreeButtonImpl extends ThreeButtonBase {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Three id entries take slots 1 to 3, and the root takes 0. That makes four slots.
    sViewsWithIds.put(2131363318, 1);
    sViewsWithIds.put(2131363317, 2);
    sViewsWithIds.put(2131363316, 3);
  }
  // views
  private final RelativeLayout rootLayout;

  // pending-binding flags; -1 marks everything dirty
  private long dirtyFlags = -1L;

  public ThreeButtonImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private ThreeButtonImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots run in reverse: the button is 3, textOne is 2 and textTwo is 1. Keep these in step
    // with sViewsWithIds.
    super(bindingComponent, root, 0
        , (SDFButton) bindings[3]
        , (SDFTextView) bindings[2]
        , (SDFTextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    x(root);
    // Must come after the field assignments. It sets the flag to 1 until g() clears it.
    p();
  }

  @Override
  protected void g() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
  
  @Override
  public boolean o() {
    // Both -1 and 1 read as pending. Only g() brings the flag back to 0.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void p() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    v();
  }
}
