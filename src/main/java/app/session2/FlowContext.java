/*
 * Holds the state of one flow run: workflow, data source, session values, user inputs and named
 * resolvers. Each of the workflow, data source, session and user input map is created lazily on
 * first access, either through a loader or serializer set beforehand with the setters. A missing
 * loader makes the getter return null and log, and the next call tries again. Session values fall
 * back to a DefaultSessionMap, so the session is never null. Saving and deleting only act on parts
 * already loaded, and release closes and drops everything.
 */
package app.session2;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sessions.DefaultSessionMap;

public abstract class FlowContext {

    private static final Logger LOG = LoggerFactory.getLogger(FlowContext.class);
    private Workflow workflow;
    private DataSource dataSource;
    private FlowSessionData flow;
    private UserInputMap userInputMap;

    private Workflow.WorkflowLoader workflowLoader;
    private DataSource.DataSourceLoader dataSourceLoader;
    private UserInputMap.UserInputMapSerializer userInputSerializer;

    private SessionMap session;
    private SessionMap.SessionSerializer sessionSerializer;
    /**
     * Handlers registered by name at runtime, separate from the abstract resolver lookups.
     */
    private Map<String, Resolver> handlers = new HashMap<>();

    private SessionMap getSession() {
        if (session == null) {
            session = loadSession();
        }
        return session;
    }

    /**
     * Saves only a session that was already loaded, so it never triggers a load just to save.
     */
    public final void saveSession() {
        if (session != null) {
            serializeSession(session);
        }
    }

    public final void saveUserInputMap() {
        if (userInputMap != null) {
            serializeUserInputMap(userInputMap);
        }
    }


    public void setDataSourceLoader(DataSource.DataSourceLoader dataSourceLoader) {
        this.dataSourceLoader = dataSourceLoader;
    }

    public void setSessionSerializer(SessionMap.SessionSerializer sessionSerializer) {
        this.sessionSerializer = sessionSerializer;
    }

    public void setUserInputSerializer(UserInputMap.UserInputMapSerializer userInputSerializer) {
        this.userInputSerializer = userInputSerializer;
    }

    public void setFlow(FlowSessionData flow) {
        this.flow = flow;
    }

    public void setWorkflowLoader(Workflow.WorkflowLoader workflowLoader) {
        this.workflowLoader = workflowLoader;
    }

    public final void deleteUserInput() {
        if (userInputMap != null) {
            deleteUserInputMap(userInputMap);
        }
    }

    public abstract Resolver<FlowSessionData, ActionItem> getFlowHandler(String variable);

    public final DataSource getDataSource() {
        if (dataSource == null) {
            dataSource = loadDataSource();
        }
        return dataSource;
    }

    public abstract Resolver getResolver(String name);

    public abstract Resolver<FlowSessionData, QuestionItem> getVariableHandler(String variable);

    /**
     * Numeric targets are parsed through their string form as a double and then narrowed. For
     * example, a stored 3.7 asked for as Long gives 3, and a stored Integer 5 gives 5L. A
     * non-numeric value throws NumberFormatException. Other classes get an unchecked cast, so a
     * wrong type fails only where the caller uses it. An absent value returns null.
     */
    public <T> T getValue(int question, Class<T> valueClass) {
        Object value = getSession().get(question);
        if (value != null) {
            if (Long.class.isAssignableFrom(valueClass)) {
                return (T) (Long.valueOf(Double.valueOf(String.valueOf(value)).longValue()));
            } else if (Integer.class.isAssignableFrom(valueClass)) {
                return (T) (Integer.valueOf(Double.valueOf(String.valueOf(value)).intValue()));
            } else if (Float.class.isAssignableFrom(valueClass)) {
                return (T) (Float.valueOf(Double.valueOf(String.valueOf(value)).floatValue()));

            } else {
                return (T) value;
            }
        }
        return null;
    }

    /**
     * Returns null when no handler is registered under the name.
     */
    public Resolver getRegisteredHandler(String handle) {
        if (handlers.containsKey(handle)) {
            return handlers.get(handle);
        }
        return null;
    }

    public abstract Resolver<FlowSessionData, UsecaseItem> getOutputHandler(String variable);

    public final UserInputMap getUserInputMap() {
        if (userInputMap == null) {
            userInputMap = loadUserInputMap();
        }
        return userInputMap;
    }


    public FlowSessionData getFlow() {
        return flow;
    }

    public UserInput getUserInputItem(int questionNumber) {
        return getUserInputMap().get(questionNumber);
    }

