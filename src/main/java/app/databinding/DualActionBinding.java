/*
 * Exposes two buttons and two text views as public final fields, so code using the layout can set
 * texts and click handlers directly. The constructor initialises ViewDataBinding with the
 * component, root and local field count and then stores each view. Both text parameters and both
 * button parameters share a type, so a subclass that swaps them still compiles.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class DualActionBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView secondaryText;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView primaryText;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton secondaryButton;

protected DualActionBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView secondaryText
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton secondaryButton
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView primaryText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
    this.secondaryButton = secondaryButton;
}
}
