/*
 * Binds a settings layout with a RelativeLayout root. Six views are found by id, which with the
 * list and the root at 0 gives eight slots. The private constructor casts them into the base
 * fields and clears the tags the walk relied on. No variables are bound, so the flag methods only
 * track a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class SettingsListBinding extends SettingsListBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is not listed here; it holds the list, whose tag the constructor clears along
        // with the root's.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.caption, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.settings_button, 6);
        sViewsWithIds.put(R.id.settings_action_button, 7);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public SettingsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the title comes from slot 5 and the action
        // button from slot 7, so the table and the casts must change together.
        super(bindingComponent, root, 0
                , (com.zennevia.extra.views.SDListLinearLayout) bindings[1]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[5]
                , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[4]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[3]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[6]
        );
        this.mDirtyFlags = -1L;
        // Both the list and the root lose their tags before setRootTag marks the root with this
        // binding.
        this.list.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
