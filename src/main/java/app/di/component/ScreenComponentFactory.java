/*
 * Builds the component that gives a DynamicViewEventHandler its two dynamic-view collaborators.
 * create() runs the private Builder, which supplies a default DynamicViewsModule. The constructor
 * wraps both of the module's factories in DoubleCheck. inject then hands the resulting single
 * instances to DynamicViewHandlerInjector, so all handlers injected by one component share them.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.DynamicViewsModule;
import app.di.DynamicViewsModule_DynamicViewsLoaderFactory;
import app.di.DynamicViewsModule_PopupPresenterFactory;
import app.dynamicviews.DynamicViewsLoader;
import app.dynamicviews.PopupPresenter;
import app.events.DynamicViewEventHandler;
import app.events.DynamicViewHandlerInjector;

/**
 * Component that injects the dynamic view use cases into a {@link DynamicViewEventHandler}.
 */
public final class ScreenComponentFactory {

	public static DynamicViewComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private DynamicViewsModule module;

		private Builder() {}

		public DynamicViewComponent build() {
			if (this.module == null) {
				this.module = new DynamicViewsModule();
			}
			return new ScreenComponentImpl(this.module);
		}
	}

	private static final class ScreenComponentImpl
			implements DynamicViewComponent {
		private final ScreenComponentImpl component = this;

		private javax.inject.Provider<DynamicViewsLoader> dynamicViewsLoaderProvider;

		private javax.inject.Provider<PopupPresenter> popupPresenterProvider;

		private ScreenComponentImpl(DynamicViewsModule module) {

			initialize(module);
		}

		private void initialize(final DynamicViewsModule module) {

			this.dynamicViewsLoaderProvider =
					DoubleCheck.provider(DynamicViewsModule_DynamicViewsLoaderFactory.of(module));

			this.popupPresenterProvider =
					DoubleCheck.provider(DynamicViewsModule_PopupPresenterFactory.of(module));
		}

		@CanIgnoreReturnValue
		private DynamicViewEventHandler injectDynamicViewEventHandler(
			DynamicViewEventHandler instance) {

			// Names cross over: the update use case is the DynamicViewsLoader, and the retrieve
			// use case set next is the PopupPresenter. Each provider's type must match the
			// setter's parameter for this to compile, whatever the names suggest.
			DynamicViewHandlerInjector.setDynamicViewUpdateUseCase(
					instance,
					dynamicViewsLoaderProvider.get());

			DynamicViewHandlerInjector.setDynamicViewRetrieveUseCase(
					instance,
					popupPresenterProvider.get());

			return instance;
		}

		@Override
		public void inject(DynamicViewEventHandler handler) {

			injectDynamicViewEventHandler(handler);
		}
	}
}
