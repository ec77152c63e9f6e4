/*
 * Supplies SaveMidShown by calling UseCaseModule.provideUseCaseR on each get(). The static provide
 * rejects a null result with a NullPointerException.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveMidShown;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveMidShownFactory implements Factory<SaveMidShown> {
  private final UseCaseModule component;

  public SaveMidShownFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveMidShownFactory create(UseCaseModule component) {
    return new SaveMidShownFactory(component);
  }

  public static SaveMidShown provide(UseCaseModule component) {
    return checkNotNull(component.provideUseCaseR());
  }

  @Override
  public SaveMidShown get() {
    return provide(component);
  }
}
