/*
 * Gives a scrolling screen typed access to its ScrollView and three StatoSinistriAccordionWidget
 * instances through public final fields. The constructor first lets ViewDataBinding record the
 * component, root and number of observed fields, then stores the four views in the order received.
 * Whatever subclass calls it must supply the views already resolved and cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class ClaimStatusBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ScrollView scrollRoot;
  @NonNull
  public final com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget firstAccordion;
  @NonNull
  public final com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget secondAccordion;
  @NonNull
  public final com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget thirdAccordion;

protected ClaimStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ScrollView scrollRoot
    , com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget firstAccordion
    , com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget secondAccordion
    , com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget thirdAccordion
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollRoot = scrollRoot;
    this.firstAccordion = firstAccordion;
    this.secondAccordion = secondAccordion;
    this.thirdAccordion = thirdAccordion;
}
}
