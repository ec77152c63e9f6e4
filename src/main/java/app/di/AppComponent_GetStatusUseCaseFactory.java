/*
 * Supplies GetStatusUseCase from UseCaseModule.provideUseCaseLowerT. Both access paths, get() and
 * the static provide, apply the same null check.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetStatusUseCase;

/**
 * Provides GetStatusUseCase from AppComponent#getGetStatusUseCase().
 */
public final class AppComponent_GetStatusUseCaseFactory
implements dagger.internal.Factory {

    /**
     * Final and assigned only in the constructor, so one factory always reads from the same module
     * for its whole life.
     */
    private final UseCaseModule source;

    public AppComponent_GetStatusUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_GetStatusUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_GetStatusUseCaseFactory(source);
    }

    public static GetStatusUseCase provide(UseCaseModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerT());
    }

    @Override
    public GetStatusUseCase get() {
        return provide(source);
    }
}
