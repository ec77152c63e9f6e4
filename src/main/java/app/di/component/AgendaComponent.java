package app.di.component;

import app.events.AgendaEventHandler;

/**
 * Fills an AgendaEventHandler; AgendaComponentFactory returns the implementation, built over
 * ComponentModule.
 */
public interface AgendaComponent {

  void inject(AgendaEventHandler eventHandler);
}
