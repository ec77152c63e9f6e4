/*
 * Keeps a list of videos in memory only, with no database access. save stores a model in the
 * static cache when its status code is -1 and then signals observers. doWork returns that cached
 * model for action 1, and clear drops it. videosObservable emits the cache once and completes.
 */
package app.repository;

import android.os.Bundle;

import app.cardhealth.VideosModel;
import core.BaseDataRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Subscriber;
import rx.Observable.OnSubscribe;

public class VideosDataRepository extends BaseDataRepository<VideosModel> {

    private static final Logger logger = LoggerFactory.getLogger(VideosDataRepository.class);

    /**
     * The key is private, so videosBundle is the only way to build arguments that doWork reads.
     */
    private static final String VIDEOS_ACTION = "VideosDataRepository.Action";

    /**
     * Static and shared across instances; written only by save with status -1 and nulled by clear.
     */
    private static VideosModel cachedVideos;

    public VideosDataRepository(OnSubscribe<VideosModel> source) {
        super(source);
    }

    public static Bundle videosBundle(int action) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(VideosDataRepository.VIDEOS_ACTION, action);
        return bundle;
    }

    static VideosModel getCachedVideos() {
        return cachedVideos;
    }

    public static final OnSubscribe<VideosModel> videosObservable =
            new OnSubscribe<VideosModel>() {

                @Override
                public void call(Subscriber<? super VideosModel> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(getCachedVideos());
                        subscriber.onCompleted();
                    }
                }
            };

    @Override
    public boolean clear(Bundle arguments) {
        // Only the in-memory cache is dropped, and observers are not notified here.
        cachedVideos = null;
        return true;
    }

    @Override
    public VideosModel doWork(Bundle arguments) {
        VideosModel result = new VideosModel();
        if (arguments != null) {
            // A missing key reads as 0, so the method returns a fresh empty model after logging a
            // warning.
            int action = arguments.getInt(VIDEOS_ACTION);
            switch (action) {
                case 1:
                    if (cachedVideos != null) {//return the cached videos when present
                        // The cached instance itself is returned, so changes a caller makes to it
                        // also change the cache.
                        result = cachedVideos;
                    }
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }

        }

        return result;
    }

    @Override
    public void save(VideosModel result) {
        if (result != null) {
            // The status code, not an action field, selects the branch; unlike the other
            // repositories, a result with any other code is not cached at all.
            int action = result.getStatusCode();
            switch (action) {
                // keep the list of videos in memory
                case -1:
                    cachedVideos = result;
                    notifyDataChanged();// notify to other observers that this data has been changed
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }
        }
    }
}
