/*
 * Adapts ComponentModule.provideGetSelectedAgendaEventUseCase to a Dagger Factory. The module
 * constructs the use case with no arguments and a new one per call, so every get() yields a
 * separate instance.
 */
package app.di;

import app.agenda.GetSelectedAgendaEventUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class GetSelectedAgendaEventUseCaseFactory implements Factory<GetSelectedAgendaEventUseCase> {
  private final ComponentModule module;

  public GetSelectedAgendaEventUseCaseFactory(ComponentModule module) {
    this.module = module;
  }

  public static GetSelectedAgendaEventUseCaseFactory create(ComponentModule module) {
    return new GetSelectedAgendaEventUseCaseFactory(module);
  }

  public static GetSelectedAgendaEventUseCase provide(ComponentModule module) {
    // The check cannot fail for the module shown, since it returns a newly constructed object.
    return checkNotNull(module.provideGetSelectedAgendaEventUseCase());
  }

  @Override
  public GetSelectedAgendaEventUseCase get() {
    return provide(module);
  }
}
