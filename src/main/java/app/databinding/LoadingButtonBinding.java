/*
 * Exposes a LinearLayout container, a button and a SpinKit progress spinner as public final fields
 * for subclass bindings such as LoadingScrollBinding. ViewDataBinding is set up with the
 * component, root and local field count before each view is stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class LoadingButtonBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton button;
  @NonNull
  public final com.github.ybq.android.spinkit.SpinKitView spinner;

protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout container
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton button
    , com.github.ybq.android.spinkit.SpinKitView spinner
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.button = button;
    this.spinner = spinner;
}
}
