/*
 * Turns UseCaseModule.provideUseCaseLowerR into a provider of ClearQuoteDataUseCase, for callers
 * that hold either a factory instance or only the module.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.ClearQuoteDataUseCase;

/**
 * Provides ClearQuoteDataUseCase from AppComponent#getClearQuoteDataUseCase().
 */
public final class AppComponent_ClearQuoteDataUseCaseFactory
implements dagger.internal.Factory {

    /**
     * Set once in the constructor. Neither the constructor nor of checks it for null, so a null
     * module fails with NullPointerException only at the first get() or provide.
     */
    private final UseCaseModule source;

    public AppComponent_ClearQuoteDataUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_ClearQuoteDataUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_ClearQuoteDataUseCaseFactory(source);
    }

    public static ClearQuoteDataUseCase provide(UseCaseModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerR());
    }

    @Override
    public ClearQuoteDataUseCase get() {
        return provide(source);
    }
}
