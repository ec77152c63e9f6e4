package app.di;

import app.agenda.GetSelectedAgendaEventUseCase;

import provision.InstanceProvider;

import static guard.ProviderGuard.checkNotNull;

/**
 * ComponentModule constructs a new GetSelectedAgendaEventUseCase with no arguments, so each get()
 * yields a separate instance.
 */
public final class GetSelectedAgendaEventUseCaseFactory implements InstanceProvider<GetSelectedAgendaEventUseCase> {
  private final ComponentModule module;

  public GetSelectedAgendaEventUseCaseFactory(ComponentModule module) {
    this.module = module;
  }

  public static GetSelectedAgendaEventUseCaseFactory create(ComponentModule module) {
    return new GetSelectedAgendaEventUseCaseFactory(module);
  }

  /**
   * Static form needs only the module.
   */
  public static GetSelectedAgendaEventUseCase provide(ComponentModule module) {
    return checkNotNull(module.provideGetSelectedAgendaEventUseCase());
  }

  @Override
  public GetSelectedAgendaEventUseCase get() {
    return provide(module);
  }
}
