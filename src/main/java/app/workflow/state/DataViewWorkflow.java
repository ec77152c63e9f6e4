/*
 * Builds a FlowContext over a list of PopupMessage actions. createWorkflow registers three
 * resolvers keyed by content type, then installs factories for the workflow (ContentGraphView),
 * the data source (ContentGraph over the actions), the user-input map and the session value. The
 * state classes fetch resolvers back through getResolver using the same keys, while the flow,
 * variable and output handler lookups here always return null. Each serializer factory holds a
 * single object in a field: save replaces it, and load returns it.
 */
package app.workflow.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.claim.AnswerCache;
import app.graph2.ContentGraph;
import app.graph2.ContentGraphView;
import app.mapping.HtmlFlowMapper;
import app.mapping.NotificationFlowMapper;
import app.mapping.UriFlowMapper;
import app.session2.DataSource;
import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.SessionMap;
import app.session2.UserInputMap;
import app.session2.Workflow;
import app.values.SessionValue;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;

import java.util.List;

/**
 * Workflow context
 */

public final class DataViewWorkflow extends FlowContext
{
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(DataViewWorkflow.class);

    /**
     * Package-visible so the nested static factories can log through this class's logger.
     */
    static org.slf4j.Logger getLogger()
    {
        return log;
    }

    /**
     * Create a new instance of workflow context class that represents the work session
     *
     * @param actions : list of actions to process
     * @return : a valid instance of FlowContext
     */
    public static FlowContext createWorkflow(List<PopupMessage> actions)
    {
        // The action list is stored in the factory as given; ContentGraph receives it only when
        // the context calls create.
        final DataViewWorkflow w = new DataViewWorkflow();

        registerMappers(w);

        w.setWorkflowLoader(ControllerFactory.create());

        w.setDataSourceLoader(ListDataSourceFactory.ofItems(actions));

        w.setUserInputSerializer(HolderFactory.createHolder());

        w.setSessionSerializer(ValueHolderFactory.createValueHolder());

        return w;
    }

    /**
     * This DataView implementation uses different mapper for output contents
     *
     * @param f : context
     */
    private static void registerMappers(DataViewWorkflow f)
    {
        // Keys must match what the states request: ActionState asks for "text/html", UriState for
        // "uri", and NotificationState for the third key, which it also returns from getTitle.
        f.registerHandler("text/html", new HtmlFlowMapper());

        f.registerHandler("uri", new UriFlowMapper());

        f.registerHandler("internal_notificaiton", new NotificationFlowMapper());

    }

    /**
     * This context offers no flow, variable or output handlers; the states use getResolver
     * instead.
     */
    @Nullable
    @Override
    public Resolver<FlowSessionData, ActionItem> getFlowHandler(String command)
    {
        return null;
    }

    @Nullable
    @Override
    public Resolver getResolver(String key)
    {
        // The states treat a null result as a missing mapper and log a warning instead of setting
        // a flow.
        return getRegisteredHandler(key);
    }

    @Nullable
    @Override
    public Resolver<FlowSessionData, QuestionItem> getVariableHandler(String var)
    {
        return null;
    }

    @Nullable
    @Override
    public Resolver<FlowSessionData, UsecaseItem> getOutputHandler(String output)
    {
        return null;
    }

    /**
     * Loader of the workflow object of this context.
     */
    private static final class ControllerFactory implements Workflow.WorkflowLoader<Workflow>
    {
        ControllerFactory()
        {
        }

        public static ControllerFactory create()
        {
            return new ControllerFactory();
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        @Override
        public void close()
        {

        }

        /**
         * Each call builds a new ContentGraphView over the given context; no instance is kept.
         */
        @Override
        public Workflow create(@NonNull final FlowContext f)
        {
            return new ContentGraphView(f);
        }
    }

    /**
     * Implemented DS loader which loads a list of actions
     */
    private static final class ListDataSourceFactory implements DataSource.DataSourceLoader<DataSource>
    {
        /**
         * Set through ofItems and set to null by close; after close, create passes null to
         * ContentGraph.
         */
        List<PopupMessage> items;

        public static DataSource.DataSourceLoader ofItems(List<PopupMessage> data)
        {
            ListDataSourceFactory dsw = new ListDataSourceFactory();

            dsw.setItems(data);

            return dsw;
        }

        @Override
        public void close()
        {
            if (items != null)
                items = null;
        }

        @Override
        public DataSource create(@NonNull final FlowContext f)
        {
            DataViewWorkflow.getLogger().debug("WFDataSource loaded ");
            return new ContentGraph(items);
        }

        void setItems(List<PopupMessage> items)
        {
            this.items = items;
        }
    }

    /**
     * Data Serializer for User Input...
     */
    private static final class HolderFactory implements UserInputMap.UserInputMapSerializer<UserInputMap>
    {
        /**
         * The single stored user-input map; it is null until save is called, and again after close
         * or a matching delete, and load returns whatever is here.
         */
        UserInputMap holder;

        HolderFactory()
        {
        }

        public static HolderFactory createHolder()
        {
            return new HolderFactory();
        }

        @Override
        public void close()
        {
            if (holder != null)
            {
                holder.close();

                holder = null;
            }
        }

        @Override
        public UserInputMap load(@NonNull final FlowContext f)
        {
            return holder;
        }

        @NonNull
        @Override
        public UserInputMap createDefault()
        {
            // Returns a new AnswerCache on each call, independent of holder; it becomes the stored
            // map only once passed to save.
            return new AnswerCache();
        }

        @Override
        public void delete(@NonNull final FlowContext f, @NonNull final UserInputMap c)
        {
            // Only the map currently held is closed and cleared; a map that does not equal it is
            // ignored.
            if (holder != null && holder.equals(c))
            {
                holder.close();
                holder = null;
            }
        }

        @Override
        public boolean save(@NonNull final FlowContext f, @NonNull final UserInputMap c)
        {
            // Replaces the reference without closing the previous map and reports success in every
            // case.
            holder = c;

            return true;
        }
    }

    /**
     * Class that loads 'SessionValue' instances
     */
    private static final class ValueHolderFactory implements SessionMap.SessionSerializer<SessionValue>
    {
        /**
         * The single stored session value; load returns null before the first save and after
         * close.
         */
        SessionValue value;

        ValueHolderFactory()
        {
        }

        public static ValueHolderFactory createValueHolder()
        {
            return new ValueHolderFactory();
        }

        @Override
        public void close()
        {
            // Closes the held value and then forgets it; a second call finds null and only resets
            // the field.
            if (value != null)
            {
                value.close();
            }

            value = null;
        }

        @Override
        public SessionValue load(@NonNull final FlowContext f)
        {
            return value;
        }

        @Override
        public boolean save(@NonNull final FlowContext f, @NonNull final SessionValue c)
        {
            value = c;

            return true;
        }
    }
}
