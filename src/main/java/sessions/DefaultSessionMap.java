package sessions;

import state.SessionData;

/**
 * The empty session a workflow starts with when none is stored; saved as SessionData.
 */
public class DefaultSessionMap extends SessionData {
}
