package app.di.component;

import app.events.VideoCategoryEventHandler;

/**
 * Injects dependencies into a {@link VideoCategoryEventHandler}.
 */
public interface VideoCategoryComponent {

	/**
	 * Sets the handler's dependencies in place; the handler passed in is the one that gets filled.
	 */
	void injectMembers(VideoCategoryEventHandler handler);
}
