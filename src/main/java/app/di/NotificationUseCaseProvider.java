/*
 * Exposes UseCaseModule.provideUseCaseD() as a javax.inject.Provider of NotificationUseCase. The
 * module is asked again on each get(), and this provider keeps no result of its own.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.NotificationUseCase;
import javax.inject.Provider;

public final class NotificationUseCaseProvider implements Provider<NotificationUseCase> {
  private final UseCaseModule component;

  public NotificationUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public NotificationUseCase get() {
    return provideNotificationUseCase(component);
  }

  public static NotificationUseCaseProvider create(UseCaseModule component) {
    return new NotificationUseCaseProvider(component);
  }

  public static NotificationUseCase provideNotificationUseCase(UseCaseModule component) {
    // Direct callers and get() share this path. checkNotNull turns a null from the module into
    // NullPointerException.
    return Preconditions.checkNotNull(component.provideUseCaseD());
  }
}
