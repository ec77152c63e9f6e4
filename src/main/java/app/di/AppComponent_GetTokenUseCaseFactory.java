/*
 * Exposes UseCaseModule.provideUseCaseLowerV as a provider of GetTokenUseCase. Each request
 * reaches the module again, because nothing is stored between calls.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetTokenUseCase;

/**
 * Provides GetTokenUseCase from AppComponent#getGetTokenUseCase().
 */
public final class AppComponent_GetTokenUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_GetTokenUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_GetTokenUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_GetTokenUseCaseFactory(source);
    }

    public static GetTokenUseCase provide(UseCaseModule source) {
        // checkNotNull turns a null token use case into an immediate NullPointerException rather
        // than a failure later, wherever the value would first be used.
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerV());
    }

    @Override
    public GetTokenUseCase get() {
        return provide(source);
    }
}
