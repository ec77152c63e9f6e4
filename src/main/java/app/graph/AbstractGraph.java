package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class AbstractGraph<V, E> implements A7.c_2<V, E>
{
    protected AbstractGraph()
    {
    }

    @Override public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Graphs of different runtime classes are never equal, even with the same vertices and
        // edges.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        A7.c_2<V, E> g = C7.b_2.a(o, null);

        // test that the sets of vertices are equal.
        //
        Set<V> vSet = f();

        if (!vSet.equals(g.f())) {
            return false;
        }

        // test that the sets of edges are equal.
        //
        Set<E> eSet = h();

        // The sizes match, so finding every edge of this graph in g also covers all of g's edges.
        if (eSet.size() != g.h().size()) {
            // avoid expensive test if possible
            return false;
        }

        // test that the vertex tuple of each edge of this graph
        // matches the vertex tuple for the corresponding edge in g.
        //
        for (E e : eSet) {
            V eSource = c(e);
            V eTarget = g(e);

            if (!g.d(e)) {
                // no such edge in graph g.
                return false;
            }

            V geSource = g.c(e);
            V geTarget = g.g(e);

            if ((!geSource.equals(eSource)) ||
                (!geTarget.equals(eTarget)))
            {
                // incident vertices of edge are not the same
                return false;
            }

            // edge weights must be the same within a small tolerance
            if (Math.abs(
                    this.l(e) - g.l(e)) > 0.000001)
            {
                return false;
            }
        }

        // looks like we made it!
        //
        return true;
    }

    @Override public int hashCode()
    {
        Set<V> vSet = f();

        int hash = vSet.hashCode();

        Set<E> eSet = h();

        // Source and target are paired asymmetrically, so an edge and its
        // reverse hash to different values.

        for (E e : eSet) {
            int hEdge = e.hashCode();
            int hSource = c(e).hashCode();
            int hTarget = g(e).hashCode();

            // This is the Cantor pairing of the two hashes. Source 1 and target 2 give 6 + 2 = 8,
            // while the reverse gives 6 + 1 = 7. Int overflow just wraps.
            int ehash = (27 * hEdge) +
                (((hSource + hTarget) * (hSource + hTarget + 1) / 2) + hTarget);

            // Weights are left out of the hash, since equals compares them only within a
            // tolerance and any rounding of them could split two equal graphs.
            ehash = 27 * ehash;

            // Summing makes the result independent of the order the edges are iterated in.
            hash += ehash;
        }

        return hash;
    }

    /**
     * Verifies if a specified vertex exists in this graph and throws an
     * IllegalArgumentException if the vertex does not exist.
     *
     * @param vertex vertex to be verified
     *
     * @return <code>true</code>
     *
     */
    protected boolean assertVertexExist(V vertex)
    {
        // Null is checked only after the membership test fails, so a null vertex then gets
        // NullPointerException rather than IllegalArgumentException.
        if (m(vertex)) {
            return true;
        } else if (vertex == null) {
            throw new NullPointerException();
        } else {
            throw new IllegalArgumentException(
                "no such vertex in graph: " + vertex.toString());
        }
    }

    public boolean containsEdge(V sourceVertex, V targetVertex)
    {
        E n = n(sourceVertex, targetVertex);

        return (n != null);
    }

    public boolean removeAllEdges(Collection<? extends E> edges)
    {
        boolean modified = false;

        for (E e : edges) {
            // Using |= means every edge is attempted. The result is true if any single removal
            // returned true.
            modified |= i(e);
        }

        return modified;
    }

    /**
     * Utility for the <code>toString()</code> method.
     *
     * @return a string describing the specified graph.
     *
     */
    protected String graphToString(
        Collection<? extends V> vertexSet,
        Collection<? extends E> edgeSet,
        boolean directed)
    {
        List<String> edgeStrings = new ArrayList<String>();

        StringBuffer sb = new StringBuffer();

        for (E e : edgeSet) {
            // Only the exact DefaultEdge and DefaultWeightedEdge classes skip the "label=" prefix.
            // Their subclasses still print it.
            if ((e.getClass() != DefaultEdge.class) &&
                (e.getClass() != DefaultWeightedEdge.class)) // skip
            {                                                // default edges
                sb.append(e.toString());

                sb.append("=");
            }

            // Directed edges print as (s,t) and undirected ones as {s,t}.
            if (directed) {
                sb.append("(");
            } else {
                sb.append("{");
            }

            sb.append(c(e));
            sb.append(",");
            sb.append(g(e));

            if (directed) {
                sb.append(")");
            } else {
                sb.append("}");
            }

            edgeStrings.add(sb.toString());
            // The buffer is cleared so the next edge starts with an empty string.
            sb.setLength(0); // clear, reuse
        }

        return "(" + vertexSet + ", " + edgeStrings + ")";
    }

    /**
     * @see Object#toString()
     */
    @Override public String toString()
    {
        // Parentheses are used only when this graph is an A7.a_2.
        return graphToString(
            f(),
            h(),
            (this instanceof A7.a_2<?, ?>));
    }
}
