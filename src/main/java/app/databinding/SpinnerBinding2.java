/*
 * Abstract holder for a single spinner view, passed in by a subclass and kept final for the life
 * of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class SpinnerBinding2 extends ViewDataBinding {
    public final SpinKitView spinner;

    protected SpinnerBinding2(Object _bindingComponent, View _root, int _localFieldCount, SpinKitView spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
}
