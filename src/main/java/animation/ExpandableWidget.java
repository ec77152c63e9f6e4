package animation;

/**
 * ExpandableWidget is an interface for UI classes that can be
 * expanded and collapsed.
 */
public interface ExpandableWidget {


	/**
	 * call expand of view
	 */
	public void expand();
	
	/**
	 * call collapse of view
	 */
	public void collapse();
	
	/**
	 * get state of view if it is expanded or collapsed
	 * @return true if it is expanded
	 */
	public boolean isExpanded();
	
}
