/*
 * Builds the UI model for a screen from the Report held on the card health record. Callers pass
 * arguments made by newScreenArguments, and buildUseCaseObservable restores the record and maps it
 * through buildResponse. Depending on the screen type, buildResponse first changes the report in
 * place, either replacing drink quantities with level totals or loading the last user's saved
 * measurement. It then emits the report in a UiModelEvent with status base.status.ok.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import com.zennevia.extra.AppPreferences;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;
import app.event.UiModelEvent;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;
import app.util.Pair2;

import java.util.ArrayList;
import java.util.List;

public class GetBelsaVoUseCase extends BaseObservingPresenter<UiModelEvent> {

    private static final String SCREEN_TYPE = "GetBelsaVoUC.SCREEN_TYPE";

    /*
     * builds screen arguments
     */
    public static Bundle newScreenArguments(String screenType) {
        // The only key this use case reads back from args is SCREEN_TYPE; a missing or unknown
        // screen type leaves the report unchanged.
        Bundle args = new Bundle(1);
        args.putString(SCREEN_TYPE, screenType);
        return args;
    }

    /**
     * Default constructor.
     */
    public GetBelsaVoUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(GetBelsaVoUseCase.class));
    }

    /**
     * Changes the Report object returned by getPolicy and does not work on a copy. A thrown
     * exception becomes onError of the observable built in buildUseCaseObservable.
     */
    private UiModelEvent buildResponse(Bundle args, CardHealthRecord card) throws Exception {
        final Report report = card.getPolicy();

        final String screenType = args.getString(SCREEN_TYPE);
        if (screenType != null) {
            switch (screenType) {
                case "ALCOHOL_TEST_DRINK_SELECTION_SCREEN":
                    convertDrinkQuantities(report);
                    break;
                case "ALCOHOL_TEST_FIRST_SCREEN":
                    // With no last logged-in user name there is nothing to load, and the report
                    // keeps its measurement.
                    final String login = AppPreferences.getLastLoggedUserName();

                    if (login != null) {
                        // loads first screen's base data
                        final Report.Measurement savedVehicle = AppPreferences.getFirstScreenData(login);
                        // A user who has not answered yet has nothing saved: the report keeps its
                        // own answers.
                        if (savedVehicle != null)
                            report.setMeasurement(savedVehicle);
                    }
            }
        }

        UiModelEvent event = new UiModelEvent();
        event.setModel(report);
        event.setStatus("base.status.ok");

        return event;
    }

    /**
     * Builds a new list, so the entries being iterated are not modified, and keeps their order.
     * Example: [("beer", 2)] whose level total is 3 becomes [("beer", 3)]. An empty entry list
     * gives an empty list.
     */
    private void convertDrinkQuantities(Report report) {
        final List<Pair2<String, Integer>> drinks = report.getDetails().getEntries();
        final List<Pair2<String, Integer>> updatedDrinks = new ArrayList<>();

        for (Pair2<String, Integer> drink : drinks) {
            final Report.Level level = report.getLevel(drink.first);
            // overwrites drink's quantity with total
            updatedDrinks.add(new Pair2<>(drink.first, level.getTotal()));
        }

        // updates the report's data
        report.getDetails().setEntries(updatedDrinks);
    }

    @Override
    protected Observable<UiModelEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber != null) {
            CardHealthRecord card = dataSubscriber.restore(null);

            // The record is restored while building, but buildResponse runs only when the
            // observable is subscribed to.
            Observable<UiModelEvent> obs = Observable
                    .just(card)
                    .map(c -> buildResponse(args, c));

            return obs;
        } else {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading AppDataRepository. It cannot be null!"
                    )
            );
        }
    }
}
