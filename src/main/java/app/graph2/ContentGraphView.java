/*
 * Walks the content graph in the opposite direction: its child query calls the data source's
 * parent query, and its parent query calls the data source's child query. Before either call, a
 * notification step is swapped for the data source's own Step with the same key.
 */
package app.graph2;

import app.graph3.NodeSelector;
import app.session2.DataSource;
import app.session2.FlowContext;
import app.session2.Step;
import app.workflow.state.EndState;
import app.workflow.state.NotificationState;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

import java.util.List;

public class ContentGraphView extends NodeSelector {

    public ContentGraphView(FlowContext graph) {
        super(graph);
    }

    @Override
    public boolean hasPrevious() {
        return getCurrentStep() == null || getCurrentStep() instanceof EndState;
    }

    @Override
    public List getChildren(Step state) {

        // Inverse relationship
        DataSource<Step, List<PopupMessage>> dataSource = graph.getDataSource();

        // Edge lookups need the Step stored in the data source, so a NotificationState is first
        // replaced by the item registered under its key.
        if (dataSource != null && state instanceof NotificationState) {
            // match state with its source and reverse
            state = dataSource.getItem(state.getKey());
        }

        // Inverse relationship
        return dataSource.getParents(state);
    }

    @Override
    public List getParents(Step state) {

        // Inverse relationship
        DataSource<Step, List<PopupMessage>> dataSource = graph.getDataSource();

        // Same swap as in getChildren, so both directions resolve a notification step to the
        // stored Step before reading edges.
        if (dataSource != null && state instanceof NotificationState) {
            // match state with its source and reverse
            state = dataSource.getItem(state.getKey());
        }

        // Inverse relationship
        return dataSource.getChildren(state);
    }
}
