package app.graph;

import java.io.Serializable;

/**
 * An edge factory that holds the class of its edges.
 *
 */
public class ClassBasedEdgeFactory<V,E>
    implements A7.b_2<V,E>,
        Serializable
{
    /**
     * Only the edge class is stored. A null class is accepted without a check.
     */
    private final Class<? extends E> edgeClass;

    public ClassBasedEdgeFactory(Class<? extends E> edgeClass)
    {
        this.edgeClass = edgeClass;
    }
}
