/*
 * Declares a single void inject method that takes a NotificationRequestHandler instance.
 */
package app.di.component;

import app.events.NotificationRequestHandler;

public interface NotificationRequestComponent {

  void inject(NotificationRequestHandler notificationRequestHandler);
}
