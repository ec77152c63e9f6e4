/*
 * Exposes a workflow button and two text views of an inflated layout. A subclass resolves them and
 * passes them in. The constructor forwards component, root and flags to ViewDataBinding, then
 * stores each view in a public final field.
 */
package app.databinding;

import android.view.View;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

public abstract class WorkflowBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SDFTextView subtitleText;
    public final SDFTextView titleText;
    public final WorkflowButton workflowButton;

    protected WorkflowBaseBinding(Object component, View root, int flags,
                                  WorkflowButton workflowButton, SDFTextView titleText,
                                  SDFTextView subtitleText) {
        super(component, root, flags);
        this.workflowButton = workflowButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
