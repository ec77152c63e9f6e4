/*
 * Turns EntityModule.createEntityC into a provider of SospensioneRcaOtpUseCase. get() and the
 * static provide share one path.
 */
package app.di;

import app.usecase6.SospensioneRcaOtpUseCase;

/**
 * Provides SospensioneRcaOtpUseCase from EntityModule#getSospensioneRcaOtpUseCase().
 */
public final class EntityModule_SospensioneRcaOtpUseCaseFactory
implements dagger.internal.Factory {

    private final EntityModule source;

    public EntityModule_SospensioneRcaOtpUseCaseFactory(EntityModule source) {
        this.source = source;
    }

    public static EntityModule_SospensioneRcaOtpUseCaseFactory of(EntityModule source) {
        return new EntityModule_SospensioneRcaOtpUseCaseFactory(source);
    }

    public static SospensioneRcaOtpUseCase provide(EntityModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.createEntityC());
    }

    @Override
    public SospensioneRcaOtpUseCase get() {
        // Nothing is cached, so each get() calls createEntityC again.
        return provide(source);
    }
}
