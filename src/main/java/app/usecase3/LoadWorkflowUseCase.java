/*
 * Loads test parameters from the session and turns them into a Report whose levels, sorted
 * sub-portions and zeroed detail entries are keyed by level identifier. That report is stored on
 * the card health record through dataSubscriber. buildUseCaseObservable restores the record once
 * when the observable is built, and the response updates that same instance. A failed response
 * yields an error dialog event instead and leaves the record untouched.
 */
package app.usecase3;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.NetworkMarkerEvent;
import app.cardhealth.CardHealthRecord;
import app.response.AccountResponse;
import app.util.Pair2;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TestData;

import android.os.Bundle;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadWorkflowUseCase extends ErrorHandlingPresenter<NetworkMarkerEvent> {
    private static final Logger log = LoggerFactory.getLogger(LoadWorkflowUseCase.class);

    public LoadWorkflowUseCase(AppComponent app) {
        super(app, log);
    }

    /**
     * Each level contributes one Report.Level named by its title, its sorted portions, and a
     * detail pair starting at 0, all under the level identifier; with levels A and B the details
     * list holds A to 0 and B to 0 in sorted level order.
     */
    private NetworkMarkerEvent buildWorkflow(CardHealthRecord restore, AccountResponse flowResult) throws Exception {
            if (flowResult.isSuccess()) {
                Report report = new Report();
                TestData parameters = flowResult.getData();
                report.setParameters(parameters);
                Map<String, Report.Level> levels = new HashMap<>();
                Map<String, List<TestData.AlcoholLevel.Portion>> subLevels = new HashMap<>();
                List<Pair2<String, Integer>> details = new ArrayList<>();
                List<TestData.AlcoholLevel> parameterLevels = parameters.getLevels();
                if (parameterLevels != null) {
                    // Sorting happens in place on the list held by the response data, and the
                    // detail entries follow that order.
                    Collections.sort(parameterLevels);
                    for (TestData.AlcoholLevel level : parameterLevels) {
                        Report.Level reportLevel = new Report.Level();
                        reportLevel.setName(level.getTitle());
                        // A repeated identifier overwrites the earlier level and portions in the
                        // maps but still adds a second detail entry.
                        levels.put(level.getIdentifier(), reportLevel);
                        List<TestData.AlcoholLevel.Portion> subs = level.getSubs();
                        Collections.sort(subs);
                        subLevels.put(level.getIdentifier(), subs);
                        Pair2<String,Integer> entry=new Pair2<>(level.getIdentifier(),0);
                        details.add(entry);
                    }
                }
                report.setSubLevels(subLevels);
                // The measurement is attached empty.
                Report.Measurement measurement = new Report.Measurement();
                report.setMeasurement(measurement);
                Report.Details reportDetails = new Report.Details();
                reportDetails.setEntries(details);
                report.setDetails(reportDetails);
                report.setLevels(levels);
                // The record is written back through dataSubscriber before the success event is
                // returned.
                restore.setPolicy(report);
                dataSubscriber.accept(restore);
                return BaseEvent2.obtain(NetworkMarkerEvent.class);
            }
        return createErrorDialog(flowResult, NetworkMarkerEvent.class);
    }

    @Override
    protected Observable<NetworkMarkerEvent> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord restore = dataSubscriber.restore(null);
        // The mapper captures the record restored above, so it is restored once per built
        // observable, not per response.
        return session.getBelsaVo()
                .map(result -> buildWorkflow(restore, result));
    }
}
