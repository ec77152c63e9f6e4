/*
 * Gives typed access to twelve views of a layout built from ConstraintLayouts: title, body and
 * footer texts, a scroll view, a checkbox, a confirm button and three images. A subclass finds the
 * views and passes them in. The constructor forwards component, root and flags to ViewDataBinding,
 * then stores each view in a public final field that is fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ProfileCheckBoxBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SDFButton confirmButton;
    public final ConstraintLayout bodyLayout;
    public final SDFTextView bodyText;
    public final AppCompatImageView arrowIcon;
    /**
     * ProfileCheckBoxBinding passes the layout's root view here, so this field refers to the whole
     * layout, not a child.
     */
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView closeIcon;
    public final ScrollView contentScroll;
    public final SDFTextView footerText;
    public final ConstraintLayout footerLayout;
    public final AppCompatImageView iconView;
    public final SDFAppCompatCheckBox selectCheckBox;
    public final SDFTextView titleText;

    /**
     * Arguments are matched by position. Three parameters share each of the AppCompatImageView,
     * ConstraintLayout and SDFTextView types, so swapping two same-typed views still compiles and
     * stores the wrong view without any error.
     */
    protected ProfileCheckBoxBaseBinding(Object component, View root, int flags,
                                         AppCompatImageView iconView, SDFAppCompatCheckBox selectCheckBox,
                                         SDFTextView titleText, ConstraintLayout headerLayout,
                                         AppCompatImageView closeIcon, ConstraintLayout bodyLayout,
                                         SDFTextView bodyText, ScrollView contentScroll,
                                         ConstraintLayout footerLayout, SDFButton confirmButton,
                                         SDFTextView footerText, AppCompatImageView arrowIcon) {
        super(component, root, flags);
        this.iconView = iconView;
        this.selectCheckBox = selectCheckBox;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.closeIcon = closeIcon;
        this.bodyLayout = bodyLayout;
        this.bodyText = bodyText;
        this.contentScroll = contentScroll;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.footerText = footerText;
        this.arrowIcon = arrowIcon;
    }
}
