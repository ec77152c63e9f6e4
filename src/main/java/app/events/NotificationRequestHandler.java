/*
 * Serves notification and draft requests from the event bus, one handler per request event type,
 * each building a Bundle from the request, running one injected use case and posting the response
 * with the request attached. Failures go through the base class's handleError and are posted as
 * the same response type the success path uses. The exception is the first notification fetch,
 * whose error starts a second fetch through another use case. The seven use case fields are
 * injected while the object is built and unbound in release.
 */
package app.events;

import android.os.Bundle;

import subscription.Subscribe;
import app.di.component.ProfileComponent;
import app.event.BaseEvent2;
import app.event.DocumentEvent2;
import app.event.FilteredItemsEvent;
import app.event.FlagDataEvent;
import app.event.ItemEvent;
import app.event.PhotoDataEvent;
import app.event.RecordEvent;
import app.event.ServiceInfoEvent;
import app.event.TimeEvent;
import app.event.TimedFlagEvent;
import app.event.TimestampEvent2;
import app.event.TimestampedEvent;
import app.event.TitledTimeEvent;
import app.pne.GetNotificationsUC;
import app.rx.LoggingSubscriber;
import app.usecase5.DeleteNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationDraftUseCase;
import app.usecase5.RetrieveNotificationsDataUseCase;
import app.usecase5.SaveNotificationDataUseCase;
import app.usecase5.UpdateNotificationReadFlagUseCase;
import app.usecase5.UpdateNotificationReadStatusUseCase;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationRequestHandler extends BaseCoordinator {
    private static final Logger log = LoggerFactory.getLogger(NotificationRequestHandler.class);

    /**
     * Package-private so NotificationRequestHandlerInjector in the same package can assign them;
     * each stays null until that runs.
     */
    RetrieveNotificationsDataUseCase notificationsGetter;
    SaveNotificationDataUseCase saveNotifier;
    UpdateNotificationReadFlagUseCase readStatusUpdater;
    UpdateNotificationReadStatusUseCase deleteNotifier;
    GetNotificationsUC notificationsFetcher;
    DeleteNotificationDraftUseCase draftDeleter;
    RetrieveNotificationDraftUseCase draftRetriever;

    public NotificationRequestHandler(){
        // Injection through the profile component happens here, before any handler can be called
        // on this object.
        ProfileComponent.create().inject(this);
    }
    @Override
    protected void onSetup() {
    }
    @Override
    public void release() {
        super.release();
        // Unbinds all seven use cases after the base release; a new use case field needs a
        // matching line.
        notificationsGetter.unbindRepositories();
        saveNotifier.unbindRepositories();
        readStatusUpdater.unbindRepositories();
        deleteNotifier.unbindRepositories();
        notificationsFetcher.unbindRepositories();
        draftDeleter.unbindRepositories();
        draftRetriever.unbindRepositories();
    }

    @Subscribe
    public void onConsumeDataGetNotificationsRequestEvent(FlagDataEvent event) {
        log.info("received DataGetNotificationsRequestEvent");

        // The first attempt passes no arguments, so the request's flag plays no part unless this
        // attempt fails.
        notificationsFetcher.execute(new LoggingSubscriber<FilteredItemsEvent>() {
            @Override
            public void onNext(FilteredItemsEvent response) {
                super.onNext(response);
                // Attaching before posting means subscribers get the response already paired with
                // its request.
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // An error here is not posted; the request goes to the fallback, which answers it
                // on success or failure.
                retryFetchNotifications(NotificationRequestHandler.this, event);
            }
        });
    }

    // falls back to the notifications data use case when the first fetch fails
    static void retryFetchNotifications(NotificationRequestHandler notificationRequestHandler, FlagDataEvent event){
        // Static, so the anonymous subscriber passes the enclosing instance in explicitly and
        // still reaches the private fetchNotifications.
        notificationRequestHandler.fetchNotifications(event);
    }


    private void fetchNotifications(final FlagDataEvent event){
        // Only this fallback path reads event.isFlag(), turning it into the use case bundle.
        Bundle bundle = RetrieveNotificationsDataUseCase.createBundle(event.isFlag());

        notificationsGetter.execute(new LoggingSubscriber<FilteredItemsEvent>() {
            @Override
            public void onNext(FilteredItemsEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A fallback failure becomes a FilteredItemsEvent.class error response, so the
                // requester sees the same response type whichever fetch ran.
                BaseEvent2 response = handleError(t, FilteredItemsEvent.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, bundle);
    }

    @Subscribe
    public void onConsumeUpdateNotificationReadStatusRequestEvent(final TimestampEvent2 event) {
        log.info("received DataDeleteDraftNotificationRequestEvent");

        // The second bundle argument is fixed to true here rather than taken from the event.
        Bundle bundle = DeleteNotificationDraftUseCase.createBundle(event.getTimestamp(), true);
        draftDeleter.execute(new LoggingSubscriber<TimestampedEvent>() {
            @Override
            public void onNext(TimestampedEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BaseEvent2 response = handleError(t, TimestampedEvent.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, bundle);
    }

    @Subscribe
    public void onConsumeDataRetrieveDraftItemRequestEvent(final ServiceInfoEvent event) {
        log.info("received DataRetrieveDraftItemRequestEvent");

        // The draft is looked up by the request's service info; the retrieved DocumentEvent2 is
        // posted as it comes.
        Bundle bundle = RetrieveNotificationDraftUseCase.createBundle(event.getServiceInfo());
        draftRetriever.execute(new LoggingSubscriber<DocumentEvent2>() {
            @Override
            public void onNext(DocumentEvent2 response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BaseEvent2 response = handleError(t, DocumentEvent2.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, bundle);
    }

    @Subscribe
    public void onConsumeDataSaveNotificationRequestEvent(final PhotoDataEvent event) {
        log.info("received DataSaveNotificationRequestEvent");
        // Only the event's photo goes into the bundle; nothing else from the request reaches the
        // save use case.
        Bundle bundle = SaveNotificationDataUseCase.createBundle(event.getPhoto());

        saveNotifier.execute(new LoggingSubscriber<ItemEvent>() {
            @Override
            public void onNext(ItemEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BaseEvent2 response = handleError(t, ItemEvent.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, bundle);
    }


    @Subscribe
    public void onConsumeDataDeleteNotificationRequestEvent(final TimeEvent event) {
        log.info("received DataDeleteNotificationRequestEvent");
        // Same bundle shape as the draft delete above: the event timestamp plus a constant true.
        Bundle bundle = UpdateNotificationReadStatusUseCase.createBundle(event.getTimestamp(), true);
        deleteNotifier.execute(new LoggingSubscriber<TitledTimeEvent>(){
            @Override
            public void onNext(TitledTimeEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BaseEvent2 response = handleError(t, TitledTimeEvent.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, bundle);
    }


    @Subscribe
    public void onConsumeUpdateNotificationReadStatusRequestEvent(final TimedFlagEvent event) {
        log.info("received DataSaveNotificationRequestEvent");
        // Unlike the fixed true above, the flag here comes from event.getActive(), so the
        // requester sets the value.
        Bundle bundle = UpdateNotificationReadFlagUseCase.createBundle(event.getTimestamp(), event.getActive());
        readStatusUpdater.execute(new LoggingSubscriber<RecordEvent>() {
            @Override
            public void onNext(RecordEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Each handler creates its error response with the class its success subscriber
                // expects, here RecordEvent.
                BaseEvent2 response = handleError(t, RecordEvent.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, bundle);
    }

}
