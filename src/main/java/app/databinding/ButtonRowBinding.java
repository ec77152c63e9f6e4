/*
 * Exposes a label, an action button and two title-value rows as public final fields for any layout
 * binding built on it. The constructor hands the component, root and field count to
 * ViewDataBinding, then stores the views. Subclasses such as SummaryRowBinding must follow its
 * parameter order (firstRow, actionButton, secondRow, label).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView label;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton actionButton;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow;

protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton actionButton
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView label
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
}
}
