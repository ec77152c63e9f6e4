/*
 * Builds and configures the flow context for a use-case workflow. create() wires in type-keyed
 * view mappers, a loader that builds a NodeSelector over the context, a data source that parses
 * the workflow JSON into a NodeGraph, and two serializers that keep draft state through the app
 * database repository. The three handler getters look up a mapper by the item's type string and
 * fall back to a fixed default for each item kind. Answers are stored as a JSON payload of
 * key/resolver entries under the given name, and the session as Gson-serialized SessionData under
 * that name plus ".session". Both serializers write to the database through a Completable and,
 * once the write completes, remove any app-storage file with the same key.
 */
package app.workflow;

import app.flow.mapper.AccountFlowMapper;
import app.flow.mapper.AssistanceEmailFlowMapper;
import app.flow.mapper.AssistanceFlowMapper;
import app.flow.mapper.AttachmentFlowMapper;
import app.flow.mapper.CardFlowMapper;
import app.flow.mapper.ChecklistFlowMapper;
import app.flow.mapper.ClaimFlowMapper;
import app.flow.mapper.ContactFlowMapper;
import app.flow.mapper.CoverageFlowMapper;
import app.flow.mapper.DefaultQuestionFlowMapper;
import app.flow.mapper.DefaultUsecaseFlowMapper;
import app.flow.mapper.DocumentFlowMapper;
import app.flow.mapper.DocumentViewFlowMapper;
import app.flow.mapper.ExpenseFlowMapper;
import app.flow.mapper.HistoryFlowMapper;
import app.flow.mapper.HtmlQuestionFlowMapper;
import app.flow.mapper.ImageListFlowMapper;
import app.flow.mapper.InsuredPartyFlowMapper;
import app.flow.mapper.LocationFlowMapper;
import app.flow.mapper.NormalQuestionFlowMapper;
import app.flow.mapper.NotificationFlowMapper;
import app.flow.mapper.PairedValuesFlowMapper;
import app.flow.mapper.PolicyFlowMapper;
import app.flow.mapper.SearchResultsFlowMapper;
import app.flow.mapper.SettingsFlowMapper;
import app.flow.mapper.ReminderFlowMapper;
import app.flow.mapper.TextAccordionFlowMapper;
import app.flow.mapper.TimelineFlowMapper;
import app.flow.mapper.VehicleCountQuestionFlowMapper;
import app.flow.mapper.VehicleFlowMapper;
import app.flow.mapper.WarrantyFlowMapper;
import app.flow.mapper.WitnessFlowMapper;
import app.flow.mapper.YesNoQuestionFlowMapper;

import android.text.TextUtils;

import analytics.Analytics2;
import app.claim.AnswerCache;
import app.claim.AnswerResolver;
import app.database.AppDatabaseRepository;
import app.graph3.NodeGraph;
import app.graph3.NodeSelector;
import app.model3.Contact;
import app.model.UseCaseDraftUserInput;
import app.response.LabeledResponse;
import app.session2.DataSource;
import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.SessionMap;
import app.session2.UserInput;
import app.session2.UserInputMap;
import app.session2.Workflow;
import state.SessionData;
import com.google.gson.Gson;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * FlowContext subclass whose only instance state is the three fallback mappers; instances are
 * meant to come from create(), which fills the handler registry and installs the loaders and
 * serializers.
 */
public final class FlowWorkflow extends FlowContext {

    private static final Logger LOG = LoggerFactory.getLogger(FlowWorkflow.class);

    /**
     * Per-kind fallbacks: getFlowHandler, getVariableHandler and getOutputHandler return these for
     * any type string with no registered mapper, so those three getters never return null.
     */
    private final Resolver<FlowSessionData, ActionItem> defaultView = new SettingsFlowMapper();
    private final Resolver<FlowSessionData, QuestionItem> defaultQuestionView = new DefaultQuestionFlowMapper();
    private final Resolver<FlowSessionData, UsecaseItem> defaultUsecaseView = new DefaultUsecaseFlowMapper();


    /**
     * The nested static factories log through this, so all their messages appear under
     * FlowWorkflow's logger name.
     */
    static Logger getLogger() {
        return LOG;
    }

