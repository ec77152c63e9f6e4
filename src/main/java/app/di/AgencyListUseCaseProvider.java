/*
 * Turns a UseCaseModule into a javax.inject.Provider of AgencyListUseCase by forwarding every
 * get() to the module's provideUseCaseH(), keeping nothing but the module reference.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.AgencyListUseCase;
import javax.inject.Provider;

public final class AgencyListUseCaseProvider implements Provider<AgencyListUseCase> {
  private final UseCaseModule component;

  public AgencyListUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public AgencyListUseCase get() {
    return provideAgencyListUseCase(component);
  }

  public static AgencyListUseCaseProvider create(UseCaseModule component) {
    return new AgencyListUseCaseProvider(component);
  }

  public static AgencyListUseCase provideAgencyListUseCase(UseCaseModule component) {
    // If provideUseCaseH() returns null, checkNotNull throws NullPointerException, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(component.provideUseCaseH());
  }
}
