/*
 * Builds a directed graph of flow steps from a FlowDefinition and answers key, root and neighbour
 * queries over it. The constructor first turns every action, question and use-case item into a
 * Step kept in a SparseArray by key. It then adds those Steps as graph vertices and turns each
 * link into an edge from its from-node to its to-node, resolving keys through the same array. Both
 * structures live until close() empties and drops them.
 */
package app.graph3;

import app.session2.DataSource;
import app.session2.Step;

import app.workflow.ActionState;
import app.workflow.QuestionState;
import app.workflow.UsecaseState;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowDefinition;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowLink;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NodeGraph implements DataSource<Step, FlowDefinition> {

	// ------------------------------------------
	// References
	// ------------------------------------------
	private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(NodeGraph.class);
	
	 // ------------------------------------------
	 // Dependencies
	 // ------------------------------------------
	protected SparseArray<Step> nodes;
	/**
	 * Directed graph over the same Step objects held in nodes; DefaultDirectedGraph refuses a
	 * second edge between the same ordered pair, so a repeated link is not added.
	 */
	protected org.jgrapht.Graph<Step, Edge> edges;
	protected FlowDefinition data;

	// ---------------------------------------------------
	// initialize the dependencies (loads from datamodel)
	// ---------------------------------------------------
	public NodeGraph(FlowDefinition data) {
		this.data = data;
		// Nodes must load first: buildEdges resolves link keys through the nodes array, and with
		// an empty array every edge would get null endpoints and be skipped.
		loadNodes();
		buildEdges();
	}

	// --------------------------------------------------------------------------------------------
	// loads nodes from the data source (used at the construction time)
	// --------------------------------------------------------------------------------------------
	private void loadNodes() {
		this.nodes = new SparseArray<>();
		NodeFactory fact = new NodeFactory();
		// Lists load in the order actions, questions, use cases; append replaces an entry whose
		// key already exists, so a later item with a duplicate key wins, e.g. a question keyed 7
		// replaces an action keyed 7.
		List al = data.getActions();
		List ql = data.getQuestions();
		List wl = data.getUsecases();
		// add all the nodes into the map
		addNodes(nodes, al, fact);
		addNodes(nodes, ql, fact);
		addNodes(nodes, wl, fact);
	}

	// ---------------------------------------------------------------------
	// loads the edge map
	// registers the nodes
	// and loads the links
	// ---------------------------------------------------------------------
	private void buildEdges() {
		this.edges = new org.jgrapht.graph.DefaultDirectedGraph<>(Edge.class);
		// Vertices must be registered before edges, because jgrapht's addEdge rejects endpoints
		// that are not already vertices of the graph.
		registerNodes(edges, nodes); // load keys into the graph
		EdgeFactory edgeFactory = new EdgeFactory(nodes);
		List links = data.getLinks();
		addEdges(edges, links, edgeFactory); // for each links add one edge into the
											// graph

	}

	// -----------------------------------------------------------------------------
	// loads the SparseArray with the node objects
	// -----------------------------------------------------------------------------
	private void addNodes(SparseArray nodeMap, List dataList, NodeFactory fact) {
		for (int i = 0; i < dataList.size(); i++) {
			Object obj = dataList.get(i); // this object might be an ActionItem, QuestionItem or UsecaseItem
			Step node = fact.create(obj);
			// append is cheapest when keys arrive in increasing order and otherwise falls back to
			// a normal insert, so the array stays sorted by key whatever the input order.
			nodeMap.append(node.getKey(), node);
		}
	}

	// ------------------------------------------------------
	// adds nodes into the graph
	// ------------------------------------------------------
	private void registerNodes(org.jgrapht.Graph<Step, Edge> graph, SparseArray<Step> nodes) {
		for (int i = 0; i < nodes.size(); i++) {
			Step node = nodes.valueAt(i);
			graph.addVertex(node);
		}
	}
	
	// ---------------------------------------------------------------------------------------------
	// loads the edges
	// ---------------------------------------------------------------------------------------------
	private void addEdges(org.jgrapht.Graph graph, List dataList, EdgeFactory fact) {
		for (int i = 0; i < dataList.size(); i++) {
			Object obj = dataList.get(i);
			// A link whose key is absent from the array yields an Edge with a null endpoint; e.g.
			// a link from 5 to 9 with no node 9 hits the TARGET warning and is skipped, so bad
			// links are logged and dropped instead of failing construction.
			Edge edge = fact.create(obj);
			if (edge == null) {
				log.warn("WARNING: the edge in position " + i + " is null and is invalid !!");
			} else if (edge.getSource() == null) {
				log.warn("WARNING: the edge in position " + i + " has a SOURCE with an invalid key !");
			} else if (edge.getTarget() == null) {
				log.warn("WARNING: the edge in position " + i + " has a TARGET with an invalid key !");
			} else {
				graph.addEdge(edge.getSource(), edge.getTarget(), edge);
			}
		}
	}
	
	// -----------------------------------------------------------------------------------
	// destroys all the nodes and edges
	// -----------------------------------------------------------------------------------
	@Override
	public void close() {
		log.debug("Releasing resources ... ");
		
		if (nodes != null) {
			if (nodes.size()>0) {
				nodes.clear();
			}
			nodes = null;
		}
		
		if (edges != null) {
			// Edges are removed one at a time with a fresh iterator on each pass, since removing
			// through the graph would invalidate an iterator still walking the old set; edges go
			// before vertices.
			Set outgoing = edges.edgeSet();
			while (outgoing!=null && outgoing.iterator().hasNext()) {
				Edge edge = (Edge) outgoing.iterator().next();
				edges.removeEdge(edge);
				outgoing = edges.edgeSet(); // gets the new edge set
			}
			Set<Step> vertex = edges.vertexSet();
			while (vertex!=null && vertex.iterator().hasNext()) {
				Step node = vertex.iterator().next();
				edges.removeVertex(node);
				vertex = edges.vertexSet();
			}
			edges = null;
		}
		
		if (data!=null) {
			data = null;
		}
	}

	// ##############################################
	// DataSource implementation
	// ##############################################
	@Override
	public Step getItem(int key) {
		// Returns null when no node has this key; nodes is set to null by close(), so this and the
		// other lookups expect an open graph.
		Step node = nodes.get(key);
		return node;
	}
	
	@Override
	public Step getRootItem() {
		// The root is whichever node carries the definition's start key, or null if that key was
		// not loaded.
		int key = data.getKeyStart();
		return nodes.get(key);
	}

	@Override
	public List<Step> getChildren(Step n) {
		// Returns the sources of edges that end at n: for a link A to B, getChildren(B) gives [A];
		// a vertex with no incoming edges yields an empty list, and jgrapht throws
		// IllegalArgumentException if n is not a vertex.
		Iterator<Edge> it = edges.incomingEdgesOf(n).iterator();
		if (it != null) {
			List<Step> children = new ArrayList<>();
			while (it.hasNext()) {
				Edge aux = it.next();
				children.add(aux.getSource());
			}
			return children;
		}
		return null;
	}

	@Override
	public List<Step> getParents(Step n) {
		// Mirror of getChildren over outgoing edges: for a link A to B, getParents(A) gives [B].
		Iterator<Edge> it = edges.outgoingEdgesOf(n).iterator();
		if (it != null) {
			List<Step> parents = new ArrayList<>();
			while (it.hasNext()) {
				Edge aux = it.next();
				parents.add(aux.getTarget());
			}
			return parents;
		}
		return null;
	}

	// ------------------------------------------------------------------------------------------------------------
	// this is an edge class used by the
	// graph object
	// ------------------------------------------------------------------------------------------------------------
	private static class Edge extends org.jgrapht.graph.DefaultEdge {
		// Data model
		Step source;
		Step target;

		/**
		 * source and target hold the Steps resolved by EdgeFactory and may be null when a link key
		 * is missing, which addEdges checks before inserting.
		 */
		public Edge(Step source, Step target) {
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

	// ------------------------------------------------------------------------------------------------------------
	// factory for nodes
	// ------------------------------------------------------------------------------------------------------------
	private static class NodeFactory {

		private ActionState makeActionNode(ActionItem data) {
			ActionState node = new ActionState(data.getKey(), data);
			return node;
		}

		private QuestionState makeQuestionNode(QuestionItem question) {
			QuestionState node = new QuestionState(question.getKey(), question);
			return node;
		}

		private UsecaseState makeUsecaseNode(UsecaseItem data) {
			UsecaseState node = new UsecaseState(data.getKey(), data);
			return node;
		}

		/**
		 * Chooses the state type from the runtime class of the item and keys the state by the
		 * item's own key; any other object throws, which aborts the NodeGraph constructor.
		 */
		public Step create(Object d) {
			if (d instanceof ActionItem)
				return makeActionNode((ActionItem) d);
			else if (d instanceof QuestionItem)
				return makeQuestionNode((QuestionItem) d);
			else if (d instanceof UsecaseItem)
				return makeUsecaseNode((UsecaseItem) d);
			else
				throw new RuntimeException("Unexcepcted type in from value !");
		}
	}

	// ------------------------------------------------------------------------------------------------------------
	// factory for edges (holds a weak reference to the node SparseArray)
	// ------------------------------------------------------------------------------------------------------------
	private static class EdgeFactory {
		/**
		 * Weak reference to the array owned by NodeGraph; it stays reachable during buildEdges
		 * because the nodes field holds it strongly.
		 */
		WeakReference<SparseArray<Step>> nodesRef;

		public EdgeFactory(SparseArray nodes) {
			nodesRef = new WeakReference<>(nodes);
		}

		public Edge create(Object d) {
			if (d instanceof FlowLink)
				return toEdge((FlowLink) d);
			else
				throw new RuntimeException("Unexcepcted type in from value !");
		}

		private Edge toEdge(FlowLink l) {
			SparseArray<Step> nodes = nodesRef.get();
			Step n1 = nodes.get(l.getFrom());
			Step n2 = nodes.get(l.getTo());
			Edge edge = new Edge(n1, n2);
			return edge;
		}
	}
}
