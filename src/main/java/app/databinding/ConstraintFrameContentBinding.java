package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

public class ConstraintFrameContentBinding extends ConstraintFrameBaseBinding2 {
    private static final g_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The value 1 is the index the constructor casts to FrameLayout. Slot 0 is the
        // ConstraintLayout root.
        sparseIntArray.put(2131362366, 1);
    }

    public ConstraintFrameContentBinding(e_2 bindingComponent, View root2) {
        // Count 2 is the root slot plus one entry.
        this(bindingComponent, root2, g_2.s(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private ConstraintFrameContentBinding(e_2 bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
        // Nonzero means dirty, and p() sets this to 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        this.constraintRoot.setTag(null);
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
