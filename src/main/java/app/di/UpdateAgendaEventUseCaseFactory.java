/*
 * Adapts ComponentModule.provideUpdateAgendaEventUseCase to a Dagger Factory. The module
 * constructs UpdateAgendaEventUseCase with no arguments, a new one per call, so each get() returns
 * a separate instance.
 */
package app.di;

import app.agenda.UpdateAgendaEventUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class UpdateAgendaEventUseCaseFactory implements Factory<UpdateAgendaEventUseCase> {
  private final ComponentModule module;

  public UpdateAgendaEventUseCaseFactory(ComponentModule module) {
    this.module = module;
  }

  public static UpdateAgendaEventUseCaseFactory create(ComponentModule module) {
    return new UpdateAgendaEventUseCaseFactory(module);
  }

  public static UpdateAgendaEventUseCase provide(ComponentModule module) {
    // The null check cannot trip for the module shown, since it returns a newly built object.
    return checkNotNull(module.provideUpdateAgendaEventUseCase());
  }

  @Override
  public UpdateAgendaEventUseCase get() {
    return provide(module);
  }
}
