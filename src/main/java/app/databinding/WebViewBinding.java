/*
 * Binds a RelativeLayout root holding a toolbar, a WebView, a footer layout and a checkbox, and
 * declares no layout variables. mapBindings fills five slots: the root at 0 and the four ids at 1
 * to 4. The private constructor passes the four children up and keeps the root itself. One dirty
 * flag, set by invalidateAll and cleared by executeBindings, drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import com.zennevia.myallianz.R;

public class WebViewBinding extends WebViewBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 5 is the slot count: one for the root and four for the ids in the table below.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Arguments follow the base constructor's order, not the slot order: web_view (slot 2)
        // comes first and toolbar (slot 1) last.
        super(bindingComponent, view, 0, (WebView) boundViews[2], (AppCompatCheckBox) boundViews[4], (RelativeLayout) boundViews[3], (Toolbar) boundViews[1]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(view);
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
            // There are no expressions to evaluate, so the rebind only resets the flag to 0.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.web_view, 2);
        sparseIntArray.put(R.id.footer_layout, 3);
        sparseIntArray.put(R.id.accept_check_box, 4);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
