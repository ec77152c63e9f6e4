/*
 * Adapts UseCaseModule.provideUseCaseQ to a Dagger Factory for SaveLithiumShown. get() delegates
 * to the static provide, which throws a NullPointerException if the module returns null.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveLithiumShown;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveLithiumShownFactory implements Factory<SaveLithiumShown> {
  private final UseCaseModule component;

  public SaveLithiumShownFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveLithiumShownFactory create(UseCaseModule component) {
    return new SaveLithiumShownFactory(component);
  }

  public static SaveLithiumShown provide(UseCaseModule component) {
    return checkNotNull(component.provideUseCaseQ());
  }

  @Override
  public SaveLithiumShown get() {
    return provide(component);
  }
}
