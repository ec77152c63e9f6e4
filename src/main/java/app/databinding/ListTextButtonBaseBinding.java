/*
 * Keeps final references to a list layout, title and subtitle texts and an action SDFButton, set
 * once by a subclass constructor and read directly afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class ListTextButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final SDFTextView titleText;
    @NonNull
    public final SDFTextView subtitleText;
    public final SDListLinearLayout listLayout;
    @NonNull
    public final SDFButton actionButton;

    /**
     * Title comes before subtitle, both SDFTextView; swapping them would still compile but bind
     * the wrong view.
     */
    protected ListTextButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDListLinearLayout listLayout
            , @NonNull SDFTextView titleText
            , @NonNull SDFTextView subtitleText
            , @NonNull SDFButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