    public final Workflow getWorkflow() {
        if (workflow == null) {
            workflow = loadWorkflow();
        }
        return workflow;
    }

    protected void deleteUserInputMap(UserInputMap userInputMap) {
        if (this.userInputSerializer != null) {
            LOG.info("Deleting User Input Map ");
            this.userInputSerializer.delete(this, userInputMap);
        } else {
            LOG.warn("You need to setup a serializer in order to delete user input state!");
        }
    }

    /**
     * Without a loader this logs an error and returns null, leaving dataSource unset so
     * getDataSource retries on the next call.
     */
    protected DataSource loadDataSource() {
        if (this.dataSourceLoader != null) {
            return dataSourceLoader.create(this);
        } else {
            LOG.error("You MUST set a datasourceloader in context in order to load datasource! ");
        }
        return null;
    }

    /**
     * Falls back to an empty DefaultSessionMap when no serializer is set or when the serializer
     * loads nothing.
     */
    protected SessionMap loadSession() {
        SessionMap map = new DefaultSessionMap();
        if (this.sessionSerializer != null) {
            LOG.info("Loading Session ");
            SessionMap loaded = this.sessionSerializer.load(this);
            return loaded != null ? loaded : map;
        } else {
            LOG.warn("You need to setup a serializer in order to load session!");
        }
        return map;
    }

    /**
     * createDefault is called before load and is used only if load returns null. Without a
     * serializer this returns null, so getUserInputMap stays null and retries on each call.
     */
    protected UserInputMap loadUserInputMap() {
        if (this.userInputSerializer != null) {
            LOG.info("Loading User Input Map ");
            UserInputMap defaultMap = this.userInputSerializer.createDefault();
            UserInputMap map = this.userInputSerializer.load(this);
            return map != null ? map : defaultMap;
        } else {
            LOG.warn("You need to setup a serializer in order to load user input state!");
        }
        return null;
    }

    protected Workflow loadWorkflow() {
        if (this.workflowLoader != null) {
            return this.workflowLoader.create(this);
        } else {
            LOG.error("You MUST set a Workflow loader in context in order to load workflow! ");
        }
        return null;
    }


    protected void serializeSession(SessionMap session) {
        if (this.sessionSerializer != null) {
            LOG.info("Serializing Session ");
            this.sessionSerializer.save(this, session);
        } else {
            LOG.warn("You need to setup a serializer in order to save session state!");
        }
    }

    protected void serializeUserInputMap(UserInputMap userInputMap) {
        if (this.userInputSerializer != null) {
            LOG.info("Serializing User Input Map ");
            this.userInputSerializer.save(this, userInputMap);
        } else {
            LOG.warn("You need to setup a serializer in order to save user input state!");
        }
    }


    /**
     * A second registration under the same name replaces the first.
     */
    public void registerHandler(String handle, Resolver datingActionProcessor) {
        handlers.put(handle, datingActionProcessor);
    }

    public void putValue(int question, Object value) {
        getSession().put(question, value);
    }


    public void putUserInput(int question, UserInput input) {
        getUserInputMap().put(question, input);
    }

    /**
     * Each part is closed and then set to null, so lazy getters would rebuild it. The loaders and
     * serializers are also cleared, though, so those rebuilds find no loader or serializer.
     */
    public void release() {
        if (workflow != null) {
            workflow.close();
            workflow = null;
        }
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        if (flow != null) {
            flow.clear();
            flow = null;
        }
        if (userInputMap != null) {
            userInputMap.close();
            userInputMap = null;
        }
        if (workflowLoader != null) {
            workflowLoader.close();
            workflowLoader = null;
        }
        if (dataSourceLoader != null) {
            dataSourceLoader.close();
            dataSourceLoader = null;
        }
        if (userInputSerializer != null) {
            userInputSerializer.close();
            userInputSerializer = null;
        }
        if (session != null) {
            session.close();
            session = null;
        }
        if (sessionSerializer != null) {
            sessionSerializer.close();
            sessionSerializer = null;
        }
        if (handlers != null) {
            // Takes a fresh key set and iterator on every pass and removes the first key until the
            // map is empty. This avoids removing through a live iterator's backing map.
            for (Set<String> keys = handlers.keySet(); keys.iterator().hasNext(); ) {
                String handleName = keys.iterator().next();
                handlers.remove(handleName);
                keys = handlers.keySet();
            }
            handlers = null;
        }
    }

    public void removeValue(int question) {
        getSession().remove(question);
    }


    public void removeUserInput(int question) {
        getUserInputMap().remove(question);
    }
}
