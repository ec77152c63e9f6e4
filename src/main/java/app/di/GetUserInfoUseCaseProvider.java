/*
 * Provides the GetUserInfoUseCase imported from the architecture usecase package by calling
 * UseCaseModule.provideUseCaseE() on each get(). UserInfoUseCaseProvider supplies a different type
 * with the same simple name.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.GetUserInfoUseCase;
import javax.inject.Provider;

public final class GetUserInfoUseCaseProvider implements Provider<GetUserInfoUseCase> {
  private final UseCaseModule component;

  public GetUserInfoUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public GetUserInfoUseCase get() {
    return provideGetUserInfoUseCase(component);
  }

  public static GetUserInfoUseCaseProvider create(UseCaseModule component) {
    return new GetUserInfoUseCaseProvider(component);
  }

  public static GetUserInfoUseCase provideGetUserInfoUseCase(UseCaseModule component) {
    // A null from provideUseCaseE() throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(component.provideUseCaseE());
  }
}
