/*
 * Builds the component that hands a NetworkErrorEventHandler its ErrorsDataLoader. create() runs
 * the private Builder, which supplies a default ErrorsDataFactory. The component's constructor
 * then wraps that module's loader factory in DoubleCheck, and inject passes the memoized loader to
 * NetworkErrorHandlerInjector. One component therefore gives every handler it injects the same
 * loader, built lazily on the first inject, while each create() call starts a new module and a new
 * loader.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.ErrorsDataFactory;
import app.di.ErrorsDataLoaderProvider;
import app.errors2.ErrorsDataLoader;
import app.events.NetworkErrorEventHandler;
import app.events.NetworkErrorHandlerInjector;

/**
 * Component that injects the error use case into a {@link NetworkErrorEventHandler}.
 */
public final class DetailComponentFactory {

	public static NetworkErrorComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private ErrorsDataFactory module;

		private Builder() {}

		public NetworkErrorComponent build() {
			// module is private and only assigned here, so build always falls back to a fresh
			// ErrorsDataFactory.
			if (this.module == null) {
				this.module = new ErrorsDataFactory();
			}
			return new DetailComponentImpl(this.module);
		}
	}

	private static final class DetailComponentImpl
			implements NetworkErrorComponent {
		private final DetailComponentImpl component = this;

		private javax.inject.Provider<ErrorsDataLoader> errorsDataLoaderProvider;

		private DetailComponentImpl(ErrorsDataFactory module) {

			initialize(module);
		}

		private void initialize(final ErrorsDataFactory module) {

			this.errorsDataLoaderProvider =
					DoubleCheck.provider(ErrorsDataLoaderProvider.create(module));
		}

		@CanIgnoreReturnValue
		private NetworkErrorEventHandler injectNetworkErrorEventHandler(
			NetworkErrorEventHandler instance) {

			NetworkErrorHandlerInjector.setErrorUseCase(
					instance,
					errorsDataLoaderProvider.get());

			return instance;
		}

		@Override
		public void inject(NetworkErrorEventHandler handler) {

			injectNetworkErrorEventHandler(handler);
		}
	}
}
