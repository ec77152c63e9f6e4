/*
 * Supplies PopupPresenter from DynamicViewsModule.getPopupPresenter, so each get() creates a new
 * presenter with the analytics client current at that moment.
 */
package app.di;

import app.dynamicviews.PopupPresenter;

/**
 * Provides PopupPresenter from DynamicViewsModule#getPopupPresenter().
 */
public final class DynamicViewsModule_PopupPresenterFactory
implements dagger.internal.Factory {

    private final DynamicViewsModule source;

    public DynamicViewsModule_PopupPresenterFactory(DynamicViewsModule source) {
        this.source = source;
    }

    public static DynamicViewsModule_PopupPresenterFactory of(DynamicViewsModule source) {
        return new DynamicViewsModule_PopupPresenterFactory(source);
    }

    public static PopupPresenter provide(DynamicViewsModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getPopupPresenter());
    }

    @Override
    public PopupPresenter get() {
        // The analytics client is fetched again inside each call to the module, so a client
        // replaced in Analytics2 shows up in presenters built afterwards.
        return provide(source);
    }
}
