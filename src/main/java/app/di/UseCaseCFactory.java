/*
 * Supplies GetAppDataFlag from UseCaseModule.provideUseCaseLowerC. Each get() calls the module
 * anew, with no cached instance.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetAppDataFlag;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseCFactory implements Factory<GetAppDataFlag> {
  private final UseCaseModule component;

  public UseCaseCFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseCFactory create(UseCaseModule component) {
    return new UseCaseCFactory(component);
  }

  public static GetAppDataFlag provideUseCaseC(UseCaseModule component) {
    // A null from provideUseCaseLowerC makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(component.provideUseCaseLowerC());
  }

  @Override
  public GetAppDataFlag get() {
    return provideUseCaseC(component);
  }
}
