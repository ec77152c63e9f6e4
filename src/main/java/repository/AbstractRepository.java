package repository;

import rx.Observable;
import rx.Subscriber;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base repository which holds the {@link rx.Subscriber}s of the results it
 * emits.
 */
public abstract class AbstractRepository<T> extends Observable<T> implements StateHolder<T> {

	/**
	 * The callbacks are kept in a field as well, because removeAllListeners does nothing while
	 * they are null.
	 */
	protected AbstractRepository(Observable.OnSubscribe<T> callbacks) {
		super(callbacks);
		this.callbacks = callbacks;
	}

	/**
	 * The copy-on-write list lets listeners be read while others are added or removed.
	 */
	protected List<Subscriber<T>> listeners = new CopyOnWriteArrayList<Subscriber<T>>();

	protected Observable.OnSubscribe<T> callbacks;

	/**
	 * Adds only listeners, which are not yet in the list of current listeners.
	 * 
	 * @param listener
	 *            The listener to be added.
	 */
	public void addListener(Subscriber<T> listener) {
		// A listener already held (by equals) is not added twice.
		if (listeners != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public boolean restoreState(Bundle savedState) {
		return clear(savedState);
	}

	/**
	 * Drops what the bundle names. This base holds no data, so there is nothing to drop.
	 */
	public boolean clear(Bundle extras) {
		return false;
	}

	/**
	 * Removes all listeners <strong>reversely</strong> (= last added, first
	 * removed), as long as callbacks are set.
	 */
	public void removeAllListeners() {
		if (listeners != null && !listeners.isEmpty() && callbacks != null) {
			// Walks from the end so that removals do not shift the indices still to visit. Done
			// listeners are skipped and stay in the list.
			for (int i = listeners.size() - 1; i >= 0; i--)
				removeListener(listeners.get(i));
		}
	}

	/**
	 * Disposes and removes the given listener, if it is registered and not
	 * done yet.
	 * 
	 * @param listener
	 *            the {@link Subscriber} in {@link #listeners}
	 */
	public void removeListener(Subscriber<T> listener) {
		if (listeners != null && listeners.contains(listener)) {
			final int position = listeners.indexOf(listener);
			if (position >= 0) {
				final Subscriber<T> listener1 = listeners.get(position);
				// Only listeners not yet done are disposed and removed. A done listener stays
				// registered.
				if (listener1 != null && !listener1.isUnsubscribed()) {
					listener1.unsubscribe();
					listeners.remove(position);
				}
			}
		}
	}	
}