    /**
     * json is the workflow definition handed to the data source loader and is only parsed when
     * that loader runs. name keys the stored drafts: for name "claim42", answers are stored under
     * "claim42" and the session under "claim42.session".
     */
    public static FlowContext create(String json, String name) {

        final FlowWorkflow fw = new FlowWorkflow();

        // Register all views
        registerActions(fw);

        // Set the Workflow Loader (executor)
        fw.setWorkflowLoader(ExecutorFactory.create());

        // Set the Workflow data source
        fw.setDataSourceLoader(DataSourceFactory.create(json));

        // Set the Serializer for the User input Map
        fw.setUserInputSerializer(UserInputFactory.create(name));

        // Set the Serializer for the Workflow Session
        fw.setSessionSerializer(SessionFactory.create(name + ".session"));

        return fw;
    }

    /**
     * Binds each item type string to a mapper instance in a single registry that serves actions,
     * questions and outputs alike, so the type string alone picks the mapper and each getter only
     * decides the fallback.
     */
    private static void registerActions(FlowWorkflow fw) {

        // Register all view for use case ACT_
        fw.registerHandler("ACT_FNOL", new SearchResultsFlowMapper());
        fw.registerHandler("ACT_ASSISTENCE", new AssistanceFlowMapper());
        fw.registerHandler("ACT_ASSISTENCE_EMAIL", new AssistanceEmailFlowMapper());
        fw.registerHandler("ACT_CHECKLIST", new ChecklistFlowMapper());
        fw.registerHandler("ACT_CHECKGARANZIE", new WarrantyFlowMapper());
        fw.registerHandler("ACT_COLLEGAMENTO_APP_BONUS_DRIVE", new CardFlowMapper());
        fw.registerHandler("ACT_COVERAGE", new NotificationFlowMapper());
        fw.registerHandler("ACT_CHOOSE_PHOTO", new AccountFlowMapper());
        fw.registerHandler("ACT_CONDIVIDI_PRODOTTO", new DocumentFlowMapper());
        fw.registerHandler("ACT_EMAIL", new ReminderFlowMapper());
        fw.registerHandler("ACT_EMAIL_CON_SCHERMATA", new ContactFlowMapper());
        fw.registerHandler("ACT_EMERGENZA_ESTERO", new TimelineFlowMapper());
        fw.registerHandler("ACT_FINE", new HistoryFlowMapper());
        fw.registerHandler("ACT_GEOLOCALIZATION", new VehicleFlowMapper());
        fw.registerHandler("ACT_GEOLOCATOR", new InsuredPartyFlowMapper());
        fw.registerHandler("ACT_LINK_WEBVIEW", new LocationFlowMapper());
        fw.registerHandler("ACT_MULTIACCORDION", new PairedValuesFlowMapper());
        fw.registerHandler("ACT_NO_MODULO_CAI", new CoverageFlowMapper());
        fw.registerHandler("ACT_TELEPHONE_2", new ExpenseFlowMapper());
        fw.registerHandler("ACT_TESTIMONE", new WitnessFlowMapper());
        fw.registerHandler("ACT_TESTO_ACCORDION", new TextAccordionFlowMapper());
        fw.registerHandler("ACT_VISUALIZZA_DOCUMENTO", new DocumentViewFlowMapper());
        fw.registerHandler("ACT_CONDIVIDI_PRODOTTO_ACCORDION", new ClaimFlowMapper());
        fw.registerHandler("ACT_CHOOSE_PHOTO_ONLY", new PolicyFlowMapper());
        fw.registerHandler("ACT_CHOOSE_PHOTO_RESUME", new ImageListFlowMapper());

        //Register all view for use case QUE_
        fw.registerHandler("QUE_DOMANDA_SI_NO", new YesNoQuestionFlowMapper());
        fw.registerHandler("QUE_DOMANDA_NORMALE", new NormalQuestionFlowMapper());
        fw.registerHandler("QUE_DOMANDA_NUMERO_VEICOLI", new VehicleCountQuestionFlowMapper());
        fw.registerHandler("QUE_DOMANDA_HTML", new HtmlQuestionFlowMapper());

        //Register the ACT_ views sharing the same handler
        fw.registerHandler("ACT_LISTA_VIAGGI", new AttachmentFlowMapper());
        // Each of these types is registered with its own AttachmentFlowMapper instance, not one
        // shared object.
        fw.registerHandler("ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO", new AttachmentFlowMapper());
        fw.registerHandler("ACT_GEOFENCING", new AttachmentFlowMapper());
        fw.registerHandler("ACT_TROVA_LA_MIA_AUTO", new AttachmentFlowMapper());
        fw.registerHandler("ACT_GEOLOCAL_OBU", new AttachmentFlowMapper());
    }

