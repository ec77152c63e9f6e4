package app.di;

import app.usecase4.VideosUseCase;

import analytics.Analytics2;

import videos.SaveVideoCategoryUseCase;
import videos.VideoCategorizedListsUseCase;
import videos.VideoCategoryPreferenceUseCase;

/**
 * Every method constructs a new use case per call; the two that read the video lists from the
 * backend take the repository from Analytics2.getComponent().
 */
public class VideoCategoryModule {

    VideosUseCase provideVideosUseCase() {
        return new VideosUseCase(Analytics2.getComponent().getRepository());
    }

    VideoCategorizedListsUseCase provideVideoCategorizedListsUseCase() {
        return new VideoCategorizedListsUseCase(Analytics2.getComponent().getRepository());
    }

    SaveVideoCategoryUseCase provideSaveVideoCategoryUseCase() {
        return new SaveVideoCategoryUseCase();
    }

    VideoCategoryPreferenceUseCase provideVideoCategoryPreferenceUseCase() {
        return new VideoCategoryPreferenceUseCase();
    }
}
