/*
 * Holds typed references to two accordion widgets and two spacers from one layout, so callers
 * reach these views by field instead of by ID lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public abstract class AccordionBase extends ViewDataBinding {

  public final AccordionWidget leftAccordion;

  public final AccordionWidget rightAccordion;

  public final Space leftSpacer;

  public final Space rightSpacer;

  /**
   * The subclass passes views it has already cast from its mapped binding array. localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected AccordionBase(Object bindingComponent, View root, int localFieldCount,
      AccordionWidget leftAccordion, AccordionWidget rightAccordion, Space leftSpacer,
      Space rightSpacer) {
    super(bindingComponent, root, localFieldCount);
    this.leftAccordion = leftAccordion;
    this.rightAccordion = rightAccordion;
    this.leftSpacer = leftSpacer;
    this.rightSpacer = rightSpacer;
  }
}
