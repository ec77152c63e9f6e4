/*
 * Builds VideoCategoryComponent objects that pass four video use cases to a
 * VideoCategoryEventHandler. create() goes through the builder, which makes a default
 * VideoCategoryModule. The constructor wraps each module factory in a caching provider.
 * injectMembers reads the four providers and passes each object to a VideoCategoryHandlerInjector
 * setter. The cache belongs to the component, so handlers injected through one component share the
 * same four objects.
 */
package app.di.component;

import app.usecase4.VideosUseCase;
import app.di.ProvideSaveVideoCategoryUseCaseFactory;
import app.di.ProvideVideoCategorizedListsUseCaseFactory;
import app.di.ProvideVideoCategoryPreferenceUseCaseFactory;
import app.di.ProvideServiceAFactory;
import app.di.VideoCategoryModule;
import app.events.VideoCategoryEventHandler;
import app.events.VideoCategoryHandlerInjector;
import videos.SaveVideoCategoryUseCase;
import videos.VideoCategorizedListsUseCase;
import videos.VideoCategoryPreferenceUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class VideoCategoryComponentFactory {
  public static VideoCategoryComponent create() {
    return new VideoCategoryComponentBuilder().build();
  }

  public static final class VideoCategoryComponentBuilder {
    private VideoCategoryModule module;

    private VideoCategoryComponentBuilder() {
    }

    public VideoCategoryComponent build() {
      if(module == null) {
        // No module setter exists, so a new default VideoCategoryModule is made for each component
        // from create().
        this.module = new VideoCategoryModule();
      }
      return new VideoCategoryComponentImpl(module);
    }
  }

  private static final class VideoCategoryComponentImpl implements VideoCategoryComponent {
    private final VideoCategoryComponentImpl component = this;

    private Provider<VideosUseCase> videosUseCase;

    private Provider<VideoCategorizedListsUseCase> videoCategorizedListsUseCase;

    private Provider<SaveVideoCategoryUseCase> saveVideoCategoryUseCase;

    private Provider<VideoCategoryPreferenceUseCase> videoCategoryPreferenceUseCase;

    private VideoCategoryComponentImpl(VideoCategoryModule videoCategoryModule) {

      initialize(videoCategoryModule);
    }

    private void initialize(final VideoCategoryModule videoCategoryModule) {
      // ProvideServiceAFactory yields the VideosUseCase, while the other three factories are named
      // after their types. No provider depends on another, so the order of these lines is free.
      this.videosUseCase = DoubleCheck.provider(ProvideServiceAFactory.create(videoCategoryModule));
      this.videoCategorizedListsUseCase = DoubleCheck.provider(ProvideVideoCategorizedListsUseCaseFactory.create(videoCategoryModule));
      this.saveVideoCategoryUseCase = DoubleCheck.provider(ProvideSaveVideoCategoryUseCaseFactory.create(videoCategoryModule));
      this.videoCategoryPreferenceUseCase = DoubleCheck.provider(ProvideVideoCategoryPreferenceUseCaseFactory.create(videoCategoryModule));
    }

    @CanIgnoreReturnValue
    private VideoCategoryEventHandler injectVideoCategoryEventHandler(
        VideoCategoryEventHandler instance) {
      // The VideosUseCase goes to setNetworkVideoService. The first call builds all four objects
      // in this order, and later calls reuse them.
      VideoCategoryHandlerInjector.setNetworkVideoService(instance, videosUseCase.get());
      VideoCategoryHandlerInjector.setVideoCategorizedListsService(instance, videoCategorizedListsUseCase.get());
      VideoCategoryHandlerInjector.setSaveVideoCategoryService(instance, saveVideoCategoryUseCase.get());
      VideoCategoryHandlerInjector.setVideoCategoryPreferenceService(instance, videoCategoryPreferenceUseCase.get());
      return instance;
    }

    /**
     * Unlike the other components in this package, the entry point here is injectMembers rather
     * than inject. It only delegates and drops the returned instance.
     */
    @Override
    public void injectMembers(VideoCategoryEventHandler videoCategoryEventHandler) {
      injectVideoCategoryEventHandler(videoCategoryEventHandler);
    }
  }
}
