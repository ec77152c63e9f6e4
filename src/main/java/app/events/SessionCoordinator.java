package app.events;

import app.di.component.ContactComponent;
import app.event.BaseEvent;
import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.event.FlagData;
import app.event.TaggedData;
import app.rx.LoggingSubscriber;
import app.session.GetSessionDataUseCase;
import app.session.PutSessionDataUseCase;
import eventbus.EventBus;

/**
 * Reads and writes session data through two use cases and posts each result back on the bus.
 */
public class SessionCoordinator extends BaseCoordinator {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(SessionCoordinator.class);

    //region GetSessionDataRequest
    GetSessionDataUseCase getSessionDataUseCase;
    //endregion

    //region PutSessionDataRequest
    PutSessionDataUseCase putSessionDataUseCase;
    //endregion


    public SessionCoordinator() {
        // Fills both use case fields during construction; subscribe and the handlers use them
        // without null checks.
        ContactComponent.create().inject(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Runs after the base subscribe on every call.
    }

    /**
     * Title and type are passed to createArguments in this order. In this handler both the success
     * and the error responses are paired with the request.
     */
    @subscription.Subscribe
    public void onConsumeGetSessionDataRequestEvent(final ClassEvent event) {
        getSessionDataUseCase.execute(new LoggingSubscriber<DataPayloadEvent>() {
            @Override
            public void onNext(DataPayloadEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final DataPayloadEvent errorEvent = handleError(error, DataPayloadEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, GetSessionDataUseCase.createArguments(event.getTitle(), event.getType()));
    }

    /**
     * Tag, value and value type are passed in this order. In this handler both the success
     * and the error responses are paired with the request.
     */
    @subscription.Subscribe
    public void onConsumePutSessionDataRequestEvent(final TaggedData event) {
        putSessionDataUseCase.execute(new LoggingSubscriber<FlagData>() {
            @Override
            public void onNext(FlagData response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final FlagData errorEvent = handleError(error, FlagData.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, PutSessionDataUseCase.createArguments(event.getTag(), event.getValue(), event.getValueType()));
    }

    @Override
    protected void unsubscribe() {
        // Both use cases are disposed, put before get.
        putSessionDataUseCase.dispose();
        getSessionDataUseCase.dispose();
    }

}
