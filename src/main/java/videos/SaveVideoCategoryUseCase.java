/*
 * Runs as an observing presenter. subscribeRepositories acquires the videos repository, and
 * buildUseCaseObservable checks the category argument and both repositories. It then reads the
 * loaded titles and writes the picked category into the record that dataSubscriber holds. The
 * constructor passes a single scheduler, the main-thread scheduler and the logger to the base
 * class. unsubscribeRepositories removes the listener and releases slot 10 again.
 */
package videos;

import android.os.Bundle;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.VideosModel;
import app.event.BaseEvent2;
import app.event.SaveVideoCategoryResponse;
import app.model2.LabeledCode;
import app.observer.DefaultObserver;
import app.repository.VideosDataRepository;
import app.scheduler.AndroidSchedulers;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;

/**
 * Keeps the video category the user picked in the app data (repository 0) as the record's
 * hospital, a {@link LabeledCode} with the category's code in the video lists (its place among the
 * titles in the videos repository, slot 10) and its label: the video list screen that opens next
 * reads it there.
 */
public class SaveVideoCategoryUseCase extends BaseObservingPresenter<SaveVideoCategoryResponse> {
    private static final Logger logger = LoggerFactory.getLogger(SaveVideoCategoryUseCase.class);

    private static final String KEY_CATEGORY = "SaveVideoCategoryUseCase.Bundle.Category";

    private AbstractRepository<VideosModel> videosRepository;

    private DefaultObserver<VideosModel> videosObserver;

    public SaveVideoCategoryUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
    }

    /**
     * Stores the category under KEY_CATEGORY. A missing or empty category makes
     * buildUseCaseObservable return an error.
     */
    public static Bundle buildArguments(String category) {
        Bundle arguments = new Bundle(1);
        arguments.putString(KEY_CATEGORY, category);
        return arguments;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The listener only logs. The titles are read fresh in buildUseCaseObservable and are not
        // taken from these notifications.
        videosObserver = new DefaultObserver<VideosModel>() {
            @Override
            public void onNext(VideosModel value) {
                logger.info("VideosData has changed.");
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // acquireRepository may return null. In that case no listener is added, and
        // buildUseCaseObservable returns an error instead of this method throwing.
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
        // Slot 10 is released whether or not the repository was found.
        releaseRepository(10);
    }

    @Override
    protected Observable<SaveVideoCategoryResponse> buildUseCaseObservable(Bundle arguments) {
        // Bad input is returned as an error Observable. The subscriber's onError receives it, and
        // the caller of this method gets no exception.
        if (arguments == null || TextUtils.isEmpty(arguments.getString(KEY_CATEGORY))) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        if (dataSubscriber == null || videosRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository or VideosDataRepository. They cannot be null!"));
        }
        final String category = arguments.getString(KEY_CATEGORY);
        // videosBundle(1) selects what is restored from the videos repository.
        // VideoCategorizedListsUseCase restores with the same bundle, so both read the same
        // titles.
        VideosModel videosModel = videosRepository.restore(VideosDataRepository.videosBundle(1));
        if (videosModel == null || videosModel.getTitles() == null) {
            return Observable.error(new IllegalStateException("No video categories loaded."));
        }
        // All titles are first collected into one list so that indexOf can compute the code. For
        // example, titles [A, B, C] with category "B" give LabeledCode(1, "B"), and a category not
        // among the titles gets code -1. The record is restored, changed and handed back inside
        // one map step, and a single success event is emitted.
        return videosModel.getTitles().toList().toObservable().map(titles -> {
            CardHealthRecord record = dataSubscriber.restore(null);
            record.setHospital(new LabeledCode(titles.indexOf(category), category));
            dataSubscriber.accept(record);
            return BaseEvent2.createSuccess(SaveVideoCategoryResponse.class);
        });
    }
}
