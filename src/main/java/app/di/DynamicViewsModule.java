/*
 * Creates the popup presenter and the dynamic-views loader, each new on every call. Only
 * PopupPresenter is given the analytics client, read at call time.
 */
package app.di;

import analytics.Analytics2;
import app.dynamicviews.DynamicViewsLoader;
import app.dynamicviews.PopupPresenter;

/**
 * Module providing dependencies for app.dynamicviews
 */
public class DynamicViewsModule {
    PopupPresenter getPopupPresenter() {
        return new PopupPresenter(Analytics2.getInstance().getClient());
    }
    /**
     * Unlike getPopupPresenter, this passes no analytics client to the loader.
     */
    DynamicViewsLoader getDynamicViewsLoader() {
        return new DynamicViewsLoader();
    }
}
