package repository;

/**
 * A <code>RepositoryProcessor</code> stores and hands out
 * {@link repository.AbstractRepository} instances by key.
 */
public interface RepositoryProcessor {

	/**
	 * Resets the processor.
	 */
	void reset();

	/**
	 * Releases the repository stored under the given key.
	 * 
	 * @param stateInt
	 *            The key of the repository.
	 */
	void release(int stateInt);

	/**
	 * Returns the repository stored under the given key.
	 * 
	 * @param stateInt
	 *            The key of the repository.
	 * @return
	 *         {@link AbstractRepository}
	 */
	AbstractRepository<?> getRepository(int stateInt);
}
