package app.di;

import com.zennevia.myallianz.architecture.usecase.app.LoadUserStatus;
import s6.a_2;
import R5.b_2;

/**
 * Supplies LoadUserStatus from UseCaseModule. Nothing is cached here, so every get() asks the
 * module again.
 */
public final class UseCaseAFactory2 implements a_2<LoadUserStatus> {
  private final UseCaseModule component;

  public UseCaseAFactory2(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseAFactory2 create(UseCaseModule component) {
    return new UseCaseAFactory2(component);
  }

  public static LoadUserStatus provideUseCaseA(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerA());
  }

  @Override
  public LoadUserStatus get() {
    return provideUseCaseA(component);
  }
}
