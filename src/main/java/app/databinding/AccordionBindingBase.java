/*
 * Holds final public references to a title text view, a scroll view and two AccordionWidget views,
 * each assigned once in the constructor after ViewDataBinding's own constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public abstract class AccordionBindingBase extends ViewDataBinding {

    // views
    public final AccordionWidget firstAccordion;
    public final AccordionWidget secondAccordion;
    public final SDFTextView titleText;
    public final ScrollView scrollView;

    /**
     * A subclass must pass views in this parameter order, which differs from the field order:
     * title, scroll view, first accordion, second accordion.
     */
    protected AccordionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SDFTextView titleText
        , ScrollView scrollView
        , AccordionWidget firstAccordion
        , AccordionWidget secondAccordion
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.firstAccordion = firstAccordion;
        this.secondAccordion = secondAccordion;
    }

}
