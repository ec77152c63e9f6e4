package app.state;

/**
 * A whole page as the target of an action.
 */
class PageTarget implements Target {
}
