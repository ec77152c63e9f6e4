/*
 * Contract for an ordered list of steps with a current step, history, completion state, and a
 * loader that builds it from a FlowContext.
 */
package app.session2;

import java.util.List;

public interface Workflow<T extends Step> {

    T getCurrentStep();

    Step getStepAt(int position);


    boolean isComplete();

    void advance();

    void start();

    List<T> getSteps();

    boolean hasPrevious();

    List<T> getHistory();

    void addStep(T step);

    void close();

    interface WorkflowLoader<T extends Workflow>{
        T create(FlowContext ctx);
        void close();
    }
}
