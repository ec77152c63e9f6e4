/*
 * Loads the prospect videos from the session, sorts them by their order value and emits them as
 * one ListDataEvent of attachments. The Bundle built by createArguments decides whether the event
 * carries every video or only the ones marked required.
 */
package app.videos;

import android.os.Bundle;

import app.cardhealth.VideosModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ListDataEvent;
import app.model3.Attachment;
import app.observer.DefaultObserver;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VideoItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import presenter.base.ErrorHandlingPresenter;

public class VideosRequestUseCase extends ErrorHandlingPresenter<ListDataEvent> {
    // ---------- References ----------
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(VideosRequestUseCase.class);
    private final static String USE_HOMEPAGE_FILTER = "VideosRequestUC.Bundle.UseHomepageFilter";

    // ---------- Dependencies ----------
     private DefaultObserver<VideosModel> videosObserver;

    // ---------- Init ----------
    public VideosRequestUseCase(AppComponent component) {
        super(component, log);
    }

    public static Bundle createArguments(boolean useHomepageFilter) {
        Bundle arguments = new Bundle(1);
        arguments.putBoolean(USE_HOMEPAGE_FILTER, useHomepageFilter);
        return arguments;
    }

    // ---------- MVP Interactor ----------
    @Override
    protected void initObservers() {
        super.initObservers();

        // This observer only logs each VideosModel it receives.
        videosObserver = new DefaultObserver<VideosModel>() {
            @Override
            public void onNext(VideosModel data) {
                logger3.info("VideosData has changed");
            }
        };
    }

    @Override
    protected Observable<ListDataEvent> buildUseCaseObservable(Bundle extraData) {
        // Without dataSubscriber the stream fails at once with an IllegalArgumentException instead
        // of querying the session.
        if (dataSubscriber == null) {
            return Observable
                    .error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // A missing flag defaults to false, which returns all videos.
        final boolean useHomepageFilter = extraData.getBoolean(USE_HOMEPAGE_FILTER, false);
        Observable<ListDataEvent> obs = session
                .getProspectVideos()
                .flatMap(handlerExecutor -> Observable.fromIterable(handlerExecutor.getData()))
                .sorted((noticeItem1, noticeItem2) -> {
                    // Null items sort first; otherwise the order is ascending, e.g. orders 3 and 1
                    // give 3 - 1 = 2, so the item with order 1 comes first.
                    if (noticeItem1 == null && noticeItem2 == null) return 0;
                    if (noticeItem1 == null) return -1;
                    if (noticeItem2 == null) return 1;
                    return noticeItem1.getOrder() - noticeItem2.getOrder();
                })
                .toList()
                .map(noticeItems -> loadVideos(useHomepageFilter, noticeItems))
                .toObservable();
        return obs;
    }

    private ListDataEvent loadVideos(boolean useHomepageFilter, List<VideoItem> noticeItems) throws Exception {
        List<Attachment> items = VideosModel.Helper.toVideoItems(noticeItems);
        List<Attachment> homeVideos = new ArrayList<>();
        // Keeps only non-null attachments whose isRequired is true, collected into a single list.
        Observable<List<Attachment>> requiredVideos = Observable.fromIterable(items)
                .filter(videoAttachment -> videoAttachment != null && videoAttachment.isRequired())
                .toList()
                .toObservable()
                .subscribeOn(getScheduler())
                .observeOn(getScheduler());
        // homeVideos stays empty unless RxUtils.blockingCheck returns false for the required-video
        // stream; blockingFirst then waits on the calling thread for that list.
        if (!RxUtils.blockingCheck(requiredVideos)) {
            homeVideos = requiredVideos.blockingFirst();
        }
        ListDataEvent result = BaseEvent2.create(ListDataEvent.class);
        // With the homepage flag the event carries only the required videos, otherwise every
        // converted attachment.
        result.setItems(useHomepageFilter ? homeVideos : items);
        return result;
    }


}
