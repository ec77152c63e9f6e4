/*
 * Holds final public references to two SDNumberedStepView views and one title text view, assigned
 * once in the constructor after ViewDataBinding's constructor runs. The two step parameters share
 * a type, so only the caller keeps their order right.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDNumberedStepView;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class StepBindingBase extends ViewDataBinding {

    // views
    public final SDNumberedStepView secondStep;
    public final SDNumberedStepView firstStep;
    public final SDFTextView stepTitle;

    protected StepBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SDNumberedStepView firstStep
        , SDNumberedStepView secondStep
        , SDFTextView stepTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstStep = firstStep;
        this.secondStep = secondStep;
        this.stepTitle = stepTitle;
    }

}
