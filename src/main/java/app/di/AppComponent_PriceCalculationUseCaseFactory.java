/*
 * Turns UseCaseModule.provideUseCaseLowerS into a provider of PriceCalculationUseCase. Callers can
 * use either a factory built by of or the static provide.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.PriceCalculationUseCase;

/**
 * Provides PriceCalculationUseCase from AppComponent#getPriceCalculationUseCase().
 */
public final class AppComponent_PriceCalculationUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_PriceCalculationUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_PriceCalculationUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_PriceCalculationUseCaseFactory(source);
    }

    public static PriceCalculationUseCase provide(UseCaseModule source) {
        // The module call runs first and checkNotNull runs second. An exception thrown inside
        // provideUseCaseLowerS therefore passes through unchanged, before any null check happens.
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerS());
    }

    @Override
    public PriceCalculationUseCase get() {
        return provide(source);
    }
}
