/*
 * Holds final public references to twelve views of one layout: two image views, a check box, three
 * ConstraintLayouts, four text views, a button and a scroll view. Each is assigned once in the
 * constructor, after ViewDataBinding's constructor receives the binding component, root and local
 * field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ContentBindingBase extends ViewDataBinding {

    // views
    public final AppCompatImageView arrowImage;
    public final SDFButton actionButton;
    public final SDFAppCompatCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView iconImage;
    public final SDFTextView amountText;
    public final SDFTextView balanceText;
    public final SDFTextView subtitleText;
    public final SDFTextView titleText;
    public final ScrollView scrollView;

    /**
     * Subclasses must pass views in this parameter order, not the field order. Arguments of the
     * same type, such as the four SDFTextView ones or the two AppCompatImageView ones, compile in
     * any order, so a swap shows up only as the wrong view behind a field.
     */
    protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView arrowImage
        , SDFAppCompatCheckBox checkBox
        , SDFTextView titleText
        , AppCompatImageView iconImage
        , ConstraintLayout headerLayout
        , SDFTextView subtitleText
        , ScrollView scrollView
        , ConstraintLayout contentLayout
        , SDFButton actionButton
        , SDFTextView amountText
        , SDFTextView balanceText
        , ConstraintLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.footerLayout = footerLayout;
    }

}
