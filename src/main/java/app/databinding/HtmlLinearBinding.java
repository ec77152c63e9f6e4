package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.g_2;

import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

public class HtmlLinearBinding extends HtmlTextBinding {
    private static final g_2.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The value 1 is the index the constructor casts to HtmlTextView.
        sparseIntArray.put(2131362660, 1);
    }

    public HtmlLinearBinding(e_2 bindingComponent, View root2) {
        // Count 2 is the root slot plus the single entry.
        this(bindingComponent, root2, g_2.s(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private HtmlLinearBinding(e_2 bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (HtmlTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // The root LinearLayout is kept here rather than in the base, which holds only the text
        // view.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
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
        // Locked so that a read never interleaves with g() or p() writing the flag.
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
