/*
 * Adapts ComponentModule.provideRetrieveAgendaEventsUseCase to a Dagger Factory. The module builds
 * a new use case per call from the repository of Analytics2's component, so get() returns a
 * distinct instance each time.
 */
package app.di;

import app.agenda.RetrieveAgendaEventsUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class RetrieveAgendaEventsUseCaseFactory implements Factory<RetrieveAgendaEventsUseCase> {
  private final ComponentModule module;

  public RetrieveAgendaEventsUseCaseFactory(ComponentModule module) {
    this.module = module;
  }

  public static RetrieveAgendaEventsUseCaseFactory create(ComponentModule module) {
    return new RetrieveAgendaEventsUseCaseFactory(module);
  }

  public static RetrieveAgendaEventsUseCase provide(ComponentModule module) {
    return checkNotNull(module.provideRetrieveAgendaEventsUseCase());
  }

  @Override
  public RetrieveAgendaEventsUseCase get() {
    return provide(module);
  }
}
