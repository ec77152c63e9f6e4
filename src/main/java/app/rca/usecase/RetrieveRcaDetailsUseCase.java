/*
 * Fetches vehicle details for a plate and type and turns the reply into a NetworkTargetEvent.
 * createArguments packs plate and type into a Bundle whose keys buildUseCaseObservable reads back.
 * That method also takes extra request fields from the stored CardHealthRecord, calls
 * session.getRcaDetails and maps each reply through buildRcaDetails. On success, the parsed
 * RcaResult is saved back into the record and carried by the event.
 */
package app.rca.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.RcaResult;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.NetworkTargetEvent;
import app.response.StatusReportResponse;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class RetrieveRcaDetailsUseCase extends ErrorHandlingPresenter<NetworkTargetEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(RetrieveRcaDetailsUseCase.class);

    public RetrieveRcaDetailsUseCase(AppComponent component) {
        super(component, LOGGER);
    }

    /**
     * These keys must match the ones read in buildUseCaseObservable; a missing key reads back as
     * null.
     */
    public static Bundle createArguments(String plate, String type){
        Bundle args = new Bundle();
        args.putString("rca.plate.key", plate);
        args.putString("rca.type.key", type);
        return args;
    }

    @Override
    protected io.reactivex.Observable<NetworkTargetEvent> buildUseCaseObservable(Bundle arguments) {
        // Failures are returned as error observables instead of being thrown, so they reach the
        // subscriber's error path.
        if (session == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (arguments == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error while getting username and password from bundle in  buildUseCaseObservable method."));
        }

        LOGGER.info("building observable...");

        // The stored record supplies the extra request fields: codiceFiscale from its name,
        // partitaIva from its address and sourceClient from its summary.
        CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        String plate = arguments.getString("rca.plate.key");
        String type = arguments.getString("rca.type.key");
        String codiceFiscale = dataSubscriber.restore(null).getName();
        String partitaIva = dataSubscriber.restore(null).getAddress();
        String sourceClient = cardHealthRecord.getSummary();

        // Argument order is partitaIva, codiceFiscale, plate, type, sourceClient.
        return session.getRcaDetails(partitaIva, codiceFiscale, plate, type, sourceClient)
                .map(rcaDetails -> buildRcaDetails(plate, type, rcaDetails));
    }

    private NetworkTargetEvent buildRcaDetails(String plate, String vehicleTypeCode,
                                               StatusReportResponse rcaDetails) throws Exception {

        // This default event is returned when the reply succeeds but carries no data.
        NetworkTargetEvent event = BaseEvent2.createDefault(NetworkTargetEvent.class);
        if (rcaDetails.isSuccess()) {
            VehicleInfo info = rcaDetails.getData();

            if (info != null) {
                RcaResult result = new RcaResult();
                // Only the exact string "true" counts as insured; null, "TRUE" or anything else
                // gives false.
                result.setInsured("true".equals(info.getInsured()));
                result.setPlate(plate);
                result.setVehicleType(vehicleTypeCode);
                result.setBrand(info.getBrandName());
                result.setModel(info.getModelName());
                result.setFuelType(info.getFuelType());

                String firstRegistrationStr = info.getFirstRegistration();
                if(!TextUtils.isEmpty(firstRegistrationStr)){
                    // Parsed as day/month/year; a string that fails to parse is logged and the
                    // date is left unset, without failing the event.
                    DateFormat df = DateUtils2.createDateFormat("dd/MM/yyyy");
                    try {
                        Date firstRegistrationDate = df.parse(firstRegistrationStr);
                        result.setFirstRegistration(firstRegistrationDate);
                    } catch (ParseException e) {
                        LOGGER.error("RetrieveRcaDetailsUC::buildUseCaseObservable error parsing data", e);
                    }
                }

                String displacement = info.getDisplacement();
                if(!TextUtils.isEmpty(displacement)) {
                    try {
                        // E.g. "1598" gives 1598.0; a non-numeric value is logged and the
                        // displacement stays unset.
                        Double displacementInt = Double.valueOf(displacement);
                        result.setDisplacement(displacementInt);
                    } catch (NumberFormatException e) {
                        LOGGER.error("RetrieveRcaDetailsUC::buildUseCaseObservable error parsing displacement", e);
                    }
                }

                // Written back so that later readers of the record see these details.
                CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
                cardHealthRecord.setCardDetails(result);
                dataSubscriber.accept(cardHealthRecord);

                event = BaseEvent2.createSuccessful(NetworkTargetEvent.class);
                // enabled holds the insured flag, which the fragment uses to choose its
                // destination.
                event.setEnabled(result.isInsured());
                event.setTarget(result);
            }

        } else {
            // Non-successful response: the error event is built from it
            event = createErrorDialog(rcaDetails, NetworkTargetEvent.class);
        }
        return event;
    }

}
