package app.di;

import com.zennevia.myallianz.architecture.usecase.app.GetAgencyUseCase;

/**
 * Provides GetAgencyUseCase from AppComponent#getGetAgencyUseCase().
 */
public final class AppComponent_GetAgencyUseCaseFactory
implements dagger.internal.Factory {

    private final AppComponent source;

    /**
     * The component is kept as given; a null one fails only inside get().
     */
    public AppComponent_GetAgencyUseCaseFactory(AppComponent source) {
        this.source = source;
    }

    public static AppComponent_GetAgencyUseCaseFactory of(AppComponent source) {
        return new AppComponent_GetAgencyUseCaseFactory(source);
    }

    /**
     * Static entry point; this factory keeps nothing between calls.
     */
    public static GetAgencyUseCase provide(AppComponent source) {
        return dagger.internal.Preconditions.checkNotNull(source.getGetAgencyUseCase());
    }

    @Override
    public GetAgencyUseCase get() {
        return provide(source);
    }
}
