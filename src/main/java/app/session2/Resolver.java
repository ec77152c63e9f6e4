package app.session2;

/**
 * Resolves a result for an item within a flow context.
 */

public interface Resolver<Y, T> {

    /**
     * @param ctx             The FlowContext which can be queried for more information
     * @param item            The question or action item
     */
    Y resolve(FlowContext ctx, T item, boolean clearHistoryTag);


}
