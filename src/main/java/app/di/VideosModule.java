/*
 * Builds the video use cases, a new instance per call. Only VideosUseCase takes a dependency, the
 * repository from Analytics2's component at call time. The selection, playback and progress use
 * cases are constructed without arguments.
 */
package app.di;

import app.usecase4.VideosUseCase;

import analytics.Analytics2;

import app.video.VideoPlaybackUseCase;
import app.video.VideoProgressUseCase;
import app.video.VideoSelectionUseCase;

public class VideosModule {

    VideosUseCase provideVideosUseCase() {
        return new VideosUseCase(Analytics2.getComponent().getRepository());
    }

    VideoSelectionUseCase provideVideoSelectionUseCase() {
        return new VideoSelectionUseCase();
    }

    VideoPlaybackUseCase provideVideoPlaybackUseCase() {
        return new VideoPlaybackUseCase();
    }

    VideoProgressUseCase provideVideoProgressUseCase() {
        return new VideoProgressUseCase();
    }


}
