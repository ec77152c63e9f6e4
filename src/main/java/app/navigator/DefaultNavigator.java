package app.navigator;

import app.session2.FlowContext;
import app.session2.Step;

/**
 * Navigator over the steps of a flow context. The key of the step entered is recorded in the
 * context's user input map, so a flow reopened later resumes there.
 */
public class DefaultNavigator<C extends FlowContext, S extends Step> implements Navigator<C, S> {

    private final C context;
    private S current;

    public DefaultNavigator(C context, S current) {
        this.context = context;
        this.current = current;
    }

    @Override
    public S getCurrent() {
        return current;
    }

    @Override
    public void start() {
        if (current != null) {
            current.onEnter(context);
        }
    }

    @Override
    public void add(S step) {
        S previous = current;
        current = step;
        if (previous != null) {
            previous.onExit(context);
        }
        if (step != null) {
            context.getUserInputMap().removeEntry(step.getKey());
            step.onReturn(context);
        }
    }
}