    @Override
    public Resolver getResolver(String flowType) {
        return null;
    }

    @Override
    public Resolver<FlowSessionData, ActionItem> getFlowHandler(String flowType) {
        // For example, "ACT_CHECKLIST" yields the registered ChecklistFlowMapper, while a type
        // absent from registerActions gets the SettingsFlowMapper default.
        Resolver<FlowSessionData, ActionItem> r = getRegisteredHandler(flowType);
        if (r == null) r = defaultView;
        return r;
    }

    @Override
    public Resolver<FlowSessionData, QuestionItem> getVariableHandler(String flowType) {
        // A "QUE_DOMANDA_HTML" item gets HtmlQuestionFlowMapper; an unregistered type gets
        // DefaultQuestionFlowMapper.
        Resolver<FlowSessionData, QuestionItem> r = getRegisteredHandler(flowType);
        if (r == null) r = defaultQuestionView;
        return r;
    }

    @Override
    public Resolver<FlowSessionData, UsecaseItem> getOutputHandler(String flowType) {
        // No output-specific types are registered, so usecase items get DefaultUsecaseFlowMapper
        // unless their type matches one of the ACT_ or QUE_ strings above.
        Resolver<FlowSessionData, UsecaseItem> r = getRegisteredHandler(flowType);
        if (r == null) r = defaultUsecaseView;
        return r;
    }

    /**
     * Stateless workflow loader: every create call builds a new NodeSelector over the given
     * context, so close has nothing to release.
     */
    private static final class ExecutorFactory implements Workflow.WorkflowLoader<Workflow> {

        ExecutorFactory() {
        }

        public static ExecutorFactory create() {
            return new ExecutorFactory();
        }

        @Override
        public Workflow create(FlowContext context) {
            return new NodeSelector(context);
        }

        @Override
        public void close() {
        }
    }

    /**
     * Holds the workflow JSON until close; create(FlowContext) parses it afresh on each call, so
     * it has to run before close clears the string.
     */
    private static final class DataSourceFactory implements DataSource.DataSourceLoader<DataSource> {

        String json;

        public DataSourceFactory() {
        }

        public static DataSource.DataSourceLoader create(String json) {
            DataSourceFactory f = new DataSourceFactory();
            f.setJson(json);
            return f;
        }

        @Override
        public DataSource create(FlowContext context) {
            getLogger().info("WFDataSource loaded ");
            Gson gson = GsonFactory.createGson(false);
            // The JSON is read as a LabeledResponse envelope and the node graph is built from its
            // data part; malformed JSON makes Gson throw out of this method, since nothing here
            // catches it.
            LabeledResponse fsh = gson.fromJson(json, LabeledResponse.class);
            DataSource ds = new NodeGraph(fsh.getData());
            return ds;
        }

        @Override
        public void close() {
            if (this.json != null) {
                this.json = null;
            }
        }

        void setJson(String json) {
            this.json = json;
        }
    }

    /**
     * Keeps the answer map in one database record keyed by inputKey; that record holds the key in
     * its value and the serialized payload in its label.
     */
    private static final class UserInputFactory implements UserInputMap.UserInputMapSerializer<UserInputMap> {

        // Input key
        String inputKey;

        // db reference
        private final AppDatabaseRepository dao = Analytics2.getInstance().getDatabaseRepository();

        UserInputFactory(String key) {
            this.inputKey = key;
        }

        public static UserInputFactory create(String key) {
            return new UserInputFactory(key);
        }

        @Override
        public void close() {
            if (this.inputKey != null) {
                this.inputKey = null;
            }
        }

