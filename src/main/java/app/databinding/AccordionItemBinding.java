/*
 * Holds final, public references to the twelve views of an accordion item so callers can reach
 * them without lookups. The constructor forwards the binding component, root and local field count
 * to ViewDataBinding and stores each view. A subclass such as AccordionDetailBinding resolves the
 * views and must pass them in the parameter order declared here, which differs from the field
 * order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class AccordionItemBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.github.aakira.expandablelayout.ExpandableRelativeLayout expandable;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.Space bottomSpacer;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout leftRow;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rightRow;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView detailText;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView headerText;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout titleRow;
  @NonNull
  public final android.widget.Space topSpacer;
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView valueText;
  @NonNull
  public final com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton animateButton;

/**
 * _localFieldCount is the number of observable local fields ViewDataBinding tracks;
 * AccordionDetailBinding passes 0, so nothing is observed.
 */
protected AccordionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout container
    , com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton animateButton
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout titleRow
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView headerText
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView detailText
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout leftRow
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rightRow
    , android.view.View divider
    , com.github.aakira.expandablelayout.ExpandableRelativeLayout expandable
    , android.widget.Space topSpacer
    , android.widget.Space bottomSpacer
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView valueText
) {
    // The @NonNull annotations are not enforced here; each field simply takes the value the
    // subclass cast out of its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.expandable = expandable;
    this.divider = divider;
    this.bottomSpacer = bottomSpacer;
    this.leftRow = leftRow;
    this.rightRow = rightRow;
    this.detailText = detailText;
    this.headerText = headerText;
    this.titleRow = titleRow;
    this.topSpacer = topSpacer;
    this.container = container;
    this.valueText = valueText;
    this.animateButton = animateButton;
}
}
