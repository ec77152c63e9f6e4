package app.session;

import app.session2.FlowContext;
import app.workflow.FlowWorkflow;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowStepBase;

/**
 * The session service the application installs in SessionHolder: a workflow session is a
 * FlowWorkflow built from the workflow definition (JSON) and keyed by the draft's file name.
 * Only createSession is used by the app.
 */
public class WorkflowSessionService implements SessionService {

    @Override
    public FlowContext createSession(String json, String name) {
        return FlowWorkflow.create(json, name);
    }

    @Override
    public int getPageSize() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getTimeout() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRetryDelay() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getMaxRetries() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSessionStatus(FlowContext session) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String serializeSession(FlowContext session) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String buildRequestBody(String version, FlowStepBase stepData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String buildHeaders(String path, FlowStepBase stepData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String formatKey(String key, boolean isSensitive) {
        throw new UnsupportedOperationException();
    }
}
