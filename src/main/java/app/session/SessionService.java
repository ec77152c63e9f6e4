/*
 * Declares what a session backend provides: paging, timeout and retry settings, session status,
 * creating and serializing a flow context, and building request bodies, headers and formatted
 * keys.
 */
package app.session;

import app.session2.FlowContext;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowStepBase;

public interface SessionService {
    int getPageSize();

    int getTimeout();

    int getRetryDelay();

    int getMaxRetries();

    int getSessionStatus(FlowContext session);

    FlowContext createSession(String customerId, String baseUrl);

    String serializeSession(FlowContext session);

    String buildRequestBody(String version, FlowStepBase stepData);

    String buildHeaders(String path, FlowStepBase stepData);

    String formatKey(String key, boolean isSensitive);
}
