/*
 * Exposes ServiceModule2.createBinderK as a provider of LoginUseCase. Each get() calls the module
 * again.
 */
package app.di;

import app.login2.LoginUseCase;

/**
 * Provides LoginUseCase from ServiceModule2#getLoginUseCase().
 */
public final class ServiceModule2_LoginUseCaseFactory
implements dagger.internal.Factory {

    private final ServiceModule2 source;

    public ServiceModule2_LoginUseCaseFactory(ServiceModule2 source) {
        this.source = source;
    }

    public static ServiceModule2_LoginUseCaseFactory of(ServiceModule2 source) {
        return new ServiceModule2_LoginUseCaseFactory(source);
    }

    public static LoginUseCase provide(ServiceModule2 source) {
        // The value passes through checkNotNull unchanged unless it is null, in which case
        // NullPointerException is thrown.
        return dagger.internal.Preconditions.checkNotNull(source.createBinderK());
    }

    @Override
    public LoginUseCase get() {
        return provide(source);
    }
}
