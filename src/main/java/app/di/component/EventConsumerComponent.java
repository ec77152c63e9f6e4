/*
 * Declares a single void inject method that takes an EventConsumer instance.
 */
package app.di.component;

import app.events.EventConsumer;

public interface EventConsumerComponent {

  void inject(EventConsumer eventConsumer);
}
