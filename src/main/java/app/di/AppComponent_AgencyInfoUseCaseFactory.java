/*
 * Adapts UseCaseModule into a provider of AgencyInfoUseCase. Both get() and the static provide end
 * in one call to provideUseCaseLowerX on the module held by the factory.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.AgencyInfoUseCase;

/**
 * Provides AgencyInfoUseCase from AppComponent#getAgencyInfoUseCase().
 */
public final class AppComponent_AgencyInfoUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_AgencyInfoUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_AgencyInfoUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_AgencyInfoUseCaseFactory(source);
    }

    public static AgencyInfoUseCase provide(UseCaseModule source) {
        // If provideUseCaseLowerX returns null, checkNotNull throws NullPointerException at this
        // point, so no caller ever receives null from this factory.
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerX());
    }

    @Override
    public AgencyInfoUseCase get() {
        return provide(source);
    }
}
