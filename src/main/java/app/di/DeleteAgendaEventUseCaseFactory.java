/*
 * Adapts ComponentModule.provideDeleteAgendaEventUseCase to a Dagger Factory. That module method
 * builds a new use case per call, with the repository from Analytics2's component, so each get()
 * returns a fresh, non-null instance.
 */
package app.di;

import app.agenda.DeleteAgendaEventUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DeleteAgendaEventUseCaseFactory implements Factory<DeleteAgendaEventUseCase> {
  private final ComponentModule module;

  public DeleteAgendaEventUseCaseFactory(ComponentModule module) {
    this.module = module;
  }

  public static DeleteAgendaEventUseCaseFactory create(ComponentModule module) {
    return new DeleteAgendaEventUseCaseFactory(module);
  }

  public static DeleteAgendaEventUseCase provide(ComponentModule module) {
    return checkNotNull(module.provideDeleteAgendaEventUseCase());
  }

  @Override
  public DeleteAgendaEventUseCase get() {
    return provide(module);
  }
}
