/*
 * Keeps final references to the twelve views of a profile form: header, body and footer
 * ConstraintLayouts, a ScrollView, icon and close images, title, message, help and cancel texts, a
 * check box and a confirm button. A subclass passes them once to the constructor, and callers read
 * them directly afterwards.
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

public abstract class ProfileFormBaseBinding extends ViewDataBinding {

    public final SDFTextView messageText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final SDFTextView cancelText;
    @NonNull
    public final SDFAppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final SDFTextView helpText;
    @NonNull
    public final SDFTextView titleText;
    @NonNull
    public final SDFButton confirmButton;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Five parameters are SDFTextView or share another type with a neighbour. A subclass must
     * follow this exact order, since a swap compiles but binds the wrong view.
     */
    protected ProfileFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull AppCompatImageView iconImage
            , @NonNull SDFAppCompatCheckBox checkBox
            , @NonNull SDFTextView titleText
            , @NonNull ConstraintLayout headerLayout
            , @NonNull AppCompatImageView closeImage
            , @NonNull ConstraintLayout bodyLayout
            , @NonNull SDFTextView messageText
            , @NonNull ScrollView scrollView
            , @NonNull ConstraintLayout footerLayout
            , @NonNull SDFButton confirmButton
            , @NonNull SDFTextView cancelText
            , @NonNull SDFTextView helpText
    ) {
        // ViewDataBinding gets the component, root and local field count before any view is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.closeImage = closeImage;
        this.bodyLayout = bodyLayout;
        this.messageText = messageText;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.cancelText = cancelText;
        this.helpText = helpText;
    }
}
