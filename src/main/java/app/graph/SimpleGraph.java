package app.graph;

/**
 * A graph built on an edge factory.
 *
 */
public class SimpleGraph<V, E>
    extends B7.a_2<V, E>
    implements A7.a_2<V, E>
{

    /**
     * Creates a new simple graph with an edge factory for the given edge class.
     *
     * @param edgeClass the class of the edge
     */
    public SimpleGraph(Class<? extends E> edgeClass)
    {
        // The edge class is wrapped in a ClassBasedEdgeFactory, so both constructors end at the
        // one below.
        this(new ClassBasedEdgeFactory<V, E>(edgeClass));
    }

    /**
     * Creates a new simple graph with the specified edge factory.
     *
     * @param ef the edge factory of the new graph.
     */
    public SimpleGraph(A7.b_2<V, E> ef)
    {
        // Every SimpleGraph passes these same two flags to its parent.
        super(ef, true, false);
    }
}
