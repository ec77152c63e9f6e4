/*
 * Serves four video requests from the event bus through four injected use cases: categorized lists
 * over a start and end range, a video list built from the request's enabled flag, a category
 * preference given a key and value, and a category taken from a click request. Each handler starts
 * its use case with a LoggingSubscriber. That subscriber links either the response or
 * handleError's error event to the request and posts it. The constructor fills the fields with
 * injectMembers on the video category component, and release disposes all four.
 */
package app.events;

import app.di.component.VideoCategoryComponentFactory;
import app.event.BaseEvent2;
import app.event.FlagEvent;
import app.event.GroupedItemsEvent;
import app.event.ItemsEvent;
import app.event.KeyValueEvent;
import app.event.RangeData;
import app.event.SaveVideoCategoryResponse;
import app.event.TextEvent;
import app.event.VideoCategoryClickRequest;
import eventbus.EventBus;
import app.rx.LoggingSubscriber;
import app.usecase4.VideosUseCase;
import videos.SaveVideoCategoryUseCase;
import videos.VideoCategorizedListsUseCase;
import videos.VideoCategoryPreferenceUseCase;

/**
 * Coordinator object between event flow and network repositories
 */
@SuppressWarnings("unused")
public class VideoCategoryEventHandler extends BaseCoordinator {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(VideoCategoryEventHandler.class);

    /**
     * Package-private so VideoCategoryHandlerInjector can assign them.
     */
    VideoCategorizedListsUseCase videoCategorizedListsService;
    VideoCategoryPreferenceUseCase videoCategoryPreferenceService;
    SaveVideoCategoryUseCase saveVideoCategoryService;
    VideosUseCase networkVideoService;

    /**
     * Creates a new video category event handler.
     */
    public VideoCategoryEventHandler() {
        super();
        VideoCategoryComponentFactory.create().injectMembers(this);
    }

    @Override
    public void release() {
        super.release();
        networkVideoService.dispose();
        videoCategorizedListsService.dispose();
        videoCategoryPreferenceService.dispose();
        saveVideoCategoryService.dispose();
    }

    @Override
    protected void init() {
    }

    // DataVideoCategorizedListsRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataVideoCategorizedListsRequestEvent(
            final RangeData request) {
        logger.debug("received DataVideoCategorizedListsRequestEvent");
        videoCategorizedListsService.executeWith(new LoggingSubscriber<GroupedItemsEvent>() {
            @Override
            public void onNext(GroupedItemsEvent response) {
                super.onNext(response);
                // Logged after the base onNext and before linking; it names the response event but
                // logs none of its content.
                logger.debug("received DataVideoCategorizedListsResponseEvent: ");
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                GroupedItemsEvent event = BaseCoordinator.handleError(throwable, GroupedItemsEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, VideoCategorizedListsUseCase.buildArguments(request.getStart(), request.getEnd()));

    }

    // NetworkVideoRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeNetworkVideoRequestEvent(
            final FlagEvent request) {
        logger.debug("received NetworkVideoRequestEvent");
        networkVideoService.executeWith(new LoggingSubscriber<ItemsEvent>() {
            @Override
            public void onNext(ItemsEvent response) {
                super.onNext(response);
                logger.debug("received NetworkVideoResponseEvent: ");
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ItemsEvent event = BaseCoordinator.handleError(throwable, ItemsEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, VideosUseCase.createVideosBundle(request.getEnabled()));

    }

    // VideoCategory Preference Request Event
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataSaveSelectedVideoCategoryRequestEvent(KeyValueEvent msg) {
        logger.debug("received DataSaveSelectedVideoCategoryRequestEvent");
        // Copied into a final local for the anonymous subscriber. This overload and the next share
        // one name and one log message. They are told apart only by parameter type: KeyValueEvent
        // here, VideoCategoryClickRequest below.
        final KeyValueEvent request = msg;

        videoCategoryPreferenceService.executeWith(new LoggingSubscriber<TextEvent>() {
            @Override
            public void onNext(TextEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                TextEvent event = BaseCoordinator.handleError(throwable, TextEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, VideoCategoryPreferenceUseCase.buildArguments(request.getKey(), request.getValue()));

    }

    // SaveVideoCategory Preference Request Event
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataSaveSelectedVideoCategoryRequestEvent(final VideoCategoryClickRequest request) {
        // Only the click request's category is sent to saveVideoCategoryService, and the reply
        // type is SaveVideoCategoryResponse on both paths.
        logger.debug("received DataSaveSelectedVideoCategoryRequestEvent");
        saveVideoCategoryService.executeWith(new LoggingSubscriber<SaveVideoCategoryResponse>() {
            @Override
            public void onNext(SaveVideoCategoryResponse response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                SaveVideoCategoryResponse event = BaseCoordinator.handleError(throwable, SaveVideoCategoryResponse.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, SaveVideoCategoryUseCase.buildArguments(request.getCategory()));

    }
}