        @Override
        public UserInputMap load(FlowContext context) {

            // Stays null when there is no record, its label is empty, the JSON parses to null, or
            // any exception is thrown, so in those cases callers get null rather than an empty
            // map.
            AnswerCache userInputMap = null;

            // Get content from database by key
            try {
                // Load the user input string from database
                UseCaseDraftUserInput resource = dao.getUseCaseDraftUserInputFile(this.inputKey);
                String json = resource != null ? resource.getLabel() : null;

                if (!TextUtils.isEmpty(json)) {
                    getLogger().debug("De-Serialized input json : {}", json);
                    Gson gson = GsonFactory.createGson(false);
                    InputPayload payload = gson.fromJson(json, InputPayload.class);
                    if (payload != null) {
                        userInputMap = new AnswerCache();
                        userInputMap.removeEntry(payload.a);
                        List<InputEntry> content = payload.b;
                        if (content != null && !content.isEmpty()) {
                            // Entries are restored in stored order; an entry saved without a
                            // resolver comes back with c null and is still passed to put under its
                            // key, and the class name in b is not read back.
                            for (int index = 0; index < content.size(); index++) {
                                InputEntry entry = content.get(index);
                                userInputMap.put(entry.a, entry.c);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                getLogger().error("Error in deserialize input object : ", e);
            }

            return userInputMap;
        }


        @Override
        public UserInputMap createDefault() {
            return new AnswerCache();
        }

        @Override
        public void delete(FlowContext context, UserInputMap session) {

            // The file and database deletions sit in separate try blocks, so a failure removing
            // the file still lets the database row be deleted.
            try {
                getLogger().debug("Deleting serialized input json : {}", this.inputKey);
                // Delete the cached file
                MainApplication.getInstance().deleteFile(this.inputKey);
            } catch (Exception e) {
                getLogger().error("Error in deleting input object : ", e);
            }

            // Remove the user input from db
            try {
                getLogger().debug("Deleting serialized user input in db : {}", this.inputKey);
                dao.deleteUseCaseDraftUserInput(this.inputKey);
            } catch (Exception e) {
                getLogger().error("Error in deleting user input in db : ", e);
            }
        }

        @Override
        public boolean save(FlowContext context, UserInputMap map) {

            // One InputEntry is built per key. For a map with keys 3 and 7 holding AnswerResolver
            // answers, the payload gets a = 2 and b with two entries whose a are 3 and 7, each
            // carrying its class name and resolver.
            try {
                Gson gson = GsonFactory.createGson(false);
                List<InputEntry> list = new ArrayList<>();
                List<Integer> keys = map.getKeys();

                for (int i = 0; i < keys.size(); i++) {

                    int key = keys.get(i);
                    UserInput u = map.get(key);

                    InputEntry o = new InputEntry();
                    o.a = key;
                    o.b = u.getClass().getName();
                    // Inputs of any other type are still listed with their key and class name but
                    // a null c, so load later restores them as null.
                    if (u instanceof AnswerResolver) {
                        o.c = (AnswerResolver) u;
                    } else {
                        getLogger().warn("Warning in serialize Object: object is not of type SerializedUserInput and can't be saved!");
                    }
                    list.add(o);
                }

                InputPayload partial = new InputPayload();

                // Checked after the entries are built but before anything is written, so a null
                // workflow makes save return false and leaves the database untouched.
                if (context.getWorkflow() == null) {
                    throw new IOException("the Workflow is null");
                }

                partial.a = map.size();
                partial.b = list;
                String json = gson.toJson(partial);
                getLogger().debug("Serialized input json : {}", json);

                if (!TextUtils.isEmpty(json)) {

                    // Load the user input string from database
                    UseCaseDraftUserInput resource = dao.getUseCaseDraftUserInputFile(this.inputKey);
                    if (resource == null) {
                        resource = new UseCaseDraftUserInput();
                        resource.setValue(this.inputKey);
                    }

                    // Update the stored json and save to db
                    resource.setLabel(json);
                    // save to DB
                    dao.saveUseCaseDraftUserInputFile(resource)
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                // Only after the database write completes is a file of the same
                                // name removed from app storage; a false result from deleteFile,
                                // as when no such file exists, is only logged.
                                @Override
                                public void onComplete() {
                                    // Delete cache file while stored in database
                                    if (!MainApplication.getInstance().deleteFile(inputKey)) {
                                        getLogger().warn("Error deleting serialized file with name {}. [code 1]", inputKey);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed database write is only logged, and save's return
                                    // value does not depend on it: true means the payload was
                                    // built and the write was subscribed.
                                    getLogger().error("Error saving workflow user input : ", e);
                                }
                            });
                }

            } catch (IOException e) {
                // The null-workflow check is what throws IOException here; runtime exceptions, for
                // example from a null input in the map, are not caught and reach the caller.
                getLogger().error("Error in serialize input Object: File {} NOT saved", this.inputKey, e);
                return false;
            }

            getLogger().debug("Serialized object in input File {} saved to Internal Storage at: {}", this.inputKey, this.inputKey);
            return true;
        }
    }

    /**
     * Keeps SessionData as JSON in a Contact record under sessionKey; unlike the answer record,
     * the key goes in the label and the JSON in the value.
     */
    private static final class SessionFactory implements SessionMap.SessionSerializer<SessionData> {

        // Session key
        String sessionKey;

        // db reference
        private final AppDatabaseRepository dao = Analytics2.getInstance().getDatabaseRepository();

        SessionFactory(String key) {
            this.sessionKey = key;
        }

        public static SessionFactory create(String key) {
            return new SessionFactory(key);
        }

        @Override
        public void close() {
            if (this.sessionKey != null) {
                this.sessionKey = null;
            }
        }

        @Override
        public SessionData load(FlowContext context) {

            // Null is returned when there is no record, its value is empty, or reading or parsing
            // throws.
            SessionData sessionData = null;

            // Get content from database by key
            try {
                // Load the session file string from database
                Contact resource = dao.getUseCaseDraftSessionFile(this.sessionKey);
                String json = resource != null ? resource.getValue() : null;

                if (!TextUtils.isEmpty(json)) {
                    getLogger().debug("De-Serialized session from {}, content : {}", this.sessionKey, json);
                    Gson gson = GsonFactory.createGson(false);
                    sessionData = gson.fromJson(json, SessionData.class);
                }
            } catch (Exception e) {
                getLogger().error("Error in deserializing session object : ", e);
            }

            return sessionData;
        }

        @Override
        public boolean save(FlowContext context, SessionData sessionData) {

            // Every exception is caught here, unlike the answer serializer, so any failure before
            // the write is subscribed makes save return false.
            try {
                Gson gson = GsonFactory.createGson(false);

                // Serialize instance of the SessionData result object
                String json = gson.toJson(sessionData);
                getLogger().debug("Serializing session in {} , content : {}", this.sessionKey, json);

                if (!TextUtils.isEmpty(json)) {

                    // Load the session file string from database
                    Contact resource = dao.getUseCaseDraftSessionFile(this.sessionKey);
                    if (resource == null) {
                        resource = new Contact();
                        resource.setLabel(this.sessionKey);
                    }

                    // Update the session data json and save to db
                    resource.setValue(json);
                    // save to DB
                    dao.saveUseCaseDraftSessionFile(resource)
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onComplete() {
                                    // Delete cache file while stored in database
                                    if (!MainApplication.getInstance().deleteFile(sessionKey)) {
                                        getLogger().warn("Error deleting serialized file with name {}. [code 2]", sessionKey);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    getLogger().error("Error saving workflow session : ", e);
                                }
                            });
                }

            } catch (Exception e) {
                getLogger().error("Error in serializing session object : ", e);
                return false;
            }

            // True once the write has been subscribed; a later database error reaches only the log
            // in onError.
            return true;
        }
    }

    // Field names are part of the stored JSON format
    private static final class InputPayload {
        /**
         * Number of entries in the map at save time; load passes it to removeEntry on the fresh
         * cache before adding entries.
         */
        int a;
        List<InputEntry> b;
    }

    // Field names are part of the stored JSON format
    private static final class InputEntry {
        /**
         * Answer key, then the input's implementation class name (written but never read by load),
         * then the resolver, which is null for inputs that are not AnswerResolver.
         */
        int a;
        String b;
        AnswerResolver c;
    }

}
