/*
 * Runs as an error-handling presenter that reads the titles and videos restored from the videos
 * repository. It zips the two lists into one grouping in title order. The range bounds come from
 * the arguments and default to -1, which means open, when absent. A missing repository is the only
 * error case; missing model data gives an empty successful result.
 */
package videos;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.VideosModel;
import app.repository.VideosDataRepository;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.GroupedItemsEvent;
import app.model2.LabeledCode;
import app.model3.Attachment;
import app.observer.DefaultObserver;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

/**
 * Groups the videos that the last video request published to the videos repository (slot 10) by
 * their category title. Each category is a LabeledCode whose code is its position in the title
 * order (the videos come sorted by category) and whose label is the title; start and end narrow
 * the result to the codes between them, -1 leaving that side open.
 */
public class VideoCategorizedListsUseCase extends ErrorHandlingPresenter<GroupedItemsEvent> {
    private static final Logger logger = LoggerFactory.getLogger(VideoCategorizedListsUseCase.class);

    private static final String KEY_START = "VideoCategorizedListsUseCase.Bundle.Start";

    private static final String KEY_END = "VideoCategorizedListsUseCase.Bundle.End";

    protected AbstractRepository<VideosModel> videosRepository;

    private DefaultObserver<VideosModel> videosObserver;

    public VideoCategorizedListsUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * Pass -1 for either bound to leave that side open. Both bounds are inclusive.
     */
    public static Bundle buildArguments(int start, int end) {
        Bundle arguments = new Bundle(2);
        arguments.putInt(KEY_START, start);
        arguments.putInt(KEY_END, end);
        return arguments;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        videosObserver = new DefaultObserver<VideosModel>() {
            @Override
            public void onNext(VideosModel value) {
                logger.info("VideosData has changed");
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // getRepository may return null. In that case no listener is added, and
        // buildUseCaseObservable returns an error.
        videosRepository = (AbstractRepository<VideosModel>) getRepository(10);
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
        releaseRepository(10);
    }

    /**
     * Both bounds are inclusive, and a negative bound is open. For example, start 2 and end 4 keep
     * codes 2, 3 and 4. Start -1 and end 1 keep codes 0 and 1. Start 3 and end 1 keep nothing.
     */
    private static boolean inRange(int code, int start, int end) {
        return (start < 0 || code >= start) && (end < 0 || code <= end);
    }

    private GroupedItemsEvent group(List<String> titles, List<Attachment> videos, int start, int end) {
        // A LinkedHashMap keeps insertion order, so the groups come out in ascending code order.
        Map<LabeledCode, List<Attachment>> groups = new LinkedHashMap<>();
        // The code is the title's index in the full list, taken before filtering, so a title keeps
        // the same code whatever range is asked for.
        for (int code = 0; code < titles.size(); code++) {
            if (!inRange(code, start, end)) {
                continue;
            }
            String title = titles.get(code);
            List<Attachment> categoryVideos = new ArrayList<>();
            // Every title scans all videos, so the cost is the number of titles times the number
            // of videos. Null videos and null titles match nothing, and a title that no video
            // matches still gets an empty group.
            for (Attachment video : videos) {
                if (video != null && title != null && title.equals(video.getTitle())) {
                    categoryVideos.add(video);
                }
            }
            groups.put(new LabeledCode(code, title), categoryVideos);
        }
        GroupedItemsEvent event = BaseEvent2.createSuccess(GroupedItemsEvent.class);
        event.setGroups(groups);
        return event;
    }

    @Override
    protected Observable<GroupedItemsEvent> buildUseCaseObservable(Bundle arguments) {
        if (videosRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading VideosDataRepository. It cannot be null!"));
        }
        // When there are no arguments or the key is missing, the bound is -1, so every title is
        // grouped.
        final int start = arguments != null ? arguments.getInt(KEY_START, -1) : -1;
        final int end = arguments != null ? arguments.getInt(KEY_END, -1) : -1;
        VideosModel videosModel = videosRepository.restore(VideosDataRepository.videosBundle(1));
        // Any missing part of the model gives an empty, successful grouping rather than an error.
        if (videosModel == null || videosModel.getTitles() == null || videosModel.getVideos() == null) {
            GroupedItemsEvent empty = BaseEvent2.createSuccess(GroupedItemsEvent.class);
            empty.setGroups(new LinkedHashMap<>());
            return Observable.just(empty);
        }
        // zip pairs the single titles list with the single videos list, so group runs once and one
        // event is emitted.
        return Observable.zip(videosModel.getTitles().toList().toObservable(),
                videosModel.getVideos().toList().toObservable(),
                (titles, videos) -> group(titles, videos, start, end));
    }
}
