/*
 * Runs country loaders in answer to bus requests and posts each result back on the EventBus,
 * linked to the request that caused it. A DataPlainEvent runs only the PhonePrefixLoader. An
 * EmptyEvent2 runs the CountriesLoader, and each GroupListEvent it emits also starts the
 * PhonePrefixLoader, so one request can produce both a GroupListEvent and a ProfileEvent. Failures
 * go through BaseCoordinator.handleError and are posted the same way. Both loaders are injected in
 * the constructor.
 */
package app.events;

import subscription.Subscribe;
import app.countries.CountriesLoader;
import app.countries.PhonePrefixLoader;
import app.di.component.HandlerExecutor;
import app.event.BaseEvent2;
import app.event.DataPlainEvent;
import app.event.EmptyEvent2;
import app.event.GroupListEvent;
import app.event.ProfileEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;

public class CountryEventHandler extends BaseCoordinator {

    private static final Logger log = LoggerFactory.getLogger(CountryEventHandler.class);

    /**
     * Package-private so same-package setters such as CountryHandlerInjector can assign them. They
     * stay null until set, and initialize calls countryUseCase.reset(), so that field must be set
     * before initialize runs.
     */
    CountriesLoader internationalCodesUseCase;
    PhonePrefixLoader countryUseCase;

    public CountryEventHandler() {
        HandlerExecutor.create().inject(this);
    }

    @Override
    public void initialize() {
        super.initialize();
        this.countryUseCase.reset();
    }

    @Override
    protected void release() {

    }

    // country code event handlers
    @Subscribe
    public void onConsumeDataCountriesRequestEvent(final DataPlainEvent request) {
        log.info("received DataCountriesRequestEvent");
        this.countryUseCase.execute(new LoggingSubscriber<ProfileEvent>() {

            @Override
            public void onNext(ProfileEvent response) {
                super.onNext(response);
                // Linking before posting lets listeners match this ProfileEvent to the
                // DataPlainEvent that asked for it.
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // handleError is given ProfileEvent.class, the type a success would carry, and the
                // event it returns is linked and posted like a success.
                BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, ProfileEvent.class);
                BaseEvent2.linkToRequest(request, errorEvent);
                EventBus.post(errorEvent);
            }
        });

    }

    @Subscribe
    public void onConsumeNetworkInternationalCodesRequestEvent(
            final EmptyEvent2 request) {
        log.info("received NetworkInternationalCodesRequestEvent");

        this.internationalCodesUseCase.execute(new LoggingSubscriber<GroupListEvent>() {
            @Override
            public void onNext(GroupListEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                // The codes response is posted before the country load starts. The nested load
                // then links its own results to this same request.
                EventBus.post(response);
                // once the international codes are in, the countries are loaded as well
                countryUseCase.execute(new LoggingSubscriber<ProfileEvent>() {

                    @Override
                    public void onNext(ProfileEvent response) {
                        super.onNext(response);
                        BaseEvent2.linkToRequest(request, response);
                        EventBus.post(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, ProfileEvent.class);
                        BaseEvent2.linkToRequest(request, errorEvent);
                        EventBus.post(errorEvent);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Only a failed codes load reaches this handler, and in that case the country load
                // never starts. handleError gets GroupListEvent.class here rather than
                // ProfileEvent.class.
                BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, GroupListEvent.class);
                BaseEvent2.linkToRequest(request, errorEvent);
                EventBus.post(errorEvent);
            }
        });

    }

}
