/*
 * Abstract holder for the two accordion widgets and two spacers of a side-by-side layout. A
 * concrete subclass finds the views and passes them in, and the final fields keep the same views
 * for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public abstract class AccordionSpaceBinding extends ViewDataBinding {
    public final AccordionWidget leftAccordion;
    public final Space leftSpacer;
    public final AccordionWidget rightAccordion;
    public final Space rightSpacer;

    protected AccordionSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount, AccordionWidget leftAccordion, AccordionWidget rightAccordion, Space leftSpacer, Space rightSpacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftAccordion = leftAccordion;
        this.rightAccordion = rightAccordion;
        this.leftSpacer = leftSpacer;
        this.rightSpacer = rightSpacer;
    }
}
