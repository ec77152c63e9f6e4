/*
 * Abstract binding holder for a settings list layout that exposes a list container, title,
 * subtitle and caption texts, an icon, an action button and a plain button. All seven views arrive
 * through the subclass constructor after the base binding is set up and are kept as final public
 * fields, so they cannot be swapped later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class SettingsListBase extends ViewDataBinding {
    public final SDListLinearLayout list;
    public final SDFTextView title;
    public final AnimateButton actionButton;
    public final ImageView icon;
    public final SDFTextView subtitle;
    public final SDFTextView caption;
    public final SDFButton button;

    protected SettingsListBase(Object bindingComponent, View root, int localFieldCount
            , SDListLinearLayout list
            , SDFTextView title
            , AnimateButton actionButton
            , ImageView icon
            , SDFTextView subtitle
            , SDFTextView caption
            , SDFButton button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.title = title;
        this.actionButton = actionButton;
        this.icon = icon;
        this.subtitle = subtitle;
        this.caption = caption;
        this.button = button;
    }

}
