package app.repository3;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import repository.AbstractRepository;
import repository.RepositoryProcessor;

/**
 *
 * {@link RepositoryCoordinator} keeps the references to the currently required repositories.
 * To let old Repositories get garbage collected when no one needs it any longer
 * a reference counting is included.
 * {@link RepositoryCoordinator} uses two sparse arrays to keep each repository and its user count.
 * When requesting a Repository via {@link RepositoryCoordinator#getRepository(int)}
 * it is saved to the repository array.
 * {@link RepositoryCoordinator#release(int)} decrements the user count and removes the
 * repository when the count reaches 0.
 *
 */
public class RepositoryCoordinator implements RepositoryProcessor {

	private static final Logger LOG = LoggerFactory.getLogger(RepositoryCoordinator.class);

	private SparseArray<AbstractRepository> repositories = new SparseArray<>();
	private SparseIntArray userCounts = new SparseIntArray();
	private RepositoryProvider provider;
	private boolean debug;

	/**
	 * With a null provider, getRepository always returns null and release does nothing.
	 */
	public RepositoryCoordinator(RepositoryProvider provider) {
		this.provider = provider;
	}

	/**
	 * Null or empty provider names fall back to the type number, so type 3 is logged as "3".
	 */
	private String repositoryName(int repositoryType) {
		String requestedRepositoryName = provider.getRepositoryName(repositoryType);
		return TextUtils.isEmpty(requestedRepositoryName) ?
				Integer.toString(repositoryType) :
				requestedRepositoryName;
	}

	public static RepositoryProcessor create(RepositoryProvider repositoryCreator) {
		return new RepositoryCoordinator(repositoryCreator);
	}

	@Override
	public AbstractRepository getRepository(int repositoryType) {
		if (provider != null) {
			String requestedRepositoryName = repositoryName(repositoryType);
			if (debug) {
				LOG.info("new request of Repository of type " + requestedRepositoryName);
			}

			// 1. Check if the requested repository already exists
			if (repositories.get(repositoryType) != null) {
				userCounts.put(repositoryType, userCounts.get(repositoryType) + 1);
				return repositories.get(repositoryType);
			} else {
				// 2. Doesn't exist so create it
				AbstractRepository repositoryToReturn = provider.createRepository(repositoryType);
				// 3. Check if a real repository was returned.
				if (repositoryToReturn == null) {
					LOG.warn("requesting unknown repository");
					return null;
				}
				// 4. Increase or add it to the userCounts list
				if (userCounts.get(repositoryType) > 0) {
					userCounts.put(repositoryType, userCounts.get(repositoryType) + 1);
				} else {
					userCounts.put(repositoryType, 1);
				}
				repositories.put(repositoryType, repositoryToReturn);
				if (debug)
					LOG.info("current number of users of Coordinator of type " + requestedRepositoryName + ": " + userCounts.get(repositoryType));

				return repositoryToReturn;
			}
		}

		return null;
	}

	@Override
	public void release(int repositoryType) {
		if (provider != null) {
			String requestedRepositoryName = repositoryName(repositoryType);

			if (debug) {
				LOG.info("new release of Repository of type {}", requestedRepositoryName);
			}

			// The count is only decremented while positive, so it never goes below 0.
			if (userCounts.get(repositoryType) > 0) {
				// 1. Decrement user count
				userCounts.put(repositoryType, userCounts.get(repositoryType) - 1);
				if (debug) {
					LOG.info("current number of users of Repository of type {}: {}", requestedRepositoryName, userCounts.get(repositoryType));
				}
			}


			// A missing count also reads as 0, so a stored repository without an entry is removed
			// here too.
			if (repositories.get(repositoryType) != null && userCounts.get(repositoryType) == 0) {
				// 2. If the repository is still saved and the user count reached 0
				// remove repository
				if (debug) {
					LOG.info("removing Repository of type {} from map", requestedRepositoryName);
				}
				// Remove all listeners from repository so that no one is holding it
				repositories.get(repositoryType).removeAllListeners();
				repositories.remove(repositoryType);
				// The key is deleted rather than left at 0, so a later request creates a fresh
				// repository with count 1.
				userCounts.delete(repositoryType);
			}
		}
	}

	@Override
	public void reset() {
		if (debug) {
			LOG.info("purging all Repositories");
		}
		// The loop only reads entries; clearing happens afterwards so the indexes stay valid
		// during iteration.
		int size = repositories.size();
		for (int i = 0; i < size; i++) {
			AbstractRepository repository = repositories.valueAt(i);
			if (repository != null) {
				repository.removeAllListeners();
			}
		}

		repositories.clear();
		userCounts.clear();
	}
}
