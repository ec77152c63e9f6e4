package app.transition;

/**
 * A view of a page that takes part in a shared-element transition: its id, the transition name
 * it gets and the transition resource that moves it.
 */
public class PageItem {

    private final int viewId;
    private final String transitionName;
    private final int transitionRes;

    public PageItem(int viewId, String transitionName, int transitionRes) {
        this.viewId = viewId;
        this.transitionName = transitionName;
        this.transitionRes = transitionRes;
    }

    public int getViewId() {
        return viewId;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public int getTransitionRes() {
        return transitionRes;
    }
}
