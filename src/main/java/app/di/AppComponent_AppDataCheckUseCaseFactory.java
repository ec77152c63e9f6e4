/*
 * Supplies AppDataCheckUseCase by asking the stored UseCaseModule for provideUseCaseLowerN on each
 * request, with a null check between the module and the caller.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.AppDataCheckUseCase;

/**
 * Provides AppDataCheckUseCase from AppComponent#getAppDataCheckUseCase().
 */
public final class AppComponent_AppDataCheckUseCaseFactory
implements dagger.internal.Factory {

    private final UseCaseModule source;

    public AppComponent_AppDataCheckUseCaseFactory(UseCaseModule source) {
        this.source = source;
    }

    public static AppComponent_AppDataCheckUseCaseFactory of(UseCaseModule source) {
        return new AppComponent_AppDataCheckUseCaseFactory(source);
    }

    public static AppDataCheckUseCase provide(UseCaseModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.provideUseCaseLowerN());
    }

    @Override
    public AppDataCheckUseCase get() {
        // The factory caches nothing, so every get() reaches provideUseCaseLowerN again; whether
        // instances repeat depends only on that module method.
        return provide(source);
    }
}
