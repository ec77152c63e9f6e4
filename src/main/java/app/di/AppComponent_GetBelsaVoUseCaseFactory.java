/*
 * Adapts UseCaseModule.provideUseCaseLowerO into a provider of GetBelsaVoUseCase. The factory's
 * only state is the final module reference.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetBelsaVoUseCase;

/**
 * Provides GetBelsaVoUseCase from AppComponent#getGetBelsaVoUseCase().
 */
public final class AppComponent_GetBelsaVoUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_GetBelsaVoUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_GetBelsaVoUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_GetBelsaVoUseCaseFactory(source);
    }

    public static GetBelsaVoUseCase provide(UseCaseModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerO());
    }

    @Override
    public GetBelsaVoUseCase get() {
        // Because Factory is implemented as a raw type, this override can declare
        // GetBelsaVoUseCase as its return type instead of Object.
        return provide(source);
    }
}
