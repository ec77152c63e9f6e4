/*
 * Binds a RelativeLayout root plus four inner views: a PercentRelativeLayout, a FrameLayout, an
 * ImageView and an SDFTextView. mapBindings puts the root in slot 0 and the four views in slots 1
 * to 4, which the private constructor passes to PercentImageTextBinding in that order. The binding
 * holds no data, so its only state is the dirty mask guarded by this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class PercentLayoutBinding extends PercentImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The ids are listed in slot order 1 to 4; mapBindings needs 5 entries to hold them plus
        // the root.
        VIEW_IDS.put(R.id.content_layout, 1);
        VIEW_IDS.put(R.id.percent_image, 2);
        VIEW_IDS.put(R.id.percent_label, 3);
        VIEW_IDS.put(R.id.percent_value, 4);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public PercentLayoutBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_IDS));
    }

    private PercentLayoutBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (PercentRelativeLayout) objects[1], (FrameLayout) objects[2], (ImageView) objects[3], (SDFTextView) objects[4]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The last step of construction, so the root already carries this binding when the first
        // rebind is requested.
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
            // Read under the same lock that invalidateAll and executeBindings use when they write
            // the mask.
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
