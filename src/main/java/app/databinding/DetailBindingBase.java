/*
 * Holds final public references to the twenty-nine views of one layout: thirteen text views, five
 * plain View dividers, four image views, three ConstraintLayouts, two RelativeLayouts, a
 * LinearLayout and a RecyclerView. Each field is assigned exactly once in the constructor, after
 * ViewDataBinding's constructor receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class DetailBindingBase extends ViewDataBinding {

    // views
    public final SDFTextView amountText;
    public final SDFTextView badgeText;
    public final SDFTextView captionText;
    public final SDFTextView descriptionText;
    public final ConstraintLayout actionLayout;
    public final LinearLayout detailsLayout;
    /**
     * The five dividers are typed as plain View, so only View methods are reachable through these
     * fields without a cast.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView iconBottom;
    public final AppCompatImageView iconBottomLeft;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final SDFTextView footerText;
    public final ConstraintLayout summaryLayout;
    public final SDFTextView label1;
    /**
     * The one RecyclerView; this class only stores it and configures nothing on it or on any other
     * view.
     */
    public final RecyclerView itemList;
    public final RelativeLayout leftPanel;
    public final SDFTextView noteText;
    public final SDFTextView priceText;
    public final RelativeLayout rightPanel;
    public final SDFTextView statusText;
    public final SDFTextView summaryText;
    public final SDFTextView titleText;
    public final SDFTextView totalText;
    public final SDFTextView valueText;

    /**
     * Parameters come in a fixed order that differs from the field order, and DetailBinding passes
     * its array slots in exactly this order. Since thirteen parameters are SDFTextView and five
     * are View, most swaps still compile and show up only as the wrong view behind a field.
     */
    protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SDFTextView titleText
        , RelativeLayout leftPanel
        , RelativeLayout rightPanel
        , SDFTextView label1
        , SDFTextView valueText
        , SDFTextView descriptionText
        , SDFTextView statusText
        , SDFTextView captionText
        , LinearLayout detailsLayout
        , SDFTextView noteText
        , SDFTextView summaryText
        , SDFTextView amountText
        , View divider1
        , View divider2
        , View divider3
        , ConstraintLayout headerLayout
        , AppCompatImageView iconLeft
        , AppCompatImageView iconRight
        , View divider4
        , SDFTextView badgeText
        , ConstraintLayout actionLayout
        , AppCompatImageView iconBottomLeft
        , AppCompatImageView iconBottom
        , View divider5
        , SDFTextView footerText
        , RecyclerView itemList
        , SDFTextView priceText
        , SDFTextView totalText
        , ConstraintLayout summaryLayout
        ) {
        // The superclass constructor runs first, so these final fields are still null while it
        // executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.label1 = label1;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.captionText = captionText;
        this.detailsLayout = detailsLayout;
        this.noteText = noteText;
        this.summaryText = summaryText;
        this.amountText = amountText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.headerLayout = headerLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.divider4 = divider4;
        this.badgeText = badgeText;
        this.actionLayout = actionLayout;
        this.iconBottomLeft = iconBottomLeft;
        this.iconBottom = iconBottom;
        this.divider5 = divider5;
        this.footerText = footerText;
        this.itemList = itemList;
        this.priceText = priceText;
        this.totalText = totalText;
        this.summaryLayout = summaryLayout;
    }

}
