/*
 * Supplies SaveLocalPushEnabled from UseCaseModule.provideUseCaseLowerD. Nothing is kept between
 * calls, so every get() asks the module.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveLocalPushEnabled;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseDFactory implements Factory<SaveLocalPushEnabled> {
  private final UseCaseModule component;

  public UseCaseDFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseDFactory create(UseCaseModule component) {
    return new UseCaseDFactory(component);
  }

  public static SaveLocalPushEnabled provideUseCaseD(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerD returns null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerD());
  }

  @Override
  public SaveLocalPushEnabled get() {
    return provideUseCaseD(component);
  }
}
