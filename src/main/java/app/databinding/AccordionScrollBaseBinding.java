/*
 * Keeps typed, final references to the ScrollView and AccordionWidget of a scrolling accordion
 * layout, so callers reach both views directly instead of searching the hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public abstract class AccordionScrollBaseBinding extends ViewDataBinding {

    public final AccordionWidget accordion;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Hands the component, root and local field count to ViewDataBinding first, then stores each
     * view once for the binding's lifetime.
     */
    protected AccordionScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull ScrollView scrollView
            , AccordionWidget accordion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.accordion = accordion;
    }
}
