package app.values;

import state.SessionData;

/**
 * The session values of one data-view workflow, keyed by question.
 */
public class SessionValue extends SessionData {
}
