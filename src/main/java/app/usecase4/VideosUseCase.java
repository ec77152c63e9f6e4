/*
 * Fetches the video list for the record's address, sorts it by category and converts it to
 * attachments. buildVideosResult stores the valid attachments on the CardHealthRecord. It also
 * publishes all videos and their distinct titles to the repository in slot 10, then emits an
 * ItemsEvent. A bundle flag chooses whether the event carries only the valid attachments or the
 * full converted list.
 */
package app.usecase4;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.VideosModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ItemsEvent;
import app.model3.Attachment;
import app.observer.DefaultObserver;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VideoItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

public class VideosUseCase extends ErrorHandlingPresenter<ItemsEvent>
{
    private static final Logger LOG = LoggerFactory.getLogger(VideosUseCase.class);
    protected AbstractRepository<VideosModel> videosRepository;
    private DefaultObserver<VideosModel> videosObserver;

    public VideosUseCase(AppComponent appComponent)
    {
        super(appComponent, LOG);
    }

    /**
     * useHomepageFilter chooses the emitted list: true gives only non-null valid attachments, false gives the
     * full converted list.
     */
    private ItemsEvent buildVideosResult(boolean useHomepageFilter, List<VideoItem> items) throws Exception
    {

        // The conversion happens once. vItemList then feeds the filter, the titles stream, the
        // model and the unfiltered result.
        List<Attachment> vItemList = VideosModel.Helper.toVideoItems(items);
        List<Attachment> attachmentList = new ArrayList<>();

        Observable<List<Attachment>> validAttachments = Observable.fromIterable(vItemList)
                .filter((vi) -> vi != null && vi.isValid())
                .toList().toObservable().subscribeOn(getScheduler()).observeOn(getScheduler());

        // attachmentList stays empty unless RxUtils.blockingCheck returns false for validAttachments.
        if(!RxUtils.blockingCheck(validAttachments)) attachmentList = validAttachments.blockingFirst();

        // The titles stream is lazy and does no work until something subscribes to it. distinct
        // keeps the first attachment for each title, so titles A, B, A yield A, B.
        Observable<String> titles = Observable.fromIterable(vItemList).distinct(Attachment::getTitle)
                .map(Attachment::getTitle).subscribeOn(getScheduler()).observeOn(getScheduler());

        // Sync with AppDataRepository
        CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        // The record always receives the filtered list, whatever the flag says.
        cardHealthRecord.setAttachments(attachmentList);
        dataSubscriber.accept(cardHealthRecord);

        VideosModel videosModel = new VideosModel();
        videosModel.setVideos(Observable.fromIterable(vItemList));
        videosModel.setTitles(titles);
        videosModel.setStatusCode(-1);
        videosRepository.accept(videosModel);

        //building result
        ItemsEvent itemsResult = BaseEvent2.create(ItemsEvent.class);
        itemsResult.setItems(useHomepageFilter ? attachmentList : vItemList);
        return itemsResult;
    }

    /**
     * Writes the key that buildUseCaseObservable reads. Without this key the flag defaults to
     * false and the full list is returned.
     */
    public static Bundle createVideosBundle(boolean useHomepageFilter)
    {
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("VideosRequestUC.Bundle.UseHomepageFilter", useHomepageFilter);
        return bundle;
    }

    @Override
    protected Observable<ItemsEvent> buildUseCaseObservable(Bundle bundle)
    {
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));

        if (videosRepository == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading VideosDataRepository. It cannot be null!"));

        final boolean useHomepageFilter = bundle.getBoolean("VideosRequestUC.Bundle.UseHomepageFilter", false);
        CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);

        return session.getVideos(cardHealthRecord.getAddress())
                .flatMap((response) -> Observable.fromIterable(response.getData()))
                .sorted((first, second) ->
                {
                    // Null items sort first, and the rest sort ascending by category. For
                    // categories 5 and 2 the result is 5 - 2 = 3, so the item with category 2
                    // comes first.
                    return first == null && second == null ? 0 : (first == null ? -1 : (second == null ? 1 : first.getCategory() - second.getCategory()));
                }).toList().map((items) -> buildVideosResult(useHomepageFilter, items)).toObservable();
    }

    @Override
    protected void subscribeRepositories()
    {
        super.subscribeRepositories();
        videosRepository = (AbstractRepository<VideosModel>) getRepository(10);

        // The slot may be empty. In that case no listener is added, and buildUseCaseObservable
        // later returns an error observable.
        if (videosRepository != null)
            videosRepository.addListener(videosObserver);
    }

    @Override
    protected void initObservers()
    {
        super.initObservers();
        videosObserver = new DefaultObserver<VideosModel>()
        {
            @Override
            public void onNext(VideosModel value)
            {
                VideosUseCase.this.logger.info("VideosData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories()
    {
        super.unsubscribeRepositories();
        if (videosRepository != null)
            videosRepository.removeListener(videosObserver);
        // The slot is released even when no repository was obtained.
        releaseRepository(10);
    }
}
