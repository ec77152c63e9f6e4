/*
 * Holds direct references to an icon, two accordion widgets and two spacers inside an inflated
 * layout, so callers can reach them without looking them up by id. A subclass finds the views and
 * passes them in. The constructor hands component, root and flags to ViewDataBinding, then stores
 * each reference in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public abstract class AccordionBaseBinding extends androidx.databinding.ViewDataBinding {
    public final AccordionWidget accordionOne;
    public final AccordionWidget accordionTwo;
    public final ImageView iconView;
    public final Space spaceOne;
    public final Space spaceTwo;

    protected AccordionBaseBinding(Object component, View root, int flags,
                                   ImageView iconView, AccordionWidget accordionOne,
                                   AccordionWidget accordionTwo, Space spaceOne, Space spaceTwo) {
        super(component, root, flags);
        this.iconView = iconView;
        this.accordionOne = accordionOne;
        this.accordionTwo = accordionTwo;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
    }
}
