package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetTokenUseCase;

/**
 * Provides GetTokenUseCase from AppComponent#getGetTokenUseCase().
 */
public final class AppComponent_GetTokenUseCaseFactory
implements dagger.internal.Factory {

    private final AppComponent source;

    /**
     * Accepts a null component; the failure appears only at get().
     */
    public AppComponent_GetTokenUseCaseFactory(AppComponent source) {
        this.source = source;
    }

    public static AppComponent_GetTokenUseCaseFactory of(AppComponent source) {
        return new AppComponent_GetTokenUseCaseFactory(source);
    }

    /**
     * This factory keeps no result; each call reads from AppComponent again.
     */
    public static GetTokenUseCase provide(AppComponent source) {
        return dagger.internal.Preconditions.checkNotNull(source.getGetTokenUseCase());
    }

    @Override
    public GetTokenUseCase get() {
        return provide(source);
    }
}
