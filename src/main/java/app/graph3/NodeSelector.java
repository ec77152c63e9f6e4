package app.graph3;

import app.navigator.DefaultNavigator;
import app.navigator.Navigator;

import app.session2.DataSource;
import app.session2.FlowContext;
import app.session2.Step;
import app.session2.Workflow;

import java.util.List;

/**
 * Indicates the current cursor into the flow graph.
 */
public class NodeSelector implements Workflow {

	private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(NodeSelector.class);
	
	// ------------------------------------------------
	// Dependencies
	// ------------------------------------------------
	protected Navigator<FlowContext, Step> selection;
	protected FlowContext graph;

	// ------------------------------------------------
	// Inits the object
	// ------------------------------------------------
	public NodeSelector(FlowContext data) {
		this.graph = data;
		restoreSelection();
	}

	// ------------------------------------------------
	// gets the saved key and loads the Node or starts again
	// from the root
	// ------------------------------------------------
	private void restoreSelection() {
		// With a null context, selection stays null and every navigation method throws
		// NullPointerException.
		if (graph != null) {
			DataSource source = graph.getDataSource();
			int key = graph.getUserInputMap().getCurrentIndex();
			Step current = null;
			// Key 0 means no saved position, and the stored user input is deleted. A nonzero key
			// that matches no node also falls back to the root, but keeps the input.
			if (key != 0) {
				current = source.getItem(key);
			} else {
				log.warn("No node found with saved key :{}!!! Deleting user input map...", key);
				graph.deleteUserInput();
			}
			if (current == null)
				current = source.getRootItem(); // key is not in the datamodel ... starts at the beginning
			// If neither the saved node nor the root exists, selection stays null.
			if (current != null) {
				selection = new DefaultNavigator<>(graph, current);
			}
		}
	}

	/**
	 * Destroys the navigation
	 */
	@Override
	public void close() {
		log.debug("Releasing resources ... ");
		if (graph != null) {
			graph = null;
		}
		if (selection != null) {
			selection = null;
		}
	}
	
	// ------------------------------------------------
	// Workflow 
	// ------------------------------------------------
	/**
	 * @return the current selected node on the path
	 */
	@Override
	public Step getCurrentStep() {
		return selection.getCurrent();
	}

	/**
	 * Starts the navigation.
	 */
	@Override
	public void start() {
		selection.start();
	}

	/**
	 * Gets the node for the key
	 */
	@Override
	public Step getStepAt(int key) {
		return graph.getDataSource().getItem(key);
	}

	/**
	 * @return true only if there is no parent and current != null
	 */
	@Override
	public boolean isComplete() {
		// A flow counts as complete when there is a current step and getHistory returns null or
		// empty.
		if (getCurrentStep() != null) {
			List history = getHistory();
			if (history == null || history.isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * Clears the user input and moves to the root item.
	 */
	@Override
	public void advance() {
		// Answers are cleared before the root is pushed, so the restarted path carries no earlier
		// input. The root is added to the navigation rather than replacing its history.
		this.graph.getUserInputMap().close();
		Step child = graph.getDataSource().getRootItem();
		if (child!=null) {
			addStep(child);
		}
	}

	/**
	 * @return the children of the current selected node
	 */
	@Override
	public List<Step> getSteps() {
		return getChildren(selection.getCurrent());
	}

	/**
	 * @return true only if current != null and it has no children
	 */
	@Override
	public boolean hasPrevious() {
		if (getCurrentStep() != null) {
			List steps = getSteps();
			if (steps == null || steps.isEmpty())
				return true;
		}
		return false;
	}

	/**
	 *  @return the history (parent(s))
	 */
	@Override
	public List<Step> getHistory() {
		return getParents(selection.getCurrent());
	}
	
	/**
	 * The directions are crossed: this delegates to the data source's getParents, and getParents
	 * below delegates to getChildren. Both isComplete and hasPrevious rely on this mapping.
	 */
	public List getChildren(Step n) {
		return graph.getDataSource().getParents(n);
	}

	public List getParents(Step n) {
		return graph.getDataSource().getChildren(n);
	}

	// ----------------------------------------------------
	// adds the node to the navigation
	// ----------------------------------------------------
	@Override
	public void addStep(Step node) {
		selection.add(node);
	}
}
