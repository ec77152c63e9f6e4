/*
 * Binds a RelativeLayout holding a title, an email list, an email item and an action button, with
 * no layout variables. mapBindings returns a five-slot array: slot 0 is the root and slots 1 to 4
 * come from the id table. The private constructor forwards the four children and keeps the root
 * itself. invalidateAll, hasPendingBindings and executeBindings share one dirty flag, which
 * records only whether a rebind is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.profile.view.DigitalFlagEmailItemNewLayout;

public class EmailItemBinding extends EmailItemBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    /**
     * Slot 0 of the mapped array. It is kept here because the base class stores only the children.
     */
    private final RelativeLayout mboundView0;

    public EmailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private EmailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Slots are reordered to match the base constructor's parameters: email_item (slot 3)
        // comes first and title_text_15 (slot 1) last.
        super(bindingComponent, view, 0, (DigitalFlagEmailItemNewLayout) boundViews[3], (SDListLinearLayout) boundViews[2], (SDFButton) boundViews[4], (SDFTextView) boundViews[1]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        // Runs after every field is assigned. It sets the flag to 1 and requests the first rebind,
        // so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot numbers belong to this layout only. WorkflowBinding maps title_text_15 to slot 1 as
        // well, but gives action_button_7 slot 3 instead of 4.
        sparseIntArray.put(R.id.title_text_15, 1);
        sparseIntArray.put(R.id.email_list, 2);
        sparseIntArray.put(R.id.email_item, 3);
        sparseIntArray.put(R.id.action_button_7, 4);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
