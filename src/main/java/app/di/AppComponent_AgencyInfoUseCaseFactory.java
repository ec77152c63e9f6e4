package app.di;

import com.zennevia.myallianz.architecture.usecase.app.AgencyInfoUseCase;

/**
 * Provides AgencyInfoUseCase from AppComponent#getAgencyInfoUseCase().
 */
public final class AppComponent_AgencyInfoUseCaseFactory
implements dagger.internal.Factory {

    private final AppComponent source;

    /**
     * Accepts null without checking; get() is where it fails.
     */
    public AppComponent_AgencyInfoUseCaseFactory(AppComponent source) {
        this.source = source;
    }

    public static AppComponent_AgencyInfoUseCaseFactory of(AppComponent source) {
        return new AppComponent_AgencyInfoUseCaseFactory(source);
    }

    /**
     * Static, usable without a factory; AppComponent is asked every time.
     */
    public static AgencyInfoUseCase provide(AppComponent source) {
        return dagger.internal.Preconditions.checkNotNull(source.getAgencyInfoUseCase());
    }

    @Override
    public AgencyInfoUseCase get() {
        return provide(source);
    }
}
