package app.state;

/**
 * A single view as the target of an action.
 */
class ViewTarget implements Target {
}
