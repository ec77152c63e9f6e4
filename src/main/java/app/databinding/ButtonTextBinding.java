/*
 * Holds a button and two text views for layouts that extend it, such as ActionFooterBinding. After
 * ViewDataBinding is constructed with the component, root and local field count, each view is
 * stored in its final field, taken in the order actionButton, subtitleText, titleText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton actionButton;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;

protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton actionButton
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
}
}
