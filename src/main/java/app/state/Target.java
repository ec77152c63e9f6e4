package app.state;

/**
 * What an action is aimed at: a page or a view.
 */
interface Target {
}
