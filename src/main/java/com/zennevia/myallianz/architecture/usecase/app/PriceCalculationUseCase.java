/*
 * Computes two figures from the Report on the card health record and emits them in a GeoEvent. It
 * takes limit, sex and stomach values from the report's measurement, and picks degree,
 * coefficient, diffusion and digestion speed from the test parameters. For every drink entry it
 * adds a NumberUtils.computeProportion term for each diffusion of that drink's level. The sum is
 * rounded to two decimals and standardized. It is sent as latitude, and the rounded-up
 * standardized value is sent as longitude.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.NumberUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TestData;
import app.event.GeoEvent;
import io.reactivex.Observable;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;
import app.util.Pair2;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PriceCalculationUseCase extends BaseObservingPresenter<GeoEvent> {

    /**
     * Default constructor.
     */
    public PriceCalculationUseCase() {
        super(RxCallables.getSingleScheduler(),
                AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(PriceCalculationUseCase.class));
    }

    @Override
    protected Observable<GeoEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber != null) {
            CardHealthRecord card = dataSubscriber.restore(null);

            Observable<GeoEvent> obs = Observable
                    .just(card)
                    .map(model -> {
                        final Report report = model.getPolicy();

                        final TestData testData = report.getParameters();
                        final Report.Measurement vehicle = report.getMeasurement();
                        final Report.Details drinkDetails = report.getDetails();
                        // drink limit value
                        final double limit = vehicle.getLimit();
                        // Sex and stomach only select parameters below: sex 0 picks the man values
                        // and any other value picks the woman values.
                        final int sex = vehicle.getStart();
                        // 0 - empty, 1 - full
                        final int stomach = vehicle.getEnd();
                        // alcohol degree, diffusion, alcohol degree coefficient, digestion speed
                        double degree, diffusion, coefficient, digestionSpeed;
                        // All four stay 0 when the test data has no parameters, and those zeros
                        // are still passed to computeProportion and standardize.
                        degree = diffusion = coefficient = digestionSpeed = 0d;

                        TestData.Parameters params = testData.getParameters();
                        if (params != null) {
                            degree = params.getSafeAlcoholicDegree();
                            coefficient = params.getAlcoholDegreeCoefficient();

                            // Only the value 3 selects the empty-stomach diffusion and digestion
                            // speed; every other value selects the full-stomach ones.
                            switch (stomach) {
                                case 3:
                                    // EMPTY STOMACH
                                    switch (sex) {
                                        case 0:
                                            //MAN
                                            diffusion = params.getManEmptyDiffusion();
                                            digestionSpeed = params.getDigestionSpeedEmptyStomach();
                                            break;

                                        default:
                                            // WOMAN
                                            diffusion = params.getWomanEmptyDiffusion();
                                            digestionSpeed = params.getDigestionSpeedEmptyStomach();
                                            break;
                                    }
                                    break;

                                default:
                                    // FULL STOMACH
                                    switch (sex) {
                                        case 0:
                                            //MAN
                                            diffusion = params.getManFullDiffusion();
                                            digestionSpeed = params.getDigestionSpeedFullStomach();
                                            break;

                                        default:
                                            //WOMAN
                                            diffusion = params.getWomanFullDiffusion();
                                            digestionSpeed = params.getDigestionSpeedFullStomach();
                                            break;
                                    }
                                    break;
                            }
                        }

                        // A null or empty drink list leaves total at 0.
                        double total = 0;
                        final List<Pair2<String, Integer>> drinks = drinkDetails.getEntries();
                        if (drinks != null && !drinks.isEmpty()) {
                            for (int i = 0, size = drinks.size(); i < size; i++) {
                                final Pair2<String, Integer> item = drinks.get(i);

                                // The entry's key selects its level, and the amounts used come
                                // from that level's diffusions. A level whose diffusion map is
                                // null adds nothing.
                                final Report.Level level = report.getLevel(item.first);

                                final Map<String, Report.Diffusion> diffusions = level.getDiffusions();
                                if (diffusions != null) {
                                    final Set<Map.Entry<String, Report.Diffusion>> entrySet = diffusions.entrySet();
                                    for (Map.Entry<String, Report.Diffusion> ent : entrySet) {
                                        final Report.Diffusion value = ent.getValue();

                                        final double volume = value.getInitial();
                                        final double degreePercentage = value.getMiddle(); // percentage value
                                        final double quantity = value.getCurrent(); // mug/glass/unit

                                        // The quantity is scaled by the degree percentage and then
                                        // passed with the volume, limit, chosen diffusion and
                                        // coefficient. Each entry's term adds to total.
                                        final double adjustedQuantity = quantity * degreePercentage;
                                        final double proportionValue = NumberUtils
                                                                            .computeProportion(volume, adjustedQuantity, limit, diffusion, coefficient);

                                        total += proportionValue;
                                    }
                                }
                            }
                        }

                        // rounds to two decimals
                        final double finalTotal = Math.round(total * 100.0) / 100.0;

                        // The standardized value uses finalTotal after rounding to two decimals,
                        // not the raw sum. For example, 0.4567 becomes 45.67, then Math.round
                        // gives 46, then 0.46.
                        final double computingValue = NumberUtils.standardize(finalTotal, degree, digestionSpeed);

                        // Math.ceil raises any fractional remainder to the next whole number, e.g.
                        // 2.001 becomes 3 while 2.0 stays 2. The int conversion then caps values
                        // beyond the int range.
                        final int truncatedComputingValue = Double.valueOf(Math.ceil(MathUtils.truncateToThreeDecimals(computingValue))).intValue();

                        final GeoEvent geoEvent = new GeoEvent();
                        // Latitude carries the rounded total and longitude the whole-number
                        // standardized result.
                        geoEvent.setLatitude(finalTotal);
                        geoEvent.setLongitude(truncatedComputingValue);

                        return geoEvent;
                    });

            // The whole calculation runs on subscription; any exception in it, such as a null
            // report part, reaches subscribers as onError.
            return obs;
        } else {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
    }
}
