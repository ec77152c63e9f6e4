/*
 * Declares the parts of a plate-entry layout: an RcaAnimatedButton, a TabLayout, a divider View, a
 * title text, and two child bindings for the included auto and moto plate layouts. The fields are
 * public final and set once by the constructor; RcaPlateBinding supplies them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.rca.view.RcaAnimatedButton;

public abstract class RcaPlateBaseBinding extends ViewDataBinding {

    @NonNull
    public final RcaAnimatedButton button;
    /**
     * These are child bindings, not views, and their types differ: ImageTextBinding for auto and
     * ImageTwoTextBinding for moto.
     */
    @Nullable
    public final ImageTextBinding plateAuto;
    @Nullable
    public final ImageTwoTextBinding plateMoto;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final SDFTextView titleText;

    protected RcaPlateBaseBinding(Object bindingComponent, View view, int localFieldCount, RcaAnimatedButton button, ImageTextBinding plateAuto, ImageTwoTextBinding plateMoto, TabLayout tabLayout, View divider, SDFTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.plateAuto = plateAuto;
        this.plateMoto = plateMoto;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.titleText = titleText;
    }

}
