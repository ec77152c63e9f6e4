package app.di;

import com.zennevia.myallianz.architecture.usecase.app.ClearTestDataUseCase;

/**
 * Provides ClearTestDataUseCase from AppComponent#getClearTestDataUseCase().
 */
public final class AppComponent_ClearTestDataUseCaseFactory
implements dagger.internal.Factory {

    private final AppComponent source;

    /**
     * The component is stored as given; a null one fails only when get() runs.
     */
    public AppComponent_ClearTestDataUseCaseFactory(AppComponent source) {
        this.source = source;
    }

    public static AppComponent_ClearTestDataUseCaseFactory of(AppComponent source) {
        return new AppComponent_ClearTestDataUseCaseFactory(source);
    }

    /**
     * Static entry point; each call asks AppComponent again.
     */
    public static ClearTestDataUseCase provide(AppComponent source) {
        return dagger.internal.Preconditions.checkNotNull(source.getClearTestDataUseCase());
    }

    @Override
    public ClearTestDataUseCase get() {
        return provide(source);
    }
}
