package app.graph;

/**
 * A base class for weighted edges.
 *
 */
public class DefaultWeightedEdge
    extends DefaultEdge
{
    /**
     * Every edge starts at weight 1.0. The field is package-private, so code in app.graph can
     * change it.
     */
    double weight = 1.0d;

    /**
     * Returns the weight of the edge.
     *
     */
    protected double getWeight()
    {
        return weight;
    }
}
