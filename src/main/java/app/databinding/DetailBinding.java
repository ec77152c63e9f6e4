package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class DetailBinding extends DetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 29 in the order listed; slot 0 is the root ScrollView and has no
        // entry.
        sViewsWithIds.put(2131363113, 1);
        sViewsWithIds.put(2131363116, 2);
        sViewsWithIds.put(2131363115, 3);
        sViewsWithIds.put(2131363114, 4);
        sViewsWithIds.put(2131363117, 5);
        sViewsWithIds.put(2131363122, 6);
        sViewsWithIds.put(2131363125, 7);
        sViewsWithIds.put(2131363124, 8);
        sViewsWithIds.put(2131363123, 9);
        sViewsWithIds.put(2131363126, 10);
        sViewsWithIds.put(2131363134, 11);
        sViewsWithIds.put(2131363132, 12);
        sViewsWithIds.put(2131363133, 13);
        sViewsWithIds.put(2131362837, 14);
        sViewsWithIds.put(2131362362, 15);
        sViewsWithIds.put(2131362838, 16);
        sViewsWithIds.put(2131362847, 17);
        sViewsWithIds.put(2131362846, 18);
        sViewsWithIds.put(2131362849, 19);
        sViewsWithIds.put(2131362848, 20);
        sViewsWithIds.put(2131362840, 21);
        sViewsWithIds.put(2131362839, 22);
        sViewsWithIds.put(2131362842, 23);
        sViewsWithIds.put(2131362841, 24);
        sViewsWithIds.put(2131362844, 25);
        sViewsWithIds.put(2131362843, 26);
        sViewsWithIds.put(2131362845, 27);
        sViewsWithIds.put(2131362850, 28);
        sViewsWithIds.put(2131363130, 29);
    }
    // views
    private final ScrollView scrollView;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // The size 30 is the root plus the 29 ids above. Adding an id without raising it would
        // overflow the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 29 is passed exactly once, in the parent's parameter order. For
        // example, headerLayout is slot 1 and itemList slot 29. Many arguments share a type, so a
        // wrong slot still compiles.
        super(bindingComponent, root, 0
            , (SDFTextView) bindings[15]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[16]
            , (SDFTextView) bindings[22]
            , (SDFTextView) bindings[21]
            , (SDFTextView) bindings[24]
            , (SDFTextView) bindings[23]
            , (SDFTextView) bindings[26]
            , (LinearLayout) bindings[25]
            , (SDFTextView) bindings[27]
            , (SDFTextView) bindings[18]
            , (SDFTextView) bindings[17]
            , (View) bindings[20]
            , (View) bindings[19]
            , (View) bindings[28]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (View) bindings[2]
            , (SDFTextView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[8]
            , (View) bindings[7]
            , (SDFTextView) bindings[10]
            , (RecyclerView) bindings[29]
            , (SDFTextView) bindings[12]
            , (SDFTextView) bindings[13]
            , (ConstraintLayout) bindings[11]
            );
        // Slot 0 is kept privately because the base class has no field for the root.
        this.scrollView = (ScrollView) bindings[0];
        // This clears the root's tag before setRootTag stores the binding on it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions, so only the flags are reset.
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * This initializer runs after the super call, so the constructor's invalidateAll() then sets
     * the flags to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
