/*
 * A flow step with a title, integer key and payload, notified on entering, exiting and returning.
 */
package app.session2;

import lifecycle.LifecycleAware;

public interface Step extends LifecycleAware<FlowContext> {
    String getTitle();

    @Override
    void onReturn(FlowContext ctx);

    @Override
    void onExit(FlowContext ctx);

    int getKey();

    @Override
    void onEnter(FlowContext ctx);

    Object getPayload();
}
