/*
 * Wraps ServiceModule2.createBinderH as a provider of FiscalCodeUseCase. get() and the static
 * provide both end in the same null-checked call.
 */
package app.di;

import app.login2.FiscalCodeUseCase;

/**
 * Provides FiscalCodeUseCase from ServiceModule2#getFiscalCodeUseCase().
 */
public final class ServiceModule2_FiscalCodeUseCaseFactory
implements dagger.internal.Factory {

    private final ServiceModule2 source;

    public ServiceModule2_FiscalCodeUseCaseFactory(ServiceModule2 source) {
        this.source = source;
    }

    public static ServiceModule2_FiscalCodeUseCaseFactory of(ServiceModule2 source) {
        return new ServiceModule2_FiscalCodeUseCaseFactory(source);
    }

    public static FiscalCodeUseCase provide(ServiceModule2 source) {
        // A null from createBinderH makes checkNotNull throw NullPointerException before the value
        // is returned.
        return dagger.internal.Preconditions.checkNotNull(source.createBinderH());
    }

    @Override
    public FiscalCodeUseCase get() {
        return provide(source);
    }
}
