package app.repository3;

import repository.AbstractRepository;

/**
 * Interface for a factory to create repositories.
 *
 */
public interface RepositoryProvider {

	/**
	 * May return null for an unknown type; the coordinator then returns null.
	 */
	AbstractRepository createRepository(int repositoryType);

	String getRepositoryName(int repositoryType);

}
