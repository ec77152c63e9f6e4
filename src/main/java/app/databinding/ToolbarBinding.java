/*
 * Binds a form under a toolbar whose RelativeLayout root doubles as the content layout field.
 * Eleven ids fill slots 1 to 11 and the root fills slot 0, and the private constructor casts these
 * into twelve base fields. No variables are bound, so the flag methods only record whether the
 * scheduled rebind has happened.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class ToolbarBinding extends ToolbarBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.row_second, 3);
        sViewsWithIds.put(R.id.row_fourth, 4);
        sViewsWithIds.put(R.id.row_fifth, 5);
        sViewsWithIds.put(R.id.row_sixth, 6);
        // Several fields take views by other ids: rowFirst is the birth-date row at slot 7 and
        // rowThird is the gender row at slot 9. The menu and close buttons are the two right
        // buttons at slots 8 and 10, and the action button is the calculate button at slot 11.
        sViewsWithIds.put(R.id.birthDateRow, 7);
        sViewsWithIds.put(R.id.birthDateRightButton, 8);
        sViewsWithIds.put(R.id.genderRow, 9);
        sViewsWithIds.put(R.id.genderRightButton, 10);
        sViewsWithIds.put(R.id.calculateFiscalCodeButton, 11);
    }

    private long mDirtyFlags;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[11]
                , (android.widget.ImageButton) bindings[8]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[7]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[3]
                , (android.widget.ImageButton) bindings[10]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[9]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[4]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[5]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.zennevia.extra.views.AdvancedToolbar) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // contentLayout is the root from slot 0, so clearing its tag here clears the root's tag
        // before setRootTag stores this binding there.
        this.contentLayout.setTag(null);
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
        // The flag is set to 1 under the lock, and requestRebind then schedules executeBindings,
        // which resets it to 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
