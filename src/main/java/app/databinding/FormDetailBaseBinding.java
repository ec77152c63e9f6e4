/*
 * Declares thirteen views of a form detail layout as public final fields, so callers reach them
 * directly from the binding: two AppCompatImageViews, a checkbox, four SDFTextViews, an
 * HtmlTextView, a ScrollView, three ConstraintLayouts and a button. The protected constructor
 * stores each view unchanged and forwards the binding component, root view and observed-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

public abstract class FormDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SDFAppCompatCheckBox checkBox;
    @NonNull
    public final SDFTextView titleText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final HtmlTextView htmlText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SDFTextView subtitleText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final SDFButton actionButton;
    @NonNull
    public final SDFTextView labelText;
    @NonNull
    public final SDFTextView valueText;
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * The argument order is fixed, and each argument lands in the field of the same name. A
     * subclass must pass the views in exactly this order, because two AppCompatImageView and four
     * SDFTextView parameters share types, so a swap would still compile.
     */
    protected FormDetailBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView icon, SDFAppCompatCheckBox checkBox, SDFTextView titleText, AppCompatImageView closeIcon, ConstraintLayout contentLayout, HtmlTextView htmlText, ScrollView scrollView, SDFTextView subtitleText, ConstraintLayout footerLayout, SDFButton actionButton, SDFTextView labelText, SDFTextView valueText, ConstraintLayout bottomLayout) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.htmlText = htmlText;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.bottomLayout = bottomLayout;
    }

}
