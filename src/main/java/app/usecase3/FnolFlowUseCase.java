/*
 * Loads the details of one report identified by idFnol and turns its form nodes into flow session
 * data for display. buildUseCaseObservable validates the inputs, builds a table from action type
 * to mapper, and calls session.getReportDetails; on the IO scheduler the table is copied into
 * actionMappers and toResult runs under a lock on this instance. ResponseMapper.mapResponse walks
 * the response nodes in order, picks a mapper by each node's type and collects the non-null
 * results into a FlowConfig identified as "ACT_FNOL". Each mapper copies one kind of user input
 * into its own view model and pairs it with a summary holding the node title.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.claim.AccidentReport;
import app.claim.CoverageItem;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.FlowEvent;
import app.response.StatementResponse;
import app.flowmodel.FlowConfig;
import app.flowmodel.FlowSection;
import app.flowmodel.NodeContext;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoView;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.GeolocalizationResumeView;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Address2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Attachment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Claim;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EventNote;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FormNode;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.LocationData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Owner;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Person;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UserProfile2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Witness;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import rx.support.RxCallables;

public class FnolFlowUseCase extends ErrorHandlingPresenter<FlowEvent> {

    private static final Logger logger32 = LoggerFactory.getLogger(FnolFlowUseCase.class);

    /**
     * Package-level access to the logger, used by the static nested mappers, which have no logger
     * of their own.
     */
    static Logger getLogger() {return logger32;}

    public FnolFlowUseCase(AppComponent appComponent) {
        super(appComponent, logger32);
    }

    // BUNDLE
    private static final String BUNDLE_IDFNOL_ID = "bundle.idfnol.identifier";
    /**
     * The id is the only input; buildUseCaseObservable rejects a bundle that lacks this key.
     */
    public static Bundle newBundle(String idFnol) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_IDFNOL_ID, idFnol);
        return bundle;
    }

    // BUILD USECASE OBSERVABLE
    @Override
    protected Observable<FlowEvent> buildUseCaseObservable(Bundle bundle) {
        if(dataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // A missing bundle or key becomes an error observable, so the report request is never
        // made.
        if(bundle == null || !bundle.containsKey(BUNDLE_IDFNOL_ID)) {
            return Observable.error(
                    new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
        }
        // npc is the getAddress value of the restored record; it is sent with the report request
        // and later shown as the photo summary.
        String npc = dataSubscriber.restore(null).getAddress();
        String idFnol = bundle.getString(BUNDLE_IDFNOL_ID);

        String baseUrl = AppPreferences.getBaseUrl();
        // A fresh table is built on every call, so each photo mapper carries this call's base URL,
        // idFnol and npc. Node types not listed here are dropped by mapResponse. The two photo
        // keys get separate mappers with the same arguments, and both produce nodes identified as
        // "ACT_CHOOSE_PHOTO".
        final Map<String, FnolMapper> mappers = new HashMap<>();
        mappers.put("ACT_GEOLOCALIZATION", new GeolocalizationMapper());
        mappers.put("ACT_NO_MODULO_CAI", new NoModuloCaiMapper());
        mappers.put("ACT_COVERAGE", new CoverageMapper());
        mappers.put("ACT_TESTIMONE", new TestimoneMapper());
        mappers.put("ACT_GEOLOCATOR", new GeolocatorMapper());
        mappers.put("ACT_CHOOSE_PHOTO", new ChoosePhotoMapper(baseUrl, idFnol, npc));
        mappers.put("ACT_CHOOSE_PHOTO_ONLY", new ChoosePhotoMapper(baseUrl, idFnol, npc));

        // The report request runs on whatever scheduler the caller subscribes on; only the
        // response mapping moves to the IO scheduler.
        return session.getReportDetails(npc, idFnol)
                .observeOn(RxCallables.getIoScheduler())
                .map(response -> {
                    // The lock keeps the copy into actionMappers and its use in toResult together,
                    // so two responses handled at once cannot swap or clear each other's table;
                    // the copy means clearing the field never empties the local table.
                    synchronized (this) {
                        actionMappers = new HashMap<>(mappers);
                        return toResult(response);
                    }
                });
    }
    /**
     * This map only lives while one response is handled. Both result
     * paths clear it and set it to null.
     */
    private Map<String, FnolMapper> actionMappers;

    /**
     * A failed response yields an error event and no node is mapped.
     */
    private FlowEvent toResult(StatementResponse response) throws Exception {
        if(response.isSuccess()) {
            return createSuccessEvent(response);
        }
        if(actionMappers != null) {
            actionMappers.clear();
            actionMappers = null;
        }
        return BaseEvent2.createError(FlowEvent.class);
    }

    private FlowEvent createSuccessEvent(StatementResponse response) {
        UserProfile2 userProfile = response.getData();
        // Mapping reads actionMappers, so the field is cleared only after mapResponse returns.
        FlowSessionData flowSessionData = ResponseMapper.mapResponse(actionMappers, userProfile);

        // A success event is built even when no node was mapped, carrying a root whose config has
        // no entries.
        FlowEvent event = BaseEvent2.createSuccess(FlowEvent.class);
        event.setFlowStep(flowSessionData);

        if(actionMappers != null) {
            actionMappers.clear();
            actionMappers = null;
        }
        return event;
    }



    /**
     * Converts one form node into flow session data; each implementation here returns null for a
     * null form, and a node with a summary but no content when the form has no user inputs.
     */
    public interface FnolMapper<T extends FlowSessionData> {
        T map2(FormNode form);

    }

    /**
     * Stateless: the mapper table is passed in, so the static method can serve any call.
     */
    public static final class ResponseMapper {
        /**
         * Returns an empty root when the profile is null; otherwise the root always gets a
         * FlowConfig, with an empty entry list when there are no nodes. Example: nodes typed
         * ACT_COVERAGE, ACT_OTHER and ACT_GEOLOCATOR give two entries, coverage first, since
         * ACT_OTHER has no mapper.
         */
        public static FlowSessionData mapResponse(Map<String, FnolMapper> actionMappers, UserProfile2 p) {
            FlowSessionData root = new FlowSessionData();
            if(p != null) {
                List<Pair<FlowSessionData, Void>> sessionDataList = new ArrayList<>();

                List<FormNode> forms = p.getNodes();
                if(forms != null && !forms.isEmpty()) {

                    FormNode form;
                    for(int i0 = 0; i0 < forms.size(); i0 ++) {
                        form = forms.get(i0);

                        String actionType = form != null ? form.getType() : null;
                        // A null form, an empty type, a type missing from the table, or a mapper
                        // returning null adds nothing.
                        FlowSessionData sessionData = !TextUtils.isEmpty(actionType) && actionMappers.get(actionType) != null ? actionMappers.get(actionType).map2(form) : null;
                        if(sessionData != null) {
                            // The second half of each pair is always null; only the session data
                            // is used.
                            sessionDataList.add(new Pair<>(sessionData, null));
                        }
                    }
                }
                FlowConfig config = new FlowConfig();
                // The root config is identified as ACT_FNOL whatever node types were found.
                config.setNodeIdentifier("ACT_FNOL");
                config.setEntries(sessionDataList);
                root.setNode(config);
            }
            return root;
        }
    }

    /**
     * Copies the geolocalization input, meaning address, coordinates, phone, notes and date, plus
     * flags saying which of them are present.
     */
    private static final class GeolocalizationMapper implements FnolMapper<FlowSessionData> {

        @Override
        public FlowSessionData map2(FormNode form) {
            GeolocalizationResumeView geolocalization = null;
            if(form != null) {
                WorkflowButtonSummary summary = new WorkflowButtonSummary();
                summary.setTitleSummary( form.getTitle() );

                // The user inputs hold one block per action type; this mapper reads only the
                // geolocalization block.
                ClaimDetails2 userInputs = form.getUserInputs();
                if(userInputs != null) {
                    LocationData l = userInputs.getGeolocalization();
                    geolocalization = new GeolocalizationResumeView();

                    geolocalization.setNodeIdentifier("ACT_GEOLOCALIZATION");
                    geolocalization.setAddress( l.getAddress() );
                    geolocalization.setLongitude( l.getLongitude() );
                    geolocalization.setLatitude( l.getLatitude() );

                    geolocalization.setTelephone(l.getPhoneNumber());

                    // Each flag is true only when its text is non-empty, so an empty address
                    // leaves the address display disabled even though the value is still copied.
                    geolocalization.setAddressEnabled(!TextUtils.isEmpty(l.getAddress()));
                    geolocalization.setBoxNoteEnabled(!TextUtils.isEmpty(l.getNotes()));
                    geolocalization.setTelephoneEnabled(!TextUtils.isEmpty(l.getPhoneNumber()));
                    // A zero pair of coordinates counts as no position: latitude 0 with longitude
                    // 12.5 enables geolocation, 0 and 0 does not.
                    geolocalization.setGeolocationEnabled(l.getLatitude() != 0 || l.getLongitude() != 0 );
                    Date date = DateUtils2.parseServerDate(l.getDate());
                    // Time is off by default, so an unparsable date leaves it disabled and unset;
                    // a parsed date at or before the epoch is stored but stays disabled.
                    geolocalization.setTimeEnabled( false );
                    if(date != null) {
                        geolocalization.setTimeEnabled( date.getTime() > 0 );
                        geolocalization.setTime(date.getTime());
                    }
                    geolocalization.setBoxNote(l.getNotes());
                }

                // For a non-null form a node is always returned, with a null geolocalization when
                // there are no user inputs, so the summary title still shows.
                FlowSessionData sessionData = new FlowSessionData();
                sessionData.setNode(geolocalization);
                sessionData.setSummary(summary);

                return sessionData;
            }
            return null;
        }
    }


    /**
     * Copies the five claim fields from getNoModuloCai into a resume holder identified as
     * ACT_NO_MODULO_CAI.
     */
    private static final class NoModuloCaiMapper implements FnolMapper<FlowSessionData> {

        @Override
        public FlowSessionData map2(FormNode form) {
            NoModuloCaiResumePropertyHolder noModuloCai = null;
            if(form != null) {
                WorkflowButtonSummary summary = new WorkflowButtonSummary();
                summary.setTitleSummary( form.getTitle() );

                ClaimDetails2 userInputs = form.getUserInputs();
                if(userInputs != null) {
                    ClaimDetails claim = userInputs.getNoModuloCai();
                    noModuloCai = new NoModuloCaiResumePropertyHolder();

                    noModuloCai.setNodeIdentifier("ACT_NO_MODULO_CAI");
                    noModuloCai.setAuthorities(claim.getAuthorities());
                    noModuloCai.setCircumstances(claim.getCircumstances());
                    noModuloCai.setInjuries(claim.getInjuries());
                    noModuloCai.setMaterialDamages(claim.getMaterialDamages());
                    noModuloCai.setPolicyNumber(claim.getPolicyNumber());
                }

                FlowSessionData sessionData = new FlowSessionData();
                sessionData.setNode(noModuloCai);
                sessionData.setSummary(summary);

                return sessionData;
            }
            return null;
        }
    }

    /**
     * Turns each coverage vehicle into a selectable item, in list order, inside a section
     * identified as ACT_COVERAGE.
     */
    private static final class CoverageMapper implements FnolMapper<FlowSessionData> {

        @Override
        public FlowSessionData map2(FormNode form) {
            FlowSection section = null;
            if(form != null) {
                WorkflowButtonSummary summary = new WorkflowButtonSummary();
                summary.setTitleSummary( form.getTitle() );

                ClaimDetails2 userInputs = form.getUserInputs();
                if(userInputs != null) {
                    List<VehicleData> coverage = userInputs.getCoverage();
                    List<CoverageItem> items = new ArrayList<>();
                    VehicleData c;
                    CoverageItem item;
                    // An empty coverage list still produces a section, with no items.
                    for(int i0 = 0; i0 < coverage.size(); i0 ++) {
                        c = coverage.get(i0);
                        item = new CoverageItem();

                        // An item is selected only when the coverage value is exactly 1; 0, 2 or
                        // any other value leaves it unselected.
                        item.setSelected(c.getCoverage() == 1);
                        item.setMake(c.getMake());
                        item.setModel(c.getModel());
                        item.setPlate(c.getPlate());

                        items.add(item);
                    }
                    section = new FlowSection();
                    section.setNodeIdentifier("ACT_COVERAGE");
                    section.setItems(items);
                }

                FlowSessionData sessionData = new FlowSessionData();
                sessionData.setNode(section);
                sessionData.setSummary(summary);

                return sessionData;
            }
            return null;
        }
    }

    /**
     * Builds an accident report from the witness input, copying events, owners, people, vehicles
     * and witnesses list by list, each in its original order.
     */
    private static final class TestimoneMapper implements FnolMapper<FlowSessionData> {

        @Override
        public FlowSessionData map2(FormNode form) {
            NodeContext flow = null;
            if(form != null) {
                WorkflowButtonSummary summary = new WorkflowButtonSummary();
                summary.setTitleSummary( form.getTitle() );

                ClaimDetails2 userInputs = form.getUserInputs();
                if(userInputs != null) {
                    Claim witness = userInputs.getWitness();
                    // The report is created even without witness data, so the node then holds a
                    // report with none of its lists set.
                    AccidentReport report = new AccidentReport();
                    if(witness != null) {
                        // Event
                        List<EventNote> eventNotes = witness.getEvent();
                        List<AccidentReport.Event2> eventReports = new ArrayList<>();
                        EventNote eventNote;
                        AccidentReport.Event2 eventReport;
                        for(int i0 = 0; i0 < eventNotes.size(); i0 ++) {
                            eventNote = eventNotes.get(i0);
                            eventReport = new AccidentReport.Event2();

                            eventReport.setNotes(eventNote.getNotes());
                            eventReport.setOrder(eventNote.getOrder());

                            eventReports.add(eventReport);
                        }
                        report.setEvents(eventReports);

                        // Owner
                        List<Owner> ownerNotes = witness.getOwner();
                        List<AccidentReport.Owner> ownerReports = new ArrayList<>();
                        Owner ownerNote;
                        AccidentReport.Owner ownerReport;
                        for(int i0 = 0; i0 < ownerNotes.size(); i0 ++) {
                            ownerNote = ownerNotes.get(i0);
                            ownerReport = new AccidentReport.Owner();

                            ownerReport.setNotes(ownerNote.getNotes());
                            ownerReport.setOrder(ownerNote.getOrder());

                            ownerReport.setName(ownerNote.getName());
                            ownerReport.setPhoneNumber(ownerNote.getPhoneNumber());

                            ownerReports.add(ownerReport);
                        }
                        report.setOwners(ownerReports);

                        // People
                        List<Person> peopleNotes = witness.getPeople();
                        List<AccidentReport.Person> peopleReports = new ArrayList<>();
                        Person peopleNote;
                        AccidentReport.Person peopleReport;
                        for(int i0 = 0; i0 < peopleNotes.size(); i0 ++) {
                            peopleNote = peopleNotes.get(i0);
                            peopleReport = new AccidentReport.Person();

                            peopleReport.setNotes(peopleNote.getNotes());
                            peopleReport.setOrder(peopleNote.getOrder());

                            peopleReport.setName(peopleNote.getName());
                            peopleReport.setPhoneNumber(peopleNote.getPhoneNumber());

                            peopleReports.add(peopleReport);
                        }
                        report.setPeople(peopleReports);

                        // Vehicles
                        List<Vehicle> vehicleNotes = witness.getVehicles();
                        List<AccidentReport.Vehicle> vehicleReports = new ArrayList<>();
                        Vehicle vehicleNote;
                        AccidentReport.Vehicle vehicleReport;
                        for(int i0 = 0; i0 < vehicleNotes.size(); i0 ++) {
                            vehicleNote = vehicleNotes.get(i0);
                            vehicleReport = new AccidentReport.Vehicle();

                            // Vehicles carry no notes or name; only insurance company, model,
                            // nationality, registration number and order are copied.
                            vehicleReport.setInsuranceCompany(vehicleNote.getInsuranceCompany());

                            vehicleReport.setModel(vehicleNote.getModel());

                            vehicleReport.setNationality(vehicleNote.getNationality());
                            vehicleReport.setRegistrationNumber(vehicleNote.getRegistrationNumber());
                            vehicleReport.setOrder(vehicleNote.getOrder());

                            vehicleReports.add(vehicleReport);
                        }
                        report.setVehicles(vehicleReports);

                        // Witness
                        List<Witness> witnessNotes = witness.getWitness();
                        List<AccidentReport.Witness> witnessReports = new ArrayList<>();

                        Witness witnessNote;
                        AccidentReport.Witness witnessReport;
                        for(int i0 = 0; i0 < witnessNotes.size(); i0 ++) {
                            witnessNote = witnessNotes.get(i0);
                            witnessReport = new AccidentReport.Witness();

                            witnessReport.setNotes(witnessNote.getNotes());
                            witnessReport.setOrder(witnessNote.getOrder());

                            witnessReport.setName(witnessNote.getName());
                            witnessReport.setPhoneNumber(witnessNote.getPhoneNumber());

                            witnessReports.add(witnessReport);
                        }
                        report.setWitnesses(witnessReports);
                    }

                    flow = new NodeContext();
                    flow.setNodeIdentifier("ACT_TESTIMONE");
                    flow.setAccidentReport(report);
                }

                FlowSessionData sessionData = new FlowSessionData();
                sessionData.setNode(flow);
                sessionData.setSummary(summary);

                return sessionData;
            }
            return null;
        }
    }

    /**
     * Copies the geolocator address into a resume holder identified as ACT_GEOLOCATOR.
     */
    private static final class GeolocatorMapper implements FnolMapper<FlowSessionData> {

        @Override
        public FlowSessionData map2(FormNode form) {
            GeolocatorResumePropertyHolder resume = null;
            if(form != null) {
                WorkflowButtonSummary summary = new WorkflowButtonSummary();
                summary.setTitleSummary( form.getTitle() );

                ClaimDetails2 userInputs = form.getUserInputs();
                if(userInputs != null) {
                    Address2 address = userInputs.getGeolocator();
                    resume = new GeolocatorResumePropertyHolder();

                    resume.setNodeIdentifier("ACT_GEOLOCATOR");
                    resume.setUuid( address.getUuid() );
                    resume.setCode( address.getCode() );
                    resume.setType( address.getType() );
                    resume.setName( address.getDescription() );
                    resume.setAddress( address.getStreet() );
                    resume.setZipCode( address.getPostalCode() );

                    resume.setCity( address.getMunicipality() );
                    resume.setProvince( address.getProvince() );
                    resume.setTelephone( address.getPhone() );
                    // Four fields land under other names: fax in addressLine2, email in district,
                    // web in regionName and facebook in countryName; code that reads the resume
                    // must look there.
                    resume.setAddressLine2( address.getFax() );
                    resume.setDistrict( address.getEmail() );
                    resume.setRegionName( address.getWeb() );
                    resume.setCountryName( address.getFacebook() );
                    resume.setDistance( address.getDistance() );

                    resume.setLongitude( address.getLongitude() );
                    resume.setLatitude( address.getLatitude() );
                }

                FlowSessionData sessionData = new FlowSessionData();
                sessionData.setNode(resume);
                sessionData.setSummary(summary);

                return sessionData;
            }
            return null;
        }
    }

    /**
     * Builds one image request URL per photo attachment from the base URL, the report id and the
     * file name, in a node identified as ACT_CHOOSE_PHOTO.
     */
    private static final class ChoosePhotoMapper implements FnolMapper<FlowSessionData> {

        public ChoosePhotoMapper(String baseUrl, String idFnol, String npc) {
            this.baseUrl = baseUrl;
            this.idFnol = idFnol;
            this.npc = npc;
        }
        /**
         * Set once by the constructor from buildUseCaseObservable's arguments; npc becomes the
         * photo summary.
         */
        String baseUrl;
        String idFnol;
        String npc;

        @Override
        public FlowSessionData map2(FormNode form) {
            ChoosePhotoView photos = null;
            if(form != null) {
                WorkflowButtonSummary summary = new WorkflowButtonSummary();
                summary.setTitleSummary( form.getTitle() );

                ClaimDetails2 userInputs = form.getUserInputs();
                if(userInputs != null) {
                    List<Attachment> attachments = userInputs.getPhotos();
                    List<String> photoUrls = new ArrayList<>();
                    Attachment attachment;
                    for(int i0 = 0; i0 < attachments.size(); i0 ++) {
                        attachment = attachments.get(i0);

                        String urlString = attachment.getFileName();
                        // This local idFnol shadows the field and holds the encoded value placed
                        // in the query.
                        String idFnol = "";
                        String filename;
                        try {
                            // URLEncoder uses form encoding, so spaces become '+': id "A 1" and
                            // file "img 1.jpg" give IdFnol=A+1&FileName=img+1.jpg. An empty id or
                            // file name gives an empty parameter.
                            idFnol = !TextUtils.isEmpty(this.idFnol) ? URLEncoder.encode(this.idFnol, "UTF-8") : "";
                            filename = !TextUtils.isEmpty(urlString) ? URLEncoder.encode(urlString, "UTF-8") : "";
                        } catch (UnsupportedEncodingException uee) {
                            getLogger().error("Error in url encoding " + uee);
                            filename = "";
                        }
                        // Attachments map one to one to URLs, so the list keeps the attachment
                        // order and count.
                        photoUrls.add(baseUrl + "servizi-clienti/security/v1/get_fnol_image?IdFnol=" + idFnol + "&FileName=" + filename);
                    }
                    // The photo list is set even when empty, so a photo node with no attachments
                    // still appears.
                    photos = new ChoosePhotoView();
                    photos.setNodeIdentifier("ACT_CHOOSE_PHOTO");
                    photos.setPhotoStrings(photoUrls);
                    photos.setPhotoSummary(this.npc);
                }

                FlowSessionData sessionData = new FlowSessionData();
                sessionData.setNode(photos);
                sessionData.setSummary(summary);

                return sessionData;
            }
            return null;
        }
    }
}
