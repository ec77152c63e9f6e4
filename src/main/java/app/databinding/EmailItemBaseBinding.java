/*
 * Exposes four views of an inflated layout: an email item layout, a list layout, an action button
 * and a title text. A subclass looks them up and passes them in. The constructor hands component,
 * root and flags to ViewDataBinding, then stores each view in a public final field.
 */
package app.databinding;

import android.view.View;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.profile.view.DigitalFlagEmailItemNewLayout;

public abstract class EmailItemBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SDFButton actionButton;
    public final DigitalFlagEmailItemNewLayout emailItem;
    public final SDListLinearLayout emailList;
    public final SDFTextView titleText;

    protected EmailItemBaseBinding(Object component, View root, int flags,
                                   DigitalFlagEmailItemNewLayout emailItem, SDListLinearLayout emailList,
                                   SDFButton actionButton, SDFTextView titleText) {
        super(component, root, flags);
        this.emailItem = emailItem;
        this.emailList = emailList;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }
}
