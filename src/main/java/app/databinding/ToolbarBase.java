/*
 * Abstract binding holder for a screen with an app bar and toolbar, six title-value rows, an
 * action button, two image buttons and a content layout. Every view arrives through the subclass
 * constructor after the base binding is built and stays as a final public field. The twelve
 * constructor parameters are positional and several share a type, so a caller that swaps two rows
 * or two image buttons still compiles but fills the wrong fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ToolbarBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final AnimateButton actionButton;
    public final ImageButton menuButton;
    public final SDComplexTitleValueRowLayout rowFirst;
    public final SDComplexTitleValueRowLayout rowSecond;
    public final ImageButton closeButton;
    public final SDComplexTitleValueRowLayout rowThird;
    public final SDComplexTitleValueRowLayout rowFourth;
    public final SDComplexTitleValueRowLayout rowFifth;
    public final SDComplexTitleValueRowLayout rowSixth;
    public final RelativeLayout contentLayout;
    public final AdvancedToolbar toolbar;

    protected ToolbarBase(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , AnimateButton actionButton
            , ImageButton menuButton
            , SDComplexTitleValueRowLayout rowFirst
            , SDComplexTitleValueRowLayout rowSecond
            , ImageButton closeButton
            , SDComplexTitleValueRowLayout rowThird
            , SDComplexTitleValueRowLayout rowFourth
            , SDComplexTitleValueRowLayout rowFifth
            , SDComplexTitleValueRowLayout rowSixth
            , RelativeLayout contentLayout
            , AdvancedToolbar toolbar
    ) {
        // The base constructor runs before any field is assigned, as Java requires, so these
        // fields are still null while it runs.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.closeButton = closeButton;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

}
