/*
 * Builds a directed graph of flow steps from an ordered list of popup messages and serves it as a
 * data source. The constructor first turns each message into a Step keyed by the hash of its
 * lower-cased name and stores it in a sparse array. It then adds every stored Step as a vertex and
 * links each message to the next one in the list. Key lookups read the sparse array and neighbour
 * queries read the edges. close empties both structures and drops every reference, so the instance
 * cannot be queried afterwards.
 */
package app.graph2;

import app.session2.DataSource;
import app.session2.Step;
import app.workflow.state.ActionState;
import app.workflow.state.UriState;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

import android.util.SparseArray;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContentGraph implements DataSource<Step, List<PopupMessage>> {

    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(ContentGraph.class);

    // Map provides efficient indexing of nodes
    protected SparseArray<Step> nodes; // indexed by key
    /**
     * Each edge points from a message's Step to the Step of the message that follows it in the
     * input list, and carries those two Steps itself.
     */
    protected Graph<Step, GraphEdge> graph;
    /**
     * Key of the first message in the list; it stays 0 when the list is null or empty.
     */
    protected int startKey;

    protected List<PopupMessage> items;

    public ContentGraph(List<PopupMessage> items) {
        this.items = items;

        // Nodes must exist before buildGraph runs, because both the vertices and the edge
        // endpoints are taken from this array.
        initNodes();

        buildGraph();
    }

    private void addEdges(Graph graph, List<PopupMessage> items, EdgeResolver resolver) {

        // Iterate between nodes and add edges where needed
        for (int i = 0; i < items.size() - 1; i++) {

            // Only neighbouring pairs are linked, so a list of n messages gives at most n - 1
            // edges; with zero or one message the loop body never runs.
            PopupMessage source = items.get(i);
            PopupMessage target = items.get(i + 1);

            GraphEdge edge = resolver.resolveEdge(source, target);

            if (edge == null) {
                log.warn("WARNING: the edge in position "
                        + i + " is null and is invalid !!");

                continue;
            }

            // A side is null when its message produced no node, for example a content type other
            // than "text/html" or "URI", and such a pair is skipped with a warning.
            Step sourceNode = edge.getSource();
            Step targetNode = edge.getTarget();

            if (sourceNode == null) {
                log.warn("WARNING: the edge in position "
                        + i + " has a SOURCE with an invalid key !");
            } else if (targetNode == null) {
                log.warn("WARNING: the edge in position "
                        + i + " has a TARGET with an invalid key !");
            } else {
                // fillGraph already added both endpoints as vertices, which addEdge requires. The
                // graph does not allow parallel edges, so if the same pair of keys follows again
                // later in the list, only the first edge is kept.
                graph.addEdge(edge.getSource(), edge.getTarget(), edge);
            }
        }
    }

    private void addNodes(SparseArray nodes, List values, NodeFactory factory) {
        if (values == null) return;

        for (int i = 0; i < values.size(); i++) {

            // The factory returns null for unsupported content types, so those messages get no
            // node, and it throws for elements that are not PopupMessage.
            Step nodeValue = factory.createFromObject(values.get(i));

            if (nodeValue != null) {
                // SparseArray.put replaces an existing entry, so when two messages have names that
                // match ignoring case, only the later one's Step stays under that key.
                nodes.put(nodeValue.getKey(), nodeValue);
            }
        }
    }

    private void fillGraph(Graph<Step, GraphEdge> graph, SparseArray<Step> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            graph.addVertex(nodes.valueAt(i));
        }
    }

    // Node instance creation
    // Because we want to decouple graph creation from
    // graph nodes and their values
    private static class NodeFactory {

        private Step createNode(PopupMessage popup) {
            if ("text/html".equals(popup.getContentType())) {

                // The key is the String hash of the lower-cased name, so "Intro" and "intro" share
                // a key. initNodes and EdgeResolver compute the key the same way, which is how
                // they find this node again.
                return new ActionState(popup.getName().toLowerCase().hashCode(), popup);

            } else if ("URI".equals(popup.getContentType())) {

                return new UriState(popup.getName().toLowerCase().hashCode(), popup);

            } else return null;
        }

        public Step createFromObject(Object obj) {
            if (obj instanceof PopupMessage) {

                return createNode((PopupMessage) obj);
            } else {

                throw new RuntimeException("Unexcepcted type in from value !");
            }
        }
    }

    private static class GraphEdge extends DefaultEdge {

        Step source;
        Step target;

        public GraphEdge(Step source, Step target) {
            this.source = source;
            this.target = target;
        }

        public Step getSource() {
            return source;
        }

        public Step getTarget() {
            return target;
        }

    }

    private static class EdgeResolver {

        /**
         * Weak reference to the node array; while buildGraph runs, the owning graph's nodes field
         * still holds the array strongly, so get() returns it.
         */
        WeakReference<SparseArray<Step>> graphRef;

        public EdgeResolver(SparseArray<Step> graph) {
            graphRef = new WeakReference<>(graph);
        }

        // Source and target are different objects in a one to one relationship
        public GraphEdge resolveEdge(PopupMessage sourceObj, PopupMessage targetObj) {

            SparseArray<Step> ref = graphRef.get();

            // A null message, or a key with no stored node, yields a null side, which addEdges
            // reports and skips.
            Step source = sourceObj != null ?
                    ref.get(sourceObj.getName().toLowerCase().hashCode()) : null;

            Step target = targetObj != null ?
                    ref.get(targetObj.getName().toLowerCase().hashCode()) : null;

            return new GraphEdge(source, target);
        }

    }

    private void buildGraph() {

        graph = new DefaultDirectedGraph<>(GraphEdge.class);

        // add nodes to graph
        fillGraph(graph, nodes);

        // add edges
        addEdges(graph, items, new EdgeResolver(nodes));

    }

    private void initNodes() {
        nodes = new SparseArray<>();
        if (items == null || items.isEmpty()) return;

        // start is defined in the first item only
        PopupMessage popup = items.get(0);
        // Same key formula as the nodes, so getRootItem finds a Step only if the first message
        // produced one.
        startKey = popup.getName().toLowerCase().hashCode();

        addNodes(nodes, items, new NodeFactory());
    }

    @Override
    public void close() {
        log.debug("Releasing resources ... ");

        if (nodes != null) {
            if (nodes.size() > 0) {
                nodes.clear();
            }

            nodes = null;
        }

        if (graph != null) {
            Set edges = graph.edgeSet();
            // The edge set is fetched again after each removal and a new iterator is taken, so the
            // loop never keeps iterating a set it has just changed.
            while (edges != null && edges.iterator().hasNext()) {
                GraphEdge edge = (GraphEdge) edges.iterator().next();
                graph.removeEdge(edge);

                edges = graph.edgeSet();
            }

            // Vertices are removed only once every edge is gone.
            Set<Step> vertices = graph.vertexSet();
            while (vertices != null && vertices.iterator().hasNext()) {
                Step vertex = vertices.iterator().next();
                graph.removeVertex(vertex);

                vertices = graph.vertexSet();
            }

            // After this, getItem, getRootItem and the neighbour queries dereference null fields,
            // so close must be the last call.
            graph = null;
        }

        if (items != null) {
            items = null;
        }
    }

    @Override
    public Step getItem(int key) {
        return nodes.get(key);
    }

    @Override
    public List<Step> getChildren(Step state) {
        // Collects the sources of edges that end at state, meaning the Steps of messages that came
        // just before it in the input list; JGraphT throws IllegalArgumentException if state is
        // not a vertex.
        Set<GraphEdge> parentEdges = graph.incomingEdgesOf(state);

        Iterator<GraphEdge> iterator = parentEdges.iterator();
        if (iterator != null) {
            List<Step> parentStates = new ArrayList<>();

            while (iterator.hasNext()) {
                GraphEdge edge = iterator.next();
                Step state_ =  edge.getSource();
                parentStates.add(state_);
            }

            return parentStates;

        } else return null;
    }

    @Override
    public List<Step> getParents(Step state) {
        // Outgoing edges lead to the Step of the message that followed this one in the list, so
        // this returns the successor Steps.
        Set<GraphEdge> childEdges = graph.outgoingEdgesOf(state);
        Iterator<GraphEdge> iterator = childEdges.iterator();
        if (iterator != null) {
            List<Step> childStates = new ArrayList<>();

            while (iterator.hasNext()) {
                GraphEdge edge = iterator.next();
                Step state_ =  edge.getTarget();
                childStates.add(state_);
            }

            return childStates;

        } else return null;
    }

    @Override
    public Step getRootItem() {
        // Null when the list was empty or the first message produced no node.
        return nodes.get(startKey);
    }
}
