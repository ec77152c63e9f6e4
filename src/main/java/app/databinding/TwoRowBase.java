/*
 * Abstract binding holder for a container with an action button and two title-value rows. A
 * subclass constructor supplies all four after the base binding is initialized; the two rows share
 * a type, so their argument order alone decides which is first and which is second.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class TwoRowBase extends ViewDataBinding {
    public final RelativeLayout container;
    public final AnimateButton actionButton;
    public final SDComplexTitleValueRowLayout rowFirst;
    public final SDComplexTitleValueRowLayout rowSecond;

    protected TwoRowBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , AnimateButton actionButton
            , SDComplexTitleValueRowLayout rowFirst
            , SDComplexTitleValueRowLayout rowSecond
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
    }

}
