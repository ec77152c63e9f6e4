package app.graph;

import java.util.Set;

/**
 * Provides sets of edges.
 * @param <V> type of the vertices of the graph.
 * @param <E> type of the edges of the graph.
 */
public interface EdgeSetProvider<V,E>
{
    /**
     * Returns the set of edges for a given vertex.
     *
     * @param vertex the vertex for which edge set is requested
     *
     * @return the set of edges
     */
    public Set<E> edgesOf(V vertex);
}
