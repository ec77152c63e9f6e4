package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding3 extends RecyclerOnlyBase {
    private static final g_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout listLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The value 1 is the bindings index the constructor casts to RecyclerView.
        sparseIntArray.put(2131363239, 1);
    }

    public RecyclerListBinding3(e_2 bindingComponent, View root2) {
        // Count 2 is the root slot plus the one entry above.
        this(bindingComponent, root2, g_2.s(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding3(e_2 bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root and must be a LinearLayout, or this cast throws.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.listLayout = linearLayout;
        linearLayout.setTag(null);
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
        // 1 marks the binding dirty, and o() stays true until g() writes 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        v();
    }
}
