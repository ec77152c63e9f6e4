/*
 * Looks up one video in the VideosModel held by repository slot 10 and emits a single success
 * TextEvent whose text is that entry's path, or null. videosObserver is created in initObservers
 * and must exist before subscribeRepositories attaches it to the repository.
 * buildUseCaseObservable reads the repository field, so it returns an error until
 * subscribeRepositories has stored a non-null repository. unsubscribeRepositories detaches the
 * observer and gives slot 10 back. buildArguments makes the Bundle that buildUseCaseObservable
 * reads.
 */
package videos;

import android.os.Bundle;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.VideosModel;
import app.event.BaseEvent2;
import app.event.TextEvent;
import app.model3.Attachment;
import app.observer.DefaultObserver;
import app.scheduler.AndroidSchedulers;
import io.reactivex.Observable;
import presenter.base.BasePresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;

/**
 * Answers the title of a video, given its id, from the videos that the last video request
 * published to the videos repository (slot 10). The player key that comes with the request is not
 * needed for that. The text stays null when the video is not among them.
 */
public class VideoCategoryPreferenceUseCase extends BasePresenter<TextEvent> {
    private static final Logger logger = LoggerFactory.getLogger(VideoCategoryPreferenceUseCase.class);

    /**
     * Bundle keys are prefixed with the class name so they cannot clash with other keys in a
     * shared Bundle.
     */
    private static final String KEY_VIDEO_ID = "VideoCategoryPreferenceUseCase.Bundle.VideoId";

    private static final String KEY_PLAYER_KEY = "VideoCategoryPreferenceUseCase.Bundle.PlayerKey";

    private AbstractRepository<VideosModel> videosRepository;

    private DefaultObserver<VideosModel> videosObserver;

    public VideoCategoryPreferenceUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler());
    }

    public static Bundle buildArguments(String videoId, String playerKey) {
        // The capacity of two matches the two values stored below.
        Bundle arguments = new Bundle(2);
        arguments.putString(KEY_VIDEO_ID, videoId);
        arguments.putString(KEY_PLAYER_KEY, playerKey);
        return arguments;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        videosObserver = new DefaultObserver<VideosModel>() {
            @Override
            public void onNext(VideosModel value) {
                // The listener only logs; the lookup reads the repository's stored model when the
                // observable is built, not from this callback.
                logger.info("VideosData has changed");
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // The unchecked cast assumes slot 10 holds VideosModel; acquireRepository may yield null,
        // which the guards here and in buildUseCaseObservable handle.
        videosRepository = (AbstractRepository<VideosModel>) acquireRepository(10);
        if (videosRepository != null) {
            videosRepository.addListener(videosObserver);
        }
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (videosRepository != null) {
            videosRepository.removeListener(videosObserver);
        }
        // The slot is released even when acquire returned null, pairing every acquire with a
        // release.
        releaseRepository(10);
    }

    private TextEvent toEvent(String title) {
        // A not-found video is still reported as a success, with null text rather than a failure
        // event.
        TextEvent event = BaseEvent2.createSuccess(TextEvent.class);
        event.setText(title);
        return event;
    }

    @Override
    protected Observable<TextEvent> buildUseCaseObservable(Bundle arguments) {
        // TextUtils.isEmpty rejects both a null and an empty video id.
        if (arguments == null || TextUtils.isEmpty(arguments.getString(KEY_VIDEO_ID))) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        if (videosRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading VideosDataRepository. It cannot be null!"));
        }
        final String videoId = arguments.getString(KEY_VIDEO_ID);
        // A null model or a model without a videos stream is treated like an unknown video:
        // success with null text, not an error.
        VideosModel videosModel = videosRepository.restore(null);
        if (videosModel == null || videosModel.getVideos() == null) {
            return Observable.just(toEvent(null));
        }
        // Entries are matched on getName and their getPath is used as the title. A null path
        // becomes "", and first("") gives "" when nothing matches. Both are mapped back to null.
        // If videoId is "b" and entries ("a","x") and ("b","Intro") exist, the text is "Intro".
        // With videoId "c" the text is null. With duplicates, the first match wins.
        return videosModel.getVideos()
                .filter((Attachment video) -> videoId.equals(video.getName()))
                .map((Attachment video) -> video.getPath() != null ? video.getPath() : "")
                .first("")
                .map((String title) -> toEvent(title.isEmpty() ? null : title))
                .toObservable();
    }
}
