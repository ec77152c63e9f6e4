/*
 * Binds a layout that has no variables, using the ids log_scroll, log_text, buttons_layout and
 * log_button. mapBindings fills a five-slot array, and the private constructor casts each slot
 * into ServiceItem's constructor, including slot 0 as a RelativeLayout. The constructor's
 * invalidateAll sets dirtyFlags to 1 and requests a rebind; executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennevia.myallianz.R;

public class ButtonPanelBinding extends ServiceItem  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.log_scroll, 1);
        sViewsWithIds.put(R.id.log_text, 2);
        sViewsWithIds.put(R.id.buttons_layout, 3);
        sViewsWithIds.put(R.id.log_button, 4);
    }

    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is not named in sViewsWithIds, and indexes 1 to 4 hold the four ids
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ScrollView) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[4]
            );
        // Clears the tag of the inherited rootLayout field; setRootTag then records this binding
        // on the root view so it can be found from that view.
        this.rootLayout.setTag(null);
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
