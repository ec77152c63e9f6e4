/*
 * Holds final public references to two image views, two text views and two
 * SDComplexTitleValueRowLayout rows of one layout, each assigned once in the constructor after
 * ViewDataBinding's own constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class RowBindingBase extends ViewDataBinding {

    // views
    public final SDFTextView footerText;
    public final SDComplexTitleValueRowLayout firstRow;
    public final SDComplexTitleValueRowLayout secondRow;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final SDFTextView titleText;

    /**
     * Subclasses pass views in this parameter order, which differs from the field order. The
     * ImageView, SDFTextView and row parameters each come in pairs of one type, so swapping within
     * a pair still compiles.
     */
    protected RowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , SDFTextView titleText
        , SDComplexTitleValueRowLayout firstRow
        , SDComplexTitleValueRowLayout secondRow
        , SDFTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.footerText = footerText;
    }

}
