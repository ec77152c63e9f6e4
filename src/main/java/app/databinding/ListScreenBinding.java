/*
 * Holds a title, a footer text, a RecyclerView for the items and an AnimateButton as public final
 * fields. The constructor lets ViewDataBinding record the component, root and local field count,
 * then stores the views, received as titleText, actionButton, itemList, footerText.
 * RecyclerListBinding passes them in that order from its slots 1, 3, 2 and 4.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView footerText;
  @NonNull
  public final com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton actionButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;

protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
    , com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton actionButton
    , androidx.recyclerview.widget.RecyclerView itemList
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView footerText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.titleText = titleText;
}
}
