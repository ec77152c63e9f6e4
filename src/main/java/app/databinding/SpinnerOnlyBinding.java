package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.g_2;

import com.github.ybq.android.spinkit.SpinKitView;

public class SpinnerOnlyBinding extends SpinnerBinding2 {
    private static final g_2.i_2 sIncludes = null;
    /**
     * There are no keyed views, so the map is null and the root is the only slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public SpinnerOnlyBinding(e_2 bindingComponent, View root2) {
        // Count 1 covers just slot 0, the spinner itself.
        this(bindingComponent, root2, g_2.s(bindingComponent, root2, 1, sIncludes, sViewsWithIds));
    }

    private SpinnerOnlyBinding(e_2 bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (SpinKitView) bindings[0]);
        this.mDirtyFlags = -1L;
        ((SpinnerBinding2) this).spinner.setTag(null);
        x(root2);
        p();
    }

    @Override
    protected void g() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void p() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        v();
    }
}
