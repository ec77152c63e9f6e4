package app.graph;

/**
 * A default base for edges.
 */
public class DefaultEdge
    extends B7.h_2
{
    /**
     * Returns the string representation of the edge, made of its two
     * endpoints.
     *
     * @return The string representation of the edge.
     */
    @Override
    public String toString()
    {
        // With a as x and b as y, this prints "(x : y)".
        return "(" + a + " : " + b + ")";
    }
}
