/*
 * Supplies SospensioneRcaActivateUseCase by calling EntityModule.createEntityB on every request
 * and checking the result for null.
 */
package app.di;

import app.usecase6.SospensioneRcaActivateUseCase;

/**
 * Provides SospensioneRcaActivateUseCase from EntityModule#getSospensioneRcaActivateUseCase().
 */
public final class EntityModule_SospensioneRcaActivateUseCaseFactory
implements dagger.internal.Factory {

    private final EntityModule source;

    public EntityModule_SospensioneRcaActivateUseCaseFactory(EntityModule source) {
        this.source = source;
    }

    public static EntityModule_SospensioneRcaActivateUseCaseFactory of(EntityModule source) {
        return new EntityModule_SospensioneRcaActivateUseCaseFactory(source);
    }

    public static SospensioneRcaActivateUseCase provide(EntityModule source) {
        // The value comes from createEntityB. If that method returns null, this throws
        // NullPointerException before the value reaches any caller.
        return dagger.internal.Preconditions.checkNotNull(source.createEntityB());
    }

    @Override
    public SospensioneRcaActivateUseCase get() {
        return provide(source);
    }
}
