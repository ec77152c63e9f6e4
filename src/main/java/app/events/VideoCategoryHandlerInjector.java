/*
 * Static setters that write the video category handler's four package-private use case fields, one
 * per field. Each replaces any current value without disposing it or checking for null.
 */
package app.events;

import videos.SaveVideoCategoryUseCase;
import videos.VideoCategorizedListsUseCase;
import videos.VideoCategoryPreferenceUseCase;
import app.usecase4.VideosUseCase;

public final class VideoCategoryHandlerInjector {
    public static void setSaveVideoCategoryService(final VideoCategoryEventHandler target,
            final SaveVideoCategoryUseCase service) {
        target.saveVideoCategoryService = service;
    }

    public static void setVideoCategorizedListsService(final VideoCategoryEventHandler target,
            final VideoCategorizedListsUseCase service) {
        target.videoCategorizedListsService = service;
    }

    public static void setVideoCategoryPreferenceService(final VideoCategoryEventHandler target,
            final VideoCategoryPreferenceUseCase service) {
        target.videoCategoryPreferenceService = service;
    }

    /**
     * networkVideoService holds a VideosUseCase; the handler uses it for the request carrying an
     * enabled flag.
     */
    public static void setNetworkVideoService(final VideoCategoryEventHandler target,
            final VideosUseCase service) {
        target.networkVideoService = service;
    }
}
