/*
 * Binds a RelativeLayout row holding an ImageView and two SDFTextViews. It hands them to
 * ImageTwoTextBinding from slots 1 to 3 of the array that mapBindings fills and keeps the root
 * from slot 0 as a private field. Without variables, executeBindings has nothing to write and only
 * marks the binding as current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ImageTextBinding2 extends ImageTwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.label, 2);
        VIEW_IDS.put(R.id.value, 3);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ImageTextBinding2(DataBindingComponent component, @NonNull View view) {
        // Four slots: one root plus the icon, label and value ids listed in VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_IDS));
    }

    private ImageTextBinding2(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ImageView) objects[1], (SDFTextView) objects[2], (SDFTextView) objects[3]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the mask to 1L and requests a rebind, so the first frame clears the mask.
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
            // Example: right after construction the mask is 1L, so this returns true until
            // executeBindings resets it to 0L.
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
