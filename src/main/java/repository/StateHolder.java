package repository;

import android.os.Bundle;

/**
 * Holds state which can be restored from a {@link Bundle}.
 */
public interface StateHolder<T> {

	/**
	 * Returns the restored state or null if there is none.
	 * 
	 * @param savedState
	 *            The instance state {@link Bundle}
	 */
	T restore(Bundle savedState);

	/**
	 * Takes a value of the held type T, not a Bundle.
	 */
	void accept(T bundle);

}
