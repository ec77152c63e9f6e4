/*
 * Builds AgendaComponent objects that pass four agenda use cases to an AgendaEventHandler.
 * create() goes through the builder, which supplies a default ComponentModule. The
 * implementation's constructor turns each module factory into a caching provider. inject then
 * reads all four providers and passes each result to its own AgendaHandlerInjector setter. Because
 * the providers belong to the component, every handler injected through one component receives the
 * same four objects.
 */
package app.di.component;

import app.agenda.DeleteAgendaEventUseCase;
import app.agenda.GetSelectedAgendaEventUseCase;
import app.agenda.RetrieveAgendaEventsUseCase;
import app.agenda.UpdateAgendaEventUseCase;
import app.di.ComponentModule;
import app.di.DeleteAgendaEventUseCaseFactory;
import app.di.GetSelectedAgendaEventUseCaseFactory;
import app.di.RetrieveAgendaEventsUseCaseFactory;
import app.di.UpdateAgendaEventUseCaseFactory;
import app.events.AgendaEventHandler;
import app.events.AgendaHandlerInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AgendaComponentFactory {
  public static AgendaComponent create() {
    return new AgendaComponentBuilder().build();
  }

  public static final class AgendaComponentBuilder {
    private ComponentModule componentModule;

    private AgendaComponentBuilder() {
    }

    public AgendaComponent build() {
      // A builder reached from create() has no module yet, so this makes the default one, and
      // every component built by create() has its own module.
      if(componentModule == null) {
        this.componentModule = new ComponentModule();
      }
      return new AgendaComponentImpl(componentModule);
    }
  }

  private static final class AgendaComponentImpl implements AgendaComponent {
    private final AgendaComponentImpl component = this;

    private Provider<RetrieveAgendaEventsUseCase> retrieveAgendaEventsUseCase;

    private Provider<GetSelectedAgendaEventUseCase> getSelectedAgendaEventUseCase;

    private Provider<DeleteAgendaEventUseCase> deleteAgendaEventUseCase;

    private Provider<UpdateAgendaEventUseCase> updateAgendaEventUseCase;

    private AgendaComponentImpl(ComponentModule componentModule) {

      initialize(componentModule);
    }

    /**
     * Each provider depends only on the module, so the order of these lines has no effect, and no
     * use case is constructed until its provider's first get().
     */
    private void initialize(final ComponentModule componentModule) {
      this.retrieveAgendaEventsUseCase = DoubleCheck.provider(RetrieveAgendaEventsUseCaseFactory.create(componentModule));
      this.getSelectedAgendaEventUseCase = DoubleCheck.provider(GetSelectedAgendaEventUseCaseFactory.create(componentModule));
      this.deleteAgendaEventUseCase = DoubleCheck.provider(DeleteAgendaEventUseCaseFactory.create(componentModule));
      this.updateAgendaEventUseCase = DoubleCheck.provider(UpdateAgendaEventUseCaseFactory.create(componentModule));
    }

    @CanIgnoreReturnValue
    private AgendaEventHandler injectAgendaEventHandler(AgendaEventHandler instance) {
      // The first inject call builds the use cases in this order. If one get() throws, the setters
      // before it have already run on the instance, which is left partly filled.
      AgendaHandlerInjector.setAgendaEventsService(instance, retrieveAgendaEventsUseCase.get());
      AgendaHandlerInjector.setCurrentAgendaEventService(instance, getSelectedAgendaEventUseCase.get());
      // Only these calls decide which setter receives each object: the DeleteAgendaEventUseCase
      // goes to setAgendaWsInteractionService.
      AgendaHandlerInjector.setAgendaWsInteractionService(instance, deleteAgendaEventUseCase.get());
      AgendaHandlerInjector.setSaveCurrentAgendaEventService(instance, updateAgendaEventUseCase.get());
      return instance;
    }

    @Override
    public void inject(AgendaEventHandler eventHandler) {
      injectAgendaEventHandler(eventHandler);
    }
  }
}
