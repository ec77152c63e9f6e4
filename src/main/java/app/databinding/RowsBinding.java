/*
 * Binds a layout that has no variables and whose root is a ScrollView. mapBindings fills a
 * seven-slot array; slots 1 to 6 go to RowBindingBase's constructor, and slot 0 stays in the
 * private scrollView field. The constructor ends with invalidateAll, which sets dirtyFlags to 1
 * and requests a rebind. executeBindings clears the flags without touching any view, because
 * setVariable and onFieldChange accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class RowsBinding extends RowBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are not the superclass argument order: right_icon is slot 1 but the
        // second argument, left_icon (slot 3) is the first, and footer_text (slot 2) comes last.
        sViewsWithIds.put(R.id.right_icon, 1);
        sViewsWithIds.put(R.id.footer_text, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.first_row, 5);
        sViewsWithIds.put(R.id.second_row, 6);
    }
    // views
    private final ScrollView scrollView;

    public RowsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (SDFTextView) bindings[4]
            , (SDComplexTitleValueRowLayout) bindings[5]
            , (SDComplexTitleValueRowLayout) bindings[6]
            , (SDFTextView) bindings[2]
            );
        // Slot 0 is kept here rather than passed up; its tag is cleared before setRootTag attaches
        // this binding to root.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
