/*
 * Declares one inject method for a LinkedProfileEventHandler, implemented by
 * ComponentFactory.Component.
 */
package app.di.component;

import app.events.LinkedProfileEventHandler;

public interface LinkedProfileComponent {

  void inject(LinkedProfileEventHandler linkedProfileEventHandler);
}
