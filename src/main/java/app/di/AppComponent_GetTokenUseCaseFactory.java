package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetTokenUseCase;

/**
 * Provides GetTokenUseCase from AppComponent#getGetTokenUseCase().
 */
public final class AppComponent_GetTokenUseCaseFactory
implements s6.a_2 {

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
        return R5.b_2.c(source.getGetTokenUseCase());
    }

    @Override
    public GetTokenUseCase get() {
        return provide(source);
    }
}
