/*
 * Supplies ClearTestDataUseCase from UseCaseModule.provideUseCaseLowerQ. The instance method get()
 * and the static provide share one code path.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.ClearTestDataUseCase;

/**
 * Provides ClearTestDataUseCase from AppComponent#getClearTestDataUseCase().
 */
public final class AppComponent_ClearTestDataUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_ClearTestDataUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_ClearTestDataUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_ClearTestDataUseCaseFactory(source);
    }

    public static ClearTestDataUseCase provide(UseCaseModule source) {
        // The static form needs no factory object: passing the module straight in gives the same
        // null-checked result as calling get() on a factory built by of.
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerQ());
    }

    @Override
    public ClearTestDataUseCase get() {
        return provide(source);
    }
}
