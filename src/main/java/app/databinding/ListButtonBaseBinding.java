/*
 * Keeps final references to a title text, subtitle text, list layout, submit SDFButton and
 * AnimateButton, so subclasses can pass them once and callers can read them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ListButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final SDFTextView titleText;
    public final AnimateButton actionButton;
    @NonNull
    public final SDFTextView subtitleText;
    @NonNull
    public final SDFButton submitButton;
    public final SDListLinearLayout listLayout;

    /**
     * The list layout comes first and the two SDFTextViews are next to each other; a subclass must
     * keep this order, as swapping the two texts would still compile.
     */
    protected ListButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDListLinearLayout listLayout
            , @NonNull SDFTextView titleText
            , AnimateButton actionButton
            , @NonNull SDFTextView subtitleText
            , @NonNull SDFButton submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
    }
}
