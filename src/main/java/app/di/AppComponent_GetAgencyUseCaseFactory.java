/*
 * Supplies GetAgencyUseCase by delegating every request to UseCaseModule.provideUseCaseLowerW,
 * with no caching in between.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetAgencyUseCase;

/**
 * Provides GetAgencyUseCase from AppComponent#getGetAgencyUseCase().
 */
public final class AppComponent_GetAgencyUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_GetAgencyUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_GetAgencyUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_GetAgencyUseCaseFactory(source);
    }

    public static GetAgencyUseCase provide(UseCaseModule source) {
        // checkNotNull hands back the value it was given, so the result is exactly what the module
        // produced, provided that value is not null.
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerW());
    }

    @Override
    public GetAgencyUseCase get() {
        return provide(source);
    }
}
