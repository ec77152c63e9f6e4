/*
 * Binds a ScrollView form layout with no data variables. mapBindings fills ten slots, the root in
 * 0 and nine views in 1 to 9, and the private constructor passes those nine to
 * MultiTextBaseBinding in the order its parameters expect rather than in slot order. The dirty
 * mask is the only state: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ScrollFormBinding extends MultiTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These slot numbers are the indexes the constructor reads from; changing one means
        // changing the matching cast.
        VIEW_IDS.put(R.id.text3_small, 1);
        VIEW_IDS.put(R.id.icon_upload, 2);
        VIEW_IDS.put(R.id.text4_small, 3);
        VIEW_IDS.put(R.id.source, 4);
        VIEW_IDS.put(R.id.text2_small, 5);
        VIEW_IDS.put(R.id.text2_big, 6);
        VIEW_IDS.put(R.id.text1_small, 7);
        VIEW_IDS.put(R.id.icon_checked, 8);
        VIEW_IDS.put(R.id.form_title_text, 9);
    }

    private final ScrollView scrollRoot;
    private long dirtyFlags = -1L;

    public ScrollFormBinding(DataBindingComponent component, @NonNull View view) {
        // 10 is one root plus the nine ids in VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, INCLUDES, VIEW_IDS));
    }

    private ScrollFormBinding(DataBindingComponent component, View view, Object[] objects) {
        // Each cast must match the class of the view at that slot; a mismatch throws
        // ClassCastException during construction.
        super(component, view, 0, (SDFTextView) objects[8], (SDFTextView) objects[4], (SDFTextView) objects[7], (ImageView) objects[2], (SDFTextView) objects[6], (SDFTextView) objects[5], (SDFTextView) objects[3], (ImageView) objects[1], (SDFTextView) objects[9]);
        this.scrollRoot = (ScrollView) objects[0];
        this.scrollRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: a call right after invalidateAll sees 1L and returns true; after
            // executeBindings it sees 0L and returns false.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
