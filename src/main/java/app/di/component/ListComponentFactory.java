/*
 * Builds the component that gives an EmergencyNumbersEventHandler its two emergency-number
 * loaders. create() runs the private Builder, which supplies a default EmergencyModule. The
 * constructor wraps the module's network-loader factory in DoubleCheck, and inject hands the
 * loaders to EmergencyNumbersHandlerInjector.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.EmergencyModule;
import app.di.EmergencyModule_EmergencyNumbersNetworkLoaderFactory;
import app.emergency.data.CountryEmergencyNumbersLoader;
import app.emergency.data.EmergencyNumbersNetworkLoader;
import app.events.EmergencyNumbersEventHandler;
import app.events.EmergencyNumbersHandlerInjector;

/**
 * Component that injects the emergency number use cases into an {@link EmergencyNumbersEventHandler}.
 */
public final class ListComponentFactory {

	public static EmergencyNumbersComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private EmergencyModule module;

		private Builder() {}

		public EmergencyNumbersComponent build() {
			if (this.module == null) {
				this.module = new EmergencyModule();
			}
			return new ListComponentImpl(this.module);
		}
	}

	private static final class ListComponentImpl
			implements EmergencyNumbersComponent {
		private final ListComponentImpl component = this;

		private javax.inject.Provider<EmergencyNumbersNetworkLoader> emergencyNumbersNetworkLoaderProvider;

		private ListComponentImpl(EmergencyModule module) {

			initialize(module);
		}

		private void initialize(final EmergencyModule module) {

			this.emergencyNumbersNetworkLoaderProvider =
					DoubleCheck.provider(EmergencyModule_EmergencyNumbersNetworkLoaderFactory.of(module));
		}

		@CanIgnoreReturnValue
		private EmergencyNumbersEventHandler injectEmergencyNumbersEventHandler(
			EmergencyNumbersEventHandler instance) {

			// The network loader comes from the memoized provider, so it is one shared instance
			// per component, built on the first inject.
			EmergencyNumbersHandlerInjector.setUpdateEmergencyNumbersUseCase(
					instance,
					emergencyNumbersNetworkLoaderProvider.get());

			// Unlike the network loader, this loader does not come from the module: a new
			// CountryEmergencyNumbersLoader is constructed on every inject, so no two handlers
			// share one.
			EmergencyNumbersHandlerInjector.setRetrieveEmergencyNumbersUseCase(
					instance,
					new CountryEmergencyNumbersLoader());

			return instance;
		}

		@Override
		public void inject(EmergencyNumbersEventHandler handler) {

			injectEmergencyNumbersEventHandler(handler);
		}
	}
}
