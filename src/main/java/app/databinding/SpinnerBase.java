/*
 * Abstract binding holder for a progress view: a subclass constructor passes up a spinner, a retry
 * button, a message text and a title text after the base binding is initialized, and they stay as
 * final public fields afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class SpinnerBase extends ViewDataBinding {
    public final SpinKitView progressSpinner;
    public final SDFButton retryButton;
    public final SDFTextView messageText;
    public final SDFTextView titleText;

    protected SpinnerBase(Object bindingComponent, View root, int localFieldCount
            , SpinKitView progressSpinner
            , SDFButton retryButton
            , SDFTextView messageText
            , SDFTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressSpinner = progressSpinner;
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

}
