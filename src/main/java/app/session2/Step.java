package app.session2;

import lifecycle.LifecycleAware;

/**
 * Attached to, detached from and refreshed with the FlowContext that owns the flow.
 */
public interface Step extends LifecycleAware<FlowContext> {
    String getTitle();

    @Override
    void attach(FlowContext ctx);

    @Override
    void detach(FlowContext ctx);

    int getKey();

    @Override
    void refresh(FlowContext ctx);

    Object getPayload();
}
