package app.graph3;

import app.session2.Step;

/**
 * Base class for Steps.
 * 
 * Associates a key to the node (for fast lookup into a sparse map) and the object (payload which is stored into the node).  
 */
public abstract class Node<T> implements Step {

	// ------------------------------------------------
	// Dependencies
	// ------------------------------------------------
	private T value;
	private int key;

	/**
	 * The key indexes the node in NodeGraph's SparseArray, so only one node per key survives in a
	 * flow.
	 */
	public Node(int key, T value) {
		this.key = key;
		this.value = value;
	}

	// ------------------------------------------------
	// Step implementation
	// ------------------------------------------------
	
	@Override
	public T getPayload() {
		return value;
	}

	@Override
	public int getKey() {
		return key;
	}

}
